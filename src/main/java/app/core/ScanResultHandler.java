package app.core;

import android.content.Intent;

import com.outsystems.plugins.barcode.view.OSBARCScannerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ScanResultHandler extends Lambda implements Function1 {
    public final int variant;
    public final OSBARCScannerActivity activity;

    public ScanResultHandler(OSBARCScannerActivity oSBARCScannerActivity, int i) {
        super(1);
        this.variant = i;
        this.activity = oSBARCScannerActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unitValue;
        switch (this.variant) {
            case 0:
                String result = (String) obj;
                OSBARCScannerActivity activity = this.activity;
                if (activity.P) {
                    Intent intent = new Intent();
                    intent.putExtra("scanResult", result);
                    activity.setResult(-1, intent);
                    activity.finish();
                }
                unitValue = Unit.INSTANCE;
                return unitValue;
            default:
                ScanOutcome it = (ScanOutcome) obj;
                OSBARCScannerActivity scannerActivity = this.activity;
                if (scannerActivity.P) {
                    scannerActivity.setResult(it.resultCode);
                    scannerActivity.finish();
                }
                unitValue = Unit.INSTANCE;
                return unitValue;
        }
    }
}
