package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.mobile.artvc.constants.State;
import com.alipay.mobile.artvc.crossplatform.capture.BloxVideoCapture;
import com.alipay.mobile.artvc.crossplatform.capture.IRTCCSVideoCapture;
import com.alipay.mobile.artvc.crossplatform.capture.RTCCSVideoCapture;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.ICameraCaptureGetor;
import com.alipay.mobile.artvc.params.PublishConfig;
import com.alipay.mobile.artvc.utilities.AppCommonUtility;
import com.alipay.mobile.artvc.video.RendererEventsAdapter;
import com.alipay.mobile.artvc.video.RtcViewHandler;
import com.alipay.mobile.artvc.video.capture.CameraEventsHandlerAdapter;
import com.alipay.mobile.artvc.video.capture.CameraSwitchHandler;
import com.alipay.mobile.artvc.video.capture.CapturerObserverAdapter;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.atomic.AtomicBoolean;

import org.elsavia.SurfaceTextureHelper;
import org.elsavia.VideoCapturer;
import org.elsavia.VideoSink;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="api", Level="base-component", Product="MRTC")
public class RTCCSCameraCapture extends RTCCSEngineDelegate {
    private static final String TAG = "[Crossplatform] RTCCSCameraCapture";

    IRTCCSVideoCapture mCapture;
    private RtcViewHandler.ViewHolder mViewHolder;
    SurfaceTextureHelper surfaceTextureHelper;
    VideoCapturer videoCapturer = null;
    RtcViewHandler mRtcViewHandler;
    ICameraCaptureGetor cameraCaptureGetor;

    /**
     * Makes destroy run only once, and lets a StartCameraTask that is still queued skip its work
     * after destroy.
     */
    AtomicBoolean isDestroy = new AtomicBoolean(false);
    private static final int DEFAULT_FPS = 30;
    int mFrameRate = DEFAULT_FPS;
    boolean isFrontCamera = true;
    boolean enableFrontMirror = true;
    AtomicBoolean isCameraSwitching = new AtomicBoolean(false);
    /**
     * isStartCameraing covers the time from posting StartCameraTask until it finishes.
     * hasInitCamera is true once capture has started.
     */
    AtomicBoolean isStartCameraing = new AtomicBoolean(false);
    AtomicBoolean hasInitCamera = new AtomicBoolean(false);
    /**
     * The native capturer and render view are created once, by whichever comes first of
     * preWarmCreateNativePipeline and startCameraPreview; stopCameraCapture destroys them.
     */
    private AtomicBoolean hasNativePipeline = new AtomicBoolean(false);
    private volatile boolean isSurfaceReady = false;
    /**
     * StartCameraTask opens the camera at 1280x720; updateCaptureResolution changes this size.
     */
    int mCaptureWidth = 1280;
    int mCaptureHeight = 720;
    private Object mViewHolderLock = new Object();

    RendererEventsAdapter rendererEventsAdapter = new CameraRendererEvents(this);

    private CameraEventsHandlerAdapter cameraEventsHandlerAdapter = new CameraEventsListener(this);

    private CameraSwitchHandler cameraSwitchHandler = new CameraSwitchListener(this);

    /**
     * Set once and never reset, so video_first_frame_available is sent at most once per instance,
     * even across stop and restart.
     */
    private AtomicBoolean notifyFirstFrame = new AtomicBoolean(false);

    public RTCCSCameraCapture(RTCCSEngine csEngine, RtcViewHandler rtcViewHandler, ICameraCaptureGetor getor) {
        super(csEngine);

        this.mRtcViewHandler = rtcViewHandler;
        this.cameraCaptureGetor = getor;

        // The view holder picks the capture backend, so it must exist before mCapture. useBlox
        // selects BloxVideoCapture; otherwise RTCCSVideoCapture. Both get the camera event listener.
        RtcViewHandler.ViewHolder viewHolder = getViewHolder();
        mCapture = viewHolder.useBlox
                ? new BloxVideoCapture(viewHolder, cameraEventsHandlerAdapter)
                : new RTCCSVideoCapture(csEngine.getRtcContext(), cameraEventsHandlerAdapter);
    }

    /**
     * Returns a new observer on each call; StartCameraTask passes one to initialize.
     */
    final CapturerObserverAdapter createCapturerObserver() {
        return new FrameCaptureObserver(this);
    }

