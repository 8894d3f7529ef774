/*
 * A BitmapImage whose constructor drops its flags; DEFAULT is an immutable empty map.
 */
package app.core;

import java.util.Collections;
import java.util.Map;

public final class BitmapInput extends BitmapImage {

    public static final Map DEFAULT = Collections.emptyMap();

    public BitmapInput(RowBinarizer binarizer, int flags) {
        super(binarizer);
    }
}
