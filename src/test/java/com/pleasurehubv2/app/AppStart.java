package com.pleasurehubv2.app;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.media.audiofx.AudioEffect;
import android.os.Looper;

import com.getcapacitor.JSObject;
import com.getcapacitor.PluginCall;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioEffect;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start command's runner, with Robolectric as the host: launches SplashActivity, lets it open
 * MainActivity, then sends the calls of the file named by -Dcalls as the page would and prints
 * each resolve, reject and event as one line. The tests drive the app through it too.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /** Every line printed so far: the answers and events that reached the page. */
    public final List<String> lines = new ArrayList<>();
    public SplashActivity splash;
    public MainActivity main;
    private final Set<Integer> answeredRequests = new HashSet<>();
    private PrintStream out = System.out;

    @Test
    public void run() throws Exception {
        start();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (!line.isEmpty() && !line.startsWith("#")) {
                send(line);
            }
        }
        settle(200);
        main.finish();
    }

    /** Starts the app as Android would: the splash, then the activity it opens. */
    public AppStart start() {
        // The device: Bluetooth is on.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
        // A microphone that records silence in real time (16 kHz mono 16-bit: 32 bytes a ms),
        // with echo cancelling, noise suppression and gain control.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                try {
                    Thread.sleep(sizeInBytes / 32);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return sizeInBytes;
            }
        });
        for (UUID type : new UUID[] { AudioEffect.EFFECT_TYPE_AEC, AudioEffect.EFFECT_TYPE_NS, AudioEffect.EFFECT_TYPE_AGC }) {
            ShadowAudioEffect.addEffect(new AudioEffect.Descriptor(type.toString(), UUID.randomUUID().toString(), AudioEffect.EFFECT_PRE_PROCESSING, "", ""));
        }
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print("splash " + splash.appNameView.getText() + " alpha-animation=" + (splash.appNameView.getAnimation() != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_DELAY_MS));
        Intent next = shadowOf(splash).getNextStartedActivity();
        print("opened " + next.getComponent().getShortClassName() + " splash-finished=" + splash.isFinishing());
        main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        return this;
    }

    public AppStart quiet() {
        out = null;
        return this;
    }

    private void print(String line) {
        synchronized (lines) {
            lines.add(line);
        }
        if (out != null) {
            out.println(line);
        }
    }

    /** One line of the calls file; returns the first answer of a call, or null. */
    public String send(String line) throws Exception {
        if (line.startsWith("grant ")) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(line.substring(6).trim());
            return null;
        }
        if (line.startsWith("wait ")) {
            settle(Long.parseLong(line.substring(5).trim()));
            return null;
        }
        int space = line.indexOf(' ');
        String target = space < 0 ? line : line.substring(0, space);
        JSObject options = space < 0 ? new JSObject() : new JSObject(line.substring(space + 1));
        String[] parts = target.split("\\.", 2);
        String[] answer = new String[1];
        PluginCall call = new PluginCall(options, new PluginCall.Receiver() {
            @Override
            public void resolved(PluginCall call, JSObject data) {
                answer(call.isKeptAlive() ? "event " + parts[0] + "." + call.getString("eventName") : "resolve " + target, data.toString());
            }

            @Override
            public void rejected(PluginCall call, String message, String code) {
                answer("reject " + target, message + (code == null ? "" : " (" + code + ")"));
            }

            private void answer(String head, String body) {
                String text = head + " " + body;
                synchronized (answer) {
                    if (answer[0] == null) {
                        answer[0] = text;
                    }
                }
                print(text);
            }
        });
        main.getBridge().callPluginMethod(parts[0], parts[1], call);
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end && !call.isKeptAlive()) {
            synchronized (answer) {
                if (answer[0] != null) {
                    break;
                }
            }
            step();
        }
        return answer[0];
    }

    /** Lets background work and the main thread run for a while. */
    public void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            step();
        } while (System.currentTimeMillis() < end);
    }

    /** Runs the main thread's due work and answers a permission dialog as the user would. */
    private void step() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        if (request != null && answeredRequests.add(request.requestCode)) {
            int[] results = new int[request.requestedPermissions.length];
            for (int i = 0; i < results.length; i++) {
                results[i] = main.checkSelfPermission(request.requestedPermissions[i]);
            }
            print("asked " + String.join(",", request.requestedPermissions));
            // The system dialog's answer: the activity takes a new request only after it.
            ReflectionHelpers.setField(main, "mHasCurrentPermissionsRequest", false);
            main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
        Thread.sleep(5);
    }
}
