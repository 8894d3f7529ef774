/*
 * Parcelable pair of an int and a string, written as one framed object: a header is opened, the
 * two fields are written, then the header is closed.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableItem extends AbstractParcelable {
    /**
     * Deserialisation goes through this creator, built with the argument 23.
     */
    public static final Parcelable.Creator<ParcelableItem> CREATOR = new ParcelableItemCreator(23);
    public final int number;
    public final String text;

    public ParcelableItem(int number, final String text) {
        super();
        this.number = number;
        this.text = text;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        // The returned start position must be passed to finishObjectHeader, which closes the
        // object once both fields are written.
        final int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        // The int is framed by a separate header call followed by a raw writeInt, while the string
        // goes through a single writeString call tagged 2.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.number);
        ParcelWriter.writeString(parcel, 2, this.text);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
