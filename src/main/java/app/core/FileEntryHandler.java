/*
 * Carries out one of four file operations for a plugin call, chosen by kind, with arguments read
 * from a JSON array: looking up an entry with true as getFile's last argument (kind 0), looking
 * one up with false (kind 1), reading metadata (kind 2) or writing data (any other kind). Most
 * paths resolve the URL to its nativeURL and ask FileUtils whether a permission is still needed.
 * The result then goes to callback, or the callback and fullPath go to a reject helper with a
 * per-operation code.
 */
package app.core;

import org.apache.cordova.file.FileUtils;
import org.json.JSONArray;
import org.json.JSONException;

public final class FileEntryHandler implements JsonArrayTask {

    public final int kind;

    public final FileUtils fileUtils;

    public final String fullPath;

    public final PluginCallback callback;

    /**
     * This constructor always selects kind 1.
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
                String dirBaseUrl = array.getString(0);
                String dirName = array.getString(1);
                String dirNativeURL = FileUtils.resolveLocalUrl(fileUtils, dirBaseUrl).getString("nativeURL");
                // create is false when index 2 is missing or JSON null; a non-null value there
                // that is not an object makes getJSONObject throw JSONException.
                boolean createDir = !array.isNull(2) ? array.getJSONObject(2).optBoolean("create", false) : false;
                // The branches depend on create and on needPermission for the nativeURL.
                // Error replies pass code 2.
                if (createDir && FileUtils.needPermission(fileUtils, dirNativeURL, FileUtils.WRITE)) {
                    FileUtils.rejectWrite(2, callback, fullPath, fileUtils);
                    return;
                } else if (createDir || !FileUtils.needPermission(fileUtils, dirNativeURL, FileUtils.READ)) {
                    callback.success(FileUtils.getFile(fileUtils, dirBaseUrl, dirName, array.optJSONObject(2), true));
                    return;
                } else {
                    FileUtils.rejectRead(2, callback, fullPath, fileUtils);
                    return;
                }
            case 1:
                String fileBaseUrl = array.getString(0);
                String fileName = array.getString(1);
                // Base URLs containing "__cdvfile_" skip URL resolution and both permission
                // checks.
                if (fileBaseUrl.contains("__cdvfile_")) {
                    // Same flow as kind 0, but passes false to getFile and code 0 to the error
                    // replies.
                    callback.success(FileUtils.getFile(fileUtils, fileBaseUrl, fileName, array.optJSONObject(2), false));
                    return;
                }
                String fileNativeURL = FileUtils.resolveLocalUrl(fileUtils, fileBaseUrl).getString("nativeURL");
                boolean createFile = !array.isNull(2) ? array.getJSONObject(2).optBoolean("create", false) : false;
                if (createFile && FileUtils.needPermission(fileUtils, fileNativeURL, FileUtils.WRITE)) {
                    FileUtils.rejectWrite(0, callback, fullPath, fileUtils);
                    return;
                } else if (createFile || !FileUtils.needPermission(fileUtils, fileNativeURL, FileUtils.READ)) {
                    callback.success(FileUtils.getFile(fileUtils, fileBaseUrl, fileName, array.optJSONObject(2), false));
                    return;
                } else {
                    FileUtils.rejectRead(0, callback, fullPath, fileUtils);
                    return;
                }
            case 2:
                String metadataUrl = array.getString(0);
                // Metadata only needs read access; a pending read permission is rejected with code
                // 3.
                if (FileUtils.needPermission(fileUtils, FileUtils.resolveLocalUrl(fileUtils, metadataUrl).getString("nativeURL"), FileUtils.READ)) {
                    FileUtils.rejectRead(3, this.callback, this.fullPath, fileUtils);
                    return;
                } else {
                    this.callback.success(FileUtils.getMetadata(fileUtils, metadataUrl));
                    return;
                }
            default:
                // Arguments are URL, data, offset and a binary flag, in that order; each getter
                // throws JSONException when its value is missing or cannot be converted.
                String writeUrl = array.getString(0);
                String writeNativeURL = FileUtils.resolveLocalUrl(fileUtils, writeUrl).getString("nativeURL");
                String data = array.getString(1);
                int offset = array.getInt(2);
                boolean isBinary = array.getBoolean(3);
                if (FileUtils.needPermission(fileUtils, writeNativeURL, FileUtils.WRITE)) {
                    FileUtils.rejectWrite(1, callback, this.fullPath, fileUtils);
                    return;
                } else {
                    // The value returned by write is wrapped in a PluginResponse and sent
                    // directly, not through the success helper used by the lookups.
                    callback.sendPluginResult(new PluginResponse(fileUtils.write(writeUrl, data, offset, isBinary)));
                    return;
                }
        }
    }
}
