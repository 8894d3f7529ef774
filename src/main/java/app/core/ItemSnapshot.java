/*
 * Keeps its own copy of the item list, so later changes to the passed list do not reach it. equals
 * and hashCode look only at the items, never at hash, so snapshots with equal items but different
 * hash values are equal.
 */
package app.core;

import java.util.ArrayList;

public final class ItemSnapshot {

    public ItemSnapshot(int hash, ArrayList items) {
        this.items = new ArrayList();
        this.items.addAll(items);
        this.hash = hash;
    }

    public final ArrayList items;

    public final int hash;

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ItemSnapshot)) {
            return false;
        }
        ItemSnapshot itemSnapshot = (ItemSnapshot) obj;
        return this.items.equals(itemSnapshot.items);
    }

    @Override
    public final int hashCode() {
        return Boolean.FALSE.hashCode() ^ this.items.hashCode();
    }

    @Override
    public final String toString() {
        return "{ " + this.items + " }";
    }
}
