/*
 * A ContentBlock subclass whose one shared instance, EMPTY, is made at class load.
 */
package app.core;

public final class BlankContent extends ContentBlock {
    public static final BlankContent EMPTY = new BlankContent();
}
