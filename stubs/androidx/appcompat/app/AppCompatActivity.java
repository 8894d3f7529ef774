// Stand-in for AndroidX's AppCompatActivity (the served AAR's build-generated names differ from
// those the code calls): a plain platform Activity with its compat delegate.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
    private final AppCompatDelegate delegate = new AppCompatDelegate(this);

    public AppCompatDelegate getDelegate() {
        return delegate;
    }
}
