/*
 * Finishes the barcode scanner activity with its outcome. Variant 0 returns the scanned text with
 * RESULT_OK. Any other variant returns only the outcome's result code. Both act only while the
 * activity is resumed.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;

import com.outsystems.plugins.barcode.view.OSBARCScannerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ScanResultHandler extends Lambda implements Function1 {
    public final int variant;
    public final OSBARCScannerActivity activity;

    public ScanResultHandler(OSBARCScannerActivity activity, int variant) {
        super(1);
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                String result = (String) obj;
                OSBARCScannerActivity activity = this.activity;
                // Results arriving while the activity is not resumed are dropped, and the activity
                // stays open.
                if (activity.resumed) {
                    Intent intent = new Intent();
                    // The scanned text goes back to the caller under the "scanResult" extra.
                    intent.putExtra("scanResult", result);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
                return Unit.INSTANCE;
            default:
                ScanOutcome it = (ScanOutcome) obj;
                OSBARCScannerActivity scannerActivity = this.activity;
                if (scannerActivity.resumed) {
                    // Only the result code is returned, with no data intent.
                    scannerActivity.setResult(it.resultCode);
                    scannerActivity.finish();
                }
                return Unit.INSTANCE;
        }
    }
}
