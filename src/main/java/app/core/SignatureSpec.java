package app.core;

import java.util.Arrays;

/** A signing certificate's bytes; two specs are equal when their bytes are. */
public class SignatureSpec {
    public final byte[] bytes;

    public SignatureSpec(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SignatureSpec && Arrays.equals(bytes, ((SignatureSpec) other).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
