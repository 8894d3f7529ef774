/*
 * Captures 16 kHz mono 16-bit audio from the voice-communication microphone source, with an echo
 * canceler, noise suppressor and gain control bound to the recorder's session, and passes each
 * chunk to a caller's handler from a dedicated capture thread. Caller PCM for playback goes from
 * enqueuePlayback through a single-thread executor into a ring buffer, and a playback thread
 * drains it in 20 ms frames into a voice-communication AudioTrack. A shared generation counter
 * ties the enqueue path and the playback loop together: raising it drops queued chunks and ends
 * the playback thread, which is how barge-in stops speech. While playback is active, capture
 * chunks whose mean amplitude is below a threshold are sent as zeros. Recorder, effects and track
 * are created lazily by ensureConfigured, which startCapture and preparePlayback call before
 * starting their threads.
 */
package com.caltatec.plugins.azurespeech;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Azure Speech 专用音频引擎 - 支持 AEC 的双向流式传输
 *
 * 特点：
 * - 硬件 AEC（AcousticEchoCanceler）
 * - 噪声抑制（NoiseSuppressor）
 * - 自动增益控制（AutomaticGainControl）
 * - 固定 16kHz 采样率（Azure Speech 兼容）
 */
public class AzureSpeechAudioEngine {
    private static final String TAG = "[AZURE-SPEECH-AUDIOENGINE]";

    // Azure Speech 专用固定参数
    private static final int RECORDING_SAMPLE_RATE = 16000;  // Azure Speech 标准采样率
    private static final int CHANNEL_IN_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    private static final int CHANNEL_OUT_CONFIG = AudioFormat.CHANNEL_OUT_MONO;
    private static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * Twice the platform minimum for 16 kHz mono PCM, fixed when the class loads; it is also the
     * size of each capture read, so no chunk given to the handler is longer than this.
     */
    private static final int RECORDING_BUFFER_SIZE =
        AudioRecord.getMinBufferSize(RECORDING_SAMPLE_RATE, CHANNEL_IN_CONFIG, AUDIO_FORMAT) * 2;

    /**
     * Sets the playback frame size: at 24000 Hz a frame is 480 samples, or 960 bytes.
     */
    private static final int PLAYBACK_FRAME_DURATION_MS = 20;
    /**
     * With MAX_SAMPLE_RATE, bounds every requested playback rate through clampSampleRate.
     */
    private static final int MIN_SAMPLE_RATE = 8000;
    private static final int MAX_SAMPLE_RATE = 48000;
    /**
     * Lower bound on ring buffer capacity; at 16000 Hz mono 16-bit (32000 bytes per second) it
     * holds 4 seconds.
     */
    private static final int MIN_PLAYBACK_BUFFER_BYTES = 128000;

    /**
     * 播放音量增益
     */
    private static final float PLAYBACK_VOLUME_FACTOR = 0.7f;

    private final Context context;
    /**
     * One worker thread, so playback chunks reach the ring buffer in the order enqueuePlayback
     * accepted them.
     */
    private final ExecutorService executorService;

    /**
     * Volatile because the playback thread re-reads it every pass while preparePlayback and
     * setPlaybackSampleRate change it from other threads; the default of 24000 also sizes the
     * first ring buffer.
     */
    private volatile int playbackSampleRate = 24000;

    // AudioRecord 和 AudioTrack
    private AudioRecord audioRecord;
    /**
     * Replaced when the playback rate changes; playbackLoop works on a local copy of this
     * reference for each write.
     */
    private AudioTrack audioTrack;
    /**
     * Replaced with a new instance on each rate change, so writers and the playback loop re-read
     * the field rather than holding it.
     */
    private RingBuffer playbackRingBuffer;

    // 音频效果（AEC、噪声抑制、自动增益）
    private AcousticEchoCanceler echoCanceler;
    private NoiseSuppressor noiseSuppressor;
    /**
     * These three effects are created against the recorder's session id and released together in
     * stopEngine.
     */
    private AutomaticGainControl automaticGainControl;

    // 线程控制
    private Thread captureThread;
    private Thread playbackThread;
    private final AtomicBoolean captureActive = new AtomicBoolean(false);
    /**
     * Read by the capture thread as well: while it is true, quiet input is replaced by silence.
     */
    private final AtomicBoolean playbackActive = new AtomicBoolean(false);

    // 播放代际控制（用于 barge-in）
    private final AtomicInteger playbackGeneration = new AtomicInteger(0);

    // 状态管理
    private final AtomicBoolean isConfigured = new AtomicBoolean(false);
    /**
     * Set to "capture" or "playback" by the two start methods.
     */
    private String lastOperationType = "";  // 记录上一次操作类型："capture" 或 "playback"

    // AEC 监控（简化版：只记录异常）
    private int aecStateCheckCount = 0;
    /**
     * Counts consecutive failed AEC checks; a successful configuration or re-enable resets it, and
     * a count of three makes verifyAndRestoreAEC rebuild the engine.
     */
    private int aecFailureCount = 0;  // 记录 AEC 连续失败次数

