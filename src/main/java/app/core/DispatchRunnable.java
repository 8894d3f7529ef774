/*
 * A single Runnable whose kind chooses which deferred action it runs, with target, extra, data and
 * callback holding that action's arguments. Kinds 0, 1, 3 and 5 hand these arguments to plugin,
 * bridge and device calls. Kinds 2 and 4 run a store's delegate and report the result to a
 * ResultCallback. Any other kind releases a TextureHolder's resources and the Surface passed in
 * extra.
 */
package app.core;

import android.animation.Animator;
import android.bluetooth.BluetoothGatt;
import android.view.Surface;

import androidx.appcompat.app.AppCompatActivity;

import com.capacitorjs.community.plugins.bluetoothle.Device;
import com.capacitorjs.plugins.splashscreen.SplashScreen;
import com.capacitorjs.plugins.splashscreen.SplashScreenSettings;
import com.getcapacitor.Bridge;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginHandle;
import com.caltatec.plugins.alipaypayment.AlipayPaymentPlugin;

import java.util.Map;

public final class DispatchRunnable implements Runnable {
	public final int kind;
	public final Object target;
	public final Object extra;
	public final Object data;
	public final Object callback;

	public DispatchRunnable(Object target, Object extra, Object data, Object callback, int kind) {
		this.kind = kind;
		this.target = target;
		this.extra = extra;
		this.data = data;
		this.callback = callback;
	}

	@Override
	public final void run() {
		// Each field must hold the type its kind casts it to, or run throws ClassCastException.
		switch (kind) {
			case 0:
				String orderInfo = (String) data;
				AppCompatActivity currentActivity = (AppCompatActivity) extra;
				AlipayPaymentPlugin.executePay((AlipayPaymentPlugin) target, currentActivity, orderInfo, (PluginCall) callback);
				break;
			case 1:
				PluginHandle handle = (PluginHandle) extra;
				Bridge.invokePluginMethod((Bridge) target, handle, (String) data, (PluginCall) callback);
				break;
			case 2:
				ScanRequest sr = (ScanRequest) extra;
				Map params = (Map) data;
				ResultCallback rc = (ResultCallback) callback;
				ProfileStore store = (ProfileStore) target;

				// A RuntimeException thrown by the delegate, or by onSuccess itself, goes to
				// onFailure. Other throwables propagate out of run.
				try {
					store.delegate.apply(sr, params);
					rc.onSuccess(null);
				} catch (RuntimeException e) {
					rc.onFailure(e);
				}
				break;

			case 3:
				Device.handleTimeout((Device) target, (BluetoothGatt) extra, (String) data, (String) callback);
				break;

			case 4:
				ScanRequest sr2 = (ScanRequest) extra;
				Map params2 = (Map) data;
				ResultCallback rc2 = (ResultCallback) callback;
				ProfileStoreLegacy store2 = (ProfileStoreLegacy) target;

				try {
					store2.delegate.apply(sr2, params2);
					rc2.onSuccess(null);
				} catch (RuntimeException e2) {
					rc2.onFailure(e2);
				}
				break;


			case 5:
				AppCompatActivity activity = (AppCompatActivity) extra;
				SplashScreenSettings settings = (SplashScreenSettings) data;
				Animator.AnimatorListener listener = (Animator.AnimatorListener) callback;
				SplashScreen.show((SplashScreen) target, activity, settings, listener);
				break;

			default:
				// Any kind other than 0–5 arrives here. The releasable is released once and then
				// cleared, so a second run skips it.
				TextureHolder holder = (TextureHolder) target;
				Releasable releasable = holder.releasable;
				if (releasable != null) {
					releasable.release();
					holder.releasable = null;
				}
				Surface surface = (Surface) extra;
				surface.release();
				// owner and handle are cleared only if they are still the very objects passed in
				// data and callback, so an owner or handle replaced in the meantime is kept.
				if (holder.owner == (OwnerRef) this.data) {
					holder.owner = null;
				}
				if (holder.handle == (HandleRef) this.callback) {
					holder.handle = null;
				}
				break;
		}
	}
}
