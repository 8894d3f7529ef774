/*
 * Two cap codes match only when the integers are equal.
 */
package app.core;

public final class StrokeCaps {
    public static boolean matches(int a, int b) {
        return a == b;
    }
}
