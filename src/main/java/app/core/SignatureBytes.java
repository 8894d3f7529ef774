package app.core;

/** The signature of a package being checked. */
public final class SignatureBytes extends SignatureSpec {
    public SignatureBytes(byte[] bytes) {
        super(bytes);
    }
}
