/*
 * Exposes Azure speech recognition and PCM playback to a Capacitor web layer. load builds the
 * audio session, audio engine and recognition controller, initialize builds the SpeechConfig, and
 * only then can startRecognition hand the controller a callback object whose methods turn
 * recognizer events into notifyListeners events. Playback is driven by startPlayback, then
 * appendPCMChunk calls, then stopPlayback. A generation number, kept in step with the engine's own
 * counter, plus an active flag let the engine discard chunks that belong to a canceled playback
 * session. Detected speech, recognition stop and cancellation all cancel playback through the same
 * path.
 */
package com.caltatec.plugins.azurespeech;

import app.core.PermissionHelper;

import android.content.pm.PackageManager;
import android.util.Base64;
import android.util.Log;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;
import com.getcapacitor.annotation.Permission;
import com.getcapacitor.annotation.PermissionCallback;
import com.microsoft.cognitiveservices.speech.ProfanityOption;
import com.microsoft.cognitiveservices.speech.ServicePropertyChannel;
import com.microsoft.cognitiveservices.speech.SpeechConfig;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;

@CapacitorPlugin(
    name = "AzureSpeechRecognition",
    permissions = {
        @Permission(
            alias = "microphone",
            strings = { "android.permission.RECORD_AUDIO" }
        ),
        @Permission(
            alias = "internet",
            strings = { "android.permission.INTERNET" }
        ),
        @Permission(
            alias = "network",
            strings = { "android.permission.ACCESS_NETWORK_STATE" }
        ),
        @Permission(
            alias = "audio_settings",
            strings = { "android.permission.MODIFY_AUDIO_SETTINGS" }
        )
    }
)
public class AzureSpeechRecognitionPlugin extends Plugin {
    
    private static final String TAG = "AzureSpeech";
    
    // Set only after a successful config build, and cleared in handleOnDestroy; startRecognition
    // requires it together with a non-null speechConfig.
    private boolean isInitialized = false;
    // Guards against a second start and makes the stop paths idempotent. It becomes true only
    // after the controller has started, so a failed start leaves it false and can be retried.
    private boolean isRecognizing = false;
    // Holds either a real authorization token or the subscriptionKey fallback; initialize decides
    // which factory to use by rereading the call, not from this field.
    private String authorizationToken;
    private String region;
    private String language = "zh-CN";
    // Kept across initialize calls that omit audioConfig, and clamped to 8000..48000 (channels to
    // 1..2) when recognition starts.
    private int sampleRate = 16000;
    private int channels = 1;
    private boolean overrideSystemAudioRoute = false;
    private String currentSessionId;
    // Mirrors the value returned by the engine's incrementPlaybackGeneration, so each PCM chunk
    // can be tagged with the playback session it was read under.
    private final AtomicInteger playbackSessionGeneration = new AtomicInteger(0);
    // Cleared before the generation is bumped in every cancel path, so appendPCMChunk rejects new
    // chunks while a stop is in progress.
    private final AtomicBoolean playbackSessionActive = new AtomicBoolean(false);
    private AzureSpeechAudioSession audioSessionManager;
    private AzureSpeechAudioEngine audioEngine;
    private AzureSpeechRecognitionController recognitionController;
    private SpeechConfig speechConfig;

    // Order matters: the flag is dropped first so no new chunk is accepted, then the generation is
    // bumped so chunks already tagged with the old number go stale, and only then is the engine
    // told to stop.
    private void cancelActivePlayback(String reason) {
        this.playbackSessionActive.getAndSet(false);
        int newGen = this.audioEngine.incrementPlaybackGeneration();
        this.playbackSessionGeneration.set(newGen);
        this.audioEngine.stopPlayback();
    }

    // Shared teardown for recognizer callbacks. The early return makes repeated calls harmless, so
    // onCanceled followed by onSessionStopped tears down only once. It sends no sessionStopped
    // event itself.
    private void stopRecognitionIfNeeded() {
        if (!this.isRecognizing) {
            return;
        }
        this.recognitionController.stopRecognition(this.audioEngine);
        this.cancelActivePlayback("recognition-stop");
        this.audioEngine.stopEngine();
        this.isRecognizing = false;
        this.currentSessionId = null;
    }
    
