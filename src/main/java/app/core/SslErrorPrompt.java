package app.core;

/** The payment page's question whether to go on past a certificate error. */
public final class SslErrorPrompt {
    public final Object handler;
    public final Object client;
    public final Object activity;

    public SslErrorPrompt(Object handler, Object client, Object activity) {
        this.handler = handler;
        this.client = client;
        this.activity = activity;
    }
}
