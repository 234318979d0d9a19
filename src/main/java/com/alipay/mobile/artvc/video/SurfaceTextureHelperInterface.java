/*
 * Declares a SurfaceTexture helper's operations: setting texture size and frame rotation, starting
 * and stopping delivery to a VideoSink listener, disposing, and reporting its Handler and whether
 * the texture is in use.
 */
package com.alipay.mobile.artvc.video;

import android.graphics.SurfaceTexture;
import android.os.Handler;

import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.VideoSink;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public interface SurfaceTextureHelperInterface {
	void setTextureSize(int textureWidth, int textureHeight);

	void setFrameRotation(int rotation);

	SurfaceTexture getSurfaceTexture();

	void startListening(final VideoSink listener);

	void stopListening();

	void dispose();

	Handler getHandler();

	boolean isTextureInUse();

}
