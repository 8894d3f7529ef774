/*
 * Extends FormatReader without adding methods, so it asks nothing beyond FormatReader.
 */
package app.core;

public interface CodeReader extends FormatReader {
}
