/*
 * create returns an Object, built with access to the given ComponentLookup.
 */
package app.core;

public interface ComponentFactory {

    Object create(ComponentLookup container);
}
