/*
 * Marker type that lets bitmap snapshot callbacks reuse EglRenderer.FrameListener under this
 * package's name.
 */
package com.alipay.mobile.artvc.video;

import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.EglRenderer;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public interface BitmapListener extends EglRenderer.FrameListener {
}
