/*
 * FrameLayout-based video view whose public methods are routed through PatchProxy: each passes a
 * fixed id string, its arguments and their types, and returns early when the proxy reports the
 * call supported. The only behaviour in the bodies themselves is keeping a Size set through
 * setSize and, for the RtcContext constructor, remembering the context after delegating to the
 * Context constructor with its activity. The remaining setters and frame methods do nothing
 * further, and the two accessors that return values yield null.
 */
package com.alipay.mobile.artvc.client;

import android.content.Context;
import android.graphics.Rect;
import android.opengl.EGLContext;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.params.callback.VideoOnFrameListener;
import com.alipay.mobile.artvc.utilities.Info;
import com.alipay.mobile.artvc.video.BitmapListener;
import com.alipay.mobile.artvc.video.YuvFrameListenerAdapter;
import com.alipay.mobile.artvc.video.YuvFramePreProcessListenerAdapter;
import com.alipay.mobile.artvccore.api.enums.APScalingType;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.RtcContext;
import org.elsavia.Size;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class ARTVCView extends FrameLayout {
    public static ChangeQuickRedirect 支;
    /**
     * Null until setSize is called; replaced by a new Size on each call.
     */
    protected Size mSize;
    /**
     * Set only by the RtcContext constructor, and only when no patch takes that constructor over.
     */
    protected RtcContext mContext;

    public ARTVCView(RtcContext context) {
        // Delegating first means the Context constructor's own patch hook runs before this one,
        // and the view is built on the context's activity.
        this(context.getActivity());
        // Hot-patch hook; in source it can only run after the delegated constructor
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            Object[] os = {context};
            ConstructorCode code = PatchProxy.proxy(redirect, "2", os);
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Reached only when no redirect is set or the proxy returns no ConstructorCode.
        this.mContext = context;
    }

    public ARTVCView(Context context) {
        super(context);
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            Object[] os = {context};
            ConstructorCode code = PatchProxy.proxy(redirect, "0", os);
            // Nothing follows the hook in this constructor, so unlike the RtcContext one it needs
            // no early return.
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    public ARTVCView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            Object[] os = {context, attrs};
            ConstructorCode code = PatchProxy.proxy(redirect, "1", os);
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    public void setSize(int width, int height) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            // The argument array lists the values, then their declared types, then the return
            // type.
            Object[] os = {width, height, int.class, int.class, void.class};
            if (PatchProxy.proxy(os, this, redirect, "18").isSupported) {
                return;
            }
        }
        // No range check is done here; width and height pass straight to Size.
        mSize = new Size(width, height);
    }

    public Size getSize() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "7", Size.class);
            if (result.isSupported) {
                return (Size) result.result;
            }
        }
        // Returns null if setSize has never run.
        return this.mSize;
    }

    /**
     * 设置RTCView的显示模式。
     * （因RTC SDK底层并未实现，因此该API不生效）
     */
    public void setAPScalingType(APScalingType scalingType) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(scalingType, this, redirect, "10", APScalingType.class,
                void.class).isSupported) {
            return;
        }
    }

    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
        ChangeQuickRedirect redirect = 支;
        // Without a patch the flag is not applied to anything in this class.
        if (redirect != null && PatchProxy.proxy(isMediaOverlay, this, redirect, "19", boolean.class,
                void.class).isSupported) {
            return;
        }
    }

    /**
     * 该接口为ARTVCView设置一个VideoOnFrameListener
     */
    public void setOnFrameListener(VideoOnFrameListener frameListener) {
        ChangeQuickRedirect redirect = 支;
        // Single-argument hooks pass the value, its type and void directly rather than packing an
        // array.
        if (redirect != null && PatchProxy.proxy(frameListener, this, redirect, "12", VideoOnFrameListener.class,
                void.class).isSupported) {
            return;
        }
    }

    /**
     * This class keeps no listener reference, so the listener only reaches the proxy.
     */
    public void removeOnFrameListenr(VideoOnFrameListener frameListener) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(frameListener, this, redirect, "8", VideoOnFrameListener.class,
                void.class).isSupported) {
            return;
        }
    }

    public void removeOnYuvFrameListener() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "9", void.class).isSupported) {
            return;
        }
    }

    /**
     * 该接口已经废弃，使用setOnYuvDataPreProcessListener
     */
    @Deprecated
    public void setOnYuvFrameListener(YuvFrameListenerAdapter listener) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(listener, this, redirect, "15", YuvFrameListenerAdapter.class,
                void.class).isSupported) {
            return;
        }
    }

    @Info("目前仅支持外吐摄像头数据，远端数据暂不支持")
    public void setOnYuvFrameListener(final YuvFrameListenerAdapter listener, Handler handler) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            // The Handler is only packed into the proxy arguments here; nothing in this class
            // posts to it.
            Object[] os = {listener, handler, YuvFrameListenerAdapter.class, Handler.class, void.class};
            if (PatchProxy.proxy(os, this, redirect, "16").isSupported) {
                return;
            }
        }
    }

    public void setOnYuvDataPreProcessListener(YuvFramePreProcessListenerAdapter listenerAdapter) {
        // No reference to the adapter is kept in this class, so a later removeOnYuvFrameListener
        // has nothing of its own to clear.
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(listenerAdapter, this, redirect, "13",
                YuvFramePreProcessListenerAdapter.class, void.class).isSupported) {
            return;
        }
    }

    public void setOnYuvDataPreProcessListener(YuvFramePreProcessListenerAdapter listenerAdapter , long interval) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            Object[] os = {listenerAdapter, interval, YuvFramePreProcessListenerAdapter.class, long.class,
                    void.class};
            if (PatchProxy.proxy(os, this, redirect, "14").isSupported) {
                return;
            }
        }
    }
    public void setRenderFps(float fps) {
        ChangeQuickRedirect redirect = 支;
        // The fps is neither checked nor stored here; only the proxy receives it.
        if (redirect != null && PatchProxy.proxy(fps, this, redirect, "17", float.class,
                void.class).isSupported) {
            return;
        }
    }

    public EGLContext getSharedEglContext() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "6", EGLContext.class);
            if (result.isSupported) {
                return (EGLContext) result.result;
            }
        }
        // Null unless a patch supplies a context, so callers must check for null.
        return null;
    }

    public void getBitmap(BitmapListener listener) {
        ChangeQuickRedirect redirect = 支;
        // Without a patch the listener is not invoked.
        if (redirect != null && PatchProxy.proxy(listener, this, redirect, "4", BitmapListener.class,
                void.class).isSupported) {
            return;
        }
    }

    /**
     * 获取当前画面，并返回YUV Data格式数据
     * @param rect 可以截取你需要的区域画面
     * @param needScale 是否需要缩放。
     */
    public byte[] getFrameYUVData(Rect rect, boolean needScale) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            // Returns null without a patch, so callers get no YUV bytes for any rect or needScale
            // value.
            Object[] os = {rect, needScale, Rect.class, boolean.class, byte[].class};
            PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "5");
            if (result.isSupported) {
                return (byte[]) result.result;
            }
        }
        return null;
    }

    public void clearOldImage() {
        ChangeQuickRedirect redirect = 支;
        // Without a patch there is no image state in this class to clear.
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
    }

    /**
     * Overrides View.setOnClickListener without calling super, so without a patch the listener is
     * not registered with the view.
     */
    @Override
    public void setOnClickListener(View.OnClickListener clickListener) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(clickListener, this, redirect, "11", View.OnClickListener.class,
                void.class).isSupported) {
            return;
        }
    }
}