    final void notifyFirstFrameAvailable() {
        try {
            // Runs for every captured frame, and compareAndSet limits the callback to the first.
            // Callback exceptions are logged so they do not reach the capture thread.
            if (notifyFirstFrame.compareAndSet(false, true)) {
                csEngine.getCalbackManager().callbackMediaStateChanged(State.MediaState.video_first_frame_available);
            }
        } catch (Throwable t) {
            Log.E(TAG, "notifyFirstFrameAvailable error: ", t);
        }
    }

    private void switchCameraInner() {
        if(videoCapturer == null) {
            printLog(TAG, "switchCameraInner videoCapturer is null");
            isCameraSwitching.set(false);
            return;
        }
        mCapture.switchCamera(cameraSwitchHandler);
    }

    public void bindRenderView(VideoSink videoSink) {
        Log.I(TAG, "bindRenderView  " + videoSink);
        mCapture.bindRenderView(videoSink);
    }

    @Override
    public void destroy() {
        if(isDestroy.compareAndSet(false, true)) {
            printLog(TAG, "destroy~");
            stopCameraCapture();
        }
    }

    /**
     * Creates the publish view holder once, under the lock; later calls return the same holder.
     * The constructor calls this before mCapture is assigned.
     */
    public RtcViewHandler.ViewHolder getViewHolder() {
        synchronized (mViewHolderLock) {
            if(mViewHolder == null) {
                mViewHolder = mRtcViewHandler.createPublishViewHolder(rendererEventsAdapter,
                        RTCCSEngineDefine.RTCCSVideoSource.RTCCSVideoSourceCamera.convert(),
                        csEngine.getBizName(),
                        csEngine.getSubBiz(),
                        cameraCaptureGetor);
            }
            return mViewHolder;
        }
    }

    /**
     * A null field in the mark leaves that setting unchanged.
     */
    public void refreshProperties(CameraAassistant.PropertiesMark propertiesMark) {
        if(propertiesMark == null) {
            return;
        }
        if(propertiesMark.isBackCamera() != null) {
            setBackCameraDefault(propertiesMark.isBackCamera());
        }
        if(propertiesMark.enableFrontMirror() != null) {
            setEnableFrontMirror(propertiesMark.enableFrontMirror());
        }
    }
    public void setBackCameraDefault(boolean backDefaultCamera) {
        // Stored inverted: passing true for the back camera makes isFrontCamera false.
        isFrontCamera = !backDefaultCamera;
        mCapture.setCameraFront(isFrontCamera);
    }

    /**
     * The value is kept even with no capturer; StartCameraTask applies it again after creating
     * one.
     */
    public void setEnableFrontMirror(boolean enable) {
        enableFrontMirror = enable;
        printLog(TAG, "setEnableFrontMirror  " + (enable ? "1" : "0") + "videoCapture:" + videoCapturer);
        if(videoCapturer == null) {
            return;
        }
        mCapture.setEnableFrontMirror(enable);
    }

    public void startCameraPreview(RTCCSEngineDefine.RTCCSAudioSource audioSource, boolean enableAIAEC) {
        if(!hasCameraPermission("startCameraPreview")) {
            return;
        }
        // The native capturer and render view are set up here, before the Java capturer is created
        // on the main thread; a camera that preWarmCameraHardware already opened gets them too.
        createNativePipeline(audioSource, enableAIAEC);
        openCamera();
    }

    /**
     * Opens the camera early, while the engine initialises and before the native engine exists;
     * the native side follows in preWarmCreateNativePipeline or startCameraPreview.
     */
    public void preWarmCameraHardware() {
        if(hasCameraPermission("preWarmCameraHardware")) {
            openCamera();
        }
    }

    /**
     * Called right after the native engine is created, for an auto publish of the camera: the
     * audio source and data flag are the ones startMediaCapture passes later for these options.
     */
    public void preWarmCreateNativePipeline() {
        PublishConfig options = csEngine.autoPublishOptions;
        printLog(TAG, "preWarmCreateNativePipeline " + options);
        createNativePipeline(options != null ? RTCCSUtils.convertToCSAudioSource(options.audioSource)
                : RTCCSEngineDefine.RTCCSAudioSource.RTCCSAudioSourceDefault, options != null && options.dataEnable);
    }

