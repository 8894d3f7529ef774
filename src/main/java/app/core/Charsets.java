package app.core;

import java.nio.charset.Charset;

public abstract class Charsets {
    public static final Charset UTF_8;
    public static volatile Charset cachedCharset;
    public static volatile Charset cachedCharsetFallback;

    static {
        Charset charsetForName = Charset.forName("UTF-8");
        NullChecks.checkExpressionValue(charsetForName, "forName(...)");
        UTF_8 = charsetForName;
        Charset charsetForName2 = Charset.forName("UTF-16");
        NullChecks.checkExpressionValue(charsetForName2, "forName(...)");
        Charset charsetForName3 = Charset.forName("UTF-16BE");
        NullChecks.checkExpressionValue(charsetForName3, "forName(...)");
        Charset charsetForName4 = Charset.forName("UTF-16LE");
        NullChecks.checkExpressionValue(charsetForName4, "forName(...)");
        Charset charsetForName5 = Charset.forName("US-ASCII");
        NullChecks.checkExpressionValue(charsetForName5, "forName(...)");
        Charset charsetForName6 = Charset.forName("ISO-8859-1");
        NullChecks.checkExpressionValue(charsetForName6, "forName(...)");
    }
}
