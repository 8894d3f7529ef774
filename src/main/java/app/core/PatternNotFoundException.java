/*
 * A BarcodeNotFoundException subtype that keeps one ready instance in INSTANCE.
 */
package app.core;

public final class PatternNotFoundException extends BarcodeNotFoundException {

    public static final PatternNotFoundException INSTANCE = new PatternNotFoundException();
}
