// Stand-in for Capacitor's BridgeWebChromeClient: the web page's dialogs.
package com.getcapacitor;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;

public class BridgeWebChromeClient extends WebChromeClient {

    /** The prompt dialog's cancel button: closes the dialog and cancels the page's prompt. */
    public static void onPromptCancel(JsPromptResult result, DialogInterface dialog, int which) {
        dialog.dismiss();
        result.cancel();
    }
}
