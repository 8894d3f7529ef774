/*
 * A dialog button handler that routes each click by kind. Kinds 0 and 1 call DeviceScanner.e and
 * DeviceScanner.c on the target. Any other kind passes the target as a JsPromptResult to
 * BridgeWebChromeClient.b.
 */
package app.core;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

import com.capacitorjs.community.plugins.bluetoothle.DeviceScanner;
import com.getcapacitor.BridgeWebChromeClient;

public final class DialogClickListener implements DialogInterface.OnClickListener {
	public final int kind;
	public final Object target;

	public DialogClickListener(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// target must have the type that kind casts it to, or the cast throws ClassCastException.
		switch (kind) {
			case 0:
				DeviceScanner.e((DeviceScanner) target, dialog, which);
				break;
			case 1:
				DeviceScanner.c((DeviceScanner) target, dialog, which);
				break;
			default:
				BridgeWebChromeClient.b((JsPromptResult) target, dialog, which);
				break;
		}
	}
}
