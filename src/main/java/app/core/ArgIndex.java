/*
 * Tells whether two int indexes are equal, using plain == comparison.
 */
package app.core;

public final class ArgIndex {
    public static boolean same(int a, int b) {
        return a == b;
    }
}
