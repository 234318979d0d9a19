/*
 * Factory contract that builds an ArtvcViewPlugin from an RtcContext, the boolean b and a
 * RendererEventsAdapter; each implementation decides how b is used.
 */
package com.alipay.mobile.artvc.plugin;

import com.alipay.mobile.artvc.video.RendererEventsAdapter;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.RtcContext;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm",ExportJarName = "api",Level = "base-component", Product = "MRTC")
public interface ArtvcViewPluginFactory {

    ArtvcViewPlugin createView(RtcContext rtcContext, boolean b, RendererEventsAdapter rendererEventsListener);
}
