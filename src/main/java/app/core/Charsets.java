/*
 * Holds the UTF-8 charset, resolved once at class load, plus two volatile Charset slots that stay
 * null until something assigns them.
 */
package app.core;

import java.nio.charset.Charset;
import kotlin.jvm.internal.Intrinsics;

public abstract class Charsets {
    public static final Charset UTF_8;
    /**
     * Volatile, so a value one thread assigns is seen by other threads without locking.
     */
    public static volatile Charset cachedCharset;
    public static volatile Charset cachedCharsetFallback;

    static {
        Charset charsetForName = Charset.forName("UTF-8");
        // The Kotlin check throws, naming the forName call, if the lookup ever yields null;
        // unsupported names already throw inside Charset.forName.
        Intrinsics.checkNotNullExpressionValue(charsetForName, "forName(...)");
        UTF_8 = charsetForName;
        Charset charsetForName2 = Charset.forName("UTF-16");
        Intrinsics.checkNotNullExpressionValue(charsetForName2, "forName(...)");
        Charset charsetForName3 = Charset.forName("UTF-16BE");
        Intrinsics.checkNotNullExpressionValue(charsetForName3, "forName(...)");
        Charset charsetForName4 = Charset.forName("UTF-16LE");
        Intrinsics.checkNotNullExpressionValue(charsetForName4, "forName(...)");
        Charset charsetForName5 = Charset.forName("US-ASCII");
        Intrinsics.checkNotNullExpressionValue(charsetForName5, "forName(...)");
        Charset charsetForName6 = Charset.forName("ISO-8859-1");
        Intrinsics.checkNotNullExpressionValue(charsetForName6, "forName(...)");
    }
}
