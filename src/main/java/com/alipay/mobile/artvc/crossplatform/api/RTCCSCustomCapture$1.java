/*
 * Forwards each overridden capturer-side callback, unchanged, to an org.elsavia CapturerObserver
 * built around this object. That nested observer reads customCapture to reach the owning
 * RTCCSCustomCapture, so this class links a capturer to its capture object.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.mobile.artvc.video.VideoFrameAdapter;
import com.alipay.mobile.artvc.video.capture.CapturerObserverAdapter;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.CapturerObserver;
import org.elsavia.DataPriority;
import org.elsavia.RTCCameraParams;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="api", Level="base-component", Product="MRTC")
public class RTCCSCustomCapture$1
  extends CapturerObserverAdapter
{
  final RTCCSCustomCapture customCapture;
  
  public RTCCSCustomCapture$1(RTCCSCustomCapture customCapture)
  {
    this.customCapture = customCapture;
  }
  
  /**
   * The field initializer runs before the constructor body assigns customCapture. This works
   * because the nested observer only stores the reference and reads customCapture later, when a
   * callback fires.
   */
  CapturerObserver capturerObserver = new RTCCSCustomCapture$1$1(this);
  
  @Override
  public void onCameraParams(RTCCameraParams params)
  {
    this.capturerObserver.onCameraParams(params);
  }
  
  @Override
  public void onCapturerStarted(boolean success)
  {
    this.capturerObserver.onCapturerStarted(success);
  }
  
  @Override
  public void onCapturerStopped()
  {
    this.capturerObserver.onCapturerStopped();
  }
  
  @Override
  public void onFrameCaptured(VideoFrameAdapter frame)
  {
    // The adapter frame is passed as an org.elsavia VideoFrame.
    this.capturerObserver.onFrameCaptured(frame);
  }
  
  @Override
  public void onFrameCaptured(VideoFrameAdapter frame, DataPriority priority, String extra)
  {
    this.capturerObserver.onFrameCaptured(frame, priority, extra);
  }
}
