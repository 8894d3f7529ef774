/*
 * Routes a dialog button click to one of five reactions chosen by the action code given at
 * construction, casting target to the type each code expects. Codes 0 to 3 close or finish a
 * dialog object; any other code handles a refused certificate on the payment web page.
 */
package app.core;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

import com.alipay.sdk.app.H5PayActivity;

import java.lang.ref.WeakReference;

public final class ClickHandler implements DialogInterface.OnClickListener {
    public final int action;
    public final Object target;

    /**
     * Holds the renderer only weakly, so a collected renderer turns the click into a no-op.
     */
    public ClickHandler(DialogRenderer renderer) {
        this.action = 0;
        this.target = new WeakReference(renderer);
    }

    public ClickHandler(Object obj, int value) {
        this.action = value;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.action) {
            case 0:
                // The second constructor called with action 0 must also pass a WeakReference, or
                // this cast fails.
                WeakReference weakReference = (WeakReference) this.target;
                if (weakReference.get() != null) {
                    ((DialogRenderer) weakReference.get()).close(true);
                }
                break;
            case 1:
                ((ConfirmDialog) this.target).complete(null, true);
                break;
            case 2:
                ((OptionDialog) this.target).submit(null, false);
                break;
            case 3:
                ((DialogFragmentHost) this.target).controller.dismiss(true);
                break;
            default:
                // The user refused the page's certificate: cancel the load and leave the payment page.
                SslErrorPrompt prompt = (SslErrorPrompt) this.target;
                ((SslErrorHandler) prompt.handler).cancel();
                EventLog.record(((PayWebClient) prompt.client).session, "net", "SSLDenied", "2");
                // The current pay result is replaced with the default one before the page closes.
                PayResultHolder.current = PayResultHolder.defaultResult();
                H5PayActivity h5PayActivity = (H5PayActivity) prompt.activity;
                h5PayActivity.finish();
                break;
        }
    }
}
