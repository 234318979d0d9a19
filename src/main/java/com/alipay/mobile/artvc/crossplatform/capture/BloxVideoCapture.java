/*
 * Adapts a camera capturer that the caller already holds in an RtcViewHandler.ViewHolder, which
 * must be a CameraCapturePlugin, to the IRTCCSVideoCapture contract. Camera choice, mirroring and
 * switching are forwarded to that plugin, and the mirror flag is also kept here so that binding a
 * view can push it again. This class draws no frames and manages no view: renderFrame and
 * unbindRenderView do nothing beyond the patch check, and createVideoCapturer hands back the
 * holder's capturer instead of building one.
 */
package com.alipay.mobile.artvc.crossplatform.capture;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.video.RtcViewHandler;
import com.alipay.mobile.artvc.video.capture.CameraCapturePlugin;
import com.alipay.mobile.artvc.video.capture.CameraEventsHandlerAdapter;
import com.alipay.mobile.artvc.video.capture.CameraSwitchHandler;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.atomic.AtomicBoolean;

import org.elsavia.VideoCapturer;
import org.elsavia.VideoFrame;
import org.elsavia.VideoSink;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class BloxVideoCapture implements IRTCCSVideoCapture {

    /**
     * Set only when the holder's capturer is a CameraCapturePlugin; the constructor throws
     * otherwise, so it stays null only when construction took the patched path.
     */
    private CameraCapturePlugin       mCapture;
    private RtcViewHandler.ViewHolder mViewHolder;
    /**
     * Starts as true and records the last mirror choice so that bindRenderView can apply it to the
     * plugin again.
     */
    private AtomicBoolean enableFrontMirror;

    /**
     * When non-null, each method first passes the call to PatchProxy with its own index string,
     * and skips its own body if the result reports the call as supported.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * A null viewHolder fails with a NullPointerException at the capturer check, before any plugin
     * is stored.
     */
    public BloxVideoCapture(RtcViewHandler.ViewHolder viewHolder, CameraEventsHandlerAdapter cameraEvents) {
        if (patchRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "0", new Object[]{viewHolder, cameraEvents});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        mCapture = null;
        enableFrontMirror = new AtomicBoolean(true);
        mViewHolder = viewHolder;
        // For a non-null value this check works like instanceof, so any subclass of
        // CameraCapturePlugin is accepted.
        if ((viewHolder.capturer != null)
                && (CameraCapturePlugin.class.isAssignableFrom(viewHolder.capturer.getClass()))) {
            mCapture = (CameraCapturePlugin) mViewHolder.capturer;
            // The events handler is installed here once; nothing later in this class replaces it.
            mCapture.setCameraEventHandler(cameraEvents);
        } else {
            throw new IllegalArgumentException("capturer is not CameraCapturePlugin");
        }
    }

    @Override
    public void bindRenderView(VideoSink renderView) {
        if (patchRedirect != null) {
            PatchProxyResult redirectTarget = PatchProxy.proxy(renderView, this, patchRedirect, "1", VideoSink.class, void.class);
            if (redirectTarget.isSupported) {
                return;
            }
        }
        // The renderView argument is not kept; binding only re-sends the stored mirror flag, so
        // the plugin matches the last value set, or true if none was set.
        setEnableFrontMirror(enableFrontMirror.get());
    }

    @Override
    public void unbindRenderView() {
        if (patchRedirect != null) {
            PatchProxyResult redirectTarget = PatchProxy.proxy(this, patchRedirect, "7", void.class);
            if (redirectTarget.isSupported) {
                return;
            }
        }
    }

    @Override
    public VideoCapturer createVideoCapturer() {
        if (patchRedirect != null) {
            PatchProxyResult redirectTarget =
                    PatchProxy.proxy(this, patchRedirect, "2",
                            VideoCapturer.class);
            if (redirectTarget.isSupported) {
                return (VideoCapturer) redirectTarget.result;
            }
        }
        // Returns the same capturer object on every call, the one checked and cast in the
        // constructor.
        return mViewHolder.capturer;
    }

    @Override
    public void renderFrame(VideoFrame frame) {
        if (patchRedirect != null) {
            PatchProxyResult redirectTarget =
                    PatchProxy.proxy(frame, this, patchRedirect, "3",
                            VideoFrame.class, void.class);
            if (redirectTarget.isSupported) {
                return;
            }
        }
    }

    @Override
    public void setCameraFront(boolean front) {
        if (patchRedirect != null) {
            PatchProxyResult redirectTarget =
                    PatchProxy.proxy(Boolean.valueOf(front), this, patchRedirect, "4",
                            boolean.class, void.class);
            if (redirectTarget.isSupported) {
                return;
            }
        }
        if (null != mCapture) {
            mCapture.setFrontCamera(front);
        }
    }

    @Override
    public void setEnableFrontMirror(boolean enable) {
        if (patchRedirect != null) {
            PatchProxyResult redirectTarget =
                    PatchProxy.proxy(Boolean.valueOf(enable), this, patchRedirect, "5",
                            boolean.class, void.class);
            if (redirectTarget.isSupported) {
                return;
            }
        }
        // Stored before it is forwarded, so a later bindRenderView re-applies this value even if
        // the plugin was missing now.
        enableFrontMirror.set(enable);
        if (mCapture != null) {
            mCapture.setEnableFrontMirror(enable);
        }
    }

    @Override
    public void switchCamera(CameraSwitchHandler handler) {
        if (patchRedirect != null) {
            PatchProxyResult redirectTarget =
                    PatchProxy.proxy(handler, this, patchRedirect, "6",
                            CameraSwitchHandler.class, void.class);
            if (redirectTarget.isSupported) {
                return;
            }
        }
        if (mCapture != null) {
            mCapture.switchCamera(handler);
        }
    }

}
