/*
 * Drives the WebView of an in-app browser activity. Links with non-web schemes are handed to other
 * apps through openExternal. http and https links are loaded by a LoadUrlTask launched on the
 * activity's scope. Load callbacks switch the activity between its loading, page and error views,
 * send first-page and page-loaded events, and update the navigation buttons and URL text. Three
 * values link the callbacks: lastUrl, and the activity's isFirstLoad and hasLoadError flags.
 * onReceivedError sets hasLoadError, onPageStarted and onPageFinished read it, and only
 * onPageFinished clears it.
 */
package app.core;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.outsystems.plugins.inappbrowser.osinappbrowserlib.views.OSIABWebViewActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class InAppWebViewClient extends WebViewClient {
    public final OSIABWebViewActivity activity;
    public final boolean showNavButtons;
    public final boolean showUrlText;
    /**
     * Holds the URL of the last onPageFinished call that was not skipped; the repeat check
     * compares against it.
     */
    public String lastUrl;

    /**
     * showNavButtons controls whether finished loads refresh the start and end navigation buttons.
     * showUrlText controls whether the URL text view is updated.
     */
    public InAppWebViewClient(OSIABWebViewActivity activity, boolean showNavButtons, boolean showUrlText) {
        this.activity = activity;
        this.showNavButtons = showNavButtons;
        this.showUrlText = showUrlText;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // A null request becomes the string "null", which matches no prefix below, so the method
        // returns false. Every prefix test is case-sensitive, so "TEL:" is not treated as a dial
        // link.
        String urlString = String.valueOf(request != null ? request.getUrl() : null);
        if (StringsKt.startsWith(urlString, "tel:", false)) {
            // defaults 12 sets bits 4 and 8, so useStore and parseIntent stay false and the DIAL
            // action is used as given.
            return openExternal(this, "android.intent.action.DIAL", urlString, false, false, 12);
        }
        if (StringsKt.startsWith(urlString, "sms:", false) || StringsKt.startsWith(urlString, "mailto:", false)) {
            return openExternal(this, "android.intent.action.SENDTO", urlString, false, false, 12);
        }
        if (StringsKt.startsWith(urlString, "geo:", false)) {
            // defaults 13 also sets bit 1, so the passed null action is replaced by VIEW.
            return openExternal(this, null, urlString, false, false, 13);
        }
        if (StringsKt.startsWith(urlString, "intent:", false)) {
            // defaults 5 sets bits 1 and 4: action VIEW, no store package, and the passed true
            // parseIntent is kept, so the URI is parsed as an intent.
            return openExternal(this, null, urlString, false, true, 5);
        }
        if (StringsKt.startsWith(urlString, "https://play.google.com/store", false) || StringsKt.startsWith(urlString, "market:", false)) {
            // defaults 9 sets bits 1 and 8 and leaves useStore true, so the VIEW intent is limited
            // to the store app package.
            return openExternal(this, null, urlString, true, false, 9);
        }
        // Returning false lets the WebView load any other scheme itself.
        if (!StringsKt.startsWith(urlString, "http:", false) && !StringsKt.startsWith(urlString, "https:", false)) {
            return false;
        }
        OSIABWebViewActivity activity = this.activity;
        CoroutineScope scope = ActivityScopes.of(activity);
        // The load runs in the coroutine. Returning true below stops the WebView from starting its
        // own load of the same URL.
        BuildersKt.launch(scope, Dispatchers.getDefault(), CoroutineStart.DEFAULT, new LoadUrlTask(null, activity, urlString, null));
        if (this.showUrlText) {
            TextView urlTextView = activity.urlText;
            if (urlTextView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("urlText");
                throw null;
            }
            // Shows the requested URL at once, before the page starts. onPageFinished later
            // replaces it with the title.
            urlTextView.setText(urlString);
        }
        return true;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        OSIABWebViewActivity activity = this.activity;
        // A repeat finish is skipped only when the URL is non-null, equals lastUrl and starts with
        // localUrlPrefix.
        if (url == null || !url.equals(this.lastUrl) || !StringsKt.startsWith(url, activity.localUrlPrefix, false)) {
            // Recorded before the events are sent, so a second finish for the same local URL is
            // skipped even when this pass only set the error state.
            this.lastUrl = url;
            // The title is the URL, except under localUrlPrefix: there localPageTitle, when set.
            String title = url;
            if (url == null) {
                title = null;
            } else if (StringsKt.startsWith(url, activity.localUrlPrefix, false)) {
                title = activity.localPageTitle;
                if (title == null) {
                    title = url;
                }
            }
            // The first-page event is sent once, while isFirstLoad is set, and clears that flag;
            // no event is sent while hasLoadError is set.
            if (activity.isFirstLoad && !activity.hasLoadError) {
                String id = activity.browserId;
                if (id == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("browserId");
                    throw null;
                }
                activity.sendEvent(new FirstPageLoadedEvent(id));
                activity.isFirstLoad = false;
            } else if (!activity.hasLoadError) {
                String id = activity.browserId;
                if (id == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("browserId");
                    throw null;
                }
                activity.sendEvent(new PageLoadedEvent(id, title));
            }
            // Storage is cleared only for pages under localUrlPrefix, and only when the options
            // request it. The script runs in the page that just finished.
            if (url != null && StringsKt.startsWith(url, activity.localUrlPrefix, false)) {
                BrowserOptions options = activity.options;
                if (options == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("options");
                    throw null;
                }
                if (options.clearStorage) {
                    WebView webView = activity.webView;
                    if (webView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("webView");
                        throw null;
                    }
                    webView.evaluateJavascript("localStorage.clear(); sessionStorage.clear();", null);
                }
            }
            // hasLoadError is cleared only after the event checks above, so a finish after an error
            // raises no event.
            activity.hasLoadError = false;
            // Writes the cookie store to persistent storage after every finished page.
            CookieManager.getInstance().flush();
            if (this.showNavButtons) {
                WebView webView = activity.webView;
                if (webView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("webView");
                    throw null;
                }
                boolean backEnabled = webView.canGoBack();
                boolean forwardEnabled = webView.canGoForward();
                BrowserOptions options = activity.options;
                if (options == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("options");
                    throw null;
                }
                // With reversed navigation the buttons swap roles. For example, history with a
                // back entry and no forward entry disables the start button and enables the end
                // button.
                if (options.reversedNavigation) {
                    forwardEnabled = webView.canGoBack();
                    backEnabled = webView.canGoForward();
                }
                View backButton = activity.startNavigationButton;
                if (backButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("startNavigationButton");
                    throw null;
                }
                backButton.setEnabled(backEnabled);
                // A disabled button is drawn at 30% opacity; an enabled one is fully opaque.
                backButton.setAlpha(backEnabled ? 1.0f : 0.3f);
                View forwardButton = activity.endNavigationButton;
                if (forwardButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("endNavigationButton");
                    throw null;
                }
                forwardButton.setEnabled(forwardEnabled);
                forwardButton.setAlpha(forwardEnabled ? 1.0f : 0.3f);
            }
            if (this.showUrlText) {
                TextView urlTextView = activity.urlText;
                if (urlTextView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("urlText");
                    throw null;
                }
                // Uses the title rather than the raw URL, so a local page shows localPageTitle
                // when it is set.
                urlTextView.setText(title);
            }
            // currentUrl changes only on finishes that were not skipped, so a repeated local
            // finish leaves it as it was.
            activity.currentUrl = url;
            super.onPageFinished(view, url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap bitmap) {
        super.onPageStarted(view, url, bitmap);
        OSIABWebViewActivity activity = this.activity;
        View loadingView = activity.loadingView;
        if (loadingView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingView");
            throw null;
        }
        // Once a load starts, the loading view is hidden and the WebView is shown again, even if
        // an earlier error hid it.
        loadingView.setVisibility(View.GONE);
        View webView = activity.webView;
        if (webView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        }
        webView.setVisibility(View.VISIBLE);
        // hideErrorView is skipped while hasLoadError is set.
        if (!activity.hasLoadError) {
            OSIABWebViewActivity.hideErrorView(activity);
        }
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // A null error is passed to the superclass and otherwise ignored.
        if (error != null) {
            // Only codes in ERROR_VIEW_CODES switch to the error view; other errors leave the page
            // as it is.
            boolean isErrorCode = OSIABWebViewActivity.ERROR_VIEW_CODES.contains(error.getErrorCode());
            OSIABWebViewActivity activity = this.activity;
            if (isErrorCode) {
                // Setting hasLoadError stops the page events in onPageFinished and hideErrorView in
                // onPageStarted.
                activity.hasLoadError = true;

                View webView = activity.webView;
                if (webView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("webView");
                    throw null;
                }
                webView.setVisibility(View.GONE);
                View errorView = activity.errorView;
                if (errorView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("errorView");
                    throw null;
                }
                errorView.setVisibility(View.VISIBLE);
                View loadingView = activity.loadingView;
                if (loadingView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                    throw null;
                }
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        OSIABWebViewActivity activity = this.activity;
        BackCallback onBackPressedCallback = activity.onBackPressedCallback;
        // The back callback is enabled only when the WebView has history and handleBackInWebView
        // is set; a null onBackPressedCallback throws.
        if (onBackPressedCallback != null) {
            boolean shouldHandleBack = false;
            WebView webView = activity.webView;
            if (webView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("webView");
                throw null;
            }
            if (webView.canGoBack()) {
                BrowserOptions options = activity.options;
                if (options == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("options");
                    throw null;
                }
                if (options.handleBackInWebView) {
                    shouldHandleBack = true;
                }
            }
            // The flag is recomputed on every history update, so it follows the WebView's current
            // back stack.
            onBackPressedCallback.setEnabled(shouldHandleBack);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("onBackPressedCallback");
        throw null;
    }

    // Bit 1 of defaults selects the VIEW action, bit 4 clears useStore and bit 8 clears parseIntent.
    public static boolean openExternal(InAppWebViewClient client, String action, String uri, boolean useStore, boolean parseIntent, int defaults) {
        boolean success;
        if ((defaults & 1) != 0) {
            action = "android.intent.action.VIEW";
        }

        if ((defaults & 4) != 0) {
            useStore = false;
        }

        if ((defaults & 8) != 0) {
            parseIntent = false;
        }

        // success stays true unless building or starting the intent throws.
        success = true;
        try {
            if (!parseIntent) {
                Intent intent = new Intent(action);
                intent.setData(Uri.parse(uri));
                if (useStore) {
                    intent.setPackage("com.android.vending");
                }
                client.activity.startActivity(intent);
            } else {
                // Flag 1 is Intent.URI_INTENT_SCHEME, so the string is read as an "intent:" URI
                // that carries its own action, data and extras.
                Intent parsedIntent = Intent.parseUri(uri, 1);
                // Adding the browsable category and clearing the component and selector means the
                // parsed intent can start only activities that accept browsable intents. It can no
                // longer name a specific component itself.
                parsedIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                parsedIntent.setComponent(null);
                parsedIntent.setSelector(null);
                client.activity.startActivity(parsedIntent);
            }
        } catch (Exception ignored) {
            success = false;
        }

        return success;
    }
}
