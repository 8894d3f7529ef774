// Stand-in for AndroidX's AppCompatActivity (AppCompat stays a stand-in: the code reads fields of
// ActionMenuItemView that the served AAR does not expose, and AppCompat's activities need its
// resources merged): a plain platform Activity with its compat delegate.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
    private final AppCompatDelegate delegate = new AppCompatDelegate(this);

    public AppCompatDelegate getDelegate() {
        return delegate;
    }
}
