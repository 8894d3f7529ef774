package app.core;

/**
 * A row or an image that a reader could not decode.
 */
public class DecodeException extends Exception {

    protected DecodeException() {
        super(null, null, false, false);
    }
}
