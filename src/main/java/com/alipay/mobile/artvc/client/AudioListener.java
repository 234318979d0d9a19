/*
 * Base for the capture-side audio receiver that subclasses complete. The constructor registers a
 * fresh AudioSoundConfig with ConfigManager. The engine then supplies the host listener, a handler
 * with a flag saying whether the engine made that handler itself, and a recording callback.
 * Subclasses implement the abstract hooks and post host callbacks to audioHandler, and onRemove
 * ends that arrangement.
 */
package com.alipay.mobile.artvc.client;

import android.os.Handler;

import com.alipay.mobile.artvc.config.AudioSoundConfig;
import com.alipay.mobile.artvc.config.ConfigManager;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineAudioListener;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.AlipayRtcAudioInfo;
import com.alipay.mobile.artvc.params.AlipayRtcAudioSoundInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.audio.JavaAudioDeviceModule;

/**
 * Engine-side receiver of the local capture: registered with ListenerManager under this class
 * name, it is handed to the recording WebRtcAudioRecord, which calls the abstract methods from
 * its recording thread. It holds the host's AlipayRtcEngineAudioListener and the handler that
 * subclasses post the host callbacks to.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public abstract class AudioListener {
    private static final String TAG = "AudioListener";

    /**
     * Host callbacks; setAudioListenerAndHandler replaces them together with the handler.
     */
    protected AlipayRtcEngineAudioListener alipayRtcEngineAudioListener;
    /**
     * Null means the host callbacks are dropped; subclasses check it before posting.
     */
    protected Handler audioHandler;
    /**
     * True when the engine made audioHandler for this listener because the host gave none; the
     * handler's thread then ends with the listener.
     */
    protected boolean isDefaultHandler;
    protected AudioSoundConfig audioSoundConfig;
    protected JavaAudioDeviceModule.AudioRecordingCallback audioRecordingCallback;

    /**
     * Every instance creates and registers its own AudioSoundConfig, so each new listener adds one
     * more sub config to ConfigManager.
     */
    public AudioListener() {
        audioSoundConfig = new AudioSoundConfig();
        ConfigManager.getInstance().registerSubConfig(audioSoundConfig);
    }

    /**
     * Replaces all three values at once. A previous engine-made handler is not quit here; only
     * onRemove quits one.
     */
    public void setAudioListenerAndHandler(AlipayRtcEngineAudioListener alipayRtcEngineAudioListener, Handler audioHandler,
                                           boolean isDefaultHandler) {
        Log.I(TAG, "setAudioListenerAndHandler listener=" + alipayRtcEngineAudioListener + " handler=" + audioHandler
                + " isDefaultHandler=" + isDefaultHandler);
        this.alipayRtcEngineAudioListener = alipayRtcEngineAudioListener;
        this.audioHandler = audioHandler;
        this.isDefaultHandler = isDefaultHandler;
    }

    public void setAudioRecordingCallback(JavaAudioDeviceModule.AudioRecordingCallback audioRecordingCallback) {
        this.audioRecordingCallback = audioRecordingCallback;
    }

    /**
     * Called when the engine takes this listener away. Later callbacks find no handler and are
     * dropped; a handler made by the engine has its thread stopped.
     */
    public void onRemove() {
        Log.I(TAG, "onRemove isDefaultHandler=" + isDefaultHandler);
        // The handler is kept in a local and the field cleared before quitting, so subclasses stop
        // posting to a handler whose looper is ending.
        Handler handler = audioHandler;
        audioHandler = null;
        // A handler supplied by the host is left running. quitSafely still delivers messages that
        // are already due and drops later ones.
        if (isDefaultHandler && handler != null) {
            handler.getLooper().quitSafely();
        }
    }

    public abstract boolean getEnableAudioCaptured();

    public abstract boolean getEnableAudioSoundVolume();

    /**
     * Called on each change of the device's recording configurations, with the current
     * AudioManager mode.
     */
    public abstract void onMonitorRecordingConfigChanged(int audioMode);

    public abstract void onSoundVolume(AlipayRtcAudioSoundInfo alipayRtcAudioSoundInfo);

    public abstract void onWebRtcAudioCapturered(AlipayRtcAudioInfo alipayRtcAudioInfo);
}