    @Override
    @PluginMethod
    public void checkPermissions(PluginCall call) {
        // Reports only the microphone, even though four permission aliases are declared.
        JSObject result = new JSObject();
        boolean hasPermission = PermissionHelper.checkSelfPermission(
            getContext(),
            "android.permission.RECORD_AUDIO"
        ) == PackageManager.PERMISSION_GRANTED;
        
        result.put("microphone", hasPermission ? "granted" : "denied");
        call.resolve(result);
    }
    
    @Override
    public boolean hasRequiredPermissions() {
        // Only RECORD_AUDIO decides readiness; the internet, network and audio-settings aliases
        // are requested but never checked.
        return PermissionHelper.checkSelfPermission(
            getContext(),
            "android.permission.RECORD_AUDIO"
        ) == PackageManager.PERMISSION_GRANTED;
    }
    
    @PluginMethod
    @Override
    public void requestPermissions(PluginCall call) {
        // 如果已经有权限了，直接返回成功
        if (hasRequiredPermissions()) {
            JSObject result = new JSObject();
            result.put("microphone", "granted");
            call.resolve(result);
            return;
        }
        
        // 没有权限，请求权限
        requestAllPermissions(call, "permissionCallback");
    }
    
    @PermissionCallback
    private void permissionCallback(PluginCall call) {
        JSObject result = new JSObject();
        
        if (hasRequiredPermissions()) {
            result.put("microphone", "granted");
        } else {
            result.put("microphone", "denied");
        }
        
        call.resolve(result);
    }
    
    /**
     * 初始化接口，兼容 region/authorizationToken 或 subscriptionKey 字段。
     */
    @PluginMethod
    public void initialize(PluginCall call) {
        // When authorizationToken is absent, subscriptionKey fills in; a key builds the config
        // through fromSubscription, a token through fromAuthorizationToken.
        this.region = call.getString("region");
        // Example: a call with only subscriptionKey "k" and region "r" leaves authorizationToken
        // null in the call, so the key is stored here and the config is later built by
        // fromSubscription.
        this.authorizationToken = call.getString("authorizationToken");
        if (this.authorizationToken == null) {
            // 兼容 subscriptionKey 字段
            this.authorizationToken = call.getString("subscriptionKey");
        }
        
        if (this.region == null || this.authorizationToken == null) {
            call.reject("缺少必需参数: region 和 authorizationToken");
            return;
        }
        
        this.language = call.getString("language", "zh-CN");
        JSObject audioConfig = call.getObject("audioConfig");
        // Reset on every initialize, so omitting audioConfig turns routing override off, while
        // sampleRate and channels keep their earlier values.
        this.overrideSystemAudioRoute = false;
        if (audioConfig != null) {
            this.sampleRate = audioConfig.getInteger("sampleRate", 16000);
            this.channels = audioConfig.getInteger("channels", 1);
            Boolean overrideFlag = audioConfig.getBoolean("overrideSystemAudioRoute", null);
            if (overrideFlag != null) {
                this.overrideSystemAudioRoute = overrideFlag;
            }
        }
        
        // Runs before the config is built, so the routing preference changes even if config
        // creation then throws.
        this.audioSessionManager.updateRoutingPreference(this.overrideSystemAudioRoute);
        
        try {
            SpeechConfig config = call.getString("authorizationToken") == null
                ? SpeechConfig.fromSubscription(this.authorizationToken, this.region)
                : SpeechConfig.fromAuthorizationToken(this.authorizationToken, this.region);
            
            // 配置语音识别
            config.setSpeechRecognitionLanguage(this.language);
            
            // 关闭服务端脏话过滤，返回原始文本
            config.setServiceProperty(
                "filter_profanity",
                "false",
                ServicePropertyChannel.UriQueryParameter
            );
            // Works together with the filter_profanity query parameter above so recognized text
            // comes back unmasked.
            config.setProfanity(ProfanityOption.Raw);
            
            // 保存 speechConfig 供识别使用
            // The config of an earlier initialize is closed, as handleOnDestroy closes the last one.
            if (this.speechConfig != null) {
                this.speechConfig.close();
            }
            this.speechConfig = config;
            // The controller gets the new config before isInitialized is set, so a recognition
            // start always sees a configured controller.
            this.recognitionController.updateSpeechConfiguration(config);
            
            this.isInitialized = true;
            
            JSObject result = new JSObject();
            result.put("success", true);
            result.put("message", "Azure Speech SDK 初始化成功");
            
            call.resolve(result);
            
        } catch (Exception e) {
            Log.e(TAG, "初始化失败", e);
            JSObject result = new JSObject();
            result.put("success", false);
            result.put("message", "初始化失败: " + e.getMessage());
            call.resolve(result);
        }
    }
    
