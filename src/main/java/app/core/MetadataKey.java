/*
 * Keys for metadata entries, with orientation as the only one.
 */
package app.core;

public enum MetadataKey {
    ORIENTATION
}
