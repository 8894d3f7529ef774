/*
 * The default emptyContent returns the shared BlankContent.EMPTY inside one composer group,
 * keeping enter and exit balanced.
 */
package app.core;

public interface ComposableProvider {

    default ContentBlock emptyContent(EventDispatcher dispatcher, Composer composer) {
        composer.enterGroup(1257603829);
        BlankContent content = BlankContent.EMPTY;
        composer.exitGroup(false);
        return content;
    }
}
