/*
 * Lets this package build library VideoFrames; the copy constructor passes the source frame's
 * buffer, rotation and timestamp to the three-argument parent constructor without a tag, and the
 * others forward their arguments unchanged.
 */
package com.alipay.mobile.artvc.video;

import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.VideoFrame;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class VideoFrameAdapter extends VideoFrame {

	public VideoFrameAdapter(VideoFrame src) {
		super(src.getBuffer(), src.getRotation(), src.getTimestampNs());
	}

	public VideoFrameAdapter(Buffer buffer, int rotation, long timestampNs,
			String tag) {
		super(buffer, rotation, timestampNs, tag);
	}

	public VideoFrameAdapter(Buffer buffer, int rotation, long timestampNs) {
		super(buffer, rotation, timestampNs);
	}
}
