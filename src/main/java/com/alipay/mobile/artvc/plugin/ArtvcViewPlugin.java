/*
 * Abstract view base that adds a plugin contract on top of ArtvcViewInner. Its three constructors
 * pass straight to the matching superclass constructors and add no state of their own. Concrete
 * subclasses must supply three things: init taking a RendererEventsAdapter, the VideoCapturer, and
 * the VideoSinkAdapter that renders.
 */
package com.alipay.mobile.artvc.plugin;

import android.content.Context;
import android.util.AttributeSet;

import com.alipay.mobile.artvc.params.ICameraCaptureGetor;
import com.alipay.mobile.artvc.video.ArtvcViewInner;
import com.alipay.mobile.artvc.video.RendererEventsAdapter;
import com.alipay.mobile.artvc.video.VideoSinkAdapter;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.RtcContext;
import org.elsavia.VideoCapturer;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm",ExportJarName = "api",Level = "base-component", Product = "MRTC")
public abstract class ArtvcViewPlugin extends ArtvcViewInner {

    public ArtvcViewPlugin(Context context) {
        super(context);
    }

    public ArtvcViewPlugin(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ArtvcViewPlugin(RtcContext rtcContext) {
        super(rtcContext);
    }

    /**
     * The adapter passed here is the same RendererEventsAdapter type that
     * ArtvcViewPluginFactory.createView takes.
     */
    public abstract void init(RendererEventsAdapter rendererEventsAdapter);

    public abstract VideoCapturer getVideoCapturer();

    public abstract VideoSinkAdapter getViewRenderer();

    // No-op by default; subclasses may override.
    public void setCameraCaptureGetor(ICameraCaptureGetor iCameraCaptureGetor){

    }

}
