// Stand-in for Cordova's file plug-in: entries, metadata and writes of real files, the app's own
// files under "cdvfile://localhost/files/" (or "https://localhost/__cdvfile_files__/") and others
// under "file://", the latter behind the storage permissions.
package org.apache.cordova.file;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Base64;

import app.core.PluginCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class FileUtils {
    public static final int WRITE = 3;
    public static final int READ = 4;

    private final Context context;
    private final File root;

    public FileUtils(Context context) {
        this.context = context;
        this.root = context.getFilesDir();
    }

    private File file(String url) {
        if (url.startsWith("file://")) {
            return new File(Uri.parse(url).getPath());
        }
        return new File(root, url.replaceFirst("^\\w+://localhost/(__cdvfile_files__|files)/*", ""));
    }

    private JSONObject entry(File file) throws JSONException {
        String path = file.getAbsolutePath();
        JSONObject entry = new JSONObject();
        entry.put("isFile", file.isFile());
        entry.put("isDirectory", file.isDirectory());
        entry.put("name", file.getName());
        entry.put("fullPath", path.startsWith(root.getAbsolutePath()) ? path.substring(root.getAbsolutePath().length()) : path);
        entry.put("nativeURL", Uri.fromFile(file).toString());
        return entry;
    }

    /**
     * The entry of path in the directory at dirURL, made first when options say create; without
     * create, a missing entry or one of the other kind fails.
     */
    public static JSONObject getFile(FileUtils fileUtils, String dirURL, String path, JSONObject options, boolean directory) throws JSONException {
        File file = new File(path.startsWith("/") ? fileUtils.root : fileUtils.file(dirURL), path);
        if (options != null && options.optBoolean("create", false)) {
            try {
                file.getParentFile().mkdirs();
                if (directory ? !file.mkdir() && !file.isDirectory() : !file.createNewFile() && !file.isFile()) {
                    throw new IOException("Cannot create " + file);
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        } else if (!file.exists()) {
            throw new UncheckedIOException(new FileNotFoundException("Not found: " + file));
        } else if (file.isDirectory() != directory) {
            throw new UncheckedIOException(new IOException("Type mismatch: " + file));
        }
        return fileUtils.entry(file);
    }

    /** Answers a call that lacks the read permission with its code. */
    public static void rejectRead(int code, PluginCallback reply, String rawArgs, FileUtils fileUtils) {
        reply.error(code, "No permission to read " + rawArgs);
    }

    /** Answers a call that lacks the write permission with its code. */
    public static void rejectWrite(int code, PluginCallback reply, String rawArgs, FileUtils fileUtils) {
        reply.error(code, "No permission to write " + rawArgs);
    }

    /** Whether the file at nativeURL needs a storage permission (READ or WRITE) not granted. */
    public static boolean needPermission(FileUtils fileUtils, String nativeURL, int permissionType) {
        if (fileUtils.file(nativeURL).getAbsolutePath().startsWith(fileUtils.root.getAbsolutePath())) {
            return false;
        }
        String permission = permissionType == WRITE ? Manifest.permission.WRITE_EXTERNAL_STORAGE : Manifest.permission.READ_EXTERNAL_STORAGE;
        return fileUtils.context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED;
    }

    public static JSONObject getMetadata(FileUtils fileUtils, String url) throws JSONException {
        File file = fileUtils.file(url);
        JSONObject metadata = fileUtils.entry(file);
        metadata.put("size", file.length());
        metadata.put("type", URLConnection.guessContentTypeFromName(file.getName()));
        metadata.put("lastModifiedDate", file.lastModified());
        return metadata;
    }

    public static JSONObject resolveLocalUrl(FileUtils fileUtils, String url) throws JSONException {
        return fileUtils.entry(fileUtils.file(url));
    }

    /** Writes data (Base64 when isBinary) at offset, cutting the file there; returns the bytes written. */
    public long write(String url, String data, int offset, boolean isBinary) {
        byte[] bytes = isBinary ? Base64.decode(data, Base64.DEFAULT) : data.getBytes(StandardCharsets.UTF_8);
        try (RandomAccessFile out = new RandomAccessFile(file(url), "rw")) {
            out.setLength(offset);
            out.seek(offset);
            out.write(bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.length;
    }
}
