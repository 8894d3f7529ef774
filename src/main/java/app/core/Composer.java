package app.core;

import java.util.ArrayList;

/** Records the keys of the groups entered, and how deep the open groups go. */
public final class Composer {
    public final ArrayList<Integer> groups = new ArrayList<>();
    public int depth;

    public void enterGroup(int key) {
        this.groups.add(key);
        this.depth++;
    }

    public void exitGroup(boolean unused) {
        this.depth--;
    }
}
