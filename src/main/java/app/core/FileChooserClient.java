/*
 * Serves a WebView's file inputs, geolocation prompts and media permission requests for the
 * hosting OSIABWebViewActivity. onShowFileChooser stores the page's callback on the activity and
 * joins the accept types. It then either asks for the camera permission or calls
 * launchFileChooser. That method builds camera capture intents and/or a content picker and starts
 * them through the activity's launcher. Pending callbacks, capture files and their URIs, and
 * permission requests are all kept on the activity, and resetFileChooser answers and clears the
 * pending file callback.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import com.outsystems.plugins.inappbrowser.osinappbrowserlib.views.OSIABWebViewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class FileChooserClient extends WebChromeClient {


    public final OSIABWebViewActivity activity;

    public String acceptTypes = "";
    /**
     * Whether the last file chooser request asked for direct capture; kept alongside acceptTypes
     * so both outlive a permission round trip.
     */
    public boolean captureEnabled;

     public FileChooserClient(OSIABWebViewActivity activity) {

        this.activity = activity;

    }

    /**
     * Answering with null tells the WebView the selection was cancelled; the callback is then
     * cleared so it is never answered twice, and the stored request settings go back to their
     * defaults.
     */
    public final void resetFileChooser() {
        OSIABWebViewActivity activity = this.activity;
        ValueCallback callback = activity.filePathCallback;
        if (callback != null) {
            callback.onReceiveValue(null);
        }
        activity.filePathCallback = null;
        acceptTypes = "";
        captureEnabled = false;
    }

    /**
     * Checks only whether CAMERA is declared in the manifest, not whether it is granted; any
     * failure reading the package info yields false.
     */
    public final boolean hasCameraPermissionInManifest() {
        Context context = this.activity;
        try {
            // 4096 = PackageManager.GET_PERMISSIONS
            String[] requestedPermissions = context.getPackageManager().getPackageInfo(context.getPackageName(), 4096).requestedPermissions;
            // getPackageInfo leaves requestedPermissions null when the manifest declares none, so
            // that case is treated as an empty list.
            if (requestedPermissions == null) {
                requestedPermissions = new String[0];
            }
            for (int i = 0; i < requestedPermissions.length; i++) {
                if (Intrinsics.areEqual(requestedPermissions[i], "android.permission.CAMERA")) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return false;
    }

    /**
     * Builds camera intents only when the camera is allowed, then picks one of three outcomes.
     * With capture requested and camera intents present, the camera intents launch directly. With
     * capture requested but no usable camera, the request is cancelled. Otherwise a content picker
     * launches, offering any camera intents as extra choices.
     */
    public final void launchFileChooser(String acceptTypes, boolean captureEnabled) {
        List intents = new ArrayList();
        boolean cameraDeclared = hasCameraPermissionInManifest();
        OSIABWebViewActivity activity = this.activity;
        // A status of 0 is treated as granted; camera intents are skipped only when CAMERA is
        // declared but not granted.
        if (!cameraDeclared || PermissionHelper.checkSelfPermission(activity, "android.permission.CAMERA") == 0) {
            // The match is case-sensitive, and an empty accept string asks for both photo and
            // video capture.
            if (StringsKt.contains(acceptTypes, "image", false) || acceptTypes.length() == 0) {
                File imageFile = TempFileHelper.createTempFile(activity, "IMG_", ".jpg");
                // The URI points into a fresh temp file through the FileProvider authority
                // "<package>.fileprovider", which the manifest must declare; the camera app writes
                // the photo there via the "output" extra.
                activity.photoUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", imageFile);
                activity.photoFile = imageFile;
                Intent imageIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                imageIntent.putExtra("output", activity.photoUri);
                intents.add(imageIntent);
            }
            if (StringsKt.contains(acceptTypes, "video", false) || acceptTypes.length() == 0) {
                File videoFile = TempFileHelper.createTempFile(activity, "VID_", ".mp4");
                activity.videoFile = videoFile;
                activity.videoUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", videoFile);
                activity.videoFile = videoFile;
                Intent videoIntent = new Intent("android.media.action.VIDEO_CAPTURE");
                videoIntent.putExtra("output", activity.videoUri);
                intents.add(videoIntent);
            }
        }
        // The camera may be used unless it is declared in the manifest but not granted
        boolean cameraUsable = !(hasCameraPermissionInManifest() && PermissionHelper.checkSelfPermission(activity, "android.permission.CAMERA") != 0);
        // Capture of a type that no camera intent makes falls through to the content picker
        if (captureEnabled && cameraUsable && !intents.isEmpty()) {
            Intent intent;
            // A single camera intent launches as-is; with both, the image intent is the main one
            // and the video intent is offered as an extra choice.
            if (intents.size() == 1) {
                intent = (Intent) intents.get(0);
            } else {
                intent = new Intent("android.intent.action.CHOOSER");
                intent.putExtra("android.intent.extra.INTENT", (Parcelable) intents.get(0));
                intent.putExtra("android.intent.extra.INITIAL_INTENTS", (Parcelable[]) CollectionsKt.drop(intents, 1).toArray(new Intent[0]));
            }
            activity.fileChooserLauncher.launch(intent);
            return;
        }
        // Capture was asked for but the camera cannot be used, so the page gets a cancelled result
        // instead of a picker.
        if (captureEnabled && !cameraUsable) {
            resetFileChooser();
            return;
        }
        Intent contentIntent = new Intent("android.intent.action.GET_CONTENT");
        contentIntent.addCategory("android.intent.category.OPENABLE");
        contentIntent.setType(StringsKt.contains(acceptTypes, "video", false) ? "video/*" : StringsKt.contains(acceptTypes, "image", false) ? "image/*" : "*/*");
        Intent chooserIntent = new Intent("android.intent.action.CHOOSER");
        chooserIntent.putExtra("android.intent.extra.INTENT", contentIntent);
        // Camera intents appear next to the picker only when they were built, e.g. with
        // acceptTypes "" both photo and video capture are offered.
        if (cameraUsable && !intents.isEmpty()) {
            chooserIntent.putExtra("android.intent.extra.INITIAL_INTENTS", (Parcelable[]) intents.toArray(new Intent[0]));
        }
        activity.fileChooserLauncher.launch(chooserIntent);
    }

    /**
     * With location denied by the activity flag the origin is refused, and with fine or coarse
     * location already granted it is allowed; both answers are not retained.
     */
    @Override // android.webkit.WebChromeClient
    public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        if (origin == null || callback == null) {
            return;
        }
        OSIABWebViewActivity activity = this.activity;
        if (activity.denyGeolocation) {
            callback.invoke(origin, false, false);
        } else if (PermissionHelper.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") == 0 || PermissionHelper.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            callback.invoke(origin, true, false);
        } else {
            // Neither permission is held, so both are requested under code 623 and the prompt is
            // left unanswered here; the callback and origin are kept on the activity.
            PermissionHelper.requestPermissions(activity, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, 623);
            activity.geolocationCallback = callback;
            activity.geolocationOrigin = origin;
        }
    }

    /**
     * Only camera and microphone resources map to Android permissions; any other requested
     * resource adds nothing to the missing list.
     */
    @Override // android.webkit.WebChromeClient
    public final void onPermissionRequest(PermissionRequest permissionRequest) {
        if (permissionRequest == null) {
            return;
        }
        OSIABWebViewActivity activity = this.activity;
        // VIDEO_CAPTURE needs CAMERA and AUDIO_CAPTURE needs both RECORD_AUDIO and
        // MODIFY_AUDIO_SETTINGS.
        Pair[] resourcePermissions = {new Pair("android.webkit.resource.VIDEO_CAPTURE", new String[]{"android.permission.CAMERA"}), new Pair("android.webkit.resource.AUDIO_CAPTURE", new String[]{"android.permission.RECORD_AUDIO", "android.permission.MODIFY_AUDIO_SETTINGS"})};
        LinkedHashMap permissionsByResource = new LinkedHashMap<>(MapsKt.mapCapacity(2));
        MapsKt.putAll(permissionsByResource, resourcePermissions);
        String[] resources = permissionRequest.getResources();
        ArrayList missingPermissions = new ArrayList();

        for (String perm : resources) {
            String[] needed = (String[]) permissionsByResource.get(perm);
            if (needed != null) {
                for (String p : needed) {
                    if (PermissionHelper.checkSelfPermission(activity, p) != 0) {
                        missingPermissions.add(p);
                    }
                }
            }
        }
        // If any mapped permission is missing, the request stays pending on the activity after
        // asking under code 622. Otherwise every requested resource is granted, including unmapped
        // ones.
        if (!missingPermissions.isEmpty()) {
            PermissionHelper.requestPermissions(activity, (String[]) missingPermissions.toArray(new String[0]), 622);
            activity.pendingPermissionRequest = permissionRequest;
        } else {
            permissionRequest.grant(permissionRequest.getResources());
        }
    }

    /**
     * The callback is stored before anything else so resetFileChooser or the activity can answer
     * it, and every path returns true, which tells the WebView the callback will be answered.
     */
    @Override // android.webkit.WebChromeClient
    public final boolean onShowFileChooser(WebView webView, ValueCallback filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        OSIABWebViewActivity activity = this.activity;
        activity.filePathCallback = filePathCallback;
        String[] acceptTypes = fileChooserParams.getAcceptTypes();
        int i = 0;
        StringBuilder sb = new StringBuilder();
        for (String type : acceptTypes) {
            if ((i = i + 1) > 1) {
                sb.append((CharSequence) ", ");
            }
            StringsKt.appendElement(sb, type, null);
        }
        sb.append((CharSequence) "");
        String joined = sb.toString();
        this.acceptTypes = joined;
        this.captureEnabled = fileChooserParams.isCaptureEnabled();
        // When CAMERA is declared but not granted, only the permission is requested under code
        // 624. The chooser is not launched here, and the stored types and capture flag remain in
        // the fields.
        if (hasCameraPermissionInManifest() && PermissionHelper.checkSelfPermission(activity, "android.permission.CAMERA") != 0) {
            PermissionHelper.requestPermissions(activity, new String[]{"android.permission.CAMERA"}, 624);
            return true;
        }
        try {
            launchFileChooser(this.acceptTypes, this.captureEnabled);
            return true;
        } catch (NullPointerException e) {
            Log.e("OSIABWebViewActivity", "Attempted to launch but intent is null; fileChooserParams=" + fileChooserParams, e);
            resetFileChooser();
            // resetFileChooser has answered the callback, so the WebView must not answer it again
            return true;
        } catch (Exception e) {
            // Any other launch failure also cancels the pending callback, so the page is never
            // left waiting.
            Log.e("OSIABWebViewActivity", "Failed to launch the file chooser; fileChooserParams=" + fileChooserParams, e);
            resetFileChooser();
            return true;
        }
    }
}
