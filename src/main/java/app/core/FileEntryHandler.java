package app.core;

import org.apache.cordova.file.FileUtils;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Runs one of four file operations on a JSON argument array, chosen by kind.
 */
public final class FileEntryHandler implements JsonArrayTask {

    public final int kind;

    public final FileUtils fileUtils;

    public final String fullPath;

    public final PluginCallback callback;

    /**
     * This constructor always uses kind 1.
     */
    public FileEntryHandler(FileUtils fileUtils, PluginCallback callback, String fullPath) {
        this.kind = 1;
        this.fileUtils = fileUtils;
        this.callback = callback;
        this.fullPath = fullPath;
    }

    public FileEntryHandler(int i, PluginCallback callback, String fullPath, FileUtils fileUtils) {
        this.kind = i;
        this.fileUtils = fileUtils;
        this.fullPath = fullPath;
        this.callback = callback;
    }

    @Override
    public final void execute(JSONArray array) throws JSONException {
        switch (this.kind) {
            case 0:
                // Arguments are path, name and optional options. A null options entry leaves
                // create false.
                String string = array.getString(0);
                String string2 = array.getString(1);
                FileUtils fileUtils = this.fileUtils;
                String string3 = FileUtils.f(fileUtils, string).getString("nativeURL");
                boolean optBoolean = !array.isNull(2) ? array.getJSONObject(2).optBoolean("create", false) : false;
                String fullPath = this.fullPath;
                PluginCallback reply = this.callback;
                // The branches depend on create and on FileUtils.d with 3 or 4 for the nativeURL.
                // Error replies pass code 2.
                if (optBoolean && FileUtils.d(fileUtils, string3, 3)) {
                    FileUtils.c(2, reply, fullPath, fileUtils);
                    return;
                } else if (optBoolean || !FileUtils.d(fileUtils, string3, 4)) {
                    reply.success(FileUtils.a(fileUtils, string, string2, array.optJSONObject(2), true));
                    return;
                } else {
                    FileUtils.b(2, reply, fullPath, fileUtils);
                    return;
                }
            case 1:
                String string4 = array.getString(0);
                String string5 = array.getString(1);
                // A path containing "__cdvfile_" skips the nativeURL lookup and both checks.
                boolean contains = string4.contains("__cdvfile_");
                PluginCallback reply2 = this.callback;
                FileUtils fileUtils2 = this.fileUtils;
                if (contains) {
                    // Same flow as kind 0, but passes false to FileUtils.a and code 0 to the error
                    // replies.
                    reply2.success(FileUtils.a(fileUtils2, string4, string5, array.optJSONObject(2), false));
                    return;
                }
                String string6 = FileUtils.f(fileUtils2, string4).getString("nativeURL");
                boolean optBoolean2 = !array.isNull(2) ? array.getJSONObject(2).optBoolean("create", false) : false;
                String fullPath2 = this.fullPath;
                if (optBoolean2 && FileUtils.d(fileUtils2, string6, 3)) {
                    FileUtils.c(0, reply2, fullPath2, fileUtils2);
                    return;
                } else if (optBoolean2 || !FileUtils.d(fileUtils2, string6, 4)) {
                    reply2.success(FileUtils.a(fileUtils2, string4, string5, array.optJSONObject(2), false));
                    return;
                } else {
                    FileUtils.b(0, reply2, fullPath2, fileUtils2);
                    return;
                }
            case 2:
                // Only a path is read, and error replies pass code 3.
                String string7 = array.getString(0);
                FileUtils fileUtils3 = this.fileUtils;
                if (FileUtils.d(fileUtils3, FileUtils.f(fileUtils3, string7).getString("nativeURL"), 4)) {
                    FileUtils.b(3, this.callback, this.fullPath, fileUtils3);
                    return;
                } else {
                    this.callback.success(FileUtils.e(fileUtils3, string7));
                    return;
                }
            default:
                // Arguments are path, data, an int and a boolean. getInt and getBoolean throw
                // JSONException when an entry is missing or of the wrong type.
                String string8 = array.getString(0);
                FileUtils fileUtils4 = this.fileUtils;
                String string9 = FileUtils.f(fileUtils4, string8).getString("nativeURL");
                String string10 = array.getString(1);
                int i = array.getInt(2);
                boolean z = array.getBoolean(3);
                PluginCallback reply3 = this.callback;
                if (FileUtils.d(fileUtils4, string9, 3)) {
                    FileUtils.c(1, reply3, this.fullPath, fileUtils4);
                    return;
                } else {
                    reply3.sendPluginResult(new PluginResponse(fileUtils4.write(string8, string10, i, z)));
                    return;
                }
        }
    }
}
