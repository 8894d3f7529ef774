/*
 * Empty marker interface that extends BaseMarker and adds nothing.
 */
package app.core;

public interface Marker2 extends BaseMarker {
}