    /**
     * 限制采样率到安全范围
     */
    private int clampSampleRate(int requested) {
        // Zero or negative requests fall back to 16000 before clamping; for example 4000 becomes
        // 8000 and 96000 becomes 48000.
        if (requested <= 0) {
            requested = 16000;  // 默认值 16kHz
        }
        int clamped = requested;
        if (clamped < MIN_SAMPLE_RATE) clamped = MIN_SAMPLE_RATE;
        if (clamped > MAX_SAMPLE_RATE) clamped = MAX_SAMPLE_RATE;
        return clamped;
    }

    private int clampSampleRate(double requested) {
        // Rounds to the nearest integer first, so 22050.4 becomes 22050.
        return clampSampleRate((int) Math.round(requested));
    }

    /**
     * 构造函数
     */
    public AzureSpeechAudioEngine(Context context) {
        this.context = context;
        // The single worker is reused for every enqueued chunk until release shuts it down.
        this.executorService = Executors.newSingleThreadExecutor();
        // With the default 24000 Hz rate, capacity is max(48000 * 2, 128000) = 128000 bytes.
        this.playbackRingBuffer = new RingBuffer(calculatePlaybackBufferCapacity(playbackSampleRate));
    }

    /**
     * 对 16-bit PCM 数据应用增益（增益限制在 1.0-2.0 之间）
     */
    private byte[] amplifyAudio(byte[] data, float gain) {
        byte[] output = new byte[data.length];
        // Gain is forced into 1.0 to 2.0, so this can only keep or raise the volume.
        float clampedGain = Math.min(2.0f, Math.max(1.0f, gain));
        ByteBuffer in = ByteBuffer.wrap(data);
        ByteBuffer out = ByteBuffer.wrap(output);
        // Both buffers read and write samples in little-endian order, matching Android's 16-bit
        // PCM byte layout.
        in.order(ByteOrder.LITTLE_ENDIAN);
        out.order(ByteOrder.LITTLE_ENDIAN);
        while (in.hasRemaining() && out.hasRemaining()) {
            float amplified = in.getShort() * clampedGain;
            // Clips rather than wraps: a sample of 20000 at gain 2.0 gives 40000, which is stored
            // as 32767.
            out.putShort((short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, amplified)));
        }
        return output;
    }

    /**
     * 计算播放 RingBuffer 容量（根据采样率动态调整）
     */
    private int calculatePlaybackBufferCapacity(int sampleRate) {
        // Rates below 8000 are sized as 8000 before the byte count is computed.
        int safeRate = Math.max(MIN_SAMPLE_RATE, sampleRate);
        int bytesPerSecond = safeRate * 2;  // 16-bit PCM mono
        // Two seconds of audio, but never less than 128000 bytes: 24000 Hz gives 96000 and so
        // 128000, while 48000 Hz gives 192000.
        return Math.max(bytesPerSecond * 2, MIN_PLAYBACK_BUFFER_BYTES);
    }

    /**
     * 捕获循环（录音线程）：读取数据并通过回调发送给调用者
     * 播放进行中时，能量低于阈值的音频以静音代替发送，
     * 这样服务端始终能收到连续的音频流，但听不到 AI 自己的播放声
     */
    private void captureLoop() {
        // Reused for every read; the handler receives a fresh copy, so later reads do not
        // overwrite data it holds.
        byte[] buffer = new byte[RECORDING_BUFFER_SIZE];

        // Ends when stopCapture clears the flag, when the recorder is gone, on a negative read
        // result, or on any exception.
        while (captureActive.get() && audioRecord != null) {
            try {
                // Blocks until audio is available, so the loop paces itself to the microphone
                // without sleeping.
                int bytesRead = audioRecord.read(buffer, 0, buffer.length);
                if (bytesRead > 0) {
                    // 计算音频能量（用于判断是否有人说话）
                    double audioEnergy = getAudioLevel(buffer, bytesRead);

                    // Barge-in 增强
                    // 使用纯静音覆盖来防止 AI 听到自己的播放声
                    byte[] dataToSend = buffer;
                    // Gating applies only while the playback thread is marked active; otherwise
                    // raw microphone data goes out unchanged.
                    if (playbackActive.get()) {
                        if (audioEnergy < VOICE_DETECTION_THRESHOLD) {
                            // 能量太低：纯静音覆盖（防止 AI 听到自己的声音）
                            dataToSend = new byte[bytesRead];
                            // Zero bytes are silence in 16-bit signed PCM.
                            java.util.Arrays.fill(dataToSend, (byte) 0);

                            // 诊断：记录静音决策
                            if (aecStateCheckCount % 100 == 0) {
                                // Debug: Sending silence (energy too low)
                            }
                        } else {
                            // 能量足够：发送完整音频（用户说话，应该停止 TTS）
                            // Debug: Preserving user voice during TTS
                        }
                    }

                    // A handler cleared by stopCapture means chunks read after that point are
                    // discarded.
                    if (captureHandler != null) {
                        // Trims the copy to bytesRead, so the handler never sees stale bytes left
                        // from a longer earlier read.
                        byte[] temp = Arrays.copyOf(dataToSend, bytesRead);
                        captureHandler.onAudioData(temp);
                    }
                } else if (bytesRead < 0) {
                    // AudioRecord returns negative error codes; the thread exits and stays stopped
                    // until startCapture runs again.
                    Log.e(TAG, "❌ AudioRecord read error: " + bytesRead);
                    break;
                }
            } catch (Exception e) {
                Log.e(TAG, "❌ Capture loop error: " + e.getMessage());
                break;
            }
        }
    }

    /**
     * 麦克风能量阈值（用于区分用户说话声和 AI 播放泄露声音）
     */
    private static final double VOICE_DETECTION_THRESHOLD = 1000.0;



    /**
     * 确保音频引擎已配置
     */
    private void ensureConfigured(boolean forceResetLastOp) throws Exception {
        // 条件1：如果已配置且不需要强制重置，直接返回
        if (isConfigured.get() && !forceResetLastOp) {
            // The fast path: once configured, repeated start calls reuse the existing recorder,
            // effects and track.
            return;
        }

        // 条件2：如果需要强制重置（通常是因为 AEC 失败），先释放现有资源
        if (forceResetLastOp && (audioRecord != null || audioTrack != null)) {
            Log.w(TAG, "⚠️ Force rebuilding audio engine due to AEC failure");
            // stopEngine raises the playback generation, stops both threads and releases every
            // resource, so the steps below rebuild everything, effects included.
            stopEngine();  // 释放所有资源
            isConfigured.set(false);
        }

        // 第1步：创建 AudioRecord（录音）
        boolean newRecorder = audioRecord == null;
        // Returns at once if a recorder already exists, so a kept recorder is not recreated.
        setupAudioRecord();

        // 第2步：设置音频效果（AEC、NS、AGC）- 在录音器初始化后
        // A kept recorder keeps the effects already bound to its session.
        if (newRecorder) {
            setupAudioEffects();
        }

        // 第3步：创建 AudioTrack（播放）
        setupAudioTrack();

        // Set only after recorder and track both succeed; an exception above leaves the engine
        // marked unconfigured, and the next call retries.
        isConfigured.set(true);

        // 成功配置后重置失败计数
        aecFailureCount = 0;
    }

    /**
     * 计算音频能量（用于判断是否有人说话）
     * @param data 音频数据
     * @param length 数据长度
     * @return 平均能量值
     */
    private double getAudioLevel(byte[] data, int length) {
        // Fewer than two bytes holds no whole sample, so the level is zero.
        if (length < 2) return 0.0;

        long sum = 0;
        int maxValue = 0;

        java.nio.ByteBuffer buf = java.nio.ByteBuffer.wrap(data, 0, length);
        buf.order(java.nio.ByteOrder.LITTLE_ENDIAN);

        // Sums the absolute value of each sample: samples 1000 and -3000 give 4000.
        while (buf.hasRemaining()) {
            short sample = buf.getShort();
            int absValue = Math.abs(sample);
            sum += absValue;
            maxValue = Math.max(maxValue, absValue);
        }

        // 返回平均能量
        return (double) sum / (length / 2);
    }


    /**
     * 检查播放代际是否当前
     */
    private boolean isCurrentPlaybackGeneration(int generation) {
        // A generation is current only while no one has raised the counter since it was read.
        return playbackGeneration.get() == generation;
    }

    /**
     * 写入播放数据到缓冲区
     */
    private void writePlaybackChunk(int generation, byte[] pcm) {
        // Checked again on the worker thread, because a barge-in may raise the generation between
        // enqueue and execution.
        if (!isCurrentPlaybackGeneration(generation)) {
            // Drop stale audio data
            return;
        }

        try {
            writeToPlaybackBuffer(pcm, generation);
        } catch (Exception e) {
            // Failures are logged and the chunk is lost; the caller that enqueued it is not told.
            Log.e(TAG, "❌ Failed to enqueue playback data", e);
        }
    }

    /**
     * 播放循环（播放线程）：从缓冲区按帧读取并写入播放器
     */

    private void playbackLoop() {
        // Frame size follows the rate: 24000 Hz gives 480 frames and 960 bytes per write.
        int sampleRate = playbackSampleRate;
        int framesPerChunk = Math.max(1, (sampleRate * PLAYBACK_FRAME_DURATION_MS) / 1000);
        int minChunkBytes = framesPerChunk * 2;  // 16-bit PCM mono
        // The generation at thread start; once it changes, this thread ends instead of playing
        // newer audio.
        int lastGeneration = playbackGeneration.get();
        byte[] playbackBuffer = new byte[minChunkBytes];

        // A barge-in ends the thread here even while playbackActive is still true.
        while (playbackActive.get() && isCurrentPlaybackGeneration(lastGeneration)) {
            try {
                // 检测采样率变化（支持动态调整）
                if (sampleRate != playbackSampleRate) {
                    // A rate change while the thread runs resizes the frame and buffer, so frames
                    // keep lasting 20 ms.
                    sampleRate = playbackSampleRate;
                    framesPerChunk = Math.max(1, (sampleRate * PLAYBACK_FRAME_DURATION_MS) / 1000);
                    minChunkBytes = framesPerChunk * 2;
                    playbackBuffer = new byte[minChunkBytes];
                }

                // Local copy, so the write below and the later comparison refer to the same track
                // even if the field is swapped meanwhile.
                AudioTrack track = audioTrack;
                if (playbackRingBuffer == null || track == null) {
                    // Waits one frame for a buffer or track to appear instead of spinning.
                    Thread.sleep(PLAYBACK_FRAME_DURATION_MS);
                    continue;
                }

                // 从缓冲区读取并播放
                if (playbackRingBuffer.available() >= minChunkBytes) {
                    // Reads only when a full frame is buffered; a trailing partial frame stays in
                    // the buffer until more data arrives or the buffer is cleared.
                    int read = playbackRingBuffer.read(playbackBuffer, minChunkBytes);
                    if (read > 0) {
                        int written = track.write(playbackBuffer, 0, minChunkBytes);
                        // A track that setPlaybackSampleRate released meanwhile fails the write; the
                        // loop goes on with the new one.
                        if (written < 0 && track == audioTrack) {
                            Log.e(TAG, "❌ AudioTrack write error: " + written);
                            break;
                        }
                    } else {
                        // A zero read after available() reported enough data is treated as a short
                        // wait, not an error.
                        Thread.sleep(PLAYBACK_FRAME_DURATION_MS);
                    }
                } else {
                    // 缓冲区数据不足，短暂睡眠以避免 CPU 占用过高
                    Thread.sleep(PLAYBACK_FRAME_DURATION_MS);
                }

            } catch (InterruptedException e) {
                // Restores the interrupt flag that stopPlayback uses to wake this thread from
                // sleep, then exits.
                Thread.currentThread().interrupt();
                break;
            } catch (Exception e) {
                // Any other failure ends the thread; playback stays stopped until preparePlayback
                // starts a new one.
                Log.e(TAG, "❌ Playback loop error: " + e.getMessage());
                break;
            }
        }

        // After a barge-in, clears the active flag so capture stops replacing quiet input with
        // silence.
        if (!isCurrentPlaybackGeneration(lastGeneration) && playbackActive.get()) {
            // Playback stopped due to barge-in
            playbackActive.set(false);
        }
    }

    /**
     * 设置 AcousticEchoCanceler、NoiseSuppressor、AutomaticGainControl
     * 这些硬件音频效果必须在 AudioRecord 初始化后应用
     */
    private void setupAudioEffects() {
        if (audioRecord == null) {
            return;
        }

        // Binding the effects to the recorder's session makes them act on this recorder's input.
        int sessionId = audioRecord.getAudioSessionId();

        // 检查设备并创建 AcousticEchoCanceler
        if (AcousticEchoCanceler.isAvailable()) {
            // create may return null even when isAvailable() reports support; each effect is
            // handled on its own, so one missing effect does not stop the others.
            echoCanceler = AcousticEchoCanceler.create(sessionId);
            if (echoCanceler != null) {
                echoCanceler.setEnabled(true);
            } else {
                Log.w(TAG, "⚠️ Failed to create AcousticEchoCanceler");
            }
        } else {
            Log.w(TAG, "⚠️ AcousticEchoCanceler not available");
        }

        // 检查设备并创建 NoiseSuppressor
        if (NoiseSuppressor.isAvailable()) {
            noiseSuppressor = NoiseSuppressor.create(sessionId);
            if (noiseSuppressor != null) {
                noiseSuppressor.setEnabled(true);
            } else {
                Log.w(TAG, "⚠️ Failed to create NoiseSuppressor");
            }
        } else {
            Log.w(TAG, "⚠️ NoiseSuppressor not available");
        }

        // 检查设备并创建 AutomaticGainControl
        if (AutomaticGainControl.isAvailable()) {
            automaticGainControl = AutomaticGainControl.create(sessionId);
            if (automaticGainControl != null) {
                automaticGainControl.setEnabled(true);
            } else {
                Log.w(TAG, "⚠️ Failed to create AutomaticGainControl");
            }
        } else {
            Log.w(TAG, "⚠️ AutomaticGainControl not available");
        }
    }

    /**
     * 设置 AudioRecord
     */
    private void setupAudioRecord() throws Exception {
        // Idempotent: a recorder that already exists is kept, together with its effects.
        if (audioRecord != null) {
            return;
        }

        try {
            // 使用 VOICE_COMMUNICATION 作为音频源，以启用硬件 AEC
            audioRecord = new AudioRecord(
                MediaRecorder.AudioSource.VOICE_COMMUNICATION,  // 第 1 个参数：音频源
                RECORDING_SAMPLE_RATE,                          // 第 2 个参数：采样率 16000
                CHANNEL_IN_CONFIG,                              // 第 3 个参数：通道配置
                AUDIO_FORMAT,                                   // 第 4 个参数：音频格式
                RECORDING_BUFFER_SIZE                           // 第 5 个参数：缓冲区大小
            );
        } catch (Exception e) {
            Log.e(TAG, "❌ Failed to create AudioRecord", e);
            throw new Exception("Failed to create AudioRecord: " + e.getMessage());
        }

        // The constructor can return an object that is not usable; it is released and the field
        // cleared, so the next attempt starts fresh.
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            int state = audioRecord.getState();
            Log.e(TAG, "❌ AudioRecord initialization failed. State: " + state + " (expected: " + AudioRecord.STATE_INITIALIZED + ")");
            audioRecord.release();
            audioRecord = null;
            throw new Exception("AudioRecord initialization failed. State: " + state);
        }
    }

    /**
     * 设置 AudioTrack
     */
    private void setupAudioTrack() throws Exception {
        // Idempotent; setPlaybackSampleRate and preparePlayback clear the field first when a new
        // rate needs a new track.
        if (audioTrack != null) {
            return;
        }

        // Negative results are AudioTrack error codes. The track buffer is the larger of four
        // times this minimum or a quarter of the ring buffer capacity, which at 24000 Hz is 128000
        // / 4 = 32000 bytes.
        int minBufferSize = AudioTrack.getMinBufferSize(playbackSampleRate, CHANNEL_OUT_CONFIG, AUDIO_FORMAT);
        if (minBufferSize < 0) {
            // 创建 AudioTrack 之前检测无效的最小缓冲区大小
            throw new Exception("Invalid min buffer size: " + minBufferSize);
        }

        // 计算缓冲区大小（确保不小于最小值）
        int desiredBytes = Math.max(minBufferSize * 4, calculatePlaybackBufferCapacity(playbackSampleRate) / 4);

        // 使用 VOICE_COMMUNICATION 用法以启用硬件 AEC
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build();

        // The track format follows playbackSampleRate, so the track must be rebuilt whenever that
        // rate changes.
        AudioFormat audioFormat = new AudioFormat.Builder()
                .setSampleRate(playbackSampleRate)
                .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                .setChannelMask(CHANNEL_OUT_CONFIG)
                .build();

        try {
            // Stream mode takes data through write calls, and the generated session id is separate
            // from the recorder's session.
            audioTrack = new AudioTrack(
                    audioAttributes,
                    audioFormat,
                    desiredBytes,
                    AudioTrack.MODE_STREAM,
                    AudioManager.AUDIO_SESSION_ID_GENERATE
            );
        } catch (Exception e) {
            Log.e(TAG, "❌ Failed to create AudioTrack", e);
            throw new Exception("Failed to create AudioTrack: " + e.getMessage());
        }


        // As with the recorder, an uninitialized track is released and cleared before the
        // exception is thrown.
        if (audioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
            int state = audioTrack.getState();
            Log.e(TAG, "❌ AudioTrack initialization failed. State: " + state + " (expected: " + AudioTrack.STATE_INITIALIZED + ")");
            audioTrack.release();
            audioTrack = null;
            throw new Exception("AudioTrack initialization failed. State: " + state);
        }
    }

    /**
     * 验证和恢复 AEC 效果器状态
     *
     * 检查 AEC 状态并在禁用时恢复；连续失败 3 次后重建整个音频引擎。
     *
     * 何时调用：
     *   - startCapture() 中在 ensureConfigured() 后
     *   - preparePlayback() 中在 ensureConfigured() 后
     */
    private void verifyAndRestoreAEC() {
        // A missing echo canceler counts as a failure on a device that has one. On the third
        // consecutive check the whole engine is rebuilt.
        if (echoCanceler == null) {
            Log.w(TAG, "⚠️ Cannot verify AEC: EchoCanceler is null");
            // The count grows only on devices that report an echo canceler, so devices without one
            // never trigger a rebuild.
            if (AcousticEchoCanceler.isAvailable()) {
                aecFailureCount++;
            }

            // On the third failed check, the whole engine is torn down and rebuilt, with a new
            // recorder and new effects.
            if (aecFailureCount >= 3) {
                Log.e(TAG, "❌ EchoCanceler is null after " + aecFailureCount + " checks, triggering rebuild");
                try {
                    ensureConfigured(true);  // 强制重新初始化 AudioRecord 和所有音频效果
                } catch (Exception e) {
                    Log.e(TAG, "❌ Failed to rebuild audio engine: " + e.getMessage());
                }
            }
            // No effect checks follow when there is no canceler to inspect.
            return;
        }

        // Counts only checks where a canceler exists.
        aecStateCheckCount++;

        // The effect may be found disabled even though setupAudioEffects enabled it; one re-enable
        // is tried before counting toward a rebuild.
        if (!echoCanceler.getEnabled()) {
            Log.e(TAG, "❌ AEC verification #" + aecStateCheckCount + ": DISABLED! Attempting recovery...");
            aecFailureCount++;

            try {
                // 尝试手动启用 AEC
                echoCanceler.setEnabled(true);

                // 验证启用是否成功
                if (echoCanceler.getEnabled()) {
                    // AEC successfully re-enabled
                    aecFailureCount = 0;  // 重置失败计数
                } else {
                    Log.e(TAG, "❌ Failed to re-enable AEC");

                    // AEC 多次失败时重新初始化整个音频引擎
                    if (aecFailureCount >= 3) {
                        Log.e(TAG, "❌ AEC failed " + aecFailureCount + " times consecutively, triggering complete rebuild");
                        try {
                            // Rebuilding from here runs stopEngine, which also ends any capture or
                            // playback thread in progress.
                            ensureConfigured(true);
                        } catch (Exception e) {
                            Log.e(TAG, "❌ Failed to rebuild audio engine: " + e.getMessage());
                        }
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "❌ Exception while re-enabling AEC: " + e.getMessage());
                // An exception counts as a failure too.
                aecFailureCount++;
            }
        } else {
            // AEC 启用正常，重置失败计数
            aecFailureCount = 0;

            if (aecStateCheckCount == 1 || aecStateCheckCount % 10 == 0) {
                // AEC verification successful
            }
        }

        // 同时检查 NoiseSuppressor 和 AutomaticGainControl
        if (aecFailureCount == 0) {  // 只有 AEC 正常时才检查其他效果器
            // NoiseSuppressor and AutomaticGainControl are inspected on the first check and every
            // tenth one after that.
            if (noiseSuppressor != null && (aecStateCheckCount == 1 || aecStateCheckCount % 10 == 0)) {
                if (!noiseSuppressor.getEnabled()) {
                    // NoiseSuppressor disabled
                } else {
                    // NoiseSuppressor is active
                }
            }

            if (automaticGainControl != null && (aecStateCheckCount == 1 || aecStateCheckCount % 10 == 0)) {
                if (!automaticGainControl.getEnabled()) {
                    // AutomaticGainControl disabled
                } else {
                    // AutomaticGainControl is active
                }
            }
        }
    }


    /**
     * 写入数据到播放缓冲区（支持重试和代际检查）
     */
    private void writeToPlaybackBuffer(byte[] data, int generation) {
        // Null or empty data returns without touching the buffer.
        if (data == null || data.length == 0) {
            return;
        }

        int offset = 0;
        // Writes in pieces until all data is stored, so a chunk larger than the free space waits
        // for the playback thread to drain it.
        while (offset < data.length) {
            // Check if generation is still current
            if (!isCurrentPlaybackGeneration(generation)) {
                // A barge-in during the wait drops the rest of the chunk.
                return;
            }

            // Re-read each pass, because a rate change swaps in a new buffer; data already written
            // to the old one is not carried over.
            RingBuffer ringBuffer = playbackRingBuffer;
            if (ringBuffer == null) {
                Log.w(TAG, "⚠️ Playback ring buffer released, dropping remaining data");
                return;
            }

            // A return of zero or less means no space was taken, and the loop waits before
            // retrying.
            int written = ringBuffer.write(data, offset, data.length - offset);
            if (written > 0) {
                offset += written;
            } else {
                // 缓冲区满，短暂睡眠以允许播放线程消费
                try {
                    // Waits half a frame, 10 ms, before retrying.
                    Thread.sleep(Math.max(1, PLAYBACK_FRAME_DURATION_MS / 2));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    /**
     * 将 PCM 数据加入播放队列
     *
     * @param generation 播放代际号
     * @param pcm PCM 音频数据
     * @throws Exception 如果播放未初始化
     */
    public void enqueuePlayback(byte[] pcm, int generation) throws Exception {
        // Enqueuing needs only the ring buffer, not a started playback thread; chunks queued
        // before preparePlayback are cleared by it.
        if (playbackRingBuffer == null) {
            throw new Exception("播放未初始化");
        }

        // An empty chunk is skipped before any copy is made.
        if (pcm.length == 0) {
            Log.w(TAG, "⚠️ Empty PCM data received, skipping");
            return;
        }

        // Copy the caller's buffer
        byte[] copy = Arrays.copyOf(pcm, pcm.length);

        // Check if playback task is allowed
        if (!isCurrentPlaybackGeneration(generation)) {
            // Stale chunks are dropped here, and again on the worker thread if the generation
            // changes before they run.
            Log.w(TAG, "⚠️ Dropping PCM chunk for stale playback generation " + generation + " (current=" + playbackGeneration.get() + ")");
            return;
        }

        // 在后台线程中写入播放缓冲区
        try {
            // The copy, not the caller's array, goes to the worker, so the caller may reuse its
            // buffer at once.
            executorService.execute(() -> writePlaybackChunk(generation, copy));
        } catch (RejectedExecutionException e) {
            // After release shuts the executor down, further chunks are dropped with a warning
            // instead of failing the caller.
            Log.w(TAG, "⚠️ Playback executor not accepting tasks, dropping audio chunk", e);
        }
    }

    /**
     * 获取播放代际号（用于 barge-in）
     */
    public int getPlaybackGeneration() {
        return playbackGeneration.get();
    }

    /**
     * 递增播放代际号
     * - 返回：新的代际号
     *
     * 用于 barge-in（打断）：增加代际号会阻止旧的播放数据被写入
     */
    public int incrementPlaybackGeneration() {
        // Raising the counter ends the current playback thread and makes every pending or later
        // chunk tagged with an older value drop.
        return playbackGeneration.incrementAndGet();
    }

    /**
     * 准备播放参数
     * Azure TTS 播放使用：
     * - 单声道（1 通道）
     * - 16-bit PCM
     * - 采样率由调用者指定
     *
     * @param requestedSampleRate 调用者请求的采样率（来自 TTS）
     * @param requestedChannels 调用者请求的通道数（通常 1）
     * @throws Exception 如果播放参数无法应用
     */
    public synchronized void preparePlayback(double requestedSampleRate, int requestedChannels) throws Exception {
        // Rates are rounded and clamped, so a request of 0 becomes 16000 and 96000 becomes 48000.
        int sampleRate = clampSampleRate(requestedSampleRate);
        int channels = Math.max(1, Math.min(2, requestedChannels));

        // 如果采样率变化，重新创建 AudioTrack
        if (playbackSampleRate != sampleRate) {
            // The rate is stored before the new ring buffer is sized from it.
            playbackSampleRate = sampleRate;
            this.playbackRingBuffer = new RingBuffer(calculatePlaybackBufferCapacity(playbackSampleRate));

            if (audioTrack != null) {
                try {
                    if (audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
                        audioTrack.stop();
                    }
                    audioTrack.release();
                } catch (Exception e) {
                    Log.w(TAG, "⚠️ Failed to reset AudioTrack before playback: " + e.getMessage());
                }
                audioTrack = null;
            }
            // Marks the engine unconfigured so ensureConfigured below creates a track at the new
            // rate; the recorder is kept.
            isConfigured.set(false);
        }

        // Capture stays at 16000 Hz, so any other playback rate only logs a warning.
        if (playbackSampleRate != RECORDING_SAMPLE_RATE) {
            Log.w(TAG, "⚠️ Playback sample rate " + playbackSampleRate + "Hz differs from capture rate "
                + RECORDING_SAMPLE_RATE + "Hz; hardware AEC effectiveness may vary.");
        }

        lastOperationType = "playback";

        // 确保配置好
        ensureConfigured(false);

        // 验证和恢复 AEC 状态（关键！确保回声消除效果）
        verifyAndRestoreAEC();

        // 清空播放缓冲区
        if (playbackRingBuffer != null) {
            // Drops leftover audio, including chunks enqueued before this call.
            playbackRingBuffer.clear();
        }

        // 启动播放线程
        if (audioTrack != null) {
            // A thread still marked active may serve an earlier generation or track: it ends first,
            // so the new track is started and a thread of the current generation plays it.
            stopPlayback();
            audioTrack.play();
            // Set before the thread starts, because playbackLoop exits at once while the flag is
            // false.
            playbackActive.set(true);
            // The thread records the generation current at this moment; enqueue calls must use
            // that value for their audio to play.
            playbackThread = new Thread(this::playbackLoop, "AudioPlaybackThread");
            playbackThread.start();
        }
    }


    /**
     * 释放所有资源
     */
    public void release() {
        try {
            // Audio threads and resources are stopped first, then the executor gets up to 2
            // seconds to finish queued writes before it is forced down.
            stopEngine();
            executorService.shutdown();
            if (!executorService.awaitTermination(2, TimeUnit.SECONDS)) {
                executorService.shutdownNow();
                Log.w(TAG, "强制关闭线程池");
            }

            // 清理缓冲区
            if (playbackRingBuffer != null) {
                playbackRingBuffer.clear();
            }

        } catch (Exception e) {
            Log.e(TAG, "❌ Error during audio engine release: " + e.getMessage());
        }
    }

    /**
     * 设置播放采样率
     * - 参数：采样率（Hz）
     * - 适用于播放设备支持多采样率的场景
     */
    public synchronized void setPlaybackSampleRate(int rate) {
        // The rate is clamped the same way as in preparePlayback.
        int newRate = clampSampleRate(rate);
        // An unchanged rate keeps the current track and buffer.
        if (playbackSampleRate == newRate) {
            return;
        }

        playbackSampleRate = newRate;
        // Audio already buffered at the old rate is discarded with the old buffer.
        playbackRingBuffer = new RingBuffer(calculatePlaybackBufferCapacity(playbackSampleRate));

        // 释放旧的 AudioTrack
        if (audioTrack != null) {
            try {
                if (audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
                    audioTrack.stop();
                }
                // Releasing the track while the playback thread holds it makes that thread's write
                // fail; the loop sees the field has changed and carries on with the new track.
                audioTrack.release();
            } catch (Exception e) {
                Log.w(TAG, "⚠️ 释放旧 AudioTrack 时出错: " + e.getMessage());
            }
            audioTrack = null;
        }

        // 重新创建
        try {
            // Builds the new track at the new rate; on failure audioTrack stays null and the
            // playback loop waits until a track exists.
            setupAudioTrack();

            // 如果播放正在运行，重新启动
            if (audioTrack != null && playbackActive.get()) {
                // Restarts output only when a playback thread is marked active; otherwise
                // preparePlayback starts the track later.
                audioTrack.play();
            }
        } catch (Exception e) {
            Log.e(TAG, "重新创建 AudioTrack 失败: " + e.getMessage());
        }
    }

    /**
     * 定义捕获音频数据的回调接口
     */
    public interface CaptureHandler {
        /**
         * 当捕获到原始 PCM 音频数据时调用
         * @param data 原始音频字节数据
         */
        void onAudioData(byte[] data);
    }

    // 内部字段用于存储回调
    private CaptureHandler captureHandler = null;

    /**
     * 启动捕获（麦克风录音）
     * - 参数：
     *   - requestedSampleRate: 请求的采样率（实际固定使用 RECORDING_SAMPLE_RATE 以匹配 AEC）
     *   - requestedChannels: 通道数（1=单声道，通常）
     *   - onData: 处理每个音频包的回调
     */
    public void startCapture(double requestedSampleRate, int requestedChannels,
                           CaptureHandler onData) throws Exception {

        // 对于 Azure Speech，采样率固定为 16kHz，但仍然接受调用者的参数以保持接口兼容性
        int channels = Math.max(1, Math.min(2, requestedChannels));

        // The requested rate is only compared and logged; the recorder always runs at 16000 Hz.
        if (requestedSampleRate != RECORDING_SAMPLE_RATE) {
            Log.w(TAG, "⚠️ Forcing capture sample rate from " + requestedSampleRate + " to 16000.0 for AEC compatibility");
        }

        // Set before configuration, whether or not configuration succeeds.
        lastOperationType = "capture";

        // 确保配置好
        ensureConfigured(false);

        // 验证和恢复 AEC 状态（关键！确保回声消除效果）
        verifyAndRestoreAEC();

        // 停止旧的捕获线程
        stopCapture();

        // 保存回调 handler（由调用者指定）
        this.captureHandler = onData;

        // 启动 AudioRecord
        captureActive.set(true);

        // If configuration left no recorder, the flag stays set but no thread is started.
        if (audioRecord != null) {
            audioRecord.startRecording();
            captureThread = new Thread(this::captureLoop, "AudioCaptureThread");
            captureThread.start();
        }
    }

    /**
     * 停止捕获（不释放资源）
     */
    public void stopCapture() {
        // Clearing the flag makes the loop exit after its current blocking read returns.
        captureActive.set(false);

        if (captureThread != null) {
            captureThread.interrupt();
            try {
                // Waits up to one second; if the thread has not finished, the reference is dropped
                // anyway.
                captureThread.join(1000);
            } catch (InterruptedException e) {
                Log.w(TAG, "Interrupted while waiting for capture thread to finish");
            }
            captureThread = null;
        }

        // Stops the recorder only while it is recording, and keeps it for the next startCapture.
        if (audioRecord != null && audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            audioRecord.stop();
        }

        // 清除回调
        this.captureHandler = null;
    }

    /**
     * 停止并释放所有音频资源
     */
    public void stopEngine() {
        // Raised first, so the playback loop and any queued chunks stop before the threads are
        // joined and resources released.
        incrementPlaybackGeneration();
        stopCapture();
        stopPlayback();

        // 释放音频效果
        if (echoCanceler != null) {
            // Effects are released before the recorder whose session they are bound to.
            echoCanceler.release();
            echoCanceler = null;
        }

        if (noiseSuppressor != null) {
            noiseSuppressor.release();
            noiseSuppressor = null;
        }

        if (automaticGainControl != null) {
            automaticGainControl.release();
            automaticGainControl = null;
        }

        // 释放 AudioRecord
        if (audioRecord != null) {
            // The recorder is stopped only when it was initialized, then released; a later
            // ensureConfigured creates a new one.
            if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                audioRecord.stop();
            }
            audioRecord.release();
            audioRecord = null;
        }

        // 释放 AudioTrack
        if (audioTrack != null) {
            if (audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
                audioTrack.stop();
            }
            audioTrack.release();
            audioTrack = null;
        }

        // Marks the engine unconfigured, so the next start call rebuilds recorder, effects and
        // track.
        isConfigured.set(false);

        // 清空缓冲区
        if (playbackRingBuffer != null) {
            playbackRingBuffer.clear();
        }
    }

    /**
     * 停止播放（不释放 AudioTrack 资源）
     */
    public void stopPlayback() {
        // Clearing the flag ends the loop on its next pass and stops the silence gating in
        // capture.
        playbackActive.set(false);

        if (playbackThread != null) {
            // Interrupting wakes the thread from its sleep so the join below returns quickly.
            playbackThread.interrupt();
            try {
                playbackThread.join(1000);
            } catch (InterruptedException e) {
                Log.w(TAG, "Interrupted while waiting for playback thread to finish");
            }
            playbackThread = null;
        }

        if (audioTrack != null) {
            // Pause then flush discards audio already handed to the track, so speech stops at
            // once.
            audioTrack.pause();
            audioTrack.flush();
        }

        // 清空播放缓冲区
        if (playbackRingBuffer != null) {
            // Empties the ring buffer too, so a later playback does not resume stale audio.
            playbackRingBuffer.clear();
        }
    }

}
