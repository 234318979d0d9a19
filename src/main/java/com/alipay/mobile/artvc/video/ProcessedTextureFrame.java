/*
 * Plain mutable holder for a processed frame in a GL texture, with size, orientation, index,
 * timestamp, fence and mirror flag.
 */
package com.alipay.mobile.artvc.video;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class ProcessedTextureFrame {
	public int		textureId;
	public int		width;
	public int		height;
	public int		orientation;
	public long		frameIndex;
	public double	timeStamp;
	public long		outGLFence;
	public boolean	isMirrorY;
}
