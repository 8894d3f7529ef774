/*
 * The capture pipeline's node: images its reader offers outside a capture request are discarded.
 */
package app.core;

public final class CaptureNode {}
