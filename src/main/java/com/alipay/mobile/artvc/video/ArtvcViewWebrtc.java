/*
 * Narrows ArtvcViewInner to views driven by an EGL renderer. Callers pass a shared EGL context and
 * renderer-event adapter through one of two init overloads. The view then exposes a VideoCapturer
 * for its source and a VideoSink that receives frames to draw. Focus changes and every background,
 * beauty and smoothing setter are deliberately empty, so those calls do nothing on this view
 * family.
 */
package com.alipay.mobile.artvc.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.RendererCommon;
import org.elsavia.RtcContext;
import org.elsavia.VideoCapturer;
import org.elsavia.VideoSink;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public abstract class ArtvcViewWebrtc extends ArtvcViewInner{
    public ArtvcViewWebrtc(Context context) {
        super(context);
    }

    public ArtvcViewWebrtc(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ArtvcViewWebrtc(RtcContext context) {
        super(context);
    }


    /**
     * Empty on purpose: focus mode has no effect on views of this type.
     */
    @Override
    public void changeFocusMode(String mode) {
    }
    public abstract void init(org.elsavia.EglBase.Context sharedContext, RendererEventsAdapter rendererEvents);


    public abstract VideoCapturer getVideoCapturer();




    /**
     * Extended init that also takes EGL config attributes and a custom GlDrawer for how frames are
     * drawn.
     */
    public abstract void init(org.elsavia.EglBase.Context sharedContext, RendererEventsAdapter rendererEvents, int[] configAttributes, RendererCommon.GlDrawer drawer);


    /**
     * The sink to which decoded or captured frames should be delivered for rendering on this view.
     */
    public abstract VideoSink getViewRenderer();




    /**
     * This setter and all the setters below accept values and ignore them; subclasses must
     * override them to get any effect.
     */
    @Override
    public void setBackgroundImage(Bitmap bitmap) {

    }

    @Override
    public void setBackgroundReplaceColor(int color){}

    @Override
    public void setBeautyLevel(float level){}

    @Override
    public void setLocalBackgroundColor(int color){}

    @Override
    public void setLocalBackgroundImage(Bitmap bitmap){}

    @Override
    public void setLocalSmoothing(float smoothing){}

    @Override
    public void setSmoothing(float smoothing){}
}
