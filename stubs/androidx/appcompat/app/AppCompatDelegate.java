// Stand-in for AndroidX's AppCompatDelegate: the compat behaviour of one activity.
package androidx.appcompat.app;

public class AppCompatDelegate {
    public final AppCompatActivity activity;

    AppCompatDelegate(AppCompatActivity activity) {
        this.activity = activity;
    }
}
