/*
 * Abstract video view built on ARTVCView that forwards its three constructor forms straight to the
 * superclass and otherwise only declares behaviour. Concrete subclasses must supply rendering,
 * release, scaling, focus, z-order, click handling, frame listeners, YUV and bitmap capture, and
 * the background, beauty and smoothing settings. Several of these methods override ARTVCView and
 * are redeclared abstract here, so every concrete view must implement them.
 */
package com.alipay.mobile.artvc.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.alipay.mobile.artvc.client.ARTVCView;
import com.alipay.mobile.artvc.params.callback.VideoOnFrameListener;
import com.alipay.mobile.artvccore.api.enums.APScalingType;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.RtcContext;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public abstract class ArtvcViewInner extends ARTVCView {

    public ArtvcViewInner(Context context) {
        super(context);
    }

    public ArtvcViewInner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds the view from an RtcContext rather than an Android Context; the superclass receives
     * it unchanged.
     */
    public ArtvcViewInner(RtcContext context) {
        super(context);
    }

    public abstract void release();


    @Override
    public abstract void setAPScalingType(APScalingType scalingType);

    public abstract void changeFocusMode(String mode);

    @Override
    public abstract void setZOrderMediaOverlay(boolean isMediaOverlay);

    @Override
    public abstract void setOnClickListener(View.OnClickListener l);

    @Override
    public abstract void setOnYuvFrameListener(YuvFrameListenerAdapter listener);

    @Override
    public abstract void setOnFrameListener(VideoOnFrameListener listenr);

    @Override
    public abstract void removeOnFrameListenr(VideoOnFrameListener listenr);

    /**
     * Returns frame bytes synchronously, unlike getBitmap, which delivers its result through a
     * callback.
     */
    @Override
    public abstract byte[] getFrameYUVData(Rect srcRect, boolean needScale);

    /**
     * The bitmap arrives later through the listener; BitmapListener is an
     * EglRenderer.FrameListener, so it follows that renderer's callback contract.
     */
    @Override
    public abstract void getBitmap(final BitmapListener listener);

    public abstract void setBackgroundImage(Bitmap bitmap);

    public abstract void setBackgroundReplaceColor(int color);

    public abstract void setBeautyLevel(float level);

    public abstract void setLocalBackgroundColor(int color);

    public abstract void setLocalBackgroundImage(Bitmap bitmap);

    public abstract void setLocalSmoothing(float smoothing);

    public abstract void setSmoothing(float smoothing);
}