    /**
     * Prepares the local camera as startCameraPreview with the default audio source does; each
     * part that is already there is kept.
     */
    public void ensureCameraPrepared() {
        printLog(TAG, "ensureCameraPrepared hasInitCamera=" + hasInitCamera.get() + ", nativePipeline="
                + hasNativePipeline.get() + ", surfaceReady=" + isSurfaceReady);
        startCameraPreview(RTCCSEngineDefine.RTCCSAudioSource.RTCCSAudioSourceDefault, false);
    }

    private boolean hasCameraPermission(String from) {
        if(AppCommonUtility.hasPermission(mContext.getApplicationContext(), "android.permission.CAMERA")) {
            return true;
        }
        printLog(TAG, from + ", no camera permission");
        return false;
    }

    private void createNativePipeline(RTCCSEngineDefine.RTCCSAudioSource audioSource, boolean enableAIAEC) {
        if(hasNativePipeline.compareAndSet(false, true)) {
            csEngine.getNativeAPI().createCapturerAndRenderView(RTCCSEngineDefine.RTCCSVideoSource.RTCCSVideoSourceCamera, audioSource, enableAIAEC, true);
        }
    }

    private void openCamera() {
        // Two gates in order: a camera already started, a start already in progress. Only the
        // compareAndSet winner posts the task.
        if(hasInitCamera.get()) {
            printLog(TAG, "startCameraPreview > camera exist");
            return;
        }
        if(!isStartCameraing.compareAndSet(false, true)) {
            printLog(TAG, "startCameraing~~~");
            return;
        }
        printLog(TAG, "startCameraPreview getMainThreadHandler 111");
        csEngine.getMainThreadHandler().post(new StartCameraTask(this));
    }

    /**
     * The local render view reports its surface; the state is kept for the camera's diagnostics
     * and cleared when stopCameraCapture destroys the render view.
     */
    public void setSurfaceReady(boolean ready, String reason) {
        printLog(TAG, "setSurfaceReady " + ready + ", reason=" + reason);
        isSurfaceReady = ready;
    }

    public void stopCameraCapture() {
        // Each resource is set to null after dispose, so repeated calls skip it. An
        // InterruptedException from stopCapture is only logged, and dispose still runs.
        if (videoCapturer != null) {
            try {
                videoCapturer.stopCapture();
            } catch (InterruptedException e) {
                printLog(TAG, "stopCameraCapture error: " + e.toString());
            }
            videoCapturer.dispose();
            videoCapturer = null;
        }
        if (surfaceTextureHelper != null) {
            surfaceTextureHelper.dispose();
            surfaceTextureHelper = null;
        }
        // Clearing hasInitCamera lets startCameraPreview start again. The native side is torn down
        // even if no capturer existed.
        hasInitCamera.compareAndSet(true, false);
        hasNativePipeline.set(false);
        isSurfaceReady = false;
        csEngine.getNativeAPI().destroyCapturerAndRenderView(RTCCSEngineDefine.RTCCSVideoSource.RTCCSVideoSourceCamera);
    }

    public void switchCamera() {
        // A switch request is ignored while another is pending. CameraSwitchListener clears the
        // flag on done or on error.
        if(isCameraSwitching.compareAndSet(false, true)) {
            this.switchCameraInner();
        }
    }

    public void unbindRenderView() {
        mCapture.unbindRenderView();
    }

    /**
     * Read only by StartCameraTask when capture starts; a capture already running keeps its rate.
     */
    public void updateCaptureFrameRate(int frameRate) {
        this.mFrameRate = frameRate;
    }

    /**
     * A running capture changes to the new size at once, together with the current frame rate.
     */
    public void updateCaptureResolution(int width, int height) {
        this.mCaptureWidth = width;
        this.mCaptureHeight = height;
        if(hasInitCamera.get() && videoCapturer != null) {
            videoCapturer.changeCaptureFormat(width, height, mFrameRate);
        }
    }

    /**
     * Neither CameraVideoCapturer nor CameraCapturePlugin has an exposure or focus control, so the
     * value is only logged. The camera's ranges reach the host through onCameraOpen.
     */
    public void setCameraExposure(float exposure) {
        printLog(TAG, "setCameraExposure " + exposure + " not supported by " + videoCapturer);
    }

    public void setCameraFocus(float focus) {
        printLog(TAG, "setCameraFocus " + focus + " not supported by " + videoCapturer);
    }
}
