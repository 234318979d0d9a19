/*
 * Handles the capturer's lifecycle and frame callbacks for the owner's camera, reaching the owner
 * through FrameCaptureObserver. Start and stop become media state callbacks on the engine, and any
 * throwable from them is logged so it does not reach the capturer. Each frame first triggers the
 * owner's one-time first-frame notice. It then gets SEI user data from the owner's getor when it
 * carries none, and is finally handed to the native engine as a camera-source frame.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.android.phone.mobilesdk.socketcraft.util.StringUtils;
import com.alipay.mobile.artvc.constants.State;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.CapturerObserver;
import org.elsavia.DataPriority;
import org.elsavia.VideoFrame;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="api", Level="base-component", Product="MRTC")
public class FrameCaptureDelegate implements CapturerObserver {
    private static final String TAG = "[Crossplatform] RTCCSCameraCapture";
    final FrameCaptureObserver outer;

    public FrameCaptureDelegate(FrameCaptureObserver outer) {
        this.outer = outer;
    }

    @Override
    public void onCapturerStarted(boolean bool) {
        try {
            outer.owner.csEngine.getCalbackManager().callbackMediaStateChanged(State.MediaState.video_capture_started);
        } catch (Throwable t) {
            Log.E(TAG, "onCapturerStarted error: ", t);
        }
    }

    @Override
    public void onCapturerStopped() {
        try {
            outer.owner.csEngine.getCalbackManager().callbackMediaStateChanged(State.MediaState.video_capture_stopped);
        } catch (Throwable t) {
            Log.E(TAG, "onCapturerStopped error: ", t);
        }
    }

    @Override
    public void onFrameCaptured(VideoFrame videoFrame) {
        // notifyFirstFrameAvailable uses compareAndSet on a flag that is never reset. Only the
        // first frame since construction sends video_first_frame_available, and later calls do
        // nothing.
        outer.owner.notifyFirstFrameAvailable();
        // User data already on the frame is kept. The getor is asked only when the frame has none
        // and a getor was supplied to the owner.
        if(videoFrame.isEmptyUserData() && outer.owner.cameraCaptureGetor != null) {
            String userData =  outer.owner.cameraCaptureGetor.onNeedCameraCaptureSei();
            StringUtils.isEmpty(userData);
            // The getor's string is set exactly as returned, including when it is empty.
            videoFrame.setUserData(userData);
        }
        // The frame goes to native code as the camera source whether or not user data was added.
        outer.owner.csEngine.getNativeAPI().onCSFrameCaptured(RTCCSEngineDefine.RTCCSVideoSource.RTCCSVideoSourceCamera, videoFrame);
    }

    /**
     * The priority and userData arguments are unused. SEI comes from the getor just as in the
     * one-argument form, which differs only in logging an empty result.
     */
    public void onFrameCaptured(VideoFrame videoFrame, DataPriority dataPriority, String userData) {
        outer.owner.notifyFirstFrameAvailable();
        if(videoFrame.isEmptyUserData() && outer.owner.cameraCaptureGetor != null) {
            String frameSei = outer.owner.cameraCaptureGetor.onNeedCameraCaptureSei();
            if(StringUtils.isEmpty(frameSei)) {
                outer.owner.printLog(TAG, "onFrameCaptured1, userData is empty");
            }
            videoFrame.setUserData(frameSei);
        }
        outer.owner.csEngine.getNativeAPI().onCSFrameCaptured(RTCCSEngineDefine.RTCCSVideoSource.RTCCSVideoSourceCamera, videoFrame);
    }
}
