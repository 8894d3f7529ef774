/*
 * Filter contract that subclasses fill in: a copy operation, two separate tests on a FilterItem,
 * and a raw public item list.
 */
package app.core;

import java.util.ArrayList;

public abstract class AbstractFilter {
    public ArrayList items;

    public abstract AbstractFilter copy();

    public abstract boolean matches(FilterItem item);
    public abstract boolean accepts(FilterItem item);


}
