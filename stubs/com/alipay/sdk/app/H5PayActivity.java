// Stand-in for the Alipay SDK's web payment page: a plain activity.
package com.alipay.sdk.app;

import android.app.Activity;

public class H5PayActivity extends Activity {
}
