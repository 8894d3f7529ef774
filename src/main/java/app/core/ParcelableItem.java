package app.core;

import app.core.a1;
import app.core.lf2;
import app.core.me3;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableItem extends a1 {
    public static final Parcelable.Creator<ParcelableItem> CREATOR = new lf2(23);
    public final int number;
    public final String text;

    public ParcelableItem(int number, final String text) {
        super();
        this.number = number;
        this.text = text;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        final int g = me3.g(parcel, 20293);
        me3.i(parcel, 1, 4);
        parcel.writeInt(this.number);
        me3.c(parcel, 2, this.text);
        me3.h(parcel, g);
    }
}
