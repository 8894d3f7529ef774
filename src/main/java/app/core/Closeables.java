package app.core;

import java.io.Closeable;

import kotlin.io.CloseableKt;

public final class Closeables {

    // Closes the stream; a close error is added to cause as suppressed, or thrown when cause is null.
    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
