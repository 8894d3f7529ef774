/*
 * Robolectric tests that drive the speech plugin through AppStart the way the page would. Each
 * call is sent as a text line and its first resolve or reject comes back as a string, while events
 * arrive as later lines in app.lines. Before each test the app starts quietly, the plugin instance
 * is taken from the bridge, and listeners are added for session start, stop and cancel. Every byte
 * written to a shadow AudioTrack is copied into played. After each test the audio listener is
 * removed and the bridge destroyed. Some tests build AzureSpeechAudioEngine directly to check
 * playback generations and capture.
 */
package com.caltatec.plugins.azurespeech;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.microsoft.cognitiveservices.speech.PropertyId;
import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.pleasurehubv2.app.AppStart;

import java.io.ByteArrayOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioEffect;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AzureSpeechRecognitionPluginTest {

    /**
     * Initialize options without the closing brace, so a test can append an audioConfig or simply
     * close it.
     */
    private static final String INIT = "initialize {\"region\":\"westus\",\"subscriptionKey\":\"key\",\"language\":\"en-US\"";

    private AppStart app;
    private AzureSpeechRecognitionPlugin plugin;
    /**
     * Audio bytes the shadow tracks have written, guarded by its own monitor because playback
     * threads write while the test reads.
     */
    private final ByteArrayOutputStream played = new ByteArrayOutputStream();
    /**
     * Registered in start and removed in stop; it sees the writes of every shadow AudioTrack, not
     * only the plugin's.
     */
    private final ShadowAudioTrack.OnAudioDataWrittenListener trackListener = (track, audio, format) -> {
        synchronized (played) {
            played.write(audio, 0, audio.length);
        }
    };

    @Before
    public void start() throws Exception {
        app = new AppStart().quiet().start();
        // The instance behind the bridge's registered plugin, so its private fields can be read by
        // reflection.
        plugin = (AzureSpeechRecognitionPlugin) app.main.getBridge().getPlugin("AzureSpeechRecognition").getInstance();
        // Listener calls are kept alive, so their later events print as event lines that await can
        // find.
        for (String event : new String[] { "sessionStarted", "sessionStopped", "canceled" }) {
            app.send("AzureSpeechRecognition.addListener {\"eventName\":\"" + event + "\"}");
        }
        ShadowAudioTrack.addAudioDataListener(trackListener);
    }

    @After
    public void stop() {
        ShadowAudioTrack.removeAudioDataListener(trackListener);
        app.main.getBridge().onDestroy();
    }

    private String send(String line) throws Exception {
        return app.send("AzureSpeechRecognition." + line);
    }

    private void grantMicrophone() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
    }

    /** Waits for the first printed line from index from on that starts with head. */
    private String await(String head, int from) throws Exception {
        // Polls up to 200 times and lets the app run at least 50 ms between looks, so it gives up
        // after at least 10 seconds.
        for (int i = 0; i < 200; i++) {
            // lines is appended from other threads, so the scan holds its lock.
            synchronized (app.lines) {
                for (String line : app.lines.subList(from, app.lines.size())) {
                    if (line.startsWith(head)) {
                        return line;
                    }
                }
            }
            app.settle(50);
        }
        throw new AssertionError("no " + head + " in " + app.lines);
    }

    private String sessionId(String line) {
        // Pulls the sessionId value out of an event line; a line without one comes back unchanged.
        return line.replaceAll(".*\"sessionId\":\"([^\"]+)\".*", "$1");
    }

    private AudioManager audioManager() {
        return (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
    }

    @Test
    public void permissionsReportTheMicrophoneAfterTheUserAnswers() throws Exception {
        // Before a grant both calls report denied, and requestPermissions also makes AppStart
        // answer the dialog, which prints an asked line just before the resolve.
        assertEquals("resolve AzureSpeechRecognition.checkPermissions {\"microphone\":\"denied\"}", send("checkPermissions {}"));
        assertEquals("resolve AzureSpeechRecognition.requestPermissions {\"microphone\":\"denied\"}", send("requestPermissions {}"));
        assertTrue(app.lines.get(app.lines.size() - 2).startsWith("asked android.permission.RECORD_AUDIO"));
        grantMicrophone();
        assertEquals("resolve AzureSpeechRecognition.checkPermissions {\"microphone\":\"granted\"}", send("checkPermissions {}"));
        assertEquals("resolve AzureSpeechRecognition.requestPermissions {\"microphone\":\"granted\"}", send("requestPermissions {}"));
    }

    @Test
    public void initializeNeedsRegionAndTokenAndBuildsTheConfig() throws Exception {
        // A missing region or a missing key is rejected.
        assertTrue(send("initialize {\"subscriptionKey\":\"key\"}").startsWith("reject"));
        assertTrue(send("initialize {\"region\":\"westus\"}").startsWith("reject"));
        // An out-of-range sample rate and zero channels still resolve with success.
        assertTrue(send(INIT + ",\"audioConfig\":{\"sampleRate\":96000,\"channels\":0,\"overrideSystemAudioRoute\":true}}")
            .startsWith("resolve AzureSpeechRecognition.initialize {\"success\":true"));
        SpeechConfig config = ReflectionHelpers.getField(plugin, "speechConfig");
        assertEquals("en-US", config.getSpeechRecognitionLanguage());
        assertEquals("key", config.getProperty(PropertyId.SpeechServiceConnection_Key));
        // The profanity option is compared in lower case, so the SDK's casing does not matter.
        assertEquals("raw", config.getProperty(PropertyId.SpeechServiceResponse_ProfanityOption).toLowerCase());

        // The route override reaches the audio session; the sample rate and channels are clamped
        // when recognition starts.
        send("startPlayback {}");
        // With the override, starting playback puts the audio session in communication mode with
        // the speaker on.
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audioManager().getMode());
        assertTrue(audioManager().isSpeakerphoneOn());
        grantMicrophone();
        send("startRecognition {}");
        // Example of the clamp: the requested 96000 becomes 48000, and 0 channels becomes 1.
        assertEquals(48000, (int) ReflectionHelpers.getField(plugin, "sampleRate"));
        assertEquals(1, (int) ReflectionHelpers.getField(plugin, "channels"));
        send("stopRecognition {}");

        // A new initialize without audioConfig drops the override.
        send(INIT + "}");
        send("startPlayback {}");
        assertFalse(audioManager().isSpeakerphoneOn());
    }

    @Test
    public void startRecognitionIsCanceledOfflineAndTornDownOnce() throws Exception {
        // The start is rejected before initialize, and after initialize it is rejected again with
        // a different message until the microphone is granted.
        assertTrue(send("startRecognition {}").startsWith("reject AzureSpeechRecognition.startRecognition 插件未初始化"));
        send(INIT + "}");
        assertEquals("reject AzureSpeechRecognition.startRecognition 需要麦克风权限才能进行语音识别", send("startRecognition {}"));
        grantMicrophone();
        // Index where this attempt's output begins, so await skips earlier lines.
        int from = app.lines.size();
        assertEquals("resolve AzureSpeechRecognition.startRecognition {}", send("startRecognition {}"));
        // A second start while one is running is rejected.
        assertTrue(send("startRecognition {}").startsWith("reject AzureSpeechRecognition.startRecognition 语音识别已在进行中"));
        assertTrue(await("event AzureSpeechRecognition.sessionStarted", from).contains("sessionId"));
        String canceled = await("event AzureSpeechRecognition.canceled", from);
        // The cancel event must carry reason Error and error code ConnectionFailure; the whole
        // line serves as the failure message.
        assertTrue(canceled, canceled.contains("\"reason\":\"Error\"") && canceled.contains("\"errorCode\":\"ConnectionFailure\""));
        // Torn down inside the SDK's event: a stop finds nothing running, and a new start runs.
        app.settle(500);
        assertEquals("resolve AzureSpeechRecognition.stopRecognition {}", send("stopRecognition {}"));
        // The cancel path ends without any sessionStopped event; the full log serves as the
        // failure message.
        assertFalse(String.join("\n", app.lines), String.join("\n", app.lines).contains("sessionStopped"));
        assertEquals("resolve AzureSpeechRecognition.startRecognition {}", send("startRecognition {}"));
    }

    @Test
    public void stopRecognitionEndsTheSession() throws Exception {
        // A stop with nothing started still resolves.
        assertEquals("resolve AzureSpeechRecognition.stopRecognition {}", send("stopRecognition {}"));
        grantMicrophone();
        send(INIT + "}");
        int from = app.lines.size();
        send("startRecognition {}");
        String started = await("event AzureSpeechRecognition.sessionStarted", from);
        assertEquals("resolve AzureSpeechRecognition.stopRecognition {}", send("stopRecognition {}"));
        String stopped = await("event AzureSpeechRecognition.sessionStopped", from);
        // The start and stop events carry the same sessionId.
        assertEquals(sessionId(started), sessionId(stopped));
        assertFalse(captureRunning());
    }

    private boolean captureRunning() {
        // Looks for a live thread named AudioCaptureThread among all threads; the name is how
        // these tests tell whether capture runs.
        return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals("AudioCaptureThread"));
    }

    @Test
    public void playbackQueuesChunksToTheTrackWhileActive() throws Exception {
        // An append before playback starts is rejected, and so is an append without pcmChunk.
        assertTrue(send("appendPCMChunk {\"pcmChunk\":\"AQACAA==\"}").startsWith("reject AzureSpeechRecognition.appendPCMChunk 播放未启动或已结束"));
        assertEquals("resolve AzureSpeechRecognition.startPlayback {\"success\":true}", send("startPlayback {\"sampleRate\":16000,\"channels\":1}"));
        assertTrue(send("appendPCMChunk {\"sampleRate\":16000}").startsWith("reject AzureSpeechRecognition.appendPCMChunk 缺少 pcmChunk"));
        // 320 samples are one 20 ms frame at 16 kHz: the playback thread hands it to the track.
        byte[] pcm = new byte[640];
        // Byte i holds i mod 256 as a signed byte, so any loss or reordering shows in the
        // comparison.
        for (int i = 0; i < pcm.length; i++) {
            pcm[i] = (byte) i;
        }
        String chunk = android.util.Base64.encodeToString(pcm, android.util.Base64.NO_WRAP);
        assertEquals("resolve AzureSpeechRecognition.appendPCMChunk {\"success\":true}",
            send("appendPCMChunk {\"pcmChunk\":\"" + chunk + "\",\"sampleRate\":16000}"));
        // Waits up to 100 rounds of at least 20 ms each for all 640 bytes to reach the track.
        for (int i = 0; i < 100 && played.size() < pcm.length; i++) {
            app.settle(20);
        }
        synchronized (played) {
            // Exactly the chunk was written, byte for byte, and nothing more.
            assertArrayEquals(pcm, played.toByteArray());
        }
        send("stopPlayback {}");
        // After stopPlayback, appends are rejected again.
        assertTrue(send("appendPCMChunk {\"pcmChunk\":\"" + chunk + "\"}").startsWith("reject"));
    }

    @Test
    public void engineDropsChunksOfAnOlderGeneration() throws Exception {
        // The engine is built on the main activity directly, without going through the plugin.
        AzureSpeechAudioEngine engine = new AzureSpeechAudioEngine(app.main);
        engine.preparePlayback(16000, 1);
        // A barge-in, then a reply at a new rate while the earlier thread is still active: a
        // thread of the new generation plays it on the new track.
        int generation = engine.incrementPlaybackGeneration();
        engine.preparePlayback(24000, 1);
        // generation - 1 is the generation from before the barge-in, so this chunk must be
        // dropped.
        engine.enqueuePlayback(new byte[960], generation - 1);
        byte[] current = new byte[960];
        current[0] = 7;
        // The current generation's chunk is marked by its first byte, so the output shows which
        // chunk played.
        engine.enqueuePlayback(current, generation);
        for (int i = 0; i < 100 && played.size() < 960; i++) {
            app.settle(20);
        }
        // Extra time, so a late write of the dropped chunk would still show up before the check.
        app.settle(100);
        // The new track must still be playing at this point.
        assertEquals(AudioTrack.PLAYSTATE_PLAYING, ((AudioTrack) ReflectionHelpers.getField(engine, "audioTrack")).getPlayState());
        engine.release();
        synchronized (played) {
            // Only the current chunk was played: 960 bytes starting with 7.
            assertArrayEquals(current, played.toByteArray());
        }
    }

    @Test
    public void engineWithoutEchoCancellingKeepsCapturingThroughPlaybackStarts() throws Exception {
        // The reset clears the effects AppStart registered, so this engine finds no echo
        // canceller.
        ShadowAudioEffect.reset();
        AzureSpeechAudioEngine engine = new AzureSpeechAudioEngine(app.main);
        engine.startCapture(16000, 1, data -> { });
        // Three playback starts in a row, after which capture must still be running.
        for (int i = 0; i < 3; i++) {
            engine.preparePlayback(16000, 1);
        }
        assertTrue(captureRunning());
        engine.release();
    }

    @Test
    public void audioDevicesListTheDefaultMicrophone() throws Exception {
        // One default input device is listed, and selecting it resolves with an empty result.
        assertEquals("resolve AzureSpeechRecognition.getAudioDevices {\"devices\":[{\"deviceId\":\"default\",\"label\":\"默认麦克风\",\"kind\":\"audioinput\",\"isDefault\":true}]}",
            send("getAudioDevices {}"));
        assertEquals("resolve AzureSpeechRecognition.setAudioDevice {}", send("setAudioDevice {\"deviceId\":\"default\"}"));
    }

    @Test
    public void destroyStopsRecognitionAndReleasesTheSession() throws Exception {
        grantMicrophone();
        // Initialized with the route override, so destroy also has an audio session to restore.
        send(INIT + ",\"audioConfig\":{\"overrideSystemAudioRoute\":true}}");
        send("startRecognition {}");
        assertTrue(captureRunning());
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audioManager().getMode());
        // Destroying the bridge stops capture, returns the audio mode to normal with the speaker
        // off and clears the speech config.
        app.main.getBridge().onDestroy();
        assertFalse(captureRunning());
        assertEquals(AudioManager.MODE_NORMAL, audioManager().getMode());
        assertFalse(audioManager().isSpeakerphoneOn());
        assertEquals(null, ReflectionHelpers.getField(plugin, "speechConfig"));
    }
}
