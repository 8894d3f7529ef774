// Stand-in for the in-app browser library's WebView activity: builds the browser's views from
// its intent, hands its WebView the app's clients, sends the browser's events, launches the
// file chooser and answers its permission requests.
package com.outsystems.plugins.inappbrowser.osinappbrowserlib.views;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.core.BackCallback;
import app.core.BrowserOptions;
import app.core.CallbackAdapter;
import app.core.FileChooserClient;
import app.core.FileChooserResult;
import app.core.InAppWebViewClient;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

public class OSIABWebViewActivity extends AppCompatActivity {

    /** The WebView error codes that show the error view. */
    public static final List<Integer> ERROR_VIEW_CODES = Arrays.asList(WebViewClient.ERROR_HOST_LOOKUP, WebViewClient.ERROR_CONNECT, WebViewClient.ERROR_TIMEOUT);
    public static final int FILE_CHOOSER_REQUEST = 621;

    /** Where the browser's events go: the plug-in that opened it. */
    public static Consumer<Object> events = event -> {};

    public WebView webView;
    public Button startNavigationButton;
    public Button endNavigationButton;
    public TextView urlText;
    public TextView errorView;
    public ProgressBar loadingView;
    public BrowserOptions options;
    public String browserId;
    public boolean isFirstLoad = true;
    public String currentUrl;
    public boolean hasLoadError;
    public PermissionRequest pendingPermissionRequest;
    public GeolocationPermissions.Callback geolocationCallback;
    public String geolocationOrigin;
    public boolean denyGeolocation;
    public File photoFile;
    public Uri photoUri;
    public File videoFile;
    public Uri videoUri;
    public ValueCallback filePathCallback;
    public final ResultLauncher fileChooserLauncher = new ResultLauncher();
    public BackCallback onBackPressedCallback;
    public String localUrlPrefix = "";
    public String localPageTitle;
    public FileChooserClient chromeClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        browserId = intent.getStringExtra("browserId");
        options = new BrowserOptions(intent.getBooleanExtra("clearStorage", false), intent.getBooleanExtra("reversedNavigation", false), intent.getBooleanExtra("handleBackInWebView", true));
        onBackPressedCallback = new BackCallback();
        // The views are built in code here, while the library's activity inflates them from its
        // own layout resource.
        webView = new WebView(this);
        webView.setVisibility(View.INVISIBLE);
        startNavigationButton = new Button(this);
        startNavigationButton.setText("<");
        endNavigationButton = new Button(this);
        endNavigationButton.setText(">");
        urlText = new TextView(this);
        errorView = new TextView(this);
        errorView.setText("The page could not be loaded");
        errorView.setVisibility(View.GONE);
        loadingView = new ProgressBar(this);
        LinearLayout toolbar = new LinearLayout(this);
        toolbar.addView(startNavigationButton);
        toolbar.addView(endNavigationButton);
        toolbar.addView(urlText);
        FrameLayout content = new FrameLayout(this);
        content.addView(webView);
        content.addView(errorView);
        content.addView(loadingView);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(toolbar);
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        chromeClient = new FileChooserClient(this);
        webView.setWebViewClient(new InAppWebViewClient(this, intent.getBooleanExtra("showNavigationButtons", true), intent.getBooleanExtra("showURL", true)));
        webView.setWebChromeClient(chromeClient);
        webView.loadUrl(intent.getStringExtra("url"));
    }

    /** A page started without an error: the error view of an earlier page goes away. */
    public static void hideErrorView(OSIABWebViewActivity activity) {
        activity.errorView.setVisibility(View.GONE);
    }

    public void sendEvent(Object event) {
        events.accept(event);
    }

    @Override
    public void onBackPressed() {
        if (onBackPressedCallback.enabled) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean all = grantResults.length > 0;
        boolean any = false;
        for (int result : grantResults) {
            all &= result == PackageManager.PERMISSION_GRANTED;
            any |= result == PackageManager.PERMISSION_GRANTED;
        }
        if (requestCode == 622 && pendingPermissionRequest != null) {
            if (all) {
                pendingPermissionRequest.grant(pendingPermissionRequest.getResources());
            } else {
                pendingPermissionRequest.deny();
            }
            pendingPermissionRequest = null;
        } else if (requestCode == 623 && geolocationCallback != null) {
            geolocationCallback.invoke(geolocationOrigin, any, false);
            geolocationCallback = null;
        } else if (requestCode == 624) {
            chromeClient.launchFileChooser(chromeClient.acceptTypes, chromeClient.captureEnabled);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == FILE_CHOOSER_REQUEST) {
            new CallbackAdapter(this, 2).onFileChooserResult(new FileChooserResult(resultCode, data));
        }
    }

    /** Launches the file chooser's intent; its result comes back through onActivityResult. */
    public final class ResultLauncher {
        public void launch(Intent intent) {
            startActivityForResult(intent, FILE_CHOOSER_REQUEST);
        }
    }
}
