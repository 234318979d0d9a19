/*
 * Owns the audio side of the cross-platform RTC engine: the JavaAudioDeviceModule whose native
 * pointer is handed out, device routing through AppRTCAudioManager, and phone and focus
 * interruption through InterruptMonitor. It also runs volume reporting, a noise processor for
 * mixed audio, and the registered AudioListener. Routing and monitoring are built and torn down by
 * tasks posted to the engine's main-thread handler ($3, $4). Volume polling runs on handlerCostly,
 * which initAudioManager must create first. The callback classes read and write this class's
 * package-private fields directly. hasDestory ties the lifecycle together: initAudioMonitor clears
 * it, and onLeaveRoom sets it once and tears down.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import android.media.AudioManager;
import android.os.Bundle;

import com.alipay.android.multimedia.serverprovider.ToolUtils;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.client.AppRTCAudioManager;
import com.alipay.mobile.artvc.client.AudioListener;
import com.alipay.mobile.artvc.cloud.RtcMMAudio3A;
import com.alipay.mobile.artvc.constants.DefaultConfig;
import com.alipay.mobile.artvc.crossplatform.handler.IHandlerWrapper;
import com.alipay.mobile.artvc.crossplatform.handler.RtcThreadHandler;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.manager.AudioListenerImpl;
import com.alipay.mobile.artvc.mindalgo.EmptyNoiseProcessor;
import com.alipay.mobile.artvc.mindalgo.INoiseProcessor;
import com.alipay.mobile.artvc.monitor.InterruptMonitor;
import com.alipay.mobile.artvc.params.RtcAudioDeviceInfo;
import com.alipay.mobile.artvc.params.UnpublishConfig;
import com.alipay.mobile.artvc.params.UnsubscribeConfig;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.artvc.utilities.ListenerManager;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.elsavia.audio.JavaAudioDeviceModule;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSAudioManager extends RTCCSEngineDelegate {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "[Crossplatform] RTCCSAudioManager";

    private static final String OURTAG = "ARTVCAudioRoute";

    /**
     * Starts as EmptyNoiseProcessor and is not replaced in this class, so initMindiagoPlugin,
     * onMixedAudioData and onLeaveRoom use it without a null check.
     */
    INoiseProcessor mNoiseProcessor = new EmptyNoiseProcessor();

    /**
     * The engine handler, taken in the constructor; the noise processor and removeRunnable use it.
     */
    IHandlerWrapper handler;
    /**
     * Null until initAudioManager; each scheduling helper returns early while it is null, and
     * destroy releases it.
     */
    RtcThreadHandler
        handlerCostly;

    /**
     * Created by the init task $3 and cleared by the release task $4, both on the main thread;
     * public methods that need it skip their work while it is null.
     */
    AppRTCAudioManager audioManager = null;

    /**
     * Wrapper around the current volume poller $8, kept so initVolumn and onLeaveRoom can cancel
     * it.
     */
    private HandlerWrapper.HandlerWrapperRunnable getVolumeRunnable = null;

    /**
     * Speaker preference read by the init task when routing starts; it starts true and is reset to
     * true by resetSpeaker and onLeaveRoom.
     */
    boolean isEnableSpeaker = true;
    AppRTCAudioManager.AudioDevice currentAudioDevice;
    /**
     * Built lazily under the instance lock by getNativeAudioDeviceModulePointer and kept for later
     * calls; SetMM3aCfg updates it once it exists.
     */
    private JavaAudioDeviceModule audioDeviceModule = null;

    /**
     * Only decides whether createJavaAudioDevice logs its note; the device module is built the
     * same way either way.
     */
    private boolean useOpenSLES = false;
    private boolean disableBuiltInSofAEC = false;
    private boolean disableBuiltInAGC = false;
    private boolean disableBuiltInSofNS = false;
    /**
     * Starts from the app's DefaultConfig and is overwritten by 3A modes 0, 1 and 2 in SetMM3aCfg.
     */
    private boolean enableHardware3A = DefaultConfig.App.currentApp().useHardware3A();
    public boolean disableInterruptOnCTCall = false;
    /**
     * Focus mode passed to audioManager.start by the init task; setAudioFocusMode changes it for
     * the next start only.
     */
    int mAudioFocusMode = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT;
    /**
     * Set from the disablePhoneCallInterrupt flag; together with disableInterruptOnCTCall it makes
     * a phone call mute playout instead of ending audio.
     */
    boolean disableInterrupt = false;
    /**
     * True after onLeaveRoom; the init task checks it so that a queued init does not run after
     * leave.
     */
    AtomicBoolean hasDestory = new AtomicBoolean(false);
    InterruptMonitor interruptMonitor;

    /**
     * Created with the instance and passed to audioManager.start on every init, so each manager
     * created here reports into this same object.
     */
    AppRTCAudioManager.AudioManagerEvents audioManagerEvents = new RTCCSAudioManager$1(this);

    /**
     * 电话打断事件处理
     */
    InterruptMonitor.APInterruptListener interruptListener = new RTCCSAudioManager$2(this);

    public RTCCSAudioManager(RTCCSEngine engine) {
        super(engine);
        // The engine handler is taken here, while handlerCostly waits for initAudioManager.
        handler = engine.getHandler();

        disableInterrupt = getInfoManager().getBool("disablePhoneCallInterrupt");
        // Here the MOCK_DISABLE_INTERRUPT config value 1 can only force the flag to true, never
        // back to false.
        if ("1".equals(ToolUtils.getAlipayConfig("MOCK_DISABLE_INTERRUPT"))) {
            disableInterrupt = true;
        }
    }

    final void audioCaptureError(String error) {
        // Each method in this class begins with this check: once changeQuickRedirect is set,
        // PatchProxy receives the call with an id string, and isSupported makes the method return
        // at once, or return proxyResult.result when it has a value.
        if (null != changeQuickRedirect) {
            boolean isPatch = PatchProxy.proxy(error, this,
                    changeQuickRedirect, "21", String.class, void.class).isSupported;
            if (isPatch) {
                return;
            }
        }
        Log.E(TAG, "audioCaptureError, " + error);
        Bundle bundle = new Bundle();
        // Reason -1 is used for every capture failure except a device conflict, which
        // audioDeviceConflict sends as the same -1008 with reason -2.
        bundle.putInt("reason", -1);
        csEngine.onErrorAndNotify(-1008, error, bundle);
    }

    final void audioDeviceConflict(String error) {
        if (null != changeQuickRedirect) {
            boolean isPatch = PatchProxy.proxy(error, this, changeQuickRedirect,
                    "22", String.class, void.class).isSupported;
            if (isPatch) {
                return;
            }
        }
        Log.E(TAG, "audioDeviceConflict, " + error);
        Bundle bundle = new Bundle();
        bundle.putInt("reason", -2);
        csEngine.onErrorAndNotify(-1008, error, bundle);
    }

    public void SetMM3aCfg(RtcMMAudio3A cfg) {
        if (null != changeQuickRedirect) {
            boolean isSupported = PatchProxy.proxy(cfg, this, changeQuickRedirect,
                    "17", RtcMMAudio3A.class, void.class).isSupported;
            if (isSupported) {
                return;
            }
        }
        // The config is stored before the mode switch. createJavaAudioDevice reads
        // mm3aCfg.Get3aMode() for its log line, so this must run before the device module is first
        // built.
        this.mm3aCfg = cfg;
        int a3Mode = cfg.Get3aMode();
        ToolSet.printLogI(this.mContext, TAG, "SetMM3aCfg mode="+a3Mode+",cfg="+this.mm3aCfg+",tid="+cfg.tid);
        // Mode 1 sets all three flags true; modes 0 and 2 set them false; any other mode keeps the
        // current flags while the new config is still stored.
        switch (a3Mode) {
            case 0:
                this.disableBuiltInSofAEC = false;
                this.enableHardware3A =false;
                this.disableBuiltInSofNS = false;
                break;
            case 1:
                this.disableBuiltInSofAEC = true;
                this.enableHardware3A =true;
                this.disableBuiltInSofNS = true;
                break;
            case 2:
                this.disableBuiltInSofAEC = false;
                this.enableHardware3A =false;
                this.disableBuiltInSofNS = false;
                break;
            default:
        }

        // Only the hardware-3A flag reaches a module that already exists; the AEC and NS flags
        // take effect only when createJavaAudioDevice builds a new one.
        if (this.audioDeviceModule != null) {
            this.audioDeviceModule.audioInput.Update3AConifg(this.enableHardware3A);
        }
    }

    private RtcMMAudio3A mm3aCfg = null;

    @Deprecated
    public void StartAudioManagerRunnableRun() {
        if (null != changeQuickRedirect) {
            boolean isSupported = PatchProxy.proxy(this, changeQuickRedirect,
                    "18", void.class).isSupported;
            if (isSupported) {
                return;
            }
        }
    }


    public void abandonAudioFocusMode() {
        if (null != changeQuickRedirect) {
            boolean isSupported = PatchProxy.proxy(this, changeQuickRedirect,
                    "19", void.class).isSupported;
            if (isSupported) {
                return;
            }
        }
        printLog(TAG, "abandonAudioFocusMode ");
        // Nothing happens before the init task has created audioManager or after release has
        // cleared it.
        if (this.audioManager != null) {
            this.audioManager.abandonAudioFocusRequest();
        }
    }

    public void addAudioRecordingCallback(AudioListener audioListener) {
        if (null != changeQuickRedirect) {
            boolean isSupported = PatchProxy.proxy(audioListener, this,
                    changeQuickRedirect, "20", AudioListener.class,
                    void.class).isSupported;
            if (isSupported) {
                return;
            }
        }
        // A new recording callback is attached on every call; audioListener must not be null.
        audioListener.setAudioRecordingCallback(new RTCCSAudioManager$12(this));
    }

    public void clean() {
        if (null != changeQuickRedirect) {
            boolean isSupported = PatchProxy.proxy(this, changeQuickRedirect,
                    "23", void.class).isSupported;
            if (isSupported) {
                return;
            }
        }
        // Through resetSpeaker this sets the speaker preference back to on and posts the release
        // task.
        resetSpeaker();
    }

    public JavaAudioDeviceModule createJavaAudioDevice() {
        if (null != changeQuickRedirect) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this,
                    changeQuickRedirect, "24", JavaAudioDeviceModule.class);
            if (proxyResult.isSupported) {
                return (JavaAudioDeviceModule) proxyResult.result;
            }
        }

        if (!useOpenSLES) {
            printLog(TAG, "External OpenSLES ADM not implemented yet.");
        }
        // Set audio record error callbacks.
        JavaAudioDeviceModule.AudioRecordErrorCallback audioRecordErrorCallback = new RTCCSAudioManager$13(this);

        JavaAudioDeviceModule.AudioTrackErrorCallback audioTrackErrorCallback = new RTCCSAudioManager$14(this);

        // Set audio record state callbacks.
        JavaAudioDeviceModule.AudioRecordStateCallback audioRecordStateCallback = new RTCCSAudioManager$15(this);

        // Set audio track state callbacks.
        JavaAudioDeviceModule.AudioTrackStateCallback audioTrackStateCallback = new RTCCSAudioManager$16(this);

        // In 3A mode 1 both disable flags are true and are passed unchanged to
        // setUseHardwareAcousticEchoCanceler and setUseHardwareNoiseSuppressor, so that mode turns
        // the hardware echo canceller and noise suppressor on; modes 0 and 2 turn them off.
        ToolSet.printLogI(this.mContext,TAG,"createAdm 3a_mode="+mm3aCfg.Get3aMode()+",disableBuiltInAEC="+disableBuiltInSofAEC+",disableBuiltInNS="+disableBuiltInSofNS);
        // Create ADM.
        JavaAudioDeviceModule adm =
                JavaAudioDeviceModule.builder(mContext)
                        .setRtcContext(mContext)
                        .setSamplesReadyCallback(null)
                        .setUseHardwareAcousticEchoCanceler(disableBuiltInSofAEC)
                        .setUseHardwareNoiseSuppressor(disableBuiltInSofNS)
                        .setAudioRecordErrorCallback(audioRecordErrorCallback)
                        .setAudioTrackErrorCallback(audioTrackErrorCallback)
                        .setAudioRecordStateCallback(audioRecordStateCallback)
                        .setAudioTrackStateCallback(audioTrackStateCallback).setHardware3A(enableHardware3A)
                        .createAudioDeviceModule();


        return adm;
    }

    @Override
    public void destroy() {
        if (null != changeQuickRedirect) {
            boolean isSupported = PatchProxy.proxy(this, changeQuickRedirect,
                    "25", void.class).isSupported;
            if (isSupported) {
                return;
            }
        }
        // clean posts the release task to the main-thread handler before handlerCostly is
        // released, so the routing teardown is queued even though the costly handler goes away at
        // once.
        clean();
        if (handlerCostly != null) {
            handlerCostly.release();
        }
    }

    public void enableSpeaker(boolean enable) {
        if (null != changeQuickRedirect) {
            boolean isSupported = PatchProxy.proxy(Boolean.valueOf(enable), this, changeQuickRedirect,
                    "26", boolean.class, void.class).isSupported;
            if (isSupported) {
                return;
            }
        }
        printLog(TAG, "enableSpeaker " + enable);
        Log.I(OURTAG, "[CS] setSpeaker: enable=" + enable);
        // The preference is stored even without a manager, so the next init task starts on the
        // matching device.
        isEnableSpeaker = enable;
        if (null != audioManager) {
            audioManager.setDefaultAudioDevice(
                    enable ? AppRTCAudioManager.AudioDevice.SPEAKER_PHONE : AppRTCAudioManager.AudioDevice.EARPIECE);
            // Event 330 is sent for speaker on and 329 for off, only when a manager exists to
            // apply the change.
            if (enable) {
                csEngine.getNativeAPI().reportEvent(330, null);
            } else {
                csEngine.getNativeAPI().reportEvent(329, null);
            }
        }
    }

    public Set<RtcAudioDeviceInfo> getAudioDevices() {
        if (null != changeQuickRedirect) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this,
                    changeQuickRedirect, "27", Set.class);
            if (proxyResult.isSupported) {
                return (Set) proxyResult.result;
            }
        }
        Set<RtcAudioDeviceInfo> audioDeviceInfo = new HashSet<>();

        // Without a manager the result is an empty set; with one, the set from the manager is
        // returned without copying here.
        if (null != audioManager) {
            audioDeviceInfo = audioManager.getAudioDevices();
        }

        return audioDeviceInfo;
    }

    public long getNativeAudioDeviceModulePointer() {
        if (null != changeQuickRedirect) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this,
                    changeQuickRedirect, "28", long.class);
            if (proxyResult.isSupported) {
                return (Long) proxyResult.result;
            }
        }
        // The lock makes concurrent first calls build a single module; later calls return the
        // pointer of that same module.
        synchronized (this) {
            if (audioDeviceModule == null) {
                audioDeviceModule = createJavaAudioDevice();
            }
            return audioDeviceModule.getNativeAudioDeviceModulePointer();
        }
    }

    public void initAudioManager() {
        if (null != changeQuickRedirect) {
            boolean isSupported = PatchProxy.proxy(this, changeQuickRedirect,
                    "29", void.class).isSupported;
            if (isSupported) {
                return;
            }
        }
        // Must run before initVolumn, which returns without scheduling while handlerCostly is
        // null; each call creates a new handler.
        handlerCostly = mContext.createRtcThreadHandler("rtc_audio_handler_thread_costly");
        disableInterrupt = getInfoManager().getBool("disablePhoneCallInterrupt");

    }

    public void initAudioMonitor() {
        if (null != changeQuickRedirect) {
            boolean isSupported = PatchProxy.proxy(this, changeQuickRedirect,
                    "30", void.class).isSupported;
            if (isSupported) {
                return;
            }
        }
        printLog(TAG, "initAudioMonitor");
        // The flag is cleared before posting, so a leave that follows sets it again before the
        // task runs. For init, then onLeaveRoom, the init task finds hasDestory true and returns,
        // and the release task runs after it.
        hasDestory.set(false);
        final IHandlerWrapper mainThreadHandler = csEngine.getMainThreadHandler();
        RTCCSAudioManager$3 initRunnable = new RTCCSAudioManager$3(this, mainThreadHandler);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(initRunnable);
        mainThreadHandler.post(initRunnable);
    }

    public void initMindiagoPlugin() {
        if (null != changeQuickRedirect) {
            boolean isSupported = PatchProxy.proxy(this, changeQuickRedirect,
                    "31", void.class).isSupported;
            if (isSupported) {
                return;
            }
        }
        // The noise processor gets no context here, only the engine handler.
        mNoiseProcessor.init(null, handler);
    }

    public void initVolumn() {
        if (null != changeQuickRedirect) {
            boolean isSupported = PatchProxy.proxy(this, changeQuickRedirect,
                    "32", void.class).isSupported;
            if (isSupported) {
                return;
            }
        }
        // Any earlier poller is cancelled first, so repeated calls leave a single poller.
        if (getVolumeRunnable != null) {
            removeRunnableCostly(getVolumeRunnable);
        }
        if (handlerCostly == null) {
            return;
        }
        RTCCSAudioManager$8 r = new RTCCSAudioManager$8(this);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(r);
        getVolumeRunnable = handlerCostly.createRunnableWrapper(r);
        // The first run comes after a delay of 3000; the poller then reschedules itself with 6000.
        repostRunnableCostly(getVolumeRunnable, 3000);

    }

    /**
     * Only the first call tears anything down; later calls only log. hasDestory stays true until
     * the next initAudioMonitor, so an init posted before the leave is refused.
     */
    public void onLeaveRoom() {
        if (null != changeQuickRedirect) {
            boolean isSupported = PatchProxy.proxy(this, changeQuickRedirect,
                    "33", void.class).isSupported;
            if (isSupported) {
                return;
            }
        }
        // The atomic swap also means two threads leaving at once cannot both tear down.
        if (hasDestory.compareAndSet(false, true)) {
            mNoiseProcessor.destroy();
            if (getVolumeRunnable != null) {
                removeRunnableCostly(getVolumeRunnable);
                getVolumeRunnable = null;
            }
            // Resetting here means the next init task starts on the speaker unless enableSpeaker
            // or selectAudioDevice changes it first.
            isEnableSpeaker = true;

            releaseAudioMonitor();
        } else {
            printLog(TAG, "onLeaveRoom hasDestory");
        }
    }

    public void onMixedAudioData(ByteBuffer data) {
        if (null != changeQuickRedirect) {
            boolean isSupported = PatchProxy.proxy(data, this, changeQuickRedirect,
                    "34", ByteBuffer.class, void.class).isSupported;
            if (isSupported) {
                return;
            }
        }
        // With the default EmptyNoiseProcessor the buffer goes to its processData; this class does
        // nothing else with the mixed audio.
        mNoiseProcessor.processData(data);
    }

    public void releaseAudioMonitor() {
        if (null != changeQuickRedirect) {
            boolean isSupported = PatchProxy.proxy(this, changeQuickRedirect,
                    "35", void.class).isSupported;
            if (isSupported) {
                return;
            }
        }
        printLog(TAG, "releaseAudioMonitor");
        // Because the release is posted, audioManager and interruptMonitor stay set until the main
        // thread runs the release task.
        IHandlerWrapper mainThreadHandler = csEngine.getMainThreadHandler();
        RTCCSAudioManager$4 releaseRunnable = new RTCCSAudioManager$4(this);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(releaseRunnable);
        mainThreadHandler.post(releaseRunnable);

    }

    public void removeAlipayRtcEngineAudioListener() {
        if (null != changeQuickRedirect) {
            boolean isSupported = PatchProxy.proxy(this, changeQuickRedirect,
                    "36", void.class).isSupported;
            if (isSupported) {
                return;
            }
        }
        AudioListener audioListener = (AudioListener) ListenerManager
                .getListenerByName(csEngine.getRtcContext(), AudioListener.class.getName());
        if (audioListener != null) {
            // A failing onRemove is logged, and the replacement steps below still run.
            try {
                audioListener.onRemove();
            } catch (Exception e) {
                Log.E(TAG, "audioListener.onRemove:" + e.getMessage());
                Log.E(TAG, ToolSet.getStackTraceString(e));
            }
            // The old listener is still registered here, so setDefaultAudioListener finds it and
            // installs nothing. This also stops setDefaultAudioListener, setAudioListener and this
            // method from calling each other in a loop. After the unregister no listener remains
            // until the caller registers one.
            setDefaultAudioListener();
            ListenerManager.unregistListenerByName(csEngine.getRtcContext(), AudioListener.class.getName());
        }
    }

    private void removeRunnable(HandlerWrapper.HandlerWrapperRunnable runnable) {
        if (null != changeQuickRedirect) {
            boolean isSupported = PatchProxy.proxy(runnable, this,
                    changeQuickRedirect, "37",
                    HandlerWrapper.HandlerWrapperRunnable.class, void.class).isSupported;
            if (isSupported) {
                return;
            }
        }
        RTCCSAudioManager$7 removeTask = new RTCCSAudioManager$7(this, runnable);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(removeTask);
        // The removal is queued on the engine handler and so runs after tasks already posted
        // there.
        handler.post(removeTask);
    }

    private void removeRunnableCostly(final HandlerWrapper.HandlerWrapperRunnable runnable) {
        if (null != changeQuickRedirect) {
            boolean isSupported = PatchProxy.proxy(runnable, this,
                    changeQuickRedirect, "38",
                    HandlerWrapper.HandlerWrapperRunnable.class, void.class).isSupported;
            if (isSupported) {
                return;
            }
        }
        if (handlerCostly == null) {
            return;
        }
        RTCCSAudioManager$6 removeTask = new RTCCSAudioManager$6(this, runnable);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(removeTask);
        handlerCostly.post(removeTask);
    }

    final void reportError(String error) {
        if (null != changeQuickRedirect) {
            boolean isSupported = PatchProxy.proxy(error, this, changeQuickRedirect,
                    "39", String.class, void.class).isSupported;
            if (isSupported) {
                return;
            }
        }
        printLog(TAG, "reportError, " + error);
        // Example: message init failed becomes error -1015 with text init failed FE=false and no
        // bundle.
        csEngine.onErrorAndNotify(-1015, error + " FE=false", null);
    }

    private void repostRunnableCostly(final HandlerWrapper.HandlerWrapperRunnable runnable, final int delay) {
        if (null != changeQuickRedirect) {
            boolean isSupported = PatchProxy.proxy(new Object[]{runnable, delay,
                    HandlerWrapper.HandlerWrapperRunnable.class, int.class, void.class}, this,
                    changeQuickRedirect, "40").isSupported;
            if (isSupported) {
                return;
            }
        }
        if (handlerCostly == null) {
            return;
        }
        RTCCSAudioManager$5 repostTask = new RTCCSAudioManager$5(this, runnable, delay);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(repostTask);
        handlerCostly.post(repostTask);
    }

    public void requestAudioFocusMode(int focusMode) {
        if (null != changeQuickRedirect) {
            boolean isSupported = PatchProxy.proxy(Integer.valueOf(focusMode), this,
                    changeQuickRedirect, "41", int.class, void.class).isSupported;
            if (isSupported) {
                return;
            }
        }
        printLog(TAG, "requestAudioFocusMode " + focusMode);
        if (this.audioManager != null) {
            // Applies to the running manager only; the mode is not stored, so the next init task
            // still starts with mAudioFocusMode.
            this.audioManager.requestAudioFocus(focusMode);
        }
    }

    public void resetSpeaker() {
        if (null != changeQuickRedirect) {
            boolean isSupported = PatchProxy.proxy(this, changeQuickRedirect, "42",
                    void.class).isSupported;
            if (isSupported) {
                return;
            }
        }
        isEnableSpeaker = true;
        printLog(TAG, "resetSpeaker");
        // Releases routing and monitoring without setting hasDestory, so a later initAudioMonitor
        // can start them again.
        releaseAudioMonitor();
    }

    public void selectAudioDevice(AppRTCAudioManager.AudioDevice audioDevice) {
        if (null != changeQuickRedirect) {
            boolean isSupported = PatchProxy.proxy(audioDevice, this, changeQuickRedirect,
                    "43", AppRTCAudioManager.AudioDevice.class, void.class).isSupported;
            if (isSupported) {
                return;
            }
        }
        printLog(TAG, "selectAudioDevice " + audioDevice);
        Log.I(OURTAG, "[CS] selectDevice: " + audioDevice);
        // Only SPEAKER_PHONE counts as speaker on; earpiece and every other device set the
        // preference off, so the next init starts on EARPIECE.
        isEnableSpeaker = audioDevice == AppRTCAudioManager.AudioDevice.SPEAKER_PHONE;
        if (null != audioManager) {
            audioManager.selectAudioDevice(audioDevice);
        }
    }

    public void setAudioFocusMode(int audioFocusMode) {
        if (null != changeQuickRedirect) {
            boolean isSupported = PatchProxy.proxy(Integer.valueOf(audioFocusMode), this,
                    changeQuickRedirect, "44", int.class, void.class).isSupported;
            if (isSupported) {
                return;
            }
        }
        // Stored only; a running manager keeps its focus until requestAudioFocusMode or the next
        // init task.
        this.mAudioFocusMode = audioFocusMode;
    }

    public void setAudioListener(AudioListener audioListener) {
        if (null != changeQuickRedirect) {
            boolean isSupported = PatchProxy.proxy(audioListener, this,
                    changeQuickRedirect, "45", AudioListener.class,
                    void.class).isSupported;
            if (isSupported) {
                return;
            }
        }
        // Removing first runs onRemove on the old listener and unregisters it, so only the new
        // listener is registered afterwards.
        removeAlipayRtcEngineAudioListener();
        addAudioRecordingCallback(audioListener);
        ListenerManager.registListenerByName(csEngine.getRtcContext(), AudioListener.class.getName(),
                audioListener);
    }

    public void setDefaultAudioListener() {
        if (null != changeQuickRedirect) {
            boolean isSupported = PatchProxy.proxy(this, changeQuickRedirect, "46",
                    void.class).isSupported;
            if (isSupported) {
                return;
            }
        }
        AudioListener audioListener = (AudioListener) ListenerManager
                .getListenerByName(csEngine.getRtcContext(), AudioListener.class.getName());

        // A default listener is created only when none is registered; it enables sound-volume
        // reporting and is installed through setAudioListener like any other.
        if (audioListener == null) {
            printLog(TAG, "setDefaultAudioListener");
            AudioListener mAudioListenerImp = new AudioListenerImpl(mContext).getEngineAudioListener();
            RTCCSAudioManager$11 mAlipayRtcEngineAudioListenerImp = new RTCCSAudioManager$11(this);
            mAudioListenerImp.setAudioListenerAndHandler(
                    mAlipayRtcEngineAudioListenerImp.setEnableAudioSoundVolume(true), null, false);
            setAudioListener(mAudioListenerImp);
        }
    }

    public void unpublishAllAudio() {
        if (null != changeQuickRedirect) {
            boolean isSupported = PatchProxy.proxy(this,
                    changeQuickRedirect, "47", void.class).isSupported;
            if (isSupported) {
                return;
            }
        }
        for (RTCCSEngineDefine.RTCCSFeed feed : csEngine.getNativeAPI().getAllPublishFeeds()) {
            // Feeds with no audio source are skipped. Each other feed is unpublished with both its
            // video and audio sources converted from the feed, and each unpublish gets its own
            // callback.
            if (feed.audioSource != RTCCSEngineDefine.RTCCSAudioSource.RTCCSAudioSourceNone.value()) {
                UnpublishConfig unpublishConfig = new UnpublishConfig();
                unpublishConfig.videoSource = RTCCSUtils.convertToVideoSource(
                        RTCCSEngineDefine.RTCCSVideoSource.parseInt(feed.videoSource), feed.dataEnable);
                unpublishConfig.audioSource = RTCCSUtils.convertToAudioSource(
                        RTCCSEngineDefine.RTCCSAudioSource.parseInt(feed.audioSource));
                csEngine.unpublish(unpublishConfig, new RTCCSAudioManager$10(this));
            }
        }
    }

	public void unsubscribeAllAudio() {
        if (null != changeQuickRedirect) {
            boolean isSupported = PatchProxy.proxy(this, changeQuickRedirect,
                    "48", void.class).isSupported;
            if (isSupported) {
                return;
            }
        }
        for (RTCCSEngineDefine.RTCCSFeed f : csEngine.getNativeAPI().getAllSubscribeFeeds()) {
            // Feeds without audio are skipped; each other feed is unsubscribed by its converted
            // feed info, with its own callback.
            if (f.audioSource != RTCCSEngineDefine.RTCCSAudioSource.RTCCSAudioSourceNone.value()) {
                UnsubscribeConfig unsubscribeConfig = new UnsubscribeConfig();
                unsubscribeConfig.feedInfo =  RTCCSUtils.convertToFeedInfo(f);
                csEngine.unsubscribe(unsubscribeConfig, new RTCCSAudioManager$9(this));
            }
        }
    }
}
