/*
 * Runs FileEntryHandler against the app's files directory through Cordova's FileUtils, picking the
 * operation by the integer kind. Kind 0 creates or finds directories, 1 creates or finds files, 2
 * reads metadata and 3 writes text or base64 data at an offset. Each run() builds a handler with a
 * fresh PluginCallback and returns the newest answer. A resolved answer is a JSObject, and a
 * rejection is the string "code message".
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.util.Base64;

import com.getcapacitor.JSObject;
import com.getcapacitor.PluginCall;

import java.io.File;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.cordova.file.FileUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileEntryHandlerTest {

    /**
     * Each resolved JSObject or rejection string, appended as the handler answers.
     */
    private final List<Object> answers = new ArrayList<>();
    private FileUtils files;
    private File root;

    @Before
    public void open() {
        files = new FileUtils(RuntimeEnvironment.getApplication());
        root = RuntimeEnvironment.getApplication().getFilesDir();
    }

    private PluginCallback reply() {
        return new PluginCallback(new PluginCall(null, new PluginCall.Receiver() {
            @Override
            public void resolved(PluginCall call, JSObject data) {
                answers.add(data);
            }

            @Override
            public void rejected(PluginCall call, String message, String code) {
                answers.add(code + " " + message);
            }
        }));
    }

    /**
     * The "args" string ends up at the end of rejection messages, e.g. "No permission to write
     * args".
     */
    private Object run(int kind, String args) throws JSONException {
        new FileEntryHandler(kind, reply(), "args", files).execute(new JSONArray(args));
        return answers.get(answers.size() - 1);
    }

    @Test
    public void entriesAreMadeOnCreateAndFoundWithout() throws Exception {
        // create true makes the directory; fullPath is relative to the files root, hence "/docs".
        JSObject dir = (JSObject) run(0, "[\"cdvfile://localhost/files/\",\"docs\",{\"create\":true}]");
        assertTrue(new File(root, "docs").isDirectory());
        assertEquals("/docs", dir.getString("fullPath"));
        // This three-argument constructor creates a file, just as kind 1 does below.
        new FileEntryHandler(files, reply(), "args").execute(new JSONArray("[\"cdvfile://localhost/files/docs\",\"a.txt\",{\"create\":true}]"));
        assertTrue(new File(root, "docs/a.txt").isFile());
        run(1, "[\"https://localhost/__cdvfile_files__/docs\",\"b.txt\",{\"create\":true}]");
        assertTrue(new File(root, "docs/b.txt").isFile());
        // Null options look up an existing entry without creating it.
        JSObject found = (JSObject) run(1, "[\"cdvfile://localhost/files/docs\",\"a.txt\",null]");
        assertEquals(true, found.getBoolean("isFile"));
        JSObject foundDir = (JSObject) run(0, "[\"cdvfile://localhost/files/\",\"docs\",{\"create\":false}]");
        assertEquals(true, foundDir.getBoolean("isDirectory"));
        // A missing file without create, and a directory asked for as a file, throw
        // UncheckedIOException out of execute instead of rejecting the call.
        assertThrows(UncheckedIOException.class, () -> run(1, "[\"cdvfile://localhost/files/docs\",\"absent.txt\",{}]"));
        assertThrows(UncheckedIOException.class, () -> run(1, "[\"cdvfile://localhost/files/\",\"docs\",null]"));
    }

    @Test
    public void writesAtTheOffsetAndReadsMetadata() throws Exception {
        // Writing "hello world" as text at offset 0 answers with the 11 bytes written.
        assertEquals(11, ((JSObject) run(3, "[\"cdvfile://localhost/files/w.txt\",\"hello world\",0,false]")).getInt("value"));
        String binary = Base64.encodeToString("HELLO".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        // The final true marks the data as base64: it decodes to 5 bytes written at offset 6, over
        // "world", giving "hello HELLO".
        assertEquals(5, ((JSObject) run(3, "[\"cdvfile://localhost/files/w.txt\",\"" + binary + "\",6,true]")).getInt("value"));
        assertEquals("hello HELLO", new String(Files.readAllBytes(new File(root, "w.txt").toPath()), StandardCharsets.UTF_8));
        JSObject metadata = (JSObject) run(2, "[\"cdvfile://localhost/files/w.txt\"]");
        // The size stays 11 because the overwrite did not pass the old end; the type follows the
        // .txt extension.
        assertEquals(11, metadata.getInt("size"));
        assertEquals("text/plain", metadata.getString("type"));
        // Without the offset and binary arguments, the JSONException from reading them propagates.
        assertThrows(JSONException.class, () -> run(3, "[\"cdvfile://localhost/files/w.txt\",\"x\"]"));
    }

    @Test
    public void filesOutsideTheAppNeedStoragePermissionsAndAnswerTheirCodes() throws Exception {
        // A path on shared storage outside the app, where storage permissions apply.
        String outside = "\"file:///sdcard/Download/x.txt\"";
        // Each kind rejects with its own code: 2 for directories, 0 for files, 3 for metadata and
        // 1 for writes. create true needs write permission, otherwise read.
        assertEquals("2 No permission to write args", run(0, "[" + outside + ",\"d\",{\"create\":true}]"));
        assertEquals("2 No permission to read args", run(0, "[" + outside + ",\"d\",null]"));
        assertEquals("0 No permission to write args", run(1, "[" + outside + ",\"f\",{\"create\":true}]"));
        assertEquals("0 No permission to read args", run(1, "[" + outside + ",\"f\",null]"));
        assertEquals("3 No permission to read args", run(2, "[" + outside + "]"));
        assertEquals("1 No permission to write args", run(3, "[" + outside + ",\"x\",0,false]"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        assertEquals("x.txt", ((JSObject) run(2, "[" + outside + "]")).getString("name"));
        // Six rejections plus the one resolved metadata answer.
        assertEquals(7, answers.size());
    }
}
