/*
 * Told when an image source has a new image to acquire.
 */
package app.core;

public interface ImageListener {
    void onImageAvailable(ImageSource imageSource);
}
