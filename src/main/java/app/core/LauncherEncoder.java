/*
 * Stateless encoder, shared through its one static INSTANCE field.
 */
package app.core;

public final class LauncherEncoder {

    public static final LauncherEncoder INSTANCE = new LauncherEncoder();
}
