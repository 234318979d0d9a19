/*
 * Marker subtype of the library's VideoSink that adds no methods of its own.
 */
package com.alipay.mobile.artvc.video;

import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.VideoSink;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public interface VideoSinkAdapter extends VideoSink {
}
