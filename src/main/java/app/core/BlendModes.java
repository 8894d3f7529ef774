/*
 * matches compares two int blend mode codes by plain equality.
 */
package app.core;

public final class BlendModes {
    public static boolean matches(int a, int b) {
        return a == b;
    }
}
