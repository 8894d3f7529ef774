/*
 * The app's permission check and request: 0 (PERMISSION_GRANTED) when the app holds the
 * permission, -1 otherwise; requests go through the activity's system dialog.
 */
package app.core;

import android.app.Activity;
import android.content.Context;

public final class PermissionHelper {

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