    @PluginMethod
    public void startRecognition(PluginCall call) {
        if (!this.isInitialized || this.speechConfig == null) {
            call.reject("插件未初始化，请先调用 initialize()");
            return;
        }
        
        if (this.isRecognizing) {
            call.reject("语音识别已在进行中");
            return;
        }
        
        // 检查权限
        if (!hasRequiredPermissions()) {
            Log.w(TAG, "⚠️ Microphone permission not granted, requesting permission");
            // The call is kept by Capacitor and resumed in startRecognitionWithPermissions, which
            // rechecks the grant because the user may deny it.
            requestAllPermissions(call, "startRecognitionWithPermissions");
            return;
        }
        
        try {
            startRecognitionInternal(call);
        } catch (Exception e) {
            Log.e(TAG, "开始识别失败", e);
            call.reject("开始识别失败: " + e.getMessage());
        }
    }
    
    
    @PermissionCallback
    private void startRecognitionWithPermissions(PluginCall call) {
        if (hasRequiredPermissions()) {
            try {
                startRecognitionInternal(call);
            } catch (Exception e) {
                Log.e(TAG, "权限回调后开始识别失败", e);
                call.reject("开始识别失败: " + e.getMessage());
            }
        } else {
            Log.e(TAG, "❌ Microphone permission denied by user");
            call.reject("需要麦克风权限才能进行语音识别");
        }
    }
    
