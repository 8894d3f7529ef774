/*
 * Keeps one shared instance in INSTANCE and declares nothing else.
 */
package app.core;

public final class PayResultHolderEncoder {

    public static final PayResultHolderEncoder INSTANCE = new PayResultHolderEncoder();
}
