/*
 * Checks the WebViewClient that the in-app browser activity installs on its WebView. It covers
 * routing of non-web URLs to other apps, page start and finish events, navigation button and back
 * handling, storage clearing, and the error view. open() builds the activity from the intent
 * extras it reads and is shared with FileChooserClientTest. Events reach this test through the
 * static OSIABWebViewActivity.events hook, which is reset before each test.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import androidx.core.content.FileProvider;

import com.outsystems.plugins.inappbrowser.osinappbrowserlib.views.OSIABWebViewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class InAppWebViewClientTest {

    private final List<Object> events = new ArrayList<>();

    /** The browser as the library opens it, with the app's clients on its WebView. */
    static OSIABWebViewActivity open(boolean clearStorage, boolean reversedNavigation, boolean handleBack) {
        // FileProvider keeps its roots in a static cache, which outlives each test's data dir.
        ((Map) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // browserId comes back in the page events; clearStorage, reversedNavigation and
        // handleBackInWebView come from the arguments.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OSIABWebViewActivity.class)
                .putExtra("url", "https://start.example/").putExtra("browserId", "b1").putExtra("clearStorage", clearStorage)
                .putExtra("reversedNavigation", reversedNavigation).putExtra("handleBackInWebView", handleBack);
        return Robolectric.buildActivity(OSIABWebViewActivity.class, intent).setup().get();
    }

    @Before
    public void listen() {
        // The hook is static, so it is reassigned per test to send events into this instance's
        // list.
        OSIABWebViewActivity.events = events::add;
    }

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }

    /**
     * Requires the client to claim the URL, then reduces the launched intent to action suffix,
     * data, package, component and categories.
     */
    private static String route(OSIABWebViewActivity activity, String url) {
        assertTrue(shadowOf(activity.webView).getWebViewClient().shouldOverrideUrlLoading(activity.webView, request(url)));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getAction().replaceAll(".*\\.", "") + " " + intent.getData() + " " + intent.getPackage() + " " + intent.getComponent() + " " + intent.getCategories();
    }

    @Test
    public void routesEachSchemeToItsAppAndLoadsWebLinks() throws Exception {
        OSIABWebViewActivity activity = open(false, false, true);
        // tel opens the dialer, sms uses SENDTO and geo uses VIEW, each with no package or
        // component.
        assertEquals("DIAL tel:123 null null null", route(activity, "tel:123"));
        assertEquals("SENDTO sms:5 null null null", route(activity, "sms:5"));
        assertEquals("VIEW geo:1,2 null null null", route(activity, "geo:1,2"));
        // market links are pinned to the com.android.vending package.
        assertEquals("VIEW market://details?id=x com.android.vending null null", route(activity, "market://details?id=x"));
        assertEquals("A zxing://scan/ null null {android.intent.category.BROWSABLE}", route(activity, "intent://scan/#Intent;scheme=zxing;action=A;component=com.x/.Scan;end"));

        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        // about:blank and a null request stay in the WebView, and nothing is started.
        assertFalse(client.shouldOverrideUrlLoading(activity.webView, request("about:blank")));
        assertFalse(client.shouldOverrideUrlLoading(activity.webView, (WebResourceRequest) null));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Makes startActivity fail when no activity resolves, so openExternal is expected to
        // report false.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertFalse(InAppWebViewClient.openExternal((InAppWebViewClient) client, null, "geo:1,2", false, false, 13));

        // A web link is claimed and loaded in the same WebView: the URL bar changes at once, but
        // the load is posted to the main looper.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, request("https://next.example/a")));
        assertEquals("https://next.example/a", activity.urlText.getText().toString());
        // Idles the main looper, for up to five seconds, until the WebView's last loaded URL moves
        // off the start page.
        for (long end = System.currentTimeMillis() + 5000; shadowOf(activity.webView).getLastLoadedUrl().startsWith("https://start") && System.currentTimeMillis() < end; ) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("https://next.example/a", shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void pageEventsNavigationAndStorage() {
        // clearStorage is true, so finished pages after the first run the storage-clearing script.
        OSIABWebViewActivity activity = open(true, false, true);
        ShadowWebView web = shadowOf(activity.webView);
        WebViewClient client = web.getWebViewClient();
        activity.localUrlPrefix = "https://local/";
        activity.localPageTitle = "Home";
        // Page start hides the loading view and shows the WebView.
        client.onPageStarted(activity.webView, "https://start.example/", null);
        assertEquals(View.GONE, activity.loadingView.getVisibility());
        assertEquals(View.VISIBLE, activity.webView.getVisibility());

        web.pushEntryToHistory("https://start.example/");
        // The first finish emits FirstPageLoadedEvent and runs no script. With one history entry,
        // the start button is disabled and dimmed to 0.3 alpha.
        client.onPageFinished(activity.webView, "https://start.example/");
        assertEquals("b1", ((FirstPageLoadedEvent) events.get(0)).browserId);
        assertNull(web.getLastEvaluatedJavascript());
        assertFalse(activity.startNavigationButton.isEnabled());
        assertEquals(0.3f, activity.startNavigationButton.getAlpha(), 0);
        assertEquals("https://start.example/", activity.currentUrl);

        web.pushEntryToHistory("https://local/page");
        // The URL starts with localUrlPrefix, so the event title and the URL bar show
        // localPageTitle instead of the URL.
        client.onPageFinished(activity.webView, "https://local/page");
        PageLoadedEvent loaded = (PageLoadedEvent) events.get(1);
        assertEquals("b1 Home Home", loaded.browserId + " " + loaded.title + " " + activity.urlText.getText());
        assertEquals("localStorage.clear(); sessionStorage.clear();", web.getLastEvaluatedJavascript());
        assertTrue(activity.startNavigationButton.isEnabled());
        assertFalse(activity.endNavigationButton.isEnabled());
        // Finishing the same URL again emits no further event.
        client.onPageFinished(activity.webView, "https://local/page");
        assertEquals(2, events.size());

        // Two history entries let the WebView go back, which enables the back callback.
        client.doUpdateVisitedHistory(activity.webView, "https://local/page", false);
        assertTrue(activity.onBackPressedCallback.enabled);

        // With these options the navigation buttons swap roles: start disabled, end enabled.
        activity.options = new BrowserOptions(false, true, false);
        client.onPageFinished(activity.webView, "https://start.example/");
        assertFalse(activity.startNavigationButton.isEnabled());
        assertTrue(activity.endNavigationButton.isEnabled());
        client.doUpdateVisitedHistory(activity.webView, "https://start.example/", false);
        assertFalse(activity.onBackPressedCallback.enabled);
    }

    private static WebResourceError error(int code) {
        return new WebResourceError() {
            public int getErrorCode() { return code; }
            public CharSequence getDescription() { return "error " + code; }
        };
    }

    @Test
    public void listedErrorsShowTheErrorViewAndSilenceTheNextFinish() {
        OSIABWebViewActivity activity = open(false, false, true);
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        // ERROR_BAD_URL is not among the errors that show the error view, so it stays hidden.
        client.onReceivedError(activity.webView, request("https://x.example/"), error(WebViewClient.ERROR_BAD_URL));
        assertEquals(View.GONE, activity.errorView.getVisibility());
        // ERROR_HOST_LOOKUP shows the error view in place of the WebView.
        client.onReceivedError(activity.webView, request("https://x.example/"), error(WebViewClient.ERROR_HOST_LOOKUP));
        assertEquals(View.VISIBLE, activity.errorView.getVisibility());
        assertEquals(View.GONE, activity.webView.getVisibility());
        // Restarting the URL that failed keeps the error view up, and its finish emits no event.
        client.onPageStarted(activity.webView, "https://x.example/", null);
        assertEquals(View.VISIBLE, activity.errorView.getVisibility());
        client.onPageFinished(activity.webView, "https://x.example/");
        assertTrue(events.isEmpty());

        // A different URL clears the error view; its finish emits FirstPageLoadedEvent because the
        // failed load never counted as a first page.
        client.onPageStarted(activity.webView, "https://y.example/", null);
        assertEquals(View.GONE, activity.errorView.getVisibility());
        client.onPageFinished(activity.webView, "https://y.example/");
        assertTrue(events.get(0) instanceof FirstPageLoadedEvent);
    }
}
