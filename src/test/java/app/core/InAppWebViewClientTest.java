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

import com.outsystems.plugins.inappbrowser.osinappbrowserlib.views.OSIABWebViewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class InAppWebViewClientTest {

    private final List<Object> events = new ArrayList<>();

    /** The browser as the library opens it, with the app's clients on its WebView. */
    static OSIABWebViewActivity open(boolean clearStorage, boolean reversedNavigation, boolean handleBack) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OSIABWebViewActivity.class)
                .putExtra("url", "https://start.example/").putExtra("browserId", "b1")
                .putExtra("clearStorage", clearStorage).putExtra("reversedNavigation", reversedNavigation)
                .putExtra("handleBackInWebView", handleBack);
        return Robolectric.buildActivity(OSIABWebViewActivity.class, intent).setup().get();
    }

    private OSIABWebViewActivity browser(boolean clearStorage, boolean reversedNavigation, boolean handleBack) {
        OSIABWebViewActivity.events = events::add;
        return open(clearStorage, reversedNavigation, handleBack);
    }

    @After
    public void quiet() {
        OSIABWebViewActivity.events = event -> {};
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

    private static WebResourceError error(int code) {
        return new WebResourceError() {
            public int getErrorCode() { return code; }
            public CharSequence getDescription() { return "error " + code; }
        };
    }

    private static String opened(OSIABWebViewActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getAction() + " " + intent.getData() + " " + intent.getPackage();
    }

    @Test
    public void routesEachSchemeToItsApp() {
        OSIABWebViewActivity activity = browser(false, false, true);
        WebViewClient client = shadowOf(activity.b).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(activity.b, request("tel:123")));
        assertEquals("android.intent.action.DIAL tel:123 null", opened(activity));
        client.shouldOverrideUrlLoading(activity.b, request("sms:5"));
        assertEquals("android.intent.action.SENDTO sms:5 null", opened(activity));
        client.shouldOverrideUrlLoading(activity.b, request("mailto:a@b.c"));
        assertEquals("android.intent.action.SENDTO mailto:a@b.c null", opened(activity));
        client.shouldOverrideUrlLoading(activity.b, request("geo:1,2"));
        assertEquals("android.intent.action.VIEW geo:1,2 null", opened(activity));
        client.shouldOverrideUrlLoading(activity.b, request("https://play.google.com/store/apps/details?id=x"));
        assertEquals("android.intent.action.VIEW https://play.google.com/store/apps/details?id=x com.android.vending", opened(activity));
        client.shouldOverrideUrlLoading(activity.b, request("market://details?id=x"));
        assertEquals("android.intent.action.VIEW market://details?id=x com.android.vending", opened(activity));

        assertTrue(client.shouldOverrideUrlLoading(activity.b, request("intent://scan/#Intent;scheme=zxing;action=A;component=com.x/.Scan;end")));
        Intent parsed = shadowOf(activity).getNextStartedActivity();
        assertEquals("A zxing://scan/ null", parsed.getAction() + " " + parsed.getData() + " " + parsed.getComponent());
        assertTrue(parsed.hasCategory(Intent.CATEGORY_BROWSABLE));

        assertFalse(client.shouldOverrideUrlLoading(activity.b, request("about:blank")));
        assertFalse(client.shouldOverrideUrlLoading(activity.b, (WebResourceRequest) null));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void webLinksLoadThroughTheTaskAndShowTheirUrl() throws Exception {
        OSIABWebViewActivity activity = browser(false, false, true);
        ShadowWebView web = shadowOf(activity.b);
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(activity.b, request("https://next.example/a")));
        assertEquals("https://next.example/a", activity.P.getText().toString());
        long end = System.currentTimeMillis() + 5000;
        while (!"https://next.example/a".equals(web.getLastLoadedUrl()) && System.currentTimeMillis() < end) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("https://next.example/a", web.getLastLoadedUrl());
    }

    @Test
    public void openExternalFailsWhenNoAppTakesTheIntent() {
        OSIABWebViewActivity activity = browser(false, false, true);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertFalse(InAppWebViewClient.openExternal(new InAppWebViewClient(activity, true, true), null, "geo:1,2", false, false, 13));
    }

    @Test
    public void pageEventsNavigationAndStorage() {
        OSIABWebViewActivity activity = browser(true, false, true);
        ShadowWebView web = shadowOf(activity.b);
        WebViewClient client = web.getWebViewClient();
        activity.k0 = "https://local/";
        activity.l0 = "Home";

        client.onPageStarted(activity.b, "https://start.example/", null);
        assertEquals(View.GONE, activity.T.getVisibility());
        assertEquals(View.VISIBLE, activity.b.getVisibility());

        web.pushEntryToHistory("https://start.example/");
        client.onPageFinished(activity.b, "https://start.example/");
        assertEquals("b1", ((FirstPageLoadedEvent) events.get(0)).browserId);
        assertNull(web.getLastEvaluatedJavascript());
        assertFalse(activity.d.isEnabled());
        assertEquals(0.3f, activity.d.getAlpha(), 0);
        assertEquals("https://start.example/", activity.X);

        web.pushEntryToHistory("https://local/page");
        client.onPageFinished(activity.b, "https://local/page");
        PageLoadedEvent loaded = (PageLoadedEvent) events.get(1);
        assertEquals("b1 Home", loaded.browserId + " " + loaded.title);
        assertEquals("Home", activity.P.getText().toString());
        assertEquals("localStorage.clear(); sessionStorage.clear();", web.getLastEvaluatedJavascript());
        assertTrue(activity.d.isEnabled());
        assertFalse(activity.O.isEnabled());

        // The same local page finishing again is skipped.
        client.onPageFinished(activity.b, "https://local/page");
        assertEquals(2, events.size());

        client.doUpdateVisitedHistory(activity.b, "https://local/page", false);
        assertTrue(activity.j0.enabled);
    }

    @Test
    public void reversedNavigationSwapsTheButtons() {
        OSIABWebViewActivity activity = browser(false, true, false);
        ShadowWebView web = shadowOf(activity.b);
        web.pushEntryToHistory("https://a.example/");
        web.pushEntryToHistory("https://b.example/");
        web.getWebViewClient().onPageFinished(activity.b, "https://b.example/");
        assertFalse(activity.d.isEnabled());
        assertTrue(activity.O.isEnabled());
        assertEquals(1.0f, activity.O.getAlpha(), 0);
        web.getWebViewClient().doUpdateVisitedHistory(activity.b, "https://b.example/", false);
        assertFalse(activity.j0.enabled);
    }

    @Test
    public void listedErrorsShowTheErrorViewAndSilenceTheNextFinish() {
        OSIABWebViewActivity activity = browser(false, false, true);
        WebViewClient client = shadowOf(activity.b).getWebViewClient();
        client.onReceivedError(activity.b, request("https://x.example/"), error(WebViewClient.ERROR_BAD_URL));
        assertEquals(View.GONE, activity.S.getVisibility());

        client.onReceivedError(activity.b, request("https://x.example/"), error(WebViewClient.ERROR_HOST_LOOKUP));
        assertEquals(View.VISIBLE, activity.S.getVisibility());
        assertEquals(View.GONE, activity.b.getVisibility());
        assertEquals(View.GONE, activity.T.getVisibility());
        client.onPageStarted(activity.b, "https://x.example/", null);
        assertEquals(View.VISIBLE, activity.S.getVisibility());
        client.onPageFinished(activity.b, "https://x.example/");
        assertTrue(events.isEmpty());
        assertTrue(activity.W);

        client.onPageStarted(activity.b, "https://y.example/", null);
        assertEquals(View.GONE, activity.S.getVisibility());
        client.onPageFinished(activity.b, "https://y.example/");
        assertTrue(events.get(0) instanceof FirstPageLoadedEvent);
    }
}
