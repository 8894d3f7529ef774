package app.core;

/** A successful file call's result. */
public final class PluginResponse {
    public final Object message;

    public PluginResponse(Object message) {
        this.message = message;
    }
}
