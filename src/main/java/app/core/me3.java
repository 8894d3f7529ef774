package app.core;

import android.os.Parcel;

/**
 * Writes a parcelable as fields under ids. Each field, and the object itself, is a header (its id
 * and byte length) followed by its bytes, so a reader can skip the fields it does not know.
 */
public abstract class me3 {

    /**
     * Begins the object or field with this id; the returned position is handed to h to end it.
     */
    public static int g(Parcel parcel, int id) {
        i(parcel, id, 0);
        return parcel.dataPosition();
    }

    public static void h(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void i(Parcel parcel, int id, int length) {
        parcel.writeInt(id);
        parcel.writeInt(length);
    }

    public static void c(Parcel parcel, int id, String value) {
        if (value != null) {
            int start = g(parcel, id);
            parcel.writeString(value);
            h(parcel, start);
        }
    }
}
