/*
 * Adapts the capturer's CapturerObserverAdapter callbacks to a CapturerObserver, so that the
 * screen capturer's events reach RTCCSScreenCaptureFrameObserver. Each event is passed on
 * unchanged, except onCameraParams, which is dropped. Through its screenCapture field it also
 * gives the frame observer access to the owning RTCCSScreenCapture.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.video.VideoFrameAdapter;
import com.alipay.mobile.artvc.video.capture.CapturerObserverAdapter;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.CapturerObserver;
import org.elsavia.DataPriority;
import org.elsavia.RTCCameraParams;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSScreenCaptureObserverAdapter extends CapturerObserverAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built in the field initializer, which runs before the constructor assigns screenCapture;
     * this is fine because the frame observer stores only this adapter and reads screenCapture
     * later, when frames arrive.
     */
    private CapturerObserver capturerObserver = new RTCCSScreenCaptureFrameObserver(this);
    /**
     * The frame observer reads it for the destroy flag, the getor, the first-frame notice and the
     * engine.
     */
    final RTCCSScreenCapture screenCapture;

    public RTCCSScreenCaptureObserverAdapter(RTCCSScreenCapture rTCCSScreenCapture) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{rTCCSScreenCapture});
            if (code != null) {
                this.screenCapture = (RTCCSScreenCapture) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.screenCapture = rTCCSScreenCapture;
    }

    @Override
    public void onCameraParams(RTCCameraParams params) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(params, this, changeQuickRedirect, "1", RTCCameraParams.class, void.class).isSupported) {
        }
    }

    @Override
    public void onCapturerStarted(boolean success) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(Boolean.valueOf(success), this, changeQuickRedirect, "2", boolean.class, void.class).isSupported) {
            this.capturerObserver.onCapturerStarted(success);
        }
    }

    @Override
    public void onCapturerStopped() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
            this.capturerObserver.onCapturerStopped();
        }
    }

    @Override
    public void onFrameCaptured(VideoFrameAdapter frame) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(frame, this, changeQuickRedirect, "4", VideoFrameAdapter.class, void.class).isSupported) {
            this.capturerObserver.onFrameCaptured(frame);
        }
    }

    @Override
    public void onFrameCaptured(VideoFrameAdapter frame, DataPriority dataPriority, String userData) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{frame, dataPriority, userData, VideoFrameAdapter.class, DataPriority.class, String.class, void.class}, this, changeQuickRedirect, "5").isSupported) {
            this.capturerObserver.onFrameCaptured(frame, dataPriority, userData);
        }
    }
}
