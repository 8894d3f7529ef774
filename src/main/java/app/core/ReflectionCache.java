/*
 * One static Method slot, currentApplication, null until a caller assigns it.
 */
package app.core;

import java.lang.reflect.Method;

public final class ReflectionCache {

    public static Method currentApplication;
}
