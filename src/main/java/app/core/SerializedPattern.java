/*
 * Serialisable form of a regular expression, its source and its flags, that is replaced by a
 * Kotlin Regex when read back from a stream.
 */
package app.core;

import kotlin.text.Regex;

import java.io.Serializable;
import java.util.regex.Pattern;

public final class SerializedPattern implements Serializable {
    private static final long serialVersionUID = 0L;
    public  final int flags;
    public final String pattern;

    public SerializedPattern(final String pattern, final int flags) {
        this.pattern = pattern;
        this.flags = flags;
    }

    /**
     * Java serialisation calls readResolve after reading, so the stream yields a Regex compiled
     * from the stored pattern and flags instead of this object. An invalid pattern fails here with
     * PatternSyntaxException.
     */
    private final Object readResolve() {
        return new Regex(Pattern.compile(this.pattern, this.flags));
    }


}
