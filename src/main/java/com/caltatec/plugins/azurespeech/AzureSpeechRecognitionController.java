package com.caltatec.plugins.azurespeech;

import android.util.Log;

import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionResult;
import com.microsoft.cognitiveservices.speech.SpeechRecognizer;
import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.microsoft.cognitiveservices.speech.audio.AudioInputStream;
import com.microsoft.cognitiveservices.speech.audio.AudioStreamFormat;
import com.microsoft.cognitiveservices.speech.audio.PushAudioInputStream;

import java.util.function.Consumer;

/**
 * Azure Speech 识别控制器：引擎采集的 16kHz 单声道 16-bit PCM 经推送流送入 SpeechRecognizer，
 * SDK 事件转发给 RecognizerEvents
 */
public class AzureSpeechRecognitionController {
    private static final String TAG = "AzureSpeechController";

    /**
     * 识别事件回调（由插件实现）
     */
    public interface RecognizerEvents {
        void onRecognizing(String text, Double confidence);

        void onRecognized(String text, String reason, Double confidence, long offset, long duration);

        void onCanceled(String reason, String errorCode, String errorDetails);

        void onSessionStarted();

        void onSessionStopped();

        void onSpeechStart();

        void onSpeechEnd();
    }

    // Set while an SDK event runs on this thread: a stop from inside it must not wait for the SDK.
    private static final ThreadLocal<Boolean> IN_SDK_EVENT = ThreadLocal.withInitial(() -> false);

    private SpeechConfig speechConfig;
    private volatile SpeechRecognizer recognizer;
    private volatile RecognizerEvents events;
    private PushAudioInputStream pushStream;
    private AudioConfig audioConfig;

    public void updateSpeechConfiguration(SpeechConfig config) {
        this.speechConfig = config;
    }

    /**
     * The engine always captures 16 kHz mono 16-bit PCM, so that is the stream's format whatever
     * sampleRate and channels ask for.
     */
    public void startRecognition(AzureSpeechAudioEngine engine, int sampleRate, int channels,
                                 RecognizerEvents callbacks) throws Exception {
        PushAudioInputStream stream = AudioInputStream.createPushStream(
            AudioStreamFormat.getWaveFormatPCM(16000, (short) 16, (short) 1));
        AudioConfig audio = AudioConfig.fromStreamInput(stream);
        SpeechRecognizer speechRecognizer = new SpeechRecognizer(speechConfig, audio);

        // Confidence comes only with the detailed output format, which the config does not ask for.
        speechRecognizer.recognizing.addEventListener((s, e) ->
            dispatch(speechRecognizer, ev -> ev.onRecognizing(e.getResult().getText(), null)));
        speechRecognizer.recognized.addEventListener((s, e) -> dispatch(speechRecognizer, ev -> {
            SpeechRecognitionResult result = e.getResult();
            ev.onRecognized(result.getText(), result.getReason().name(), null,
                result.getOffset().longValue(), result.getDuration().longValue());
        }));
        speechRecognizer.canceled.addEventListener((s, e) -> dispatch(speechRecognizer, ev ->
            ev.onCanceled(e.getReason().name(), e.getErrorCode().name(), e.getErrorDetails())));
        speechRecognizer.sessionStarted.addEventListener((s, e) -> dispatch(speechRecognizer, RecognizerEvents::onSessionStarted));
        speechRecognizer.sessionStopped.addEventListener((s, e) -> dispatch(speechRecognizer, RecognizerEvents::onSessionStopped));
        speechRecognizer.speechStartDetected.addEventListener((s, e) -> dispatch(speechRecognizer, RecognizerEvents::onSpeechStart));
        speechRecognizer.speechEndDetected.addEventListener((s, e) -> dispatch(speechRecognizer, RecognizerEvents::onSpeechEnd));

        synchronized (this) {
            this.pushStream = stream;
            this.audioConfig = audio;
            this.events = callbacks;
            this.recognizer = speechRecognizer;
        }
        try {
            engine.startCapture(sampleRate, channels, stream::write);
            speechRecognizer.startContinuousRecognitionAsync().get();
        } catch (Exception e) {
            stopRecognition(engine);
            throw e;
        }
    }

    /**
     * Events of the stopped recognizer no longer reach the callbacks. Inside an SDK event the
     * recognizer is stopped and closed on its own thread, as the SDK cannot stop from its event.
     */
    public void stopRecognition(AzureSpeechAudioEngine engine) {
        SpeechRecognizer speechRecognizer;
        PushAudioInputStream stream;
        AudioConfig audio;
        synchronized (this) {
            speechRecognizer = this.recognizer;
            stream = this.pushStream;
            audio = this.audioConfig;
            this.recognizer = null;
            this.events = null;
            this.pushStream = null;
            this.audioConfig = null;
        }
        if (speechRecognizer == null) {
            return;
        }
        // Capture stops first so that nothing writes to the stream once it is closed.
        engine.stopCapture();
        Runnable close = () -> {
            try {
                speechRecognizer.stopContinuousRecognitionAsync().get();
            } catch (Exception e) {
                Log.w(TAG, "Failed to stop recognition: " + e.getMessage());
            }
            speechRecognizer.close();
            audio.close();
            stream.close();
        };
        if (IN_SDK_EVENT.get()) {
            new Thread(close, "AzureSpeechStop").start();
        } else {
            close.run();
        }
    }

    private void dispatch(SpeechRecognizer source, Consumer<RecognizerEvents> event) {
        RecognizerEvents target = events;
        if (source != recognizer || target == null) {
            return;
        }
        IN_SDK_EVENT.set(true);
        try {
            event.accept(target);
        } finally {
            IN_SDK_EVENT.set(false);
        }
    }
}
