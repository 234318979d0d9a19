/*
 * Receives frames forwarded by RTCCSScreenCaptureObserverAdapter and passes each one to the native
 * API as a screen-source frame. Before forwarding, it drops frames once the owning
 * RTCCSScreenCapture is destroyed and triggers that object's first-frame notification. When a
 * frame carries no user data, it asks the registered screen capture getor for a string to attach.
 * Start and stop events are accepted and ignored.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.android.phone.mobilesdk.socketcraft.util.StringUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.CapturerObserver;
import org.elsavia.DataPriority;
import org.elsavia.VideoFrame;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSScreenCaptureFrameObserver implements CapturerObserver {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only read at frame time, through outer.screenCapture, so it does not matter that the adapter
     * assigns its own screenCapture field after building this object.
     */
    final RTCCSScreenCaptureObserverAdapter outer;

    public RTCCSScreenCaptureFrameObserver(RTCCSScreenCaptureObserverAdapter observerAdapter) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{observerAdapter});
            if (code != null) {
                this.outer = (RTCCSScreenCaptureObserverAdapter) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.outer = observerAdapter;
    }

    @Override
    public void onCapturerStarted(boolean success) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(Boolean.valueOf(success), this, changeQuickRedirect, "1", boolean.class, void.class).isSupported) {
        }
    }

    @Override
    public void onCapturerStopped() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
        }
    }

    @Override
    public void onFrameCaptured(VideoFrame frame) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(frame, this, changeQuickRedirect, "3", VideoFrame.class, void.class).isSupported) {
            // Checked on each frame because destroy may run while frames are still being
            // delivered.
            if (this.outer.screenCapture.isDestroyed.get()) {
                Log.D("[Crossplatform] RTCCSScreenCapture", "onFrameCaptured isDestroyed");
                return;
            }
            this.outer.screenCapture.notifyFirstFrameAvailable(frame);
            // Existing user data takes priority: the getor is asked only when the frame has none,
            // and a result that StringUtils.isEmpty rejects leaves the frame unchanged.
            if (frame.isEmptyUserData() && this.outer.screenCapture.screenCaptureGetor != null) {
                String userData = this.outer.screenCapture.screenCaptureGetor.onNeedScreenCaptureSei();
                if (!StringUtils.isEmpty(userData)) {
                    frame.setUserData(userData);
                }
            }
            // The frame still goes to the native side when no user data was added.
            this.outer.screenCapture.csEngine.getNativeAPI().onCSFrameCaptured(RTCCSEngineDefine.RTCCSVideoSource.RTCCSVideoSourceScreen, frame);
        }
    }

    /**
     * Behaves exactly like the single-argument overload; dataPriority and the userData argument
     * are unused, so user data comes only from the frame itself or from the getor.
     */
    @Override
    public void onFrameCaptured(VideoFrame frame, DataPriority dataPriority, String userData) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{frame, dataPriority, userData, VideoFrame.class, DataPriority.class, String.class, void.class}, this, changeQuickRedirect, "4").isSupported) {
            if (this.outer.screenCapture.isDestroyed.get()) {
                Log.D("[Crossplatform] RTCCSScreenCapture", "onFrameCaptured isDestroyed");
                return;
            }
            this.outer.screenCapture.notifyFirstFrameAvailable(frame);
            if (frame.isEmptyUserData() && this.outer.screenCapture.screenCaptureGetor != null) {
                String userDataSei = this.outer.screenCapture.screenCaptureGetor.onNeedScreenCaptureSei();
                if (!StringUtils.isEmpty(userDataSei)) {
                    frame.setUserData(userDataSei);
                }
            }
            this.outer.screenCapture.csEngine.getNativeAPI().onCSFrameCaptured(RTCCSEngineDefine.RTCCSVideoSource.RTCCSVideoSourceScreen, frame);
        }
    }
}
