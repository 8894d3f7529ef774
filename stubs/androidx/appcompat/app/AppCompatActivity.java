// Stand-in for AndroidX's AppCompatActivity (the code reads build-generated fields of
// ActionMenuItemView, so AppCompat stays a stand-in as a whole, and its activities would need its
// resources merged): a plain platform Activity with its compat delegate.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
    private final AppCompatDelegate delegate = new AppCompatDelegate(this);

    public AppCompatDelegate getDelegate() {
        return delegate;
    }
}
