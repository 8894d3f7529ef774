/*
 * Drives the in-app browser's chrome client through file chooser, geolocation and media permission
 * flows under Robolectric. browser() opens the activity through InAppWebViewClientTest.open and
 * can declare CAMERA in the app's package info. show() calls onShowFileChooser with fixed params
 * and collects what the page receives in answers. describe() and launched() reduce each started
 * intent to a compact string, so an assertion can compare a whole intent tree. The permission
 * requests use codes 622 for media, 623 for geolocation and 624 for the file chooser's camera.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;

import com.outsystems.plugins.inappbrowser.osinappbrowserlib.views.OSIABWebViewActivity;

import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FileChooserClientTest {

    /**
     * Holds the values the page's file chooser callback receives, in order; a null entry means the
     * chooser was cancelled.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Object> answers = new ArrayList<>();

    /**
     * Putting CAMERA into requestedPermissions makes the client treat the camera as declared, so
     * it must hold the permission before offering capture.
     */
    private OSIABWebViewActivity browser(boolean cameraDeclared) {
        if (cameraDeclared) {
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).requestedPermissions = new String[] { Manifest.permission.CAMERA };
        }
        // No storage clearing, normal navigation, back handled inside the WebView.
        return InAppWebViewClientTest.open(false, false, true);
    }

    private boolean show(OSIABWebViewActivity activity, boolean capture, String... types) {
        // answers::add serves as the ValueCallback<Uri[]> the page would normally supply.
        return activity.chromeClient.onShowFileChooser(activity.webView, answers::add, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return types; }
            public boolean isCaptureEnabled() { return capture; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        });
    }

    /** The chooser's intent, as action, type, capture file and inner intents. */
    private static String describe(Intent intent) {
        // "output" is the MediaStore.EXTRA_OUTPUT key, where capture intents carry the file URI
        // the camera writes to.
        Uri output = intent.getParcelableExtra("output");
        Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        // Keeps only the last segment of the action, so android.intent.action.CHOOSER becomes
        // CHOOSER. Digits after an underscore collapse, so a generated name such as IMG_42.jpg
        // reads IMG_.jpg. The inner intent is described recursively in brackets.
        String text = intent.getAction().replaceAll(".*\\.", "") + (intent.getType() == null ? "" : " " + intent.getType())
                + (output == null ? "" : " " + output.getLastPathSegment().replaceAll("_[0-9]+", "_")) + (inner == null ? "" : " [" + describe(inner) + "]");
        // Each extra initial intent is appended after a "+", e.g. " +VIDEO_CAPTURE VID_.mp4".
        Parcelable[] initial = intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        for (int i = 0; initial != null && i < initial.length; i++) {
            text += " +" + describe((Intent) initial[i]);
        }
        return text;
    }

    /**
     * Consumes started-for-result intents until one carries the file chooser request code,
     * skipping other launches. It returns null when none is left, so each call sees only launches
     * made since the previous call.
     */
    private static String launched(OSIABWebViewActivity activity) {
        ShadowActivity.IntentForResult next;
        do {
            next = shadowOf(activity).getNextStartedActivityForResult();
        } while (next != null && next.requestCode != OSIABWebViewActivity.FILE_CHOOSER_REQUEST);
        return next == null ? null : describe(next.intent);
    }

    @Test
    public void showFileChooserAsksForTheDeclaredCameraThenLaunches() throws Exception {
        OSIABWebViewActivity activity = browser(true);
        // True means the client has taken the callback; the accept types are kept joined with ", "
        // for the launch that follows the permission result.
        assertTrue(show(activity, true, "image/*", "video/*"));
        assertEquals("image/*, video/*", activity.chromeClient.acceptTypes);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(624 + " " + Manifest.permission.CAMERA, asked.requestCode + " " + String.join(",", asked.requestedPermissions));
        // Nothing is launched while the camera permission is still pending.
        assertNull(launched(activity));

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // 0 is PERMISSION_GRANTED; this result makes the client launch the chooser it deferred.
        activity.onRequestPermissionsResult(624, asked.requestedPermissions, new int[] { 0 });
        // Peeked before launched() consumes it, so the same intent can be fed back through
        // receiveResult below.
        Intent chooser = shadowOf(activity).peekNextStartedActivityForResult().intent;
        // Image capture is the chooser's main intent and video capture rides along as an initial
        // intent.
        assertEquals("CHOOSER [IMAGE_CAPTURE IMG_.jpg] +VIDEO_CAPTURE VID_.mp4", launched(activity));

        // The camera app writes the photo through the capture URI; the page receives that URI.
        Uri photo = activity.photoUri;
        File file = activity.photoFile;
        // Writing through photoUri and seeing the bytes in photoFile shows the URI maps onto that
        // file.
        try (OutputStream out = app.getContentResolver().openOutputStream(photo)) {
            out.write(new byte[] { 1, 2, 3 });
        }
        assertEquals(3, file.length());
        // The camera returns no data; the client is expected to answer with photoUri itself.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, null);
        assertEquals(Arrays.asList(photo), Arrays.asList((Uri[]) answers.get(0)));
    }

    @Test
    public void launchBuildsCaptureOrContentIntents() {
        OSIABWebViewActivity activity = browser(false);
        // Capture requested for an image type goes straight to the camera with no chooser.
        activity.chromeClient.launchFileChooser("image/*", true);
        assertEquals("IMAGE_CAPTURE IMG_.jpg", launched(activity));
        activity.chromeClient.launchFileChooser("image/*", false);
        // Without capture, the content picker comes first and the camera is offered beside it.
        assertEquals("CHOOSER [GET_CONTENT image/*] +IMAGE_CAPTURE IMG_.jpg", launched(activity));
        activity.chromeClient.launchFileChooser("application/pdf", false);
        assertEquals("CHOOSER [GET_CONTENT */*]", launched(activity));
        // Capture of a type that no camera makes opens the content picker.
        assertTrue(show(activity, true, "application/pdf"));
        assertEquals("CHOOSER [GET_CONTENT */*]", launched(activity));
    }

    @Test
    public void deniedDeclaredCameraLeavesOnlyContentOrResets() {
        OSIABWebViewActivity activity = browser(true);
        // With CAMERA declared but not granted, the chooser offers content only.
        activity.chromeClient.launchFileChooser("", false);
        assertEquals("CHOOSER [GET_CONTENT */*]", launched(activity));

        assertTrue(show(activity, true, "image/*"));
        // -1 is PERMISSION_DENIED; with image capture as the only thing asked for, nothing
        // launches. The page gets null, and the pending callback and accept types are reset.
        activity.onRequestPermissionsResult(624, new String[] { Manifest.permission.CAMERA }, new int[] { -1 });
        assertNull(launched(activity));
        assertEquals(Arrays.asList((Object) null), answers);
        assertNull(activity.filePathCallback);
        assertEquals("", activity.chromeClient.acceptTypes);
    }

    @Test
    public void geolocationPromptIsDeniedGrantedOrRequested() {
        OSIABWebViewActivity activity = browser(false);
        List<String> invoked = new ArrayList<>();
        android.webkit.GeolocationPermissions.Callback geo = (origin, allow, retain) -> invoked.add(origin + " " + allow + " " + retain);
        // Coarse location is not yet granted, so the client requests it under 623 and keeps the
        // callback for the result.
        activity.chromeClient.onGeolocationPermissionsShowPrompt("https://a", geo);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(623, asked.requestCode);
        assertEquals(geo, activity.geolocationCallback);

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Once granted, the prompt is answered at once with allow true and retain false.
        activity.chromeClient.onGeolocationPermissionsShowPrompt("https://b", geo);
        // denyGeolocation overrides the granted permission, so origin c is refused.
        activity.denyGeolocation = true;
        activity.chromeClient.onGeolocationPermissionsShowPrompt("https://c", geo);
        assertEquals(Arrays.asList("https://b true false", "https://c false false"), invoked);
    }

    @Test
    public void mediaRequestIsGrantedOrAsksForWhatIsMissing() {
        OSIABWebViewActivity activity = browser(false);
        List<String> outcome = new ArrayList<>();
        PermissionRequest request = new PermissionRequest() {
            public Uri getOrigin() { return Uri.parse("https://a"); }
            public String[] getResources() { return new String[] { RESOURCE_VIDEO_CAPTURE, RESOURCE_AUDIO_CAPTURE }; }
            public void grant(String[] resources) { outcome.add("grant " + resources.length); }
            public void deny() {}
        };
        // RECORD_AUDIO is already held, so the request under 622 lists only the missing CAMERA and
        // MODIFY_AUDIO_SETTINGS, and the PermissionRequest waits in pendingPermissionRequest.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        activity.chromeClient.onPermissionRequest(request);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals("622 android.permission.CAMERA,android.permission.MODIFY_AUDIO_SETTINGS", asked.requestCode + " " + String.join(",", asked.requestedPermissions));
        assertEquals(request, activity.pendingPermissionRequest);

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.MODIFY_AUDIO_SETTINGS);
        // With every needed permission held, both requested resources are granted immediately.
        activity.chromeClient.onPermissionRequest(request);
        assertEquals(Arrays.asList("grant 2"), outcome);
    }
}
