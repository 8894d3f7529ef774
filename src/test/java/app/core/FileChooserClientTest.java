package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import com.outsystems.plugins.inappbrowser.osinappbrowserlib.views.OSIABWebViewActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FileChooserClientTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Object> answers = new ArrayList<>();
    private final ValueCallback<Uri[]> callback = answers::add;

    private void declareCamera() {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).requestedPermissions = new String[] { Manifest.permission.CAMERA };
    }

    private static WebChromeClient.FileChooserParams params(boolean capture, String... types) {
        return new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return types; }
            public boolean isCaptureEnabled() { return capture; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        };
    }

    private static String describe(Intent intent) {
        String text = intent.getAction();
        if (intent.getType() != null) {
            text += " " + intent.getType();
        }
        Parcelable output = intent.getParcelableExtra("output");
        if (output != null) {
            text += " " + output.toString().replaceAll(".*/", "");
        }
        Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        if (inner != null) {
            text += " [" + describe(inner) + "]";
        }
        Parcelable[] initial = intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        for (int i = 0; initial != null && i < initial.length; i++) {
            text += " +" + describe((Intent) initial[i]);
        }
        return text;
    }

    private static String launched(OSIABWebViewActivity activity) {
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        while (next != null && next.requestCode != OSIABWebViewActivity.FILE_CHOOSER_REQUEST) {
            next = shadowOf(activity).getNextStartedActivityForResult();
        }
        return next == null ? null : describe(next.intent);
    }

    @Test
    public void showFileChooserAsksForTheDeclaredCameraThenLaunches() {
        declareCamera();
        OSIABWebViewActivity activity = InAppWebViewClientTest.open(false, false, true);
        WebChromeClient client = shadowOf(activity.b).getWebChromeClient();
        assertTrue(client.onShowFileChooser(activity.b, callback, params(true, "image/*", "video/*")));
        assertEquals("image/*, video/*", activity.chromeClient.acceptTypes);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(624, asked.requestCode);
        assertArrayEquals(new String[] { Manifest.permission.CAMERA }, asked.requestedPermissions);
        assertNull(launched(activity));

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(624, asked.requestedPermissions, new int[] { 0 });
        assertEquals("android.intent.action.CHOOSER [android.media.action.IMAGE_CAPTURE " + activity.e0.getLastPathSegment()
                + "] +android.media.action.VIDEO_CAPTURE " + activity.g0.getLastPathSegment(), launched(activity));
        assertTrue(activity.d0.exists() && activity.f0.exists());
        assertEquals("content://" + app.getPackageName() + ".fileprovider" + activity.d0.getAbsolutePath(), activity.e0.toString());
    }

    @Test
    public void launchBuildsCaptureOrContentIntents() {
        OSIABWebViewActivity activity = InAppWebViewClientTest.open(false, false, true);
        FileChooserClient client = activity.chromeClient;
        client.launchFileChooser("image/*", true);
        assertEquals("android.media.action.IMAGE_CAPTURE " + activity.e0.getLastPathSegment(), launched(activity));
        client.launchFileChooser("image/*", false);
        assertEquals("android.intent.action.CHOOSER [android.intent.action.GET_CONTENT image/*] +android.media.action.IMAGE_CAPTURE "
                + activity.e0.getLastPathSegment(), launched(activity));
        client.launchFileChooser("video/mp4", false);
        assertEquals("android.intent.action.CHOOSER [android.intent.action.GET_CONTENT video/*] +android.media.action.VIDEO_CAPTURE "
                + activity.g0.getLastPathSegment(), launched(activity));
        client.launchFileChooser("application/pdf", false);
        assertEquals("android.intent.action.CHOOSER [android.intent.action.GET_CONTENT */*]", launched(activity));
    }

    @Test
    public void deniedDeclaredCameraLeavesOnlyContentOrResets() {
        declareCamera();
        OSIABWebViewActivity activity = InAppWebViewClientTest.open(false, false, true);
        FileChooserClient client = activity.chromeClient;
        client.launchFileChooser("", false);
        assertEquals("android.intent.action.CHOOSER [android.intent.action.GET_CONTENT */*]", launched(activity));

        assertTrue(client.onShowFileChooser(activity.b, callback, params(true, "image/*")));
        activity.onRequestPermissionsResult(624, new String[] { Manifest.permission.CAMERA }, new int[] { -1 });
        assertNull(launched(activity));
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
        assertNull(activity.h0);
        assertEquals("", client.acceptTypes);
        assertFalse(client.captureEnabled);
    }

    @Test
    public void geolocationPromptIsDeniedGrantedOrRequested() {
        OSIABWebViewActivity activity = InAppWebViewClientTest.open(false, false, true);
        List<String> invoked = new ArrayList<>();
        android.webkit.GeolocationPermissions.Callback geo = (origin, allow, retain) -> invoked.add(origin + " " + allow + " " + retain);
        WebChromeClient client = activity.chromeClient;

        client.onGeolocationPermissionsShowPrompt("https://a", geo);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(623, asked.requestCode);
        assertTrue(invoked.isEmpty());
        activity.onRequestPermissionsResult(623, asked.requestedPermissions, new int[] { -1, 0 });
        assertEquals("https://a true false", invoked.get(0));

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        client.onGeolocationPermissionsShowPrompt("https://b", geo);
        assertEquals("https://b true false", invoked.get(1));
        activity.c0 = true;
        client.onGeolocationPermissionsShowPrompt("https://c", geo);
        assertEquals("https://c false false", invoked.get(2));
    }

    @Test
    public void mediaRequestIsGrantedOrAsksForWhatIsMissing() {
        OSIABWebViewActivity activity = InAppWebViewClientTest.open(false, false, true);
        List<String> outcome = new ArrayList<>();
        PermissionRequest request = new PermissionRequest() {
            public Uri getOrigin() { return Uri.parse("https://a"); }
            public String[] getResources() { return new String[] { RESOURCE_VIDEO_CAPTURE, RESOURCE_AUDIO_CAPTURE }; }
            public void grant(String[] resources) { outcome.add("grant " + resources.length); }
            public void deny() { outcome.add("deny"); }
        };
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        activity.chromeClient.onPermissionRequest(request);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(622, asked.requestCode);
        assertArrayEquals(new String[] { Manifest.permission.CAMERA, Manifest.permission.MODIFY_AUDIO_SETTINGS }, asked.requestedPermissions);
        assertTrue(outcome.isEmpty());
        activity.onRequestPermissionsResult(622, asked.requestedPermissions, new int[] { 0, -1 });
        assertEquals("deny", outcome.get(0));

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.MODIFY_AUDIO_SETTINGS);
        activity.chromeClient.onPermissionRequest(request);
        assertEquals("grant 2", outcome.get(1));
    }
}
