/*
 * Exposes the library's NV21Buffer constructor in this package, passing bytes, frame size and
 * release callback straight to the parent.
 */
package com.alipay.mobile.artvc.video;

import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.NV21Buffer;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class NV21BufferAdapter extends NV21Buffer {

	public NV21BufferAdapter(byte[] data, int width, int height,
			Runnable releaseCallback) {
		super(data, width, height, releaseCallback);
	}
}
