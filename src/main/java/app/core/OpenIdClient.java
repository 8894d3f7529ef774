package app.core;

import android.content.Context;
import android.database.Cursor;

/**
 * Reads the device's open id from its open-id content provider and keeps the last answer.
 */
public final class OpenIdClient {

    private static final OpenIdClient INSTANCE = new OpenIdClient();

    public final OpenIdCache cache = new OpenIdCache("oaid");

    private Boolean supported;

    public static OpenIdClient getInstance() {
        return INSTANCE;
    }

    // Whether the device has the provider. The answer is kept until force or invalidate asks again.
    public synchronized boolean isSupported(Context context, boolean force) {
        if (supported == null || force) {
            supported = context.getPackageManager().resolveContentProvider("com.meizu.flyme.openidsdk", 0) != null;
        }
        return supported;
    }

    public synchronized void invalidate(Context context) {
        supported = null;
    }

    // The first row holds the id, the provider's result code and the expiry time in milliseconds.
    public static OpenIdResponse parseResponse(Cursor cursor) {
        cursor.moveToFirst();
        return new OpenIdResponse(cursor.getString(cursor.getColumnIndexOrThrow("value")),
                cursor.getInt(cursor.getColumnIndexOrThrow("code")), cursor.getLong(cursor.getColumnIndexOrThrow("expired")));
    }
}
