package app.core;

import android.os.Parcel;

/**
 * Writes a parcelable as fields under ids. Each field, and the object itself, is a header (its id
 * and byte length) followed by its bytes, so a reader can skip the fields it does not know.
 */
public abstract class ParcelWriter {

    /**
     * Begins the object or field with this id; the returned position is handed to
     * finishObjectHeader to end it.
     */
    public static int beginObjectHeader(Parcel parcel, int id) {
        writeHeader(parcel, id, 0);
        return parcel.dataPosition();
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void writeHeader(Parcel parcel, int id, int length) {
        parcel.writeInt(id);
        parcel.writeInt(length);
    }

    public static void writeString(Parcel parcel, int id, String value) {
        if (value != null) {
            int start = beginObjectHeader(parcel, id);
            parcel.writeString(value);
            finishObjectHeader(parcel, start);
        }
    }
}
