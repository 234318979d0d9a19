/*
 * Declares the capture contract that the cross-platform layer calls: bind or unbind a local render
 * view, get the VideoCapturer, pass frames for local display, choose the front camera, toggle
 * front mirroring and switch cameras.
 */
package com.alipay.mobile.artvc.crossplatform.capture;

import com.alipay.mobile.artvc.video.capture.CameraSwitchHandler;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.VideoCapturer;
import org.elsavia.VideoFrame;
import org.elsavia.VideoSink;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public interface IRTCCSVideoCapture {

    public void bindRenderView(VideoSink renderView);

    public void unbindRenderView();

    public VideoCapturer createVideoCapturer();

    public void renderFrame(VideoFrame frame);

    public void setCameraFront(boolean front);

    public void setEnableFrontMirror(boolean enable);

    public void switchCamera(CameraSwitchHandler handler);

}
