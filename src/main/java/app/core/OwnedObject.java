/*
 * Base class that records an owner object and an integer kind tag.
 */
package app.core;

public abstract class OwnedObject {
    public final Object owner;
    public final int kind;

    protected OwnedObject(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
