/*
 * Builds a camera capturer through CaptureCameraFactory and drives local preview for it. It passes
 * frames to a bound VideoSink and mirrors that sink only while the front camera is in use and
 * front mirroring is enabled. applyMirror keeps the renderer in step with isFrontCamera and
 * enableFrontMirror, and it caches the last value it applied in lastMirror so that repeated calls
 * do not reset the view. createVideoCapturer must succeed before switchCamera can do anything, and
 * unbindRenderView clears the cache so that the next bind applies the mirror again.
 */
package com.alipay.mobile.artvc.crossplatform.capture;

import alipay.webrtc.TextureViewRenderer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.video.capture.CameraCaptureParams;
import com.alipay.mobile.artvc.video.capture.CameraSwitchHandler;
import com.alipay.mobile.artvc.video.capture.CaptureCameraFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.CameraVideoCapturer;
import org.elsavia.RtcContext;
import org.elsavia.SurfaceViewRenderer;
import org.elsavia.VideoCapturer;
import org.elsavia.VideoFrame;
import org.elsavia.VideoSink;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSVideoCapture implements IRTCCSVideoCapture {
    private static final String       TAG             = "RTCCSVideoCapture";

    private CaptureCameraFactory      mCaptureFactory;
    /**
     * Volatile so that a renderer set or cleared by bind or unbind is seen by renderFrame callers
     * on other threads.
     */
    private volatile VideoSink        mLocalRenderer;
    private boolean                   enableFrontMirror;
    /**
     * Null means no mirror value has been applied to the current renderer yet; otherwise it holds
     * the value last passed to setMirror.
     */
    private Boolean                   lastMirror;
    boolean                           isFrontCamera;                            // 当前默认前置优先

    private CameraVideoCapturer       videoCapturer;

    public static ChangeQuickRedirect patchRedirect;

    public RTCCSVideoCapture(RtcContext context,CameraVideoCapturer.CameraEventsHandler handler) {
        if (patchRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "1", new Object[]{context, handler});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        enableFrontMirror = true;
        lastMirror = null;
        isFrontCamera = true;
        videoCapturer = null;
        // The factory gets the initial front preference, which is true, together with the caller's
        // camera events handler.
        mCaptureFactory = new CaptureCameraFactory(context, CameraCaptureParams.create(isFrontCamera), handler);
    }

    /**
     * 判断渲染的本地Render是否需要镜像（Surface／Texture）Render本身均繼承VideoSink
     */
    private void applyMirror() {
        if (patchRedirect != null) {
            PatchProxyResult redirectTarget = PatchProxy.proxy(this, patchRedirect, "2", Void.TYPE);
            if (redirectTarget.isSupported) {
                return;
            }
        }
        // With no renderer, lastMirror is left unchanged, so the current state is applied on the
        // next bindRenderView.
        if (mLocalRenderer == null) {
            return;
        }
        // Example: front camera with mirroring enabled gives true; after setCameraFront(false) it
        // gives false, which differs from the cached true, so setMirror(false) runs.
        boolean shouldMirror = isFrontCamera && enableFrontMirror;
        // skip when the mirror state has not changed since the last apply
        if (lastMirror != null && shouldMirror == lastMirror) {
            return;
        }
        // The cache is updated even when the renderer is neither SurfaceViewRenderer nor
        // TextureViewRenderer, and in that case no setMirror call is made.
        lastMirror = shouldMirror;
        // 判断本地对象是否为SurfaceView
        if (SurfaceViewRenderer.class.isAssignableFrom(mLocalRenderer.getClass())) {
            SurfaceViewRenderer rend = (SurfaceViewRenderer) mLocalRenderer;
            rend.setMirror(shouldMirror);
        } else if (TextureViewRenderer.class.isAssignableFrom(mLocalRenderer.getClass())) // TextureView
        {
            TextureViewRenderer rend = (TextureViewRenderer) mLocalRenderer;
            rend.setMirror(shouldMirror);
        }
    }

    @Override
    public void bindRenderView(VideoSink localRenderer) {
        if (patchRedirect != null) {
            PatchProxyResult redirectTarget =
                    PatchProxy.proxy(localRenderer, this, patchRedirect, "3",
                            VideoSink.class, void.class);
            if (redirectTarget.isSupported) {
                return;
            }
        }
        Log.I(TAG, "bindRenderView  " + localRenderer);
        mLocalRenderer = localRenderer;
        // Replacing one renderer with another does not reset lastMirror, so the new renderer is
        // only mirrored if the computed value differs from the cached one.
        applyMirror();
    }

    @Override
    public void unbindRenderView() {
        if (patchRedirect != null) {
            PatchProxyResult redirectTarget = PatchProxy.proxy(this, patchRedirect, "9", Void.TYPE);
            if (redirectTarget.isSupported) {
                return;
            }
        }
        mLocalRenderer = null;
        // Clearing the cache makes the next bindRenderView call setMirror on the new renderer,
        // whatever value was applied before.
        lastMirror = null;
    }

    @Override
    public VideoCapturer createVideoCapturer() {
        if (patchRedirect != null) {
            PatchProxyResult redirectTarget =
                    PatchProxy.proxy(this, patchRedirect, "4", VideoCapturer.class);
            if (redirectTarget.isSupported) {
                return (VideoCapturer) redirectTarget.result;
            }
        }
        // Each call asks the factory for a new capturer; only a non-null CameraVideoCapturer
        // replaces the stored one, so a failed call throws and keeps the previous capturer.
        VideoCapturer videoCapturer = mCaptureFactory.createCameraCapture(RTCCSEngineDefine.RTCCSVideoSource.RTCCSVideoSourceCamera.convert());
        if (videoCapturer != null && CameraVideoCapturer.class.isAssignableFrom(videoCapturer.getClass())) {
            this.videoCapturer = (CameraVideoCapturer) videoCapturer;
        } else {
            throw new IllegalArgumentException("videoCapturer is not CameraVideoCapturer");
        }
        return videoCapturer;
    }

    @Override
    public void renderFrame(VideoFrame frame) {
        if (patchRedirect != null) {
            PatchProxyResult redirectTarget =
                    PatchProxy.proxy(frame, this, patchRedirect, "5",
                            VideoFrame.class, void.class);
            if (redirectTarget.isSupported) {
                return;
            }
        }
        if (mLocalRenderer != null) {
            // Local preview only: frames go straight to the bound sink on the caller's thread.
            mLocalRenderer.onFrame(frame);
        } else {
            Log.D(TAG, "this isn't problem, renderFrame drop frame");
        }
    }

    @Override
    public void setCameraFront(boolean front) {
        if (patchRedirect != null) {
            PatchProxyResult redirectTarget =
                    PatchProxy.proxy(Boolean.valueOf(front), this, patchRedirect, "6",
                            boolean.class, void.class);
            if (redirectTarget.isSupported) {
                return;
            }
        }
        isFrontCamera = front;
        // Updates both the flag that applyMirror reads and the factory's camera preference, then
        // re-evaluates mirroring for the bound renderer.
        mCaptureFactory.setCameraFront(front);
        applyMirror();
    }

    @Override
    public void setEnableFrontMirror(boolean enable) {
        if (patchRedirect != null) {
            PatchProxyResult redirectTarget =
                    PatchProxy.proxy(Boolean.valueOf(enable), this, patchRedirect, "7",
                            boolean.class, void.class);
            if (redirectTarget.isSupported) {
                return;
            }
        }
        Log.I(TAG, "setEnableFrontMirror  " + (enable ? "1" : "0") + "videoCapture:"
                + videoCapturer);
        // Mirroring takes effect only while isFrontCamera is true; with the back camera, enabling
        // it leaves the renderer unmirrored.
        enableFrontMirror = enable;
        applyMirror();
    }

    @Override
    public void switchCamera(CameraSwitchHandler handler) {
        if (patchRedirect != null) {
            PatchProxyResult redirectTarget =
                    PatchProxy.proxy(handler, this, patchRedirect, "8",
                            CameraSwitchHandler.class, void.class);
            if (redirectTarget.isSupported) {
                return;
            }
        }
        // Before a successful createVideoCapturer there is nothing to switch, so the request is
        // logged and dropped and the handler is never called.
        if (videoCapturer == null) {
            Log.D(TAG, "switchCameraInner videoCapturer is null");
            return;
        }
        Log.D(TAG, "CS Switch camera ");
        videoCapturer.switchCamera(handler);
    }

}
