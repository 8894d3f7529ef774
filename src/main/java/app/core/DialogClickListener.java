/*
 * A dialog button handler that routes each click by kind. Kinds 0 and 1 call DeviceScanner's
 * onCancelClick and onDeviceClick on the target. Any other kind passes the target as a
 * JsPromptResult to BridgeWebChromeClient.onPromptCancel.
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
				DeviceScanner.onCancelClick((DeviceScanner) target, dialog, which);
				break;
			case 1:
				DeviceScanner.onDeviceClick((DeviceScanner) target, dialog, which);
				break;
			default:
				BridgeWebChromeClient.onPromptCancel((JsPromptResult) target, dialog, which);
				break;
		}
	}
}
