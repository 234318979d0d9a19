/*
 * Abstract base for code that receives camera capture events as VideoFrameAdapter objects instead
 * of raw VideoFrame objects. Each instance builds a CapturerObserverBridge at construction. The
 * bridge implements the CapturerObserver interface and forwards every callback to this object's
 * abstract methods. getWebrtcCaptureObserver hands that bridge to whatever produces the frames. In
 * both the constructor and the getter, the static changeQuickRedirect is checked first; if
 * PatchProxy supports the call, its result replaces the normal body.
 */
package com.alipay.mobile.artvc.video.capture;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.video.VideoFrameAdapter;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.CapturerObserver;
import org.elsavia.DataPriority;
import org.elsavia.RTCCameraParams;

@MpaasClassInfo(BundleName =  "mobile-artvcs-arm", ExportJarName =  "api", Level =  "base-component", Product =  "MRTC")
public abstract class CapturerObserverAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public abstract void onCapturerStarted(boolean success);
    public abstract void onCapturerStopped();
    public abstract void onFrameCaptured(VideoFrameAdapter frame);
    public abstract void onFrameCaptured(VideoFrameAdapter frame, DataPriority priority, final String userData);
    public abstract void onCameraParams(RTCCameraParams cameraSettings);
    CapturerObserver capturerObserver;
    /**
     * Returns the bridge made in the constructor, unless a supported redirect supplies a different
     * observer.
     */
    public CapturerObserver getWebrtcCaptureObserver() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", CapturerObserver.class);
            if (result.isSupported) {
                return (CapturerObserver) result.result;
            }
        }
        return capturerObserver;
    }
    public CapturerObserverAdapter() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Passing this lets the bridge call the subclass overrides later. The bridge only stores
        // the reference, so it is safe to build before the subclass constructor body runs.
        capturerObserver = new CapturerObserverBridge(this);
    }


}
