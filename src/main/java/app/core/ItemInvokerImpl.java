/*
 * Item invoker that only records the SubMenuHelper it belongs to.
 */
package app.core;

public final class ItemInvokerImpl implements ItemInvoker {
    public final SubMenuHelper owner;

    public ItemInvokerImpl(SubMenuHelper owner) {
        this.owner = owner;
    }
}
