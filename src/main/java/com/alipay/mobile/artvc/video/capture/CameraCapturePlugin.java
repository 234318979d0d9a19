/*
 * Contract for a camera capturer that extends VideoCapturer with lifecycle calls (init with
 * renderer events, release), frame listener hooks, camera facing and switching, and controls over
 * focus, beauty, smoothing, mirroring, background and scaling of the local picture.
 */
package com.alipay.mobile.artvc.video.capture;

import android.graphics.Bitmap;

import com.alipay.mobile.artvc.params.callback.VideoOnFrameListener;
import com.alipay.mobile.artvc.video.RendererEventsAdapter;
import com.alipay.mobile.artvccore.api.enums.APScalingType;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.VideoCapturer;

@MpaasClassInfo(BundleName="mobile-artvcs-arm",ExportJarName="api",Level="base-component",Product="MRTC")
public abstract interface CameraCapturePlugin
  extends VideoCapturer
{
  public abstract void addFrameListener(VideoOnFrameListener listener);
  
  public abstract void changeFocusMode(String focusMode);
  
  public abstract void init(RendererEventsAdapter rendererEvents);
  
  public abstract void release();
  
  /**
   * Takes no argument, so unlike addFrameListener it cannot name which listener to remove.
   */
  public abstract void removeFrameListener();
  
  public abstract void setBeautyLevel(float level);
  
  public abstract void setCameraEventHandler(CameraEventsHandlerAdapter handler);
  
  public abstract void setEnableFrontMirror(boolean enable);
  
  public abstract void setFrontCamera(boolean isFrontCamera);
  
  public abstract void setLocalBackgroundColor(int color);
  
  public abstract void setLocalBackgroundImage(Bitmap image);
  
  public abstract void setLocalSmoothing(float smoothing);
  
  public abstract void setScalingType(APScalingType scalingType);
  
  public abstract void switchCamera(CameraSwitchHandler switchHandler);
}
