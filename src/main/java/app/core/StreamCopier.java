/*
 * Copies in to out through Kotlin's copyTo with a bufferSize-byte buffer, returning bytes copied.
 */
package app.core;

import java.io.InputStream;
import java.io.OutputStream;

import kotlin.io.ByteStreamsKt;

public final class StreamCopier {

    public static long copy(InputStream in, OutputStream out, int bufferSize) {
        return ByteStreamsKt.copyTo(in, out, bufferSize);
    }
}
