package com.caltatec.plugins.azurespeech;

import android.content.Context;
import android.media.AudioManager;

/**
 * Azure Speech 音频会话：管理 AudioManager 的通话模式与输出路由
 *
 * - 通话模式（MODE_IN_COMMUNICATION）让 VOICE_COMMUNICATION 录音与播放使用硬件 AEC
 * - overrideSystemAudioRoute 为 true 时强制使用扬声器，否则保持系统路由
 * - releaseSession 恢复会话开始前的模式与路由
 */
public class AzureSpeechAudioSession {
    private final AudioManager audioManager;
    private int savedMode = AudioManager.MODE_NORMAL;
    private boolean savedSpeakerphoneOn = false;
    private boolean overrideSystemAudioRoute = false;

    public AzureSpeechAudioSession(Context context) {
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * 记录系统当前的模式与路由，供 releaseSession 恢复
     */
    public void prepareSession() {
        savedMode = audioManager.getMode();
        savedSpeakerphoneOn = audioManager.isSpeakerphoneOn();
    }

    public void updateRoutingPreference(boolean overrideSystemAudioRoute) {
        this.overrideSystemAudioRoute = overrideSystemAudioRoute;
    }

    /**
     * The engine captures at 16 kHz mono whatever is asked, so the mode and route do not depend
     * on sampleRate and channels.
     */
    public void configureForRecognition(int sampleRate, int channels) {
        enterCommunicationMode();
    }

    public void configureForPlayback() {
        enterCommunicationMode();
    }

    private void enterCommunicationMode() {
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        // Without the override the route the system had before the session stays.
        audioManager.setSpeakerphoneOn(overrideSystemAudioRoute || savedSpeakerphoneOn);
    }

    public void releaseSession() {
        audioManager.setMode(savedMode);
        audioManager.setSpeakerphoneOn(savedSpeakerphoneOn);
    }
}
