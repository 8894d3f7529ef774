/*
 * Base type of font families; GenericFamily is one subclass.
 */
package app.core;

public abstract class FontFamily {
}
