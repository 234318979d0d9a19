/*
 * Implements CapturerObserver by forwarding each callback to the adapter it was built with. The
 * two frame callbacks first wrap the raw VideoFrame in a new VideoFrameAdapter and copy over its
 * camera settings, metadata and user data. Every method first checks the static
 * changeQuickRedirect. When PatchProxy reports the call as supported, the forwarding is skipped
 * entirely.
 */
package com.alipay.mobile.artvc.video.capture;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.video.VideoFrameAdapter;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.CapturerObserver;
import org.elsavia.DataPriority;
import org.elsavia.RTCCameraParams;
import org.elsavia.VideoFrame;

// @see CapturerObserverAdapter#getWebrtcCaptureObserver
@MpaasClassInfo(BundleName =  "mobile-artvcs-arm", ExportJarName =  "api", Level =  "base-component", Product =  "MRTC")
public class CapturerObserverBridge implements CapturerObserver {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The adapter that receives every forwarded callback. It is set exactly once, on either
     * constructor path.
     */
    final CapturerObserverAdapter outer;

    public CapturerObserverBridge(CapturerObserverAdapter adapter) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{adapter});
            if (code != null) {
                // On the redirect path, the target comes from the first field value held by the
                // ConstructorCode, not from the argument.
                outer = (CapturerObserverAdapter) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        outer = adapter;
    }

    @Override
    public void onCameraParams(RTCCameraParams cameraSettings) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(cameraSettings, this, redirect, "1", RTCCameraParams.class, void.class).isSupported) {
            return;
        }
        outer.onCameraParams(cameraSettings);
    }

    @Override
    public void onCapturerStarted(boolean success) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(Boolean.valueOf(success), this, redirect, "2", boolean.class, void.class).isSupported) {
            return;
        }
        outer.onCapturerStarted(success);
    }

    @Override
    public void onCapturerStopped() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        outer.onCapturerStopped();
    }

    @Override
    public void onFrameCaptured(VideoFrame frame) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(frame, this, redirect, "4", VideoFrame.class, void.class).isSupported) {
            return;
        }
        // A new wrapper is made for each frame. The three fields are copied explicitly so that
        // outer sees the frame's camera settings, metadata and user data.
        VideoFrameAdapter frameAdapter = new VideoFrameAdapter(frame);
        frameAdapter.cameraSettings = frame.cameraSettings;
        frameAdapter.metaData = frame.metaData;
        frameAdapter.setUserData(frame.getUserData());
        outer.onFrameCaptured(frameAdapter);
    }

    @Override
    public void onFrameCaptured(VideoFrame frame, DataPriority priority, final String userData) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Unlike the other callbacks, this one packs its argument values, their parameter
            // types and the void return type into one array. The string 5 identifies this method
            // to PatchProxy.
            Object[] args = new Object[]{frame, priority, userData,
                    VideoFrame.class, DataPriority.class, String.class, void.class};
            if (PatchProxy.proxy(args, this, redirect, "5").isSupported) {
                return;
            }
        }
        VideoFrameAdapter frameAdapter = new VideoFrameAdapter(frame);
        frameAdapter.cameraSettings = frame.cameraSettings;
        frameAdapter.metaData = frame.metaData;
        frameAdapter.setUserData(frame.getUserData());
        // Priority and userData pass through unchanged. The adapter's own user data comes from
        // frame.getUserData(), not from the userData parameter, so outer receives both values
        // separately.
        outer.onFrameCaptured(frameAdapter, priority, userData);
    }
}
