package app.core;

/**
 * The last id read for one query argument, and when it stops being valid, in milliseconds.
 */
public final class OpenIdCache {

    public final String queryArgument;

    public String value;

    public long expiresAt;

    public OpenIdCache(String queryArgument) {
        this.queryArgument = queryArgument;
    }
}
