/*
 * Coroutine body that loads a URL in the in-app browser's WebView; the load itself runs on the
 * activity's main thread, where WebView calls belong.
 */
package app.core;

import com.outsystems.plugins.inappbrowser.osinappbrowserlib.views.OSIABWebViewActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadUrlTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final OSIABWebViewActivity activity;
    public final String url;

    public LoadUrlTask(CoroutineScope scope, OSIABWebViewActivity activity, String url, Continuation<? super Unit> completion) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        activity.runOnUiThread(() -> activity.webView.loadUrl(url));
        return Unit.INSTANCE;
    }
}
