/*
 * Immutable row read from the open-id provider: the id value, the result code and the expiry in
 * milliseconds.
 */
package app.core;

public final class OpenIdResponse {

    public final String value;

    public final int code;

    public final long expiresAt;

    public OpenIdResponse(String value, int code, long expiresAt) {
        this.value = value;
        this.code = code;
        this.expiresAt = expiresAt;
    }
}
