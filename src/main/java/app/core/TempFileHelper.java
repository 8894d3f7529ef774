/*
 * Makes the empty file that a camera app writes its capture into, in the app's cache.
 */
package app.core;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

public final class TempFileHelper {

    public static File createTempFile(Context context, String prefix, String suffix) {
        try {
            return File.createTempFile(prefix, suffix, context.getCacheDir());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
