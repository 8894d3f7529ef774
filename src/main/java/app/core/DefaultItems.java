/*
 * Holds a fixed two-entry array of signature specs taken from Descriptors.
 */
package app.core;

public abstract class DefaultItems {
    public static final SignatureSpec[] items = {Descriptors.FIRST, Descriptors.SECOND};
}