    private void startRecognitionInternal(PluginCall call) {
        try {
            // 获取识别参数
            boolean continuous = call.getBoolean("continuous", true);
            int timeout = call.getInt("timeoutMs", 15000);
            int rawSampleRate = sampleRate;
            int rawChannels = channels;

            // Example: sampleRate 96000 and channels 0 become 48000 and 1; the fields are
            // overwritten, so later starts use the clamped values without warning again.
            int adjustedSampleRate = Math.max(8000, Math.min(48000, rawSampleRate));
            int adjustedChannels = Math.max(1, Math.min(2, rawChannels));

            if (adjustedSampleRate != rawSampleRate || adjustedChannels != rawChannels) {
                Log.w(TAG, "⚠️ Adjusted invalid recognition parameters: sampleRate " + rawSampleRate + "->" + adjustedSampleRate + ", channels " + rawChannels + "->" + adjustedChannels);
                this.sampleRate = adjustedSampleRate;
                this.channels = adjustedChannels;
            }

            this.audioSessionManager.configureForRecognition(this.sampleRate, this.channels);

            // Assigned before the controller starts, so onSessionStarted, which may fire at any
            // point after, can already read it.
            this.currentSessionId = UUID.randomUUID().toString();

            // 这里只记录会话ID，sessionStarted 事件在识别器回调 onSessionStarted 时通知前端

            AzureSpeechRecognitionController.RecognizerEvents callbacks = new AzureSpeechRecognitionController.RecognizerEvents() {
                @Override
                public void onRecognizing(String text, Double confidence) {
                    // Empty partial hypotheses are dropped, whereas onRecognized forwards text,
                    // even empty, unchanged.
                    if (text == null || text.isEmpty()) {
                        return;
                    }
                    JSObject intermediate = new JSObject();
                    intermediate.put("text", text);
                    if (confidence != null) {
                        intermediate.put("confidence", confidence);
                    }
                    notifyListeners("recognizing", intermediate);
                }

                @Override
                public void onRecognized(String text, String reason, Double confidence, long offset, long duration) {
                    JSObject resultEvent = new JSObject();
                    resultEvent.put("text", text);
                    resultEvent.put("reason", reason);
                    resultEvent.put("offset", offset);
                    resultEvent.put("duration", duration);
                    if (confidence != null) {
                        resultEvent.put("confidence", confidence);
                    }

                    notifyListeners("recognized", resultEvent);
                }

                @Override
                public void onCanceled(String reason, String errorCode, String errorDetails) {
                    JSObject cancelEvent = new JSObject();
                    cancelEvent.put("reason", reason);
                    cancelEvent.put("errorCode", errorCode);
                    cancelEvent.put("errorDetails", errorDetails);
                    notifyListeners("canceled", cancelEvent);
                    // The canceled event is sent first, then local state is torn down; no
                    // sessionStopped event is emitted on this path.
                    stopRecognitionIfNeeded();
                }

                @Override
                public void onSessionStarted() {
                    if (currentSessionId != null) {
                        JSObject sessionEvent = new JSObject();
                        sessionEvent.put("sessionId", currentSessionId);
                        notifyListeners("sessionStarted", sessionEvent);
                    }
                }

                @Override
                public void onSessionStopped() {
                    if (currentSessionId != null) {
                        JSObject stopEvent = new JSObject();
                        stopEvent.put("sessionId", currentSessionId);
                        notifyListeners("sessionStopped", stopEvent);
                    }
                    // Emits before teardown because stopRecognitionIfNeeded clears
                    // currentSessionId; after an explicit stopRecognition the id is already null
                    // and no second event is sent.
                    stopRecognitionIfNeeded();
                }

                @Override
                public void onSpeechStart() {
                    // Speech from the user cuts off any playback in progress before the detection
                    // event goes out.
                    cancelActivePlayback("speech-start");
                    notifyListeners("speechStartDetected", new JSObject());
                }

                @Override
                public void onSpeechEnd() {
                    notifyListeners("speechEndDetected", new JSObject());
                }
            };

            this.recognitionController.startRecognition(
                this.audioEngine,
                this.sampleRate,
                this.channels,
                callbacks
            );

            // Reached only if the controller started without throwing; the outer catch rejects the
            // call otherwise.
            this.isRecognizing = true;

            call.resolve();

        } catch (Exception e) {
            Log.e(TAG, "开始识别失败", e);
            call.reject("开始识别失败: " + e.getMessage());
        }
    }
    
    @PluginMethod
    public void stopRecognition(PluginCall call) {
        // Stopping while idle is not an error and emits no event.
        if (!this.isRecognizing) {
            call.resolve();
            return;
        }

        // Same teardown as stopRecognitionIfNeeded, but this path also emits sessionStopped itself
        // before the id is cleared.
        this.recognitionController.stopRecognition(this.audioEngine);
        this.cancelActivePlayback("stopRecognition-call");
        this.audioEngine.stopEngine();
        this.isRecognizing = false;
        
        // 通知 JS 层会话停止
        if (this.currentSessionId != null) {
            JSObject sessionStopEvent = new JSObject();
            sessionStopEvent.put("sessionId", this.currentSessionId);
            notifyListeners("sessionStopped", sessionStopEvent);
        }
        
        this.currentSessionId = null;
        
        call.resolve();
    }
    
    @PluginMethod
    public void startPlayback(PluginCall call) {
        // These locals shadow the recognition fields, so playback format never changes the
        // recognition sampleRate or channels.
        double sampleRate = call.getDouble("sampleRate", 16000.0);
        int channels = call.getInt("channels", 1);

        this.audioSessionManager.configureForPlayback();
        
        try {
            // 增加播放会话代数并激活会话（清除旧会话的迟到块）
            int newGen = this.audioEngine.incrementPlaybackGeneration();
            this.playbackSessionGeneration.set(newGen);
            // The session becomes active before the engine is stopped and prepared; if either
            // throws, the catch clears the flag so chunks are rejected again.
            this.playbackSessionActive.set(true);
            this.audioEngine.stopPlayback();
            this.audioEngine.preparePlayback(sampleRate, channels);
            JSObject result = new JSObject();
            result.put("success", true);
            call.resolve(result);
        } catch (Exception e) {
            Log.e(TAG, "开始播放失败: " + e.getMessage());
            this.playbackSessionActive.set(false);
            call.reject("开始播放失败: " + e.getMessage());
        }
    }

