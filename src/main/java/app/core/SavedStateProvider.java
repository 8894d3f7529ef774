/*
 * Supplies a Bundle when state is saved, in one of two modes set by the constructor. For an
 * activity it fetches the activity's delegate and returns an empty bundle. In the other mode it
 * registers itself with the registry and saves its set of class names as "classes_to_restore", in
 * insertion order.
 */
package app.core;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import kotlin.jvm.internal.Intrinsics;

public final class SavedStateProvider implements BundleProvider {

    public final int kind;

    public final Object target;

    public SavedStateProvider(StateRegistry registry) {
        this.kind = 1;
        Intrinsics.checkNotNull(registry, "registry");
        this.target = new LinkedHashSet<>();
        registry.registerProvider("androidx.savedstate.Restarter", this);
    }

    @Override
    public final Bundle saveState() {
        switch (this.kind) {
            case 0: {
                Bundle bundle = new Bundle();
                ((AppCompatActivity) target).getDelegate().getClass();
                return bundle;
            }
            default: {
                Bundle bundle3 = new Bundle();
                bundle3.putStringArrayList("classes_to_restore", new ArrayList<String>((LinkedHashSet) target));
                return bundle3;
            }
        }
    }

    public SavedStateProvider(AppCompatActivity activity) {
        this.kind = 0;
        this.target = activity;
    }
}
