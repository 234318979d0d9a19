/*
 * Plain mutable holder for one processed byte-array frame with its size, rotation and timestamp.
 */
package com.alipay.mobile.artvc.video;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class ProcessedBufferFrame {
	public int			width;
	public int			height;
	public byte[]		data;
	public int			rotation;
	public long			timestamp;
}
