/*
 * Redeclares the renderer library's frame callback in this package, so implementers receive each
 * frame as a Bitmap through onFrame.
 */
package com.alipay.mobile.artvc.params.callback;

import android.graphics.Bitmap;

import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.EglRenderer;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm",ExportJarName = "api",Level = "base-component", Product = "MRTC")
public interface VideoOnFrameListener extends EglRenderer.FrameListener {
    @Override
    void onFrame(Bitmap bitmap);
}
