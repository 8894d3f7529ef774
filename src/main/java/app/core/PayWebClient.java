package app.core;

import android.webkit.WebViewClient;

/** The web client of the payment page, logging into its session. */
public final class PayWebClient extends WebViewClient {
    public final EventLog session;

    public PayWebClient(EventLog session) {
        this.session = session;
    }
}
