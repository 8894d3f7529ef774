package app.core;

/** Identifies a camera. */
public interface CameraIdentifier {
}
