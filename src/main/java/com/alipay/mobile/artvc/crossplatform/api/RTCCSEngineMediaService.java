/*
 * Manages the media side of a cross-platform RTC engine: audio routing and 3A setup, camera,
 * custom and screen capture, video rendering views, codec factories and a foreground service. The
 * constructor prepares the foreground helper, device manager and cloud 3A config. initMediaService
 * or initByCloudRender then builds the audio manager and may pre-warm the camera, the codec
 * factories are created, and startMediaService starts the foreground service, audio monitoring,
 * EGL binding and auto-publish capture. Capturers, view handler and view manager are created
 * lazily and cached, and camera preferences set before a capturer exists are held and applied when
 * it is created. stopMediaServiceOnLeaveRoom and destroyMediaServiceOnEngineDestroyed tear
 * everything down.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;

import com.alipay.antaudio.IMFAudioAlgorithmComponent;
import com.alipay.antaudio.base.AudioAlgorithmParam;
import com.alipay.mobile.artvc.client.AppRTCAudioManager;
import com.alipay.mobile.artvc.client.AudioListener;
import com.alipay.mobile.artvc.cloud.CloudManager;
import com.alipay.mobile.artvc.cloud.RtcMMAudio3A;
import com.alipay.mobile.artvc.constants.PublishAudioSource;
import com.alipay.mobile.artvc.constants.PublishEventCode;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.crossplatform.handler.IHandlerWrapper;
import com.alipay.mobile.artvc.crossplatform.spi.RTCCSSignalRpcUtils;
import com.alipay.mobile.artvc.params.AlipayRtcOptions;
import com.alipay.mobile.artvc.params.AttachFrameMeta;
import com.alipay.mobile.artvc.params.CameraSettings;
import com.alipay.mobile.artvc.params.FgServiceParams;
import com.alipay.mobile.artvc.params.ICameraCaptureGetor;
import com.alipay.mobile.artvc.params.IScreenCaptureGetor;
import com.alipay.mobile.artvc.params.PublishConfig;
import com.alipay.mobile.artvc.params.RtcAudioDeviceInfo;
import com.alipay.mobile.artvc.params.VideoFormat;
import com.alipay.mobile.artvc.plugin.ArtvcViewPluginFactory;
import com.alipay.mobile.artvc.service.foreground.ServiceForegroundHelper;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.artvc.video.RtcViewHandler;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;

import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.elsavia.DefaultVideoDecoderFactory;
import org.elsavia.DefaultVideoEncoderFactory;
import org.elsavia.PeerConnectionFactory;
import org.elsavia.VideoDecoderFactory;
import org.elsavia.VideoEncoderFactory;
import org.elsavia.audio.JavaAudioDeviceModule;
import org.elsavia.voiceengine.WebRtcAudioUtils;

/**
 * Engine delegate holding per-engine media objects; lazy getters synchronize on this instance, and
 * getViewManager then takes mViewLock inside it, so the lock order is this before mViewLock.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSEngineMediaService extends RTCCSEngineDelegate {

    private static final java.lang.String TAG = "[Crossplatform] RTCCSEngineMediaService";
    // -----------------private member---------------------------------------
    private boolean enableAudio = false;
    /**
     * Native audio device module pointer read from the audio manager; stays 0 when audio is
     * disabled or no init method has run.
     */
    private long audioPointer = 0L;
    /**
     * Rebuilt on every getAi3aPtr call that gets past the 3A mode check.
     */
    private AudioAlgorithmParam ai3a_param = null;
    /**
     * Fetched from ComponentService in initAi3a and again in getAi3aPtr while still null; stays
     * null when the component is not available.
     */
    private volatile IMFAudioAlgorithmComponent mfAudioAlgorithm = null;
    /**
     * Null whenever audio is disabled; initMediaService reuses an existing instance, while
     * initByCloudRender always replaces it.
     */
    RTCCSAudioManager audioManager = null;

    private RTCCSViewManager viewManager = null;
    private RtcViewHandler mViewHandler = null;
    /**
     * Guards creation and release of mViewHandler only; capturer and view manager creation use the
     * instance monitor instead.
     */
    private Object mViewLock = new Object();
    private RTCCSDeviceManager deviceManager = null;
    /**
     * Passed to the view manager when it is created, or immediately through
     * setArtvcViewPluginFactory if the manager already exists.
     */
    public ArtvcViewPluginFactory artvcViewPluginFactory = null;

    /**
     * Created only alongside a new audio manager in initMediaService, so it is null after
     * initByCloudRender or with audio disabled.
     */
    private PeerConnectionFactory.AudioDataObserver audioDataObserver;

    /**
     * Kept so startMediaService can attach the EGL context later when the factory was built with
     * skipEglContext.
     */
    private DefaultVideoDecoderFactory decoderFactory;
    private DefaultVideoEncoderFactory encoderFactory;

    private RTCCSScreenCapture screenCapture = null;
    /**
     * Set true once screen capture permission succeeds, false when the permission callback reports
     * an error.
     */
    AtomicBoolean hasScreen = new AtomicBoolean(false);
    /**
     * Volatile because several methods test it for null outside the lock before calling
     * getCameraCapture.
     */
    private volatile RTCCSCameraCapture cameraCapture = null;
    private RTCCSCustomCapture customCapture = null;

    private ServiceForegroundHelper serviceForegroundHelper;

    /**
     * Caller-supplied frame metadata source, consulted on each frame through
     * innerCameraCaptureGetor.
     */
    ICameraCaptureGetor cameraCaptureSeiGetor = null;

    /**
     * Holds back-camera and front-mirror choices made while no camera capturer exists;
     * getCameraCapture applies them via refreshProperties.
     */
    private CameraAassistant.PropertiesMark mCameraAssistant = new CameraAassistant.PropertiesMark();
    /**
     * Cloud config object shared with the audio manager; a Get3aMode value of 1 makes getAi3aPtr
     * return 0.
     */
    private RtcMMAudio3A audioMultiModule3ACfg;

    /**
     * With skipEglContext true the decoder gets a null EGL context and the view manager is not
     * created yet; startMediaService sets the context later unless it is told to skip view init.
     */
    public VideoDecoderFactory createVideoDecodeFactory(boolean skipEglContext) {
        decoderFactory = new DefaultVideoDecoderFactory(csEngine.getRtcContext(),
                skipEglContext ? null :getViewManager().getEglBaseContext());
        return decoderFactory;
    }

    public VideoEncoderFactory createVideoEncodeFactory(boolean skipEglContext) {
        boolean videoCodecHwAcceleration = true;
        ToolSet.assertTrue(videoCodecHwAcceleration, "videoCodecHwAcceleration");
        // Same EGL rule as the decoder factory; hardware acceleration is passed as true.
        encoderFactory = new DefaultVideoEncoderFactory(mContext, skipEglContext ? null :getViewManager().getEglBaseContext(),
                videoCodecHwAcceleration, false);
        return encoderFactory;
    }

    // ----------------- private method---------------------------------------
    private RtcViewHandler getViewHandler() {
        // Lazily creates one handler shared by the camera capturer and the view manager.
        synchronized (mViewLock) {
            if (mViewHandler == null) {
                mViewHandler = new RtcViewHandler(mContext);
            }
            return mViewHandler;
        }
    }

    /**
     * Runs from the constructor so the component lookup cost is paid before getAi3aPtr; only the
     * elapsed time is logged.
     */
    private void initAi3a() {
        final long beginTime = System.currentTimeMillis();
        if (mfAudioAlgorithm == null) {
            mfAudioAlgorithm = (IMFAudioAlgorithmComponent) ComponentService.get(IMFAudioAlgorithmComponent.class);
        }
        printLog(TAG, "initAi3a mfAudioAlgorithm cost:" + (System.currentTimeMillis() - beginTime));
    }

    private void releaseViewHandler() {
        // Releases the handler but keeps the reference, so a later getViewHandler returns this
        // same instance.
        synchronized (mViewLock) {
            if (mViewHandler != null) {
                mViewHandler.release();
            }
        }
    }

    /**
     * Does nothing when audio is disabled and no audio manager exists.
     */
    public void abandonAudioFocusMode() {
        printLog(TAG,"csengine abandonAudioFocusMode");
        RTCCSAudioManager audioManager = getAudioManager();
        if (audioManager != null) {
            audioManager.abandonAudioFocusMode();
        }
    }

    /**
     * Ignored when the helper is null; the constructor always creates one.
     */
    public void configFgService(FgServiceParams params) {
        printLog(TAG, "configFgService params=" + params);
        if (serviceForegroundHelper != null) {
            serviceForegroundHelper.configFgServiceParams(params);
        }
    }

    @Override
    public void destroy() {
    	
    }
    
    /**
     * Resets stored camera preferences and drops the frame metadata source, then destroys
     * capturers, stops the foreground service, and destroys audio and view managers before
     * releasing the shared view handler, with the device manager last.
     */
    public void destroyMediaServiceOnEngineDestroyed() {
        mCameraAssistant.reset();
    	if (cameraCaptureSeiGetor != null) {
    		cameraCaptureSeiGetor = null;
    	}
    	if (cameraCapture != null) {
    		cameraCapture.destroy();
    	}

        // Each field is read once into a local so the null check and the call use the same
        // instance.
        RTCCSCustomCapture customCapture = this.customCapture;
        if (customCapture != null) {
            customCapture.destroy();
        }

        if (serviceForegroundHelper != null) {
            serviceForegroundHelper.stopServiceForeground();
        }

        RTCCSAudioManager audioManager = this.audioManager;
        if (audioManager != null) {
            audioManager.destroy();
        }

        RTCCSViewManager viewManager = this.viewManager;
        if (viewManager != null) {
            viewManager.destroy();
        }

        releaseViewHandler();

        deviceManager.destroy();
    }

    /**
     * A zero engineHandle triggers view manager creation: posted to the main thread when called
     * from the MRTC thread, otherwise done inline along with a native camera pipeline pre-warm
     * when auto-publish uses the camera. Both paths then preload the RPC pool and start the
     * leave-hint monitor.
     */
    public void didInitEngineEnd(long engineHandle, final boolean calledByMRTCThread) {
        if (engineHandle == 0L) {
            if (calledByMRTCThread) {
                IHandlerWrapper mainThreadHandler = mContext.getMainThreadHandler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        getViewManager();

                    }
                };

                mainThreadHandler.post(runnable  );
            } else {
                getViewManager();
                // Same auto-publish camera conditions as initMediaService, checked here
                // separately.
                if (csEngine.supportPreCamera
                        && csEngine.autoPublish
                        && csEngine.autoPublishOptions != null
                        && csEngine.autoPublishOptions.videoSource == PublishVideoSource.VIDEO_SOURCE_CAMERA) {
                    PublishConfig options = csEngine.autoPublishOptions;
                    if (!options.needStartWithoutCamera()) {
                        RTCCSCameraCapture cameraCapture1 = getCameraCapture();
                        cameraCapture1.preWarmCreateNativePipeline();
                    }
                }
            }
        }
        // 预热RPC请求线程池
        RTCCSSignalRpcUtils.preLoadRpcThreadPool();

        deviceManager.initLeaveHintMonitor();
    }

    public void enableSpeaker(boolean on) {
        printLog(TAG, "enableSpeaker, enable = " + on);
        RTCCSAudioManager audioManager = getAudioManager();
        if (audioManager != null) {
            audioManager.enableSpeaker(on);
        }
    }

    public void ensureCameraPrepared() {
        printLog(TAG,  "ensureCameraPrepared cameraCapture:"+(cameraCapture!=null));
        RTCCSCameraCapture cameraCapture = getCameraCapture();
        cameraCapture.ensureCameraPrepared();
    }

    /**
     * Returns 0 when the 3A mode is 1 or the algorithm component is missing; otherwise builds new
     * parameters and re-initializes the algorithm on every call, returning its native instance
     * pointer.
     */
    public long getAi3aPtr() {
        printLog(TAG, "getAi3aPtr mode=" + audioMultiModule3ACfg);
        if (audioMultiModule3ACfg.Get3aMode() == 1) {
            return 0L;
        }

        long beginTime = System.currentTimeMillis();

        if (mfAudioAlgorithm == null) {
            mfAudioAlgorithm = (IMFAudioAlgorithmComponent) ComponentService.get(IMFAudioAlgorithmComponent.class);
        }

        long serviceTime = System.currentTimeMillis();
        long ai3aCost = serviceTime - beginTime;

        long ai3a_ptr = 0;
        if (mfAudioAlgorithm != null) {
            ai3a_param = new AudioAlgorithmParam();
            // Fixed configuration: 48000 Hz, one channel, layout 1, format 2, with ANS and AEC
            // flags set to 1.
            ai3a_param.audioSampleRate = 48000;
            ai3a_param.audioChannelCount = 1;
            ai3a_param.audioChannelLayout = 1;
            ai3a_param.audioFormat = 2;
            ai3a_param.enableAns = 1;
            ai3a_param.enableAec= 1;
            mfAudioAlgorithm.initAlgorithm(ai3a_param);
            ai3a_ptr = mfAudioAlgorithm.getNativeInstance();
            printLog(TAG, "options.customAudioPlayOption.ai3a_ptr="+ai3a_ptr
                    +",getServiceCost:"+ai3aCost
                    +",initAudioAgrCost:"+(System.currentTimeMillis() - serviceTime));
        } else {
            printLog(TAG,  "mfAudioAlgorithm is null");
        }
        return ai3a_ptr;
    }

    public PeerConnectionFactory.AudioDataObserver getAudioDataObserver() {
        return audioDataObserver;
    }

    /**
     * Returns a new empty set rather than null when audio is disabled.
     */
    public Set<RtcAudioDeviceInfo> getAudioDevices() {
        printLog(TAG, "csengine getAudioDevices ");
        RTCCSAudioManager audioManager = getAudioManager();
        if (audioManager != null) {
            return audioManager.getAudioDevices();
        } else {
            return new HashSet<>();
        }
    }

    public RTCCSAudioManager getAudioManager() {
        return audioManager;
    }

    public long getAudioPointer() {
        return audioPointer;
    }

    /**
     * Creates the capturer once, wiring in the engine, the shared view handler and
     * innerCameraCaptureGetor, then applies preferences stored in mCameraAssistant.
     */
    public RTCCSCameraCapture getCameraCapture() {
        synchronized (this) {
            if (cameraCapture==null) {
                cameraCapture = new RTCCSCameraCapture(csEngine, getViewHandler(), innerCameraCaptureGetor);
                cameraCapture.refreshProperties(mCameraAssistant);
            }
            return cameraCapture;
        }
    }

    // 获取自定义采集
    public RTCCSCustomCapture getCustomCapture() {
        // Lazily created and kept until engine destroy; leaving a room does not clear it.
        synchronized (this) {
            if (customCapture==null) {
                customCapture = new RTCCSCustomCapture(csEngine);
            }
            return customCapture;
        }
    }

    public RTCCSDeviceManager getDeviceManager() {
        return deviceManager;
    }

    /**
     * Unlike getCameraCapture this never creates a capturer and may return null.
     */
    public RTCCSCameraCapture getExistingCameraCapture() {
        return cameraCapture;
    }

    public JavaAudioDeviceModule getJavaAudioDeviceModule() {
        // Asks the audio manager to create a device module on each call; null when audio is
        // disabled.
        return audioManager != null ? audioManager.createJavaAudioDevice() : null;
    }

    public RTCCSScreenCapture getScreenCapture() {
        // Lazily created; stopMediaServiceOnLeaveRoom destroys it but keeps the reference, so
        // later calls return that instance.
        synchronized (this) {
            if (screenCapture==null) {
                screenCapture = new RTCCSScreenCapture(csEngine);
            }
            return screenCapture;
        }
    }

    public ServiceForegroundHelper getServiceForegroundHelper() {
        return serviceForegroundHelper;
    }

    public RTCCSViewManager getViewManager() {
        // Creation and the plugin factory setter share this monitor, so a factory set before or
        // after creation always reaches the manager.
        synchronized (this) {
            if (viewManager==null) {
                viewManager = new RTCCSViewManager(csEngine, getViewHandler());
                if (null!=artvcViewPluginFactory) {
                    viewManager.setArtvcViewPluginFactory(artvcViewPluginFactory);
                }
            }
            return viewManager;
        }
    }

    // ----------------- public method---------------------------------------
    public RTCCSEngineMediaService(RTCCSEngine engine) {
        super(engine);
        // The engine's M3a type is pushed into the cloud 3A config before initAi3a runs;
        // setApi3aMode can change it later.
        int type = engine.getM3aType();
        printLog(TAG, "RTCCSEngineMediaService init .. " + (engine.getRtcContext()==null?"1":"0") + ",m3aType="+type);
        // Built with the engine's RTC context; both init methods replace that context with
        // mContext.
        serviceForegroundHelper = new ServiceForegroundHelper(engine.getRtcContext());
        deviceManager = new RTCCSDeviceManager(engine);
        audioMultiModule3ACfg = CloudManager.getIns().getConfig(RtcMMAudio3A.class);
        audioMultiModule3ACfg.setApiConfig(type);
        initAi3a();
    }

    // ----------------- cloud render---------------------------------------
    public void initByCloudRender(CloudRenderOptions cloudRenderOptions) {
        // Cloud-render setup: audio mode is set to MODE_NORMAL before the audio manager is built,
        // then the manager is always recreated and the speaker is turned on.
        serviceForegroundHelper.setContext(mContext);
        if (cloudRenderOptions.enableAudio) {
            WebRtcAudioUtils.setAudioMode(AudioManager.MODE_NORMAL);
        }
        enableAudio = cloudRenderOptions.enableAudio;
        if (enableAudio) {
            audioManager = new RTCCSAudioManager(csEngine);
            audioManager.SetMM3aCfg(audioMultiModule3ACfg);
            audioManager.initAudioManager();
            // Any config value other than the string "0", null included, sets
            // disableInterruptOnCTCall.
            boolean disableInterruptOnCTCall = !"0".equals(RTCCSUtils.alipayConfigForKey("MRTC_cloudrender_ctcall"));
            if (disableInterruptOnCTCall) {
                printLog(TAG, "disableInterruptOnCTCall true");
                audioManager.disableInterruptOnCTCall = true;
            }
            // Here the pointer is read after initAudioManager; initMediaService reads it before.
            audioPointer = audioManager.getNativeAudioDeviceModulePointer();
            audioManager.enableSpeaker(true);
        }
    }

    public void initMediaService(boolean isCloudRender ,Map<String ,String >extras) {
        // Order matters: camera facing is applied before any pre-warm, and the audio manager is
        // created before audio focus mode and pointer are read.
        serviceForegroundHelper.setContext(mContext);
        // Only the exact value "1" marks background-event reporting as screen-only.
        if (extras!=null && extras.containsKey("reportBgEvtOnlyScreen") && "1".equals(extras.get("reportBgEvtOnlyScreen"))) {
            printLog(TAG, "csengine reportBgEvtOnlyScreen config");
            deviceManager.markReportBgEvtOnlyScreen(true);
        }

        if (isCloudRender) {
            enableAudio = true;
        } else {
            // Audio stays on unless disableAudioDevice is exactly "1": null extras give true, "0"
            // gives true, "1" gives false.
            enableAudio = extras == null || extras.get("disableAudioDevice") == null || !"1".equals(extras.get("disableAudioDevice"));
        }

        if (!isCloudRender) {
            // Apply the camera facing from extras (e.g. useFrontCamera=1) before preWarm runs.
            if (extras != null && extras.containsKey("useFrontCamera")) {
                boolean useFrontCamera = "1".equals(extras.get("useFrontCamera"));
                printLog(TAG, "initMediaService apply camera facing from extras, useFrontCamera=" + useFrontCamera);
                // setBackCameraDefault: useBack = !useFrontCamera
                setBackCameraDefault(!useFrontCamera);
            }

            // All five conditions must hold; for example autoPublish true with a camera source but
            // needStartWithoutCamera true skips the pre-warm.
            boolean preWarmCamera = csEngine.supportPreCamera
                    && csEngine.autoPublish
                    && csEngine.autoPublishOptions != null
                    && csEngine.autoPublishOptions.videoSource == PublishVideoSource.VIDEO_SOURCE_CAMERA
                    && !csEngine.autoPublishOptions.needStartWithoutCamera();
            printLog(TAG, "preWarmCameraHardware early trigger in initMediaService"
                    + " preWarmCamera:" + preWarmCamera
                    + ",supportPreCamera=" + csEngine.supportPreCamera
                    + ", autoPublish=" + csEngine.autoPublish
                    + ", autoPublishOptions=" + csEngine.autoPublishOptions
                    + ", videoSource=" + (csEngine.autoPublishOptions != null ? csEngine.autoPublishOptions.videoSource : "null")
                    + ", needStartWithoutCamera=" + (csEngine.autoPublishOptions != null ? csEngine.autoPublishOptions.needStartWithoutCamera() : "null"));
            if (preWarmCamera) {
                RTCCSCameraCapture capture = getCameraCapture();
                capture.preWarmCameraHardware();
            } else {
                printLog(TAG, "preWarmCameraHardware early trigger skipped: conditions not met");
            }
        }

        if (enableAudio) {
            printLog(TAG, "force enable audio device");
            // Reuses an existing audio manager, keeping its focus mode and observer; AUDIOFOCUS
            // values "1" to "4" select modes 1 to 4 and any other value keeps the default.
            if (audioManager == null) {
                audioManager = new RTCCSAudioManager(csEngine);
                audioManager.SetMM3aCfg(audioMultiModule3ACfg);
                if (extras != null && extras.containsKey("AUDIOFOCUS")) {
                    if ("1".equals(extras.get("AUDIOFOCUS"))) {
                        audioManager.setAudioFocusMode(1);
                    } else if ("2".equals(extras.get("AUDIOFOCUS"))) {
                        audioManager.setAudioFocusMode(2);
                    } else if ("3".equals(extras.get("AUDIOFOCUS"))) {
                        audioManager.setAudioFocusMode(3);
                    } else if ("4".equals(extras.get("AUDIOFOCUS"))) {
                        audioManager.setAudioFocusMode(4);
                    }
                }
                audioPointer = audioManager.getNativeAudioDeviceModulePointer();
                // Forwards each mixed audio buffer to whatever audioManager the field holds when
                // the callback fires.
                audioDataObserver = new PeerConnectionFactory.AudioDataObserver() {
                    @Override
                    public void OnMixedData(ByteBuffer buffer) {
                        super.OnMixedData(buffer);
                        audioManager.onMixedAudioData(buffer);
                    }
                };
            }
            // For non-cloud engines of type 6 or 7 the audio mode is forced to MODE_NORMAL before
            // the manager is initialized.
            if (!isCloudRender && null != csEngine && null != csEngine.engineInitOptions &&
            		(csEngine.engineInitOptions.engineType == 6
            		|| csEngine.engineInitOptions.engineType == 7)) {
                WebRtcAudioUtils.setAudioMode(AudioManager.MODE_NORMAL);
            }
            // In cloud-render mode this method builds the manager but leaves initAudioManager
            // uncalled.
            if (!isCloudRender) {
                audioManager.initAudioManager();
            }
        } else {
            printLog(TAG, "force disable audio device");
        }

    }

    public boolean isEnableAudio() {
        return enableAudio;
    }

    /**
     * Starts from profile defaults, then fps is overridden when videoCustomFps is positive and
     * size only when both custom dimensions are positive; e.g. fps 30 with width 1280 and height 0
     * applies 30 fps but keeps the profile size. Either update creates the camera capturer if
     * needed.
     */
    public void modifyVideoFormat(PublishConfig option) {
        if (option != null) {
            VideoFormat videoFormat = new VideoFormat(mContext.getApplicationContext(), option.videoProfile);

            // CustomFps should override profile fps.
            if (0 < option.videoCustomFps) {
                videoFormat.fps = option.videoCustomFps;
            }

            if (0 < videoFormat.fps) {
                getCameraCapture().updateCaptureFrameRate(videoFormat.fps);
            }

            // CustomSize should override profile width and height.
            if (0 < option.videoCustomWidth && 0 < option.videoCustomHeight) {
                videoFormat.videoWidth = option.videoCustomWidth;
                videoFormat.videoHeight = option.videoCustomHeight;
            }

            if (0 < videoFormat.videoHeight && 0 < videoFormat.videoWidth) {
                getCameraCapture().updateCaptureResolution(videoFormat.videoWidth, videoFormat.videoHeight);
            }
            printLog(TAG, "modifyVideoFormat: width=" + videoFormat.videoWidth + 
                    ", height=" + videoFormat.videoHeight + ", fps=" + videoFormat.fps);
        }
    }

    /**
     * 配置期望的 audio focus 模式
     * @param audioFocusMode audio focus 模式
     */
    public void requestAudioFocusMode(int audioFocusMode) {
        printLog(TAG, "csengine requestAudioFocusMode, mode = " + audioFocusMode);
        // Silently ignored without an audio manager; the AUDIOFOCUS extra of initMediaService
        // covers setup before one exists.
        RTCCSAudioManager audioManager = getAudioManager();
        if (audioManager != null) {
            audioManager.requestAudioFocusMode(audioFocusMode);
        }
    }

    public void selectAudioDevice(AppRTCAudioManager.AudioDevice device) {
        printLog(TAG, "csengine selectAudioDevice, device = " + device);
        // No-op when audio is disabled.
        RTCCSAudioManager audioManager = getAudioManager();
        if (audioManager != null) {
            audioManager.selectAudioDevice(device);
        }
    }

    /**
     * Updates the shared config object, which later getAi3aPtr calls read, and re-pushes it to an
     * existing audio manager.
     */
    public void setApi3aMode(int type) {
        ToolSet.printLogI(mContext, TAG, "setApi3aMode " + type);
        audioMultiModule3ACfg.setApiConfig(type);
        if (audioManager != null) {
            audioManager.SetMM3aCfg(audioMultiModule3ACfg);
        }
    }

    public void setArtvcViewPluginFactory(ArtvcViewPluginFactory artvcViewPluginFactory) {
        synchronized (this) {
            this.artvcViewPluginFactory = artvcViewPluginFactory;
            if (viewManager != null) {
                viewManager.setArtvcViewPluginFactory(artvcViewPluginFactory);
            }
        }
    }

    public void setAudioListener(AudioListener listener) {
        // The listener is dropped if no audio manager exists yet.
        if (null != audioManager) {
            audioManager.setAudioListener(listener);
        }
    }

    /**
     * Routes to the live capturer if one exists, otherwise stores the choice for getCameraCapture
     * to apply at creation.
     */
    public void setBackCameraDefault(boolean backCameraDefault) {
        printLog(TAG, "setBackCameraDefault "+backCameraDefault);
    	if (cameraCapture != null) {
            getCameraCapture().setBackCameraDefault(backCameraDefault);
        } else {
            mCameraAssistant.markBackCamera(backCameraDefault);
        }
    }

    // ----------------- camera---------------------------------------
    private ICameraCaptureGetor innerCameraCaptureGetor = new ICameraCaptureGetor() {
		// Looks up cameraCaptureSeiGetor on every frame, so replacing it takes effect without
		// recreating the capturer; returns empty metadata when none is set.
		@Override
		public AttachFrameMeta onAttachCameraFrameMeta(CameraSettings cameraSettings) {
			if (cameraCaptureSeiGetor != null) {
				return cameraCaptureSeiGetor.onAttachCameraFrameMeta(cameraSettings);
			} else {
				AttachFrameMeta meta = new AttachFrameMeta();
				return meta;
			}
		}
    };

    /**
     * Accepts null, which makes frames carry empty metadata.
     */
    public void setCameraCaptureGetor(ICameraCaptureGetor cameraCaptureSeiGetor) {
        this.cameraCaptureSeiGetor = cameraCaptureSeiGetor;
    }

    public void setCameraExposure(float params) {
        // Creates the camera capturer if none exists.
        RTCCSCameraCapture cameraCapture = getCameraCapture();
        cameraCapture.setCameraExposure(params);
    }

    public void setCameraFocus(float params) {
        RTCCSCameraCapture cameraCapture = getCameraCapture();
        cameraCapture.setCameraFocus(params);
    }

    /**
     * Same deferred pattern as setBackCameraDefault: stored in mCameraAssistant until a capturer
     * exists.
     */
    public void setEnableFrontMirror(boolean enableMirror) {
        if (cameraCapture != null) {
            getCameraCapture().setEnableFrontMirror(enableMirror);
        } else {
            mCameraAssistant.markEnableFrontMirror(enableMirror);
        }
    }

    public void startCameraPreview() {
        printLog(TAG,  "startCameraPreview cameraCapture:"+(cameraCapture!=null));
        // Uses the default audio source and passes false where startMediaCapture passes
        // options.dataEnable.
        RTCCSCameraCapture cameraCapture = getCameraCapture();
        cameraCapture.startCameraPreview(RTCCSEngineDefine.RTCCSAudioSource.RTCCSAudioSourceDefault, false);
    }
    
    public void startCustomAudioCapture(){
    	RTCCSCustomCapture customCapture = getCustomCapture();
    	customCapture.startCustomAudioCapture();
    }
    
    /**
     * Starts video capture by source, then starts custom audio independently of the video branch.
     */
    public void startMediaCapture(PublishConfig options) {
        switch (options.videoSource) {
            case VIDEO_SOURCE_CAMERA:{
                // Format is applied before the preview starts, and the metadata source is set
                // after it.
                modifyVideoFormat(options);
                RTCCSCameraCapture cameraCapture = getCameraCapture();
                cameraCapture.startCameraPreview(RTCCSUtils.convertToCSAudioSource(options.audioSource), options.dataEnable);
                setCameraCaptureGetor(options.cameraCaptureGetor);
                
                break;
            }
            case VIDEO_SOURCE_SCREEN: {
                // The callback is empty, so permission failures surface only through
                // callbackOnError inside startScreenCap.
                startScreenCap(new RTCCSEngineDefine.CommonCompleteCallback(){
                    @Override
                    public void onComplete(int errCode, String message) {

                    }
                });
                break;
            }
            case VIDEO_SOURCE_CUSTOM: {
            	RTCCSCustomCapture customCapture = getCustomCapture();
            	int mode = csEngine.engineInitOptions.engineType;
            	// Hardware use is allowed unless engineType equals the AI_Combine or AI_Simple
            	// mode value.
            	boolean canUseHw = (AlipayRtcOptions.Mode.AI_Combine.value != mode) && (mode != AlipayRtcOptions.Mode.AI_Simple.value);
            	customCapture.startCustomCapture(RTCCSUtils.convertToCSAudioSource(options.audioSource), options.dataEnable, canUseHw);
            	break;
            }
            default:
                break;
        }
        
        if (options.audioSource == PublishAudioSource.AUDIO_SOURCE_CUSTOM){
        	 RTCCSCustomCapture customCapture = getCustomCapture();
        	 // A false return is reported to listeners as a PUBLISH_FAIL publisher event rather
        	 // than thrown.
        	 boolean canStart = customCapture.createCustomAudioCapture(options.customAudioOptions, -1);
        	 if (!canStart){
        		 csEngine.callbackManager.callbackOnPublisherEvent(options, null, PublishEventCode.PUBLISH_FAIL, "start custom audio capture error.");
        	 }
        }
    }

    public void startMediaService(boolean skipViewInit) {
        // The foreground service starts even when the destroyed check below then returns early.
        if (serviceForegroundHelper != null) {
            serviceForegroundHelper.startServiceForeground();
        }
        if (csEngine.hasDestroyed("afterEnterRoomSuccess")) {
            return;
        }
        if (null != audioManager) {
            audioManager.initAudioMonitor();
        }

        if (audioManager != null) {
            IHandlerWrapper handleWrapper = csEngine.getHandler();
            // Listener, plugin and volume setup run later on the engine handler, so the destroyed
            // check and null test are repeated inside.
            handleWrapper.post(new Runnable() {
                @Override
                public void run() {
                    if (csEngine.hasDestroyed("afterEnterRoomSuccess")) {
                        return;
                    }
                    if(null != audioManager) {
                        audioManager.setDefaultAudioListener();
                        if (!csEngine.isCloudRenderMode()) {
                            audioManager.initMindiagoPlugin();
                        }
                        // 音频流初始化时设置媒体音量
                        audioManager.initVolumn();

                    }
                }
            });
        }

        // AI 引擎不上报悬浮窗权限
        if (csEngine.engineInitOptions.engineType != AlipayRtcOptions.Mode.AI_Combine.value &&
            csEngine.engineInitOptions.engineType != AlipayRtcOptions.Mode.AI_Simple.value) {
            deviceManager.remoteLogFloatingWindowPermission();
        }

        deviceManager.initNetMonitor();

        if (!skipViewInit) {
            // Requires both codec factories to exist already; this binds them to the view
            // manager's EGL context when they were created without one.
            decoderFactory.setEGLContext(getViewManager().getEglBaseContext());
            encoderFactory.setEGLContext(mContext, getViewManager().getEglBaseContext());
        }
        // 非云渲染模式下自动发布时启动采集
        if (csEngine.rtcMode != RTCCSEngine.RtcMode.RtcModeCloudRender && csEngine.autoPublish) {
            // Capture starts only when auto-publish options exist and do not ask to start without
            // a camera.
            if (csEngine.autoPublishOptions != null && !csEngine.autoPublishOptions.needStartWithoutCamera()) {
                startMediaCapture(csEngine.autoPublishOptions);
            }
        }
    }

    // ----------------- screen------------------------------
    /**
     * 屏幕录制
     */
    public void startScreenCap(final RTCCSEngineDefine.CommonCompleteCallback screenCapCallback) {
        // Re-posts itself to the main thread when called elsewhere, so the callback may run later
        // and on another thread.
        printLog(TAG, "startScreenCap, thread=" + Thread.currentThread().getName());
        // 检查是否在主线程
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            printLog(TAG, "startScreenCap: not in main thread, post to main thread");
            IHandlerWrapper handler = mContext.getMainThreadHandler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    printLog(TAG, "startScreenCap: execute in main thread");
                    startScreenCap(screenCapCallback);
                }
            });
            return;
        }

        printLog(TAG, "startScreenCap: set screen capture getor");
        // Screen SEI comes from the callback manager, or an empty string when the engine or
        // callback manager is null.
        getScreenCapture().setScreenCaptureGetor(new IScreenCaptureGetor() {
            @Override
            public String onNeedScreenCaptureSei() {
                if (csEngine != null && csEngine.callbackManager != null) {
                    return csEngine.callbackManager.onNeedScreenSei();
                }
                return "";
            }
        });

        // 检查context是否有效
        Context activity = mContext.getActivity();
        if (activity == null) {
            printLog(TAG, "startScreenCap failed, activity context is null (WeakReference cleared)");
            // Reports -1012 without requesting permission when the activity reference is gone.
            screenCapCallback.onComplete(-1012, "Activity context is null, can not start Screen Capture!");
            return;
        }

        // 激活录屏权限
        getScreenCapture().activeScreenCapturePermissionFragment(activity, new RTCCSEngineDefine.CommonCompleteCallback() {
            @Override
            public void onComplete(int errCode, String errMsg) {
                // With an error and a callback manager present, the state is cleared and both the
                // caller and engine error listeners are notified.
                if (errCode != 0) {
                    if (csEngine != null && csEngine.callbackManager != null) {
                        hasScreen.set(false);
                        screenCapCallback.onComplete(errCode, errMsg);
                        csEngine.callbackManager.callbackOnError(errCode, errMsg, null);
                        return;
                    }
                }
                // On success, capture starts and a native screen capturer and render view with no
                // audio source are created before the caller's callback runs.
                hasScreen.set(true);
                getScreenCapture().startScreenCapture();
                csEngine.getNativeAPI().createCapturerAndRenderView(RTCCSEngineDefine.RTCCSVideoSource.RTCCSVideoSourceScreen, 
                		RTCCSEngineDefine.RTCCSAudioSource.RTCCSAudioSourceNone, true, false);
                screenCapCallback.onComplete(errCode, errMsg);
            }
        });
    }

    public void stopCameraPreview() {
        printLog(TAG,  "stopCameraPreview cameraCapture:"+(cameraCapture!=null));
        // Never creates a capturer just to stop it.
        if (cameraCapture != null) {
            RTCCSCameraCapture cameraCapture = getCameraCapture();
            cameraCapture.stopCameraCapture();
        }
    }
    
    public void stopMediaServiceOnLeaveRoom() {
    	// The capturer is destroyed and cleared so the next room creates a new one through
    	// getCameraCapture, which reapplies mCameraAssistant.
    	if (cameraCapture != null) {
    		cameraCapture.destroy();
    		cameraCapture = null;
    	}

        if (screenCapture != null) {
            screenCapture.destroy();
        }

        if (serviceForegroundHelper != null) {
            // The service map is cleared as well, unlike engine destroy, which only stops the
            // service.
            serviceForegroundHelper.stopServiceForeground();
            serviceForegroundHelper.clearServiceMap();
        }

        if(null!=audioManager) {
            audioManager.onLeaveRoom();
        }

        if(null!=deviceManager){
            deviceManager.onLeaveRoom();
        }



    }

    public void switchCamera() {
        // No-op until a camera capturer exists.
        if (cameraCapture != null) {
            RTCCSCameraCapture cameraCapture = getCameraCapture();
            cameraCapture.switchCamera();
        }
    }
    
    public void unbindCameraView(){
        // Returns without creating a capturer when none exists.
        if (cameraCapture==null) {
            return;
        }
    	cameraCapture.unbindRenderView();
    }
}
