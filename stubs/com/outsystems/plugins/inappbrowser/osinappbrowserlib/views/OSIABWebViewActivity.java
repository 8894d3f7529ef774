// Stand-in for the in-app browser library's WebView activity (fields under their build-generated
// names): builds the browser's views from its intent, hands its WebView the app's clients, sends
// the browser's events, launches the file chooser and answers its permission requests.
package com.outsystems.plugins.inappbrowser.osinappbrowserlib.views;

import android.content.Intent;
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
    public static final List<Integer> m0 = Arrays.asList(WebViewClient.ERROR_HOST_LOOKUP, WebViewClient.ERROR_CONNECT, WebViewClient.ERROR_TIMEOUT);
    public static final int FILE_CHOOSER_REQUEST = 621;

    /** Where the browser's events go: the plug-in that opened it. */
    public static Consumer<Object> events = event -> {};

    public WebView b;
    public Button d;
    public Button O;
    public TextView P;
    public TextView S;
    public ProgressBar T;
    public BrowserOptions U;
    public String V;
    public boolean W = true;
    public String X;
    public boolean Y;
    public PermissionRequest Z;
    public GeolocationPermissions.Callback a0;
    public String b0;
    public boolean c0;
    public File d0;
    public Uri e0;
    public File f0;
    public Uri g0;
    public ValueCallback h0;
    public final ResultLauncher i0 = new ResultLauncher();
    public BackCallback j0;
    public String k0 = "";
    public String l0;
    public FileChooserClient chromeClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        V = intent.getStringExtra("browserId");
        U = new BrowserOptions(intent.getBooleanExtra("clearStorage", false), intent.getBooleanExtra("reversedNavigation", false), intent.getBooleanExtra("handleBackInWebView", true));
        j0 = new BackCallback();
        b = new WebView(this);
        b.setVisibility(View.INVISIBLE);
        d = new Button(this);
        d.setText("<");
        O = new Button(this);
        O.setText(">");
        P = new TextView(this);
        S = new TextView(this);
        S.setText("The page could not be loaded");
        S.setVisibility(View.GONE);
        T = new ProgressBar(this);
        LinearLayout toolbar = new LinearLayout(this);
        toolbar.addView(d);
        toolbar.addView(O);
        toolbar.addView(P);
        FrameLayout content = new FrameLayout(this);
        content.addView(b);
        content.addView(S);
        content.addView(T);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(toolbar);
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        chromeClient = new FileChooserClient(this);
        b.setWebViewClient(new InAppWebViewClient(this, intent.getBooleanExtra("showNavigationButtons", true), intent.getBooleanExtra("showURL", true)));
        b.setWebChromeClient(chromeClient);
        b.loadUrl(intent.getStringExtra("url"));
    }

    /** A page started without an error: the error view of an earlier page goes away. */
    public static void f(OSIABWebViewActivity activity) {
        activity.S.setVisibility(View.GONE);
    }

    public void g(Object event) {
        events.accept(event);
    }

    @Override
    public void onBackPressed() {
        if (j0.enabled) {
            b.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean all = grantResults.length > 0;
        boolean any = false;
        for (int result : grantResults) {
            all &= result == 0;
            any |= result == 0;
        }
        if (requestCode == 622 && Z != null) {
            if (all) {
                Z.grant(Z.getResources());
            } else {
                Z.deny();
            }
            Z = null;
        } else if (requestCode == 623 && a0 != null) {
            a0.invoke(b0, any, false);
            a0 = null;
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
        public void a(Intent intent) {
            startActivityForResult(intent, FILE_CHOOSER_REQUEST);
        }
    }
}
