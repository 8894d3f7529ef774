package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads back what ParcelableItem writes with ParcelWriter: int field 1 and string field 2; other
 * fields are skipped. kind names the item type, 23 for ParcelableItem.
 */
public final class ParcelableItemCreator implements Parcelable.Creator<ParcelableItem> {
    public final int kind;

    public ParcelableItemCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public ParcelableItem createFromParcel(Parcel parcel) {
        parcel.readInt();
        int length = parcel.readInt();
        int end = parcel.dataPosition() + length;
        int number = 0;
        String text = null;
        while (parcel.dataPosition() < end) {
            int id = parcel.readInt();
            int next = parcel.readInt() + parcel.dataPosition();
            if (id == 1) {
                number = parcel.readInt();
            } else if (id == 2) {
                text = parcel.readString();
            }
            parcel.setDataPosition(next);
        }
        parcel.setDataPosition(end);
        return new ParcelableItem(number, text);
    }

    @Override
    public ParcelableItem[] newArray(int size) {
        return new ParcelableItem[size];
    }
}
