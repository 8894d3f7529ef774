package app.core;

import android.os.Parcelable;

public abstract class a1 implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }
}
