/*
 * Relays capture events from the custom video capturer to the engine. Start and stop become
 * media-state callbacks on the engine's callback manager. Each frame is first reported for
 * first-frame timing, then handed to the engine's native API as a custom-source frame. The owner's
 * customCapture field gives access to the capture object and its destroyed flag, so frames that
 * arrive after destroy are logged and dropped instead of reaching native code.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.mobile.artvc.constants.State;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.CapturerObserver;
import org.elsavia.DataPriority;
import org.elsavia.VideoFrame;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="api", Level="base-component", Product="MRTC")
public class RTCCSCustomCapture$1$1
  implements CapturerObserver
{
  final RTCCSCustomCapture$1 owner;
  
  public RTCCSCustomCapture$1$1(RTCCSCustomCapture$1 owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void onCapturerStarted(boolean success)
  {
    // Any Throwable from the callback chain is caught and logged here, so it never propagates back
    // into the capturer that called this method.
    try
    {
      this.owner.customCapture.csEngine.getCalbackManager().callbackMediaStateChanged(State.MediaState.video_capture_started);
      return;
    }
    catch (Throwable e)
    {
      Log.E("[Crossplatform] RTCCSCustomCapture", "onCapturerStarted error: ", e);
    }
  }
  
  @Override
  public void onCapturerStopped()
  {
    try
    {
      this.owner.customCapture.csEngine.getCalbackManager().callbackMediaStateChanged(State.MediaState.video_capture_stopped);
      return;
    }
    catch (Throwable e)
    {
      Log.E("[Crossplatform] RTCCSCustomCapture", "onCapturerStarted error: ", e);
    }
  }
  
  @Override
  public void onFrameCaptured(VideoFrame frame)
  {
    // The flag is checked before any frame work, and destroy sets it first, so frames that arrive
    // during or after teardown stop here.
    if (this.owner.customCapture.isDestroyed.get())
    {
      this.owner.customCapture.printLog("[Crossplatform] RTCCSCustomCapture", "onFrameCaptured isDestroyed");
      return;
    }
    this.owner.customCapture.notifyFirstFrameAvailable(frame);
    this.owner.customCapture.csEngine.getNativeAPI().onCSFrameCaptured(RTCCSEngineDefine.RTCCSVideoSource.RTCCSVideoSourceCustom, frame);
  }
  
  /**
   * The priority and extra values are not passed on; the frame takes the same path as in the
   * single-argument overload.
   */
  @Override
  public void onFrameCaptured(VideoFrame frame, DataPriority priority, String extra)
  {
    if (this.owner.customCapture.isDestroyed.get())
    {
      this.owner.customCapture.printLog("[Crossplatform] RTCCSCustomCapture", "onFrameCaptured isDestroyed");
      return;
    }
    this.owner.customCapture.notifyFirstFrameAvailable(frame);
    this.owner.customCapture.csEngine.getNativeAPI().onCSFrameCaptured(RTCCSEngineDefine.RTCCSVideoSource.RTCCSVideoSourceCustom, frame);
  }
}
