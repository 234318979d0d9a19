/*
 * Routes a call's audio on Android. start() saves the current audio mode, speakerphone and mute
 * state, takes the mode and audio focus when audio is enabled, and picks a first output. It then
 * registers the headset-plug receiver, the speakerphone receiver (API 31+), the device callback
 * (API 23+) and the proximity sensor, and stop() undoes all of this. Automatic choices go through
 * updateAudioDeviceState and explicit ones through selectAudioDevice. Both end in
 * setAudioDeviceOutputType, which uses either setCommunicationDevice or the speakerphone/SCO
 * calls, then records the device and notifies AudioManagerEvents. Entry points called off the main
 * thread re-post themselves through runOnUiThread, and nearly every path returns early unless
 * running is true.
 */
package com.alipay.mobile.artvc.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.mobile.artvc.crossplatform.handler.IHandlerWrapper;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.AlipayRtcConfigKey;
import com.alipay.mobile.artvc.params.RtcAudioDeviceInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.elsavia.RtcContext;
import org.elsavia.voiceengine.WebRtcAudioUtils;

/**
 * Audio routing for a call: audio mode and focus, speaker / earpiece / wired headset / Bluetooth
 * selection, hot-plug tracking and the proximity sensor. Everything that touches AudioManager runs
 * on the main thread; calls from other threads are re-posted there.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AppRTCAudioManager {
    private static final String TAG = "AppRTCAudioManager";
    /**
     * Routing decisions are logged under this tag and other messages under TAG.
     */
    private static final String ROUTE_TAG = "ARTVCAudioRoute";
    /**
     * Display name for a wired headset when neither the device list nor the plug broadcast
     * supplies one; it is also restored on unplug.
     */
    private static final String DEFAULT_WIRED_HEADSET_NAME = "\u8033\u673a";

    /**
     * Listeners get devices as ordinals (onCurrentAudioPlayoutMode, event 331), so the order is
     * part of the API: Init 0, EARPIECE 1, SPEAKER_PHONE 2, WIRED_HEADSET 3, BLUETOOTH 4, NONE 5
     * (the order TypeConvertor's switches list them in).
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public enum AudioDevice {
        /**
         * Means "nothing routed yet": selectedAudioDevice holds it after start and stop, and the
         * routing methods reject it as a target.
         */
        Init,
        EARPIECE,
        SPEAKER_PHONE,
        WIRED_HEADSET,
        BLUETOOTH,
        /**
         * Marks "no explicit choice" in userSelectedAudioDevice; the routing methods reject it as
         * a target.
         */
        NONE
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public interface AudioManagerEvents {
        /**
         * Called from setAudioDeviceOutputType only when the device or the available set changed;
         * the set passed is a read-only copy.
         */
        void onAudioDeviceChanged(AudioDevice selectedAudioDevice, Set<AudioDevice> availableAudioDevices);

        void onMonitorAudioFocusChange(int focusChange, int audioMode);
    }

    /**
     * Supplies the config flags through infoManager() and the application context.
     */
    final RtcContext mContext;
    private final Context appContext;
    /**
     * Preferred poster for main-thread tasks; runOnUiThread falls back to mainHandler when this is
     * null or its post returns false.
     */
    private final IHandlerWrapper mainThreadHandler;
    /**
     * Created lazily by getMainHandler on the main looper.
     */
    private Handler mainHandler;

    /**
     * May be null if the service lookup failed; start refuses to run then, and the helpers check
     * for null.
     */
    AudioManager audioManager;
    AudioManagerEvents audioManagerEvents;
    /**
     * Set only to EARPIECE or SPEAKER_PHONE in this class; it is the target when there is no
     * Bluetooth, no headset and no usable user choice.
     */
    AudioDevice defaultAudioDevice;
    /**
     * Last routed device. Because it is Init after start, the first route always differs from it
     * and therefore always notifies the listener.
     */
    AudioDevice selectedAudioDevice = AudioDevice.Init;
    /**
     * Kept across routes until setDefaultAudioDevice or stop clears it. It may be set before
     * start, and the first update then honours it if the device is available.
     */
    private AudioDevice userSelectedAudioDevice = AudioDevice.NONE;
    /**
     * The available set as last reported; setAudioDeviceOutputType compares it with a fresh
     * computation to decide whether to notify.
     */
    private Set<AudioDevice> audioDevices = new HashSet<>();
    /**
     * Read at start, then kept current by WiredHeadsetReceiver; computeAvailableDevices trusts
     * this flag instead of querying the system.
     */
    boolean hasWiredHeadset;
    String wiredHeadsetName = DEFAULT_WIRED_HEADSET_NAME;
    /**
     * Re-read from config at every start; together with API 31+ it selects setCommunicationDevice
     * over the speakerphone/SCO calls.
     */
    boolean useNewSwitchApi;

    /**
     * True between a successful start and stop.
     */
    private boolean running;
    /**
     * Survives start and stop, so a disabled state set before start keeps start from taking the
     * mode and focus.
     */
    private boolean audioEnabled = true;
    /**
     * True while the mode and focus are held. It makes activateAudio and deactivateAudio
     * idempotent and lets routing record a device without touching the hardware.
     */
    private boolean audioActive;
    private int focusMode = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT;
    /**
     * MODE_INVALID means no mode was captured, and deactivateAudio then leaves the mode alone.
     */
    private int savedAudioMode = AudioManager.MODE_INVALID;
    private boolean savedIsSpeakerPhoneOn;
    private boolean savedIsMicrophoneMute;
    /**
     * Set only by setAudioDeviceLegacy, so SCO is started once and stopped only if this class
     * started it.
     */
    private boolean bluetoothScoStarted;

    /**
     * The same instance is passed to the request and to the pre-O abandon call, which identifies
     * the focus holder by it.
     */
    private final AudioManager.OnAudioFocusChangeListener audioFocusChangeListener;
    private AudioFocusRequest audioFocusRequest;
    private WiredHeadsetReceiver wiredHeadsetReceiver;
    private SpeakerPhoneStateChangeReceiver speakerPhoneStateChangeReceiver;
    /**
     * Registered on API 23+ with the main handler, so its callbacks arrive on the main thread.
     */
    private AppRTCAudioManager$6 audioDeviceCallback;

    private SensorManager sensorManager;
    private ProximitySensorListener proximitySensorListener;
    /**
     * Written by ProximitySensorListener and read by onProximitySensorChangedState.
     */
    private boolean proximityNear;

    /**
     * Only looks up the service and the default device; nothing is registered or changed until
     * start.
     */
    private AppRTCAudioManager(RtcContext context, IHandlerWrapper mainThreadHandler) {
        Log.D(TAG, "ctor");
        this.mContext = context;
        this.appContext = context.getApplicationContext();
        this.mainThreadHandler = mainThreadHandler;
        this.audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        this.audioFocusChangeListener = new AppRTCAudioManager$1(this);
        // The telephony feature stands for an earpiece: a device without it defaults to the
        // speaker.
        this.defaultAudioDevice = hasEarpiece() ? AudioDevice.EARPIECE : AudioDevice.SPEAKER_PHONE;
    }

    public static AppRTCAudioManager create(RtcContext context, IHandlerWrapper mainThreadHandler) {
        return new AppRTCAudioManager(context, mainThreadHandler);
    }

    public AudioManager getAudioManager() {
        return audioManager;
    }

    public boolean getAudioEnabled() {
        return audioEnabled;
    }

    /**
     * While disabled the manager leaves the audio mode and focus alone; a running manager takes or
     * releases them at once.
     */
    public void setAudioEnabled(boolean enabled) {
        Log.I(TAG, "setAudioEnabled " + enabled + ", running=" + running);
        audioEnabled = enabled;
        if (!running) {
            return;
        }
        if (enabled) {
            activateAudio();
            // Re-routing after activation applies selectedAudioDevice to the hardware. The false
            // argument keeps any explicit user choice.
            updateAudioDeviceState(false);
        } else {
            // selectedAudioDevice keeps its value; while inactive, later routes are recorded and
            // reported but not applied.
            deactivateAudio();
        }
    }

    public void start(AudioManagerEvents audioManagerEvents) {
        start(audioManagerEvents, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    public void start(AudioManagerEvents audioManagerEvents, int focusMode) {
        Log.I(TAG, "start focusMode=" + focusMode);
        // A second start is ignored, including its listener and focus mode.
        if (running) {
            Log.W(TAG, "AudioManager is already active");
            return;
        }
        if (audioManager == null) {
            Log.E(TAG, "start, audioManager == null");
            return;
        }
        // Set before routing, because updateAudioDeviceState and setAudioDeviceOutputType return
        // early while running is false.
        running = true;
        this.audioManagerEvents = audioManagerEvents;
        this.focusMode = focusMode;
        useNewSwitchApi = mContext.infoManager().getBool(AlipayRtcConfigKey.NEW_AUDIO_OUT_SWITCH_API);

        // Snapshot taken before activateAudio changes anything; deactivateAudio restores these
        // three values.
        savedAudioMode = audioManager.getMode();
        savedIsSpeakerPhoneOn = audioManager.isSpeakerphoneOn();
        savedIsMicrophoneMute = audioManager.isMicrophoneMute();
        // Also updates wiredHeadsetName from the device's product name when one is present.
        hasWiredHeadset = hasWiredHeadsetDevice();
        selectedAudioDevice = AudioDevice.Init;
        audioDevices.clear();
        Log.I(ROUTE_TAG, "[AM] start: default=" + defaultAudioDevice + ", hasWiredHeadset=" + hasWiredHeadset
                + ", hasBT=" + hasBlueTooth() + ", useNewSwitchApi=" + useNewSwitchApi + ", audioEnabled=" + audioEnabled);

        // With audio disabled, the route below is still computed and reported but not applied,
        // because hardware changes happen only while audioActive.
        if (audioEnabled) {
            activateAudio();
        }
        updateAudioDeviceState(false);

        // The plug broadcast is sticky, so it arrives right after registration with the current
        // state. The receiver skips it when it matches the hasWiredHeadset value read above.
        wiredHeadsetReceiver = new WiredHeadsetReceiver(this);
        registerReceiver(wiredHeadsetReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            speakerPhoneStateChangeReceiver = new SpeakerPhoneStateChangeReceiver(this);
            registerReceiver(speakerPhoneStateChangeReceiver, new IntentFilter(AudioManager.ACTION_SPEAKERPHONE_STATE_CHANGED));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            audioDeviceCallback = new AppRTCAudioManager$6(this);
            audioManager.registerAudioDeviceCallback(audioDeviceCallback, getMainHandler());
        }
        // Does nothing beyond logging when the device has no proximity sensor.
        startProximitySensor();
        Log.D(TAG, "AudioManager started");
    }

    public void stop() {
        // Off the main thread this only posts a task and returns, so teardown happens later.
        if (isNotOnMainThread()) {
            AppRTCAudioManager$3 stopTask = new AppRTCAudioManager$3(this);
            runOnUiThread(stopTask);
            return;
        }
        Log.I(TAG, "stop");
        if (!running) {
            Log.W(TAG, "Trying to stop AudioManager in incorrect state");
            return;
        }
        // Cleared first, so callbacks already queued on the main thread see running false and
        // return.
        running = false;
        unregisterReceiver(wiredHeadsetReceiver);
        wiredHeadsetReceiver = null;
        // unregisterReceiver ignores null, which covers API levels below 31, where this receiver
        // is never created.
        unregisterReceiver(speakerPhoneStateChangeReceiver);
        speakerPhoneStateChangeReceiver = null;
        if (audioDeviceCallback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            audioManager.unregisterAudioDeviceCallback(audioDeviceCallback);
        }
        audioDeviceCallback = null;
        stopProximitySensor();
        // Restores the saved speaker, mute and mode, and releases focus, but only if audio was
        // active.
        deactivateAudio();
        audioManagerEvents = null;
        audioDevices.clear();
        selectedAudioDevice = AudioDevice.Init;
        // The next session starts without an explicit choice.
        userSelectedAudioDevice = AudioDevice.NONE;
        Log.D(TAG, "AudioManager stopped");
    }

    /**
     * The device used when no headset or Bluetooth is present and the user has chosen nothing else.
     */
    public void setDefaultAudioDevice(AudioDevice defaultDevice) {
        if (isNotOnMainThread()) {
            AppRTCAudioManager$4 task = new AppRTCAudioManager$4(this, defaultDevice);
            runOnUiThread(task);
            return;
        }
        Log.I(ROUTE_TAG, "[AM] setDefaultAudioDevice: " + defaultDevice);
        applyDefaultAudioDevice(defaultDevice);
        // A new default is the caller's latest wish, so it replaces an earlier explicit choice.
        userSelectedAudioDevice = AudioDevice.NONE;
        if (running) {
            // Re-routes at once, so the new default takes effect unless Bluetooth or a headset
            // takes precedence.
            updateAudioDeviceState(false);
        }
    }

    /**
     * Set before start: the device the first route should use. With
     * "disableDefaultAudioDeviceSpeakPhone" the earpiece (where there is one) stands for the speaker.
     */
    public void setExpectedAudioDevice(AudioDevice expectedDevice) {
        if (expectedDevice == AudioDevice.SPEAKER_PHONE && mContext.infoManager().getBool(AlipayRtcConfigKey.DISABLE_DEFAULT_SPEAKERPHONE_DEVICE)) {
            expectedDevice = AudioDevice.EARPIECE;
        }
        Log.I(ROUTE_TAG, "[AM] setExpectedAudioDevice: " + expectedDevice + ", running=" + running);
        // When running, this goes through setDefaultAudioDevice, which also drops the user choice
        // and re-routes. Before start, only the default changes.
        if (running) {
            setDefaultAudioDevice(expectedDevice);
        } else {
            applyDefaultAudioDevice(expectedDevice);
        }
    }

    public void selectAudioDevice(AudioDevice device) {
        if (isNotOnMainThread()) {
            AppRTCAudioManager$5 task = new AppRTCAudioManager$5(this, device);
            runOnUiThread(task);
            return;
        }
        Log.I(ROUTE_TAG, "[AM] selectAudioDevice: " + device + ", available=" + audioDevices);
        if (device == null || device == AudioDevice.Init || device == AudioDevice.NONE) {
            Log.E(TAG, "selectAudioDevice invalid device " + device);
            return;
        }
        // The choice is stored without validation; updateAudioDeviceState uses it at start only if
        // it is available then.
        if (!running) {
            userSelectedAudioDevice = device;
            return;
        }
        // Checked against a fresh computation, so a device that appeared since the last report can
        // be chosen.
        if (!computeAvailableDevices().contains(device)) {
            Log.E(TAG, "Can not select " + device + " from available " + audioDevices);
            return;
        }
        // fromUser true stores the device as userSelectedAudioDevice, so later automatic updates
        // keep it.
        setAudioDeviceOutputType(device, true);
    }

    public Set<RtcAudioDeviceInfo> getAudioDevices() {
        Set<RtcAudioDeviceInfo> result = new HashSet<>();
        // When running, this is a copy of the last reported set. When stopped, it is computed now,
        // with hasWiredHeadset as left by the last start or plug event.
        Set<AudioDevice> devices = running ? new HashSet<>(audioDevices) : computeAvailableDevices();
        for (AudioDevice device : devices) {
            result.add(new RtcAudioDeviceInfo(device, getDeviceName(device)));
        }
        return result;
    }

    /**
     * "true" while the built-in speaker carries the call audio, otherwise "false".
     */
    public String getSpeakerPhoneState() {
        return String.valueOf(isSpeakerOn());
    }

    public void requestAudioFocus(int focusMode) {
        if (audioManager == null) {
            return;
        }
        // Stored, so a later activateAudio requests focus with this mode.
        this.focusMode = focusMode;
        int result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build();
            // The request is assembled through helper calls from focusMode, the
            // voice-communication speech attributes and audioFocusChangeListener.
            AudioFocusRequest.Builder builder = AppRTCAudioManager$$ExternalSyntheticApiModelOutline10.m(focusMode);
            builder = AppRTCAudioManager$$ExternalSyntheticApiModelOutline2.m(builder, attributes);
            builder = AppRTCAudioManager$$ExternalSyntheticApiModelOutline3.m(builder, false);
            builder = AppRTCAudioManager$$ExternalSyntheticApiModelOutline1.m(builder, audioFocusChangeListener);
            // Kept so abandonAudioFocusRequest releases this same request; a second request
            // replaces the reference.
            audioFocusRequest = AppRTCAudioManager$$ExternalSyntheticApiModelOutline4.m(builder);
            result = AppRTCAudioManager$$ExternalSyntheticApiModelOutline5.m(audioManager, audioFocusRequest);
        } else {
            // Before API 26, focus is requested for the voice-call stream and tied to the
            // listener.
            result = audioManager.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_VOICE_CALL, focusMode);
        }
        Log.I(TAG, "requestAudioFocus mode=" + focusMode + ", result="
                + (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED ? "granted" : "failed(" + result + ")"));
    }

    public void abandonAudioFocusRequest() {
        if (audioManager == null) {
            return;
        }
        int result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26+ with nothing requested, or already abandoned, this returns without a
            // system call.
            if (audioFocusRequest == null) {
                return;
            }
            result = AppRTCAudioManager$$ExternalSyntheticApiModelOutline7.m(audioManager, audioFocusRequest);
            audioFocusRequest = null;
        } else {
            result = audioManager.abandonAudioFocus(audioFocusChangeListener);
        }
        Log.I(TAG, "abandonAudioFocusRequest result=" + result);
    }

    boolean isNotOnMainThread() {
        // Compares loopers, so a thread without a looper counts as not main.
        return Looper.myLooper() != Looper.getMainLooper();
    }

    void runOnUiThread(Runnable runnable) {
        // Always posts, even on the main thread, so callers check isNotOnMainThread first and run
        // inline when they can.
        if (mainThreadHandler != null && mainThreadHandler.post(runnable)) {
            return;
        }
        getMainHandler().post(runnable);
    }

    boolean hasBlueTooth() {
        // Before API 23, Bluetooth never counts as available, so routing never picks it there.
        if (audioManager == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        // Queries the outputs on every call, so the result follows connections without a cached
        // flag.
        for (AudioDeviceInfo info : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            if (isBluetoothType(info.getType())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Recomputes the available devices and routes to the best one: Bluetooth, then a wired headset,
     * then the default. An explicit choice of the user wins while it is still available, except
     * right after a headset was plugged or unplugged (wiredHeadsetChanged).
     */
    void updateAudioDeviceState(boolean wiredHeadsetChanged) {
        if (isNotOnMainThread()) {
            AppRTCAudioManager$8 task = new AppRTCAudioManager$8(this, wiredHeadsetChanged);
            runOnUiThread(task);
            return;
        }
        if (!running) {
            return;
        }
        // Example: a phone with Bluetooth connected and no headset gives {BLUETOOTH, EARPIECE,
        // SPEAKER_PHONE}, so the target starts as BLUETOOTH.
        Set<AudioDevice> available = computeAvailableDevices();
        AudioDevice target;
        if (available.contains(AudioDevice.BLUETOOTH)) {
            target = AudioDevice.BLUETOOTH;
        } else if (hasWiredHeadset) {
            target = AudioDevice.WIRED_HEADSET;
        } else {
            // SPEAKER_PHONE is the fallback because computeAvailableDevices always includes it.
            target = available.contains(defaultAudioDevice) ? defaultAudioDevice : AudioDevice.SPEAKER_PHONE;
        }
        // Continuing the example: a user choice of SPEAKER_PHONE overrides BLUETOOTH here, but
        // after a plug event (wiredHeadsetChanged true) BLUETOOTH wins.
        if (!wiredHeadsetChanged && userSelectedAudioDevice != AudioDevice.NONE && available.contains(userSelectedAudioDevice)) {
            target = userSelectedAudioDevice;
        }
        Log.I(ROUTE_TAG, "[AM] updateAudioDeviceState: wiredHeadsetChanged=" + wiredHeadsetChanged + ", available="
                + available + ", userSelected=" + userSelectedAudioDevice + ", target=" + target);
        // fromUser false leaves userSelectedAudioDevice untouched. A choice overridden by a plug
        // event therefore wins again at the next ordinary update while available.
        setAudioDeviceOutputType(target, false);
    }

    /**
     * Routes the call audio to device and reports the change. fromUser marks an explicit choice,
     * which later automatic updates keep while the device is present.
     */
    void setAudioDeviceOutputType(AudioDevice device, boolean fromUser) {
        if (device == null || device == AudioDevice.Init || device == AudioDevice.NONE) {
            Log.W(TAG, "setAudioDeviceOutputType ignore " + device);
            return;
        }
        // Recorded before the running check, so the choice is remembered even if nothing is
        // applied.
        if (fromUser) {
            userSelectedAudioDevice = device;
        }
        if (!running || audioManager == null) {
            Log.W(TAG, "setAudioDeviceOutputType " + device + " while not running");
            return;
        }
        // While inactive, the hardware is left alone, but the device and set below are still
        // recorded and reported.
        if (audioActive) {
            if (useNewSwitchApi && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // If no matching device exists or the system call fails, selectedAudioDevice,
                // audioDevices and the listener all stay as they were.
                if (!setCommunicationDevice(device)) {
                    return;
                }
            } else {
                setAudioDeviceLegacy(device);
            }
        }
        AudioDevice oldDevice = selectedAudioDevice;
        selectedAudioDevice = device;
        // Recomputed at switch time, so the report reflects the devices present now.
        Set<AudioDevice> available = computeAvailableDevices();
        boolean devicesChanged = !available.equals(audioDevices);
        audioDevices = available;
        Log.I(ROUTE_TAG, "[AM] route: " + oldDevice + " -> " + device + ", fromUser=" + fromUser + ", available=" + available);
        // Example: routing SPEAKER_PHONE again with an unchanged set sends nothing. A headset plug
        // that turns {EARPIECE, SPEAKER_PHONE} into {WIRED_HEADSET, SPEAKER_PHONE} notifies even
        // if the device stays the same.
        if ((oldDevice != device || devicesChanged) && audioManagerEvents != null) {
            audioManagerEvents.onAudioDeviceChanged(device, Collections.unmodifiableSet(new HashSet<>(available)));
        }
    }

    void setSpeakerphoneOn(boolean on) {
        if (audioManager == null) {
            return;
        }
        boolean wasOn = audioManager.isSpeakerphoneOn();
        Log.D(TAG, "setSpeakerphoneOn " + on + ", wasOn=" + wasOn);
        // Calls the system only when the state actually differs.
        if (wasOn != on) {
            audioManager.setSpeakerphoneOn(on);
        }
    }

    /**
     * The system changed the speakerphone state; the selected speaker is re-asserted if it was
     * taken away.
     */
    void refleshSpeakerPhone() {
        boolean speakerOn = isSpeakerOn();
        Log.I(ROUTE_TAG, "[AM] speakerphone state changed: on=" + speakerOn + ", selected=" + selectedAudioDevice);
        // Acts only when this class routed to the speaker, audio is active and the speaker is now
        // off; the re-assertion runs in the posted AppRTCAudioManager$7.
        if (running && audioActive && !speakerOn && selectedAudioDevice == AudioDevice.SPEAKER_PHONE) {
            AppRTCAudioManager$7 task = new AppRTCAudioManager$7(this);
            runOnUiThread(task);
        }
    }

    /**
     * Near the ear the call moves from the speaker to the earpiece and back when taken away, but
     * only with the two built-in outputs, the speaker as default and no explicit choice.
     */
    void onProximitySensorChangedState() {
        if (!running) {
            return;
        }
        Log.D(TAG, "onProximitySensorChangedState near=" + proximityNear);
        // Example: with default SPEAKER_PHONE and available {EARPIECE, SPEAKER_PHONE}, "near"
        // routes to EARPIECE. A headset makes the set {WIRED_HEADSET, SPEAKER_PHONE} and Bluetooth
        // makes it three devices, so both disable the switch.
        if (defaultAudioDevice == AudioDevice.SPEAKER_PHONE && userSelectedAudioDevice == AudioDevice.NONE
                && audioDevices.size() == 2 && audioDevices.contains(AudioDevice.EARPIECE)
                && audioDevices.contains(AudioDevice.SPEAKER_PHONE)) {
            // fromUser false keeps userSelectedAudioDevice at NONE, so the next sensor change
            // still passes the check above.
            setAudioDeviceOutputType(proximityNear ? AudioDevice.EARPIECE : AudioDevice.SPEAKER_PHONE, false);
        }
    }

    private void applyDefaultAudioDevice(AudioDevice device) {
        // EARPIECE on a device without telephony falls back to SPEAKER_PHONE. Any other value is
        // logged and leaves the default unchanged.
        if (device == AudioDevice.EARPIECE && hasEarpiece()) {
            defaultAudioDevice = AudioDevice.EARPIECE;
        } else if (device == AudioDevice.SPEAKER_PHONE || device == AudioDevice.EARPIECE) {
            defaultAudioDevice = AudioDevice.SPEAKER_PHONE;
        } else {
            Log.E(TAG, "Invalid default audio device selection " + device);
        }
    }

    private void activateAudio() {
        if (audioActive || audioManager == null) {
            return;
        }
        // Set before the focus request; a denied focus request does not undo activation.
        audioActive = true;
        // The config flag lets the mode be taken without requesting focus.
        if (!mContext.infoManager().getBool(AlipayRtcConfigKey.DISABLE_DEFAULT_START_REQUEST_FOCUS)) {
            requestAudioFocus(focusMode);
        }
        int mode = WebRtcAudioUtils.getAudioMode();
        audioManager.setMode(mode);
        // Unmutes so the call captures audio; start saved the original mute state and
        // deactivateAudio restores it.
        if (audioManager.isMicrophoneMute()) {
            audioManager.setMicrophoneMute(false);
        }
        Log.I(ROUTE_TAG, "[AM] activate: setMode=" + mode);
    }

    private void deactivateAudio() {
        if (!audioActive || audioManager == null) {
            return;
        }
        audioActive = false;
        // Clears the route set by setCommunicationDevice before the legacy speaker and SCO state
        // is restored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && useNewSwitchApi) {
            audioManager.clearCommunicationDevice();
        }
        stopBluetoothSco();
        setSpeakerphoneOn(savedIsSpeakerPhoneOn);
        if (audioManager.isMicrophoneMute() != savedIsMicrophoneMute) {
            audioManager.setMicrophoneMute(savedIsMicrophoneMute);
        }
        if (savedAudioMode != AudioManager.MODE_INVALID) {
            audioManager.setMode(savedAudioMode);
        }
        // Focus is released last, after the mode is restored.
        abandonAudioFocusRequest();
        Log.I(ROUTE_TAG, "[AM] deactivate: restore mode=" + savedAudioMode + ", speaker=" + savedIsSpeakerPhoneOn);
    }

    private boolean setCommunicationDevice(AudioDevice device) {
        // The helper returns the candidate AudioDeviceInfo list that the loop searches.
        List<AudioDeviceInfo> devices = AppRTCAudioManager$$ExternalSyntheticApiModelOutline6.m(audioManager);
        for (AudioDeviceInfo info : devices) {
            // The first matching entry wins; for example, WIRED_HEADSET accepts wired headset,
            // wired headphones or USB headset types.
            if (matches(device, info.getType())) {
                boolean ok = AppRTCAudioManager$$ExternalSyntheticApiModelOutline9.m(audioManager, info);
                // Reads the current device back only for the log; the return value is the set
                // call's own result.
                AudioDeviceInfo current = AppRTCAudioManager$$ExternalSyntheticApiModelOutline8.m(audioManager);
                Log.I(ROUTE_TAG, "[AM] setCommunicationDevice " + device + " type=" + info.getType() + ", ok=" + ok
                        + ", current=" + (current != null ? current.getType() : -1));
                return ok;
            }
        }
        Log.W(ROUTE_TAG, "[AM] no communication device for " + device);
        return false;
    }

    private void setAudioDeviceLegacy(AudioDevice device) {
        switch (device) {
            case SPEAKER_PHONE:
                // Stops SCO first if this class started it, so audio leaves Bluetooth.
                stopBluetoothSco();
                setSpeakerphoneOn(true);
                break;
            case EARPIECE:
            case WIRED_HEADSET:
                stopBluetoothSco();
                setSpeakerphoneOn(false);
                break;
            case BLUETOOTH:
                setSpeakerphoneOn(false);
                // SCO is started once; later Bluetooth routes reuse it until stopBluetoothSco
                // clears the flag.
                if (!bluetoothScoStarted) {
                    audioManager.startBluetoothSco();
                    audioManager.setBluetoothScoOn(true);
                    bluetoothScoStarted = true;
                }
                break;
            default:
                Log.E(TAG, "Invalid audio device selection " + device);
                break;
        }
    }

    private void stopBluetoothSco() {
        if (bluetoothScoStarted && audioManager != null) {
            audioManager.setBluetoothScoOn(false);
            audioManager.stopBluetoothSco();
            bluetoothScoStarted = false;
        }
    }

    private boolean isSpeakerOn() {
        if (audioManager == null) {
            return false;
        }
        // With the new API, the current communication device decides; a null device reads as not
        // on the speaker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && useNewSwitchApi) {
            AudioDeviceInfo current = AppRTCAudioManager$$ExternalSyntheticApiModelOutline8.m(audioManager);
            return current != null && current.getType() == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER;
        }
        return audioManager.isSpeakerphoneOn();
    }

    private Set<AudioDevice> computeAvailableDevices() {
        // WIRED_HEADSET and EARPIECE are never both present, because a plugged headset hides the
        // earpiece. SPEAKER_PHONE is always present, so the set is never empty.
        Set<AudioDevice> devices = new HashSet<>();
        if (hasBlueTooth()) {
            devices.add(AudioDevice.BLUETOOTH);
        }
        if (hasWiredHeadset) {
            devices.add(AudioDevice.WIRED_HEADSET);
        } else if (hasEarpiece()) {
            devices.add(AudioDevice.EARPIECE);
        }
        devices.add(AudioDevice.SPEAKER_PHONE);
        return devices;
    }

    private String getDeviceName(AudioDevice device) {
        switch (device) {
            case WIRED_HEADSET:
                return wiredHeadsetName;
            case BLUETOOTH:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && audioManager != null) {
                    // Names Bluetooth after the first Bluetooth output that has a product name;
                    // otherwise a fixed label is used.
                    for (AudioDeviceInfo info : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
                        if (isBluetoothType(info.getType()) && info.getProductName() != null) {
                            return info.getProductName().toString();
                        }
                    }
                }
                return "\u84dd\u7259";
            case SPEAKER_PHONE:
                return "\u626c\u58f0\u5668";
            case EARPIECE:
                return "\u542c\u7b52";
            default:
                // Only Init and NONE reach this case, and they get the enum name.
                return device.name();
        }
    }

    private boolean hasWiredHeadsetDevice() {
        if (audioManager == null) {
            return false;
        }
        // Before API 23, only the AudioManager flag is available, and the name stays unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return audioManager.isWiredHeadsetOn();
        }
        for (AudioDeviceInfo info : audioManager.getDevices(AudioManager.GET_DEVICES_ALL)) {
            int type = info.getType();
            // Only the wired-headset and USB-headset types count here, and the first match ends
            // the search.
            if (type == AudioDeviceInfo.TYPE_WIRED_HEADSET || type == AudioDeviceInfo.TYPE_USB_HEADSET) {
                // An empty product name keeps the previous wiredHeadsetName.
                if (info.getProductName() != null && !TextUtils.isEmpty(info.getProductName())) {
                    wiredHeadsetName = info.getProductName().toString();
                }
                return true;
            }
        }
        return false;
    }

    private boolean hasEarpiece() {
        return appContext != null && appContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    private static boolean isBluetoothType(int type) {
        // A2DP counts as available Bluetooth here.
        return type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO || type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
                || type == AudioDeviceInfo.TYPE_BLE_HEADSET;
    }

    private static boolean matches(AudioDevice device, int type) {
        switch (device) {
            case SPEAKER_PHONE:
                return type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER;
            case EARPIECE:
                return type == AudioDeviceInfo.TYPE_BUILTIN_EARPIECE;
            case WIRED_HEADSET:
                return type == AudioDeviceInfo.TYPE_WIRED_HEADSET || type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                        || type == AudioDeviceInfo.TYPE_USB_HEADSET;
            case BLUETOOTH:
                return type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO || type == AudioDeviceInfo.TYPE_BLE_HEADSET;
            default:
                return false;
        }
    }

    private Handler getMainHandler() {
        // Created lazily on the main looper, so posts run on the main thread whichever thread
        // calls first.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    private void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On API 26+, the helper registers with the RECEIVER_EXPORTED flag; otherwise the
                // plain call is used.
                AppRTCAudioManager$$ExternalSyntheticApiModelOutline0.m(appContext, receiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                appContext.registerReceiver(receiver, filter);
            }
        } catch (Throwable t) {
            // Failures are logged, not thrown, so start continues without this receiver.
            Log.E(TAG, "registerReceiver failed", t);
        }
    }

    private void unregisterReceiver(BroadcastReceiver receiver) {
        if (receiver == null) {
            return;
        }
        try {
            // Unregistering a receiver that failed to register throws, and that is logged here
            // too.
            appContext.unregisterReceiver(receiver);
        } catch (Throwable t) {
            Log.E(TAG, "unregisterReceiver failed", t);
        }
    }

    private void startProximitySensor() {
        sensorManager = (SensorManager) appContext.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager != null ? sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY) : null;
        if (sensor == null) {
            Log.D(TAG, "no proximity sensor");
            return;
        }
        // Reset, so the first reading that shows "near" triggers a change while a "far" reading
        // does not.
        proximityNear = false;
        proximitySensorListener = new ProximitySensorListener(this, sensor.getMaximumRange());
        sensorManager.registerListener(proximitySensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    private void stopProximitySensor() {
        if (sensorManager != null && proximitySensorListener != null) {
            sensorManager.unregisterListener(proximitySensorListener);
        }
        // Cleared even when the sensor manager is null, so a second stop does nothing.
        proximitySensorListener = null;
    }

    /**
     * Registered by startProximitySensor and unregistered by stopProximitySensor; it holds the
     * manager strongly meanwhile.
     */
    private static final class ProximitySensorListener implements SensorEventListener {
        private final AppRTCAudioManager manager;
        private final float maxRange;

        ProximitySensorListener(AppRTCAudioManager manager, float maxRange) {
            this.manager = manager;
            this.maxRange = maxRange;
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Near means a distance below the sensor's maximum range; for example, with maxRange
            // 5, a reading of 0 is near and 5 is far.
            boolean near = event.values[0] < maxRange;
            // Only transitions post a task; repeated identical readings are ignored.
            if (near != manager.proximityNear) {
                manager.proximityNear = near;
                AppRTCAudioManager$2 task = new AppRTCAudioManager$2(manager);
                manager.runOnUiThread(task);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }

    /**
     * ACTION_HEADSET_PLUG: state 1 plugged, 0 unplugged; the sticky broadcast also reports the
     * state at registration. With "headsetWithSpeaker" a headset leaving makes the speaker the
     * default device.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public static class WiredHeadsetReceiver extends BroadcastReceiver {
        final AppRTCAudioManager manager;

        WiredHeadsetReceiver(AppRTCAudioManager manager) {
            this.manager = manager;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Off the main thread, the intent is handed to a posted task and handled later.
            if (manager.isNotOnMainThread()) {
                AppRTCAudioManager$WiredHeadsetReceiver$1 task = new AppRTCAudioManager$WiredHeadsetReceiver$1(this, context, intent);
                manager.runOnUiThread(task);
                return;
            }
            // A missing extra defaults to 0, which is treated as unplugged.
            int state = intent.getIntExtra("state", 0);
            int microphone = intent.getIntExtra("microphone", 0);
            String name = intent.getStringExtra("name");
            Log.I(ROUTE_TAG, "[AM] ACTION_HEADSET_PLUG: state=" + state + ", microphone=" + microphone + ", name=" + name
                    + ", sticky=" + isInitialStickyBroadcast());
            boolean plugged = state == 1;
            // Skips the sticky delivery at registration when it matches the state start already
            // read. A differing sticky state, or any live event, proceeds.
            if (plugged == manager.hasWiredHeadset && isInitialStickyBroadcast()) {
                return;
            }
            manager.hasWiredHeadset = plugged;
            manager.wiredHeadsetName = plugged && !TextUtils.isEmpty(name) ? name : DEFAULT_WIRED_HEADSET_NAME;
            // With the config flag, an unplug makes the speaker the default device for the rest of
            // the session.
            if (!plugged && manager.mContext.infoManager().getBool(AlipayRtcConfigKey.WIREHEADSET_EXITSWITH_SPEAKER)) {
                manager.defaultAudioDevice = AudioDevice.SPEAKER_PHONE;
            }
            // With the new API, the route is set directly: a plug selects WIRED_HEADSET even with
            // Bluetooth present, and an explicit user choice is not consulted.
            if (manager.useNewSwitchApi && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (plugged) {
                    manager.setAudioDeviceOutputType(AudioDevice.WIRED_HEADSET, false);
                } else if (manager.hasBlueTooth()) {
                    manager.setAudioDeviceOutputType(AudioDevice.BLUETOOTH, false);
                } else {
                    // Uses the default just updated above, so with the flag set this is
                    // SPEAKER_PHONE.
                    manager.setAudioDeviceOutputType(manager.defaultAudioDevice, false);
                }
            } else {
                // On the legacy path, true makes the automatic choice (Bluetooth first) override a
                // user choice for this update only.
                manager.updateAudioDeviceState(true);
            }
        }
    }

    /**
     * Registered in start on API 31+ for ACTION_SPEAKERPHONE_STATE_CHANGED and unregistered in
     * stop.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public static class SpeakerPhoneStateChangeReceiver extends BroadcastReceiver {
        final AppRTCAudioManager manager;

        SpeakerPhoneStateChangeReceiver(AppRTCAudioManager manager) {
            this.manager = manager;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignores the intent's contents and only posts
            // AppRTCAudioManager$SpeakerPhoneStateChangeReceiver$1 to the main thread.
            AppRTCAudioManager$SpeakerPhoneStateChangeReceiver$1 task = new AppRTCAudioManager$SpeakerPhoneStateChangeReceiver$1(this);
            manager.runOnUiThread(task);
        }
    }
}