    @PluginMethod
    public void stopPlayback(PluginCall call) {
        // Same sequence as cancelActivePlayback; it always resolves success, even when nothing was
        // playing.
        this.playbackSessionActive.set(false);
        int newGen = this.audioEngine.incrementPlaybackGeneration();
        this.playbackSessionGeneration.set(newGen);
        this.audioEngine.stopPlayback();

        JSObject result = new JSObject();
        result.put("success", true);
        call.resolve(result);
    }

    @PluginMethod
    public void setAudioDevice(PluginCall call) {
        // 不切换音频设备，直接返回成功
        call.resolve();
    }
    
    @PluginMethod
    public void getAudioDevices(PluginCall call) {
        JSObject result = new JSObject();
        JSObject defaultDevice = new JSObject();
        defaultDevice.put("deviceId", "default");
        defaultDevice.put("label", "默认麦克风");
        defaultDevice.put("kind", "audioinput");
        defaultDevice.put("isDefault", true);
        
        // A fixed single-entry list; no real device enumeration takes place.
        result.put("devices", new JSONArray().put(defaultDevice));
        call.resolve(result);
    }
    
    @PluginMethod
    public void appendPCMChunk(PluginCall call) {
        String pcmChunk = call.getString("pcmChunk");

        if (pcmChunk == null) {
            call.reject("缺少 pcmChunk 参数或格式无效");
            return;
        }
        
        // A rate or channel count other than 16000 or mono only produces a warning. The chunk is
        // still accepted, and the sent rate is what reaches setPlaybackSampleRate.
        int sampleRate = call.getInt("sampleRate", 16000);
        int channels = call.getInt("channels", 1);

        if (sampleRate != 16000) {
            Log.w(TAG, "⚠️ Frontend sent sampleRate=" + sampleRate + ", but Android forces 16kHz for AEC");
        }
        if (channels != 1) {
            Log.w(TAG, "⚠️ Frontend sent channels=" + channels + ", but Android forces mono for AEC");
        }
        
        // Read before the active check, so a chunk that passes it while playback is canceled
        // carries the older number and is dropped.
        int generation = this.playbackSessionGeneration.get();
        // 播放会话未激活时拒绝，避免迟到块
        if (!this.playbackSessionActive.get()) {
            call.reject("播放未启动或已结束");
            return;
        }
        
        try {
            // 标准 Base64 解码
            byte[] pcmBytes = Base64.decode(pcmChunk, Base64.DEFAULT);
            
            this.audioEngine.setPlaybackSampleRate(sampleRate);
            this.audioEngine.enqueuePlayback(pcmBytes, generation);
            
            JSObject result = new JSObject();
            result.put("success", true);
            call.resolve(result);
        } catch (Exception e) {
            Log.e(TAG, "追加PCM播放失败: " + e.getMessage(), e);
            call.reject("追加PCM播放失败: " + e.getMessage());
        }
    }
    
    /**
     * 清理资源
     */
    @Override
    public void handleOnDestroy() {
        // The controller is told to stop only when a session is running; no events are sent during
        // teardown.
        if (this.isRecognizing) {
            this.recognitionController.stopRecognition(this.audioEngine);
        }
        if (this.audioEngine != null) {
            this.audioEngine.release();
            this.audioEngine = null;
        }
        if (this.audioSessionManager != null) {
            this.audioSessionManager.releaseSession();
            this.audioSessionManager = null;
        }
        if (this.speechConfig != null) {
            this.speechConfig.close();
            this.speechConfig = null;
        }
        // Both flags are cleared so plugin state reads as uninitialized after destruction.
        this.isInitialized = false;
        this.isRecognizing = false;
        super.handleOnDestroy();
    }

    @Override
    public void load() {
        // Every plugin method dereferences these three objects, so they must exist before the
        // first call arrives from the web layer.
        super.load();
        audioSessionManager = new AzureSpeechAudioSession(getContext());
        audioEngine = new AzureSpeechAudioEngine(getContext());
        recognitionController = new AzureSpeechRecognitionController();
        audioSessionManager.prepareSession();
    }
}
