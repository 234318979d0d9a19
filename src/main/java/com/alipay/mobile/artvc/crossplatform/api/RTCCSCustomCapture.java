/*
 * Drives a custom video source and custom audio capture for the cross-platform engine.
 * startCustomCapture builds a capturer from the camera factory on a new SurfaceTextureHelper,
 * attaches the observer chain that feeds frames to native code, and asks native to create the
 * capturer and render view. stopCustomCapture undoes these steps, and pushCustomVideoData feeds
 * app frames in when the capturer is a CustomVideoCapturer. Audio calls go to an
 * ICustomAudioCapture chosen at creation, and hasStarted remembers a start that was requested
 * before that capture existed. isDestroyed is set by destroy and shared with the frame observer;
 * it gates frames, audio creation, audio sends and audio starts.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.mobile.artvc.constants.State;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.CustomAudioOptions;
import com.alipay.mobile.artvc.params.CustomAudioSendParams;
import com.alipay.mobile.artvc.params.CustomVideoSendParams;
import com.alipay.mobile.artvc.video.CustomVideoCapturer;
import com.alipay.mobile.artvc.video.capture.CaptureCameraFactory;
import com.alipay.mobile.artvc.video.capture.CapturerObserverAdapter;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.atomic.AtomicBoolean;

import org.elsavia.SurfaceTextureHelper;
import org.elsavia.VideoCapturer;
import org.elsavia.VideoFrame;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="api", Level="base-component", Product="MRTC")
public class RTCCSCustomCapture
  extends RTCCSEngineDelegate
  implements ICustomAudioCapture
{
  private static final String TAG = "[Crossplatform] RTCCSCustomCapture";
  private CaptureCameraFactory captureCameraFactory;
  /**
   * Package-private so the frame observer can read it; it only ever changes from false to true.
   */
  AtomicBoolean isDestroyed = new AtomicBoolean(false);
  /**
   * Records that an audio start was requested, even when no audio capture existed yet; nothing in
   * this class clears it.
   */
  private AtomicBoolean hasStarted = new AtomicBoolean(false);
  private ICustomAudioCapture customAudioCapture = null;
  /**
   * Guards the first-frame callback. It is never reset, so stopping and then starting capture
   * again does not report a first frame a second time.
   */
  private AtomicBoolean notifyFirstFrame = new AtomicBoolean(false);
  private SurfaceTextureHelper surfaceTextureHelper;
  private VideoCapturer videoCapturer = null;
  
  public RTCCSCustomCapture(RTCCSEngine engine)
  {
    super(engine);
    this.captureCameraFactory = new CaptureCameraFactory(engine.getRtcContext());
  }
  
  private CapturerObserverAdapter createCapturerObserver()
  {
    return new RTCCSCustomCapture$1(this);
  }
  
  /**
   * Called for each captured frame before the frame goes to native code. It stamps the frame
   * through RTCCSUtils.addTime, then reports video_first_frame_available once, with the current
   * wall-clock time. Errors are logged rather than thrown, so the caller still delivers the frame.
   */
  final void notifyFirstFrameAvailable(VideoFrame frame)
  {
    try
    {
      RTCCSUtils.addTime(frame);
      // Only the first captured frame is reported
      if (this.notifyFirstFrame.compareAndSet(false, true)) {
        this.csEngine.getCalbackManager().callbackMediaStateChanged(State.MediaState.video_first_frame_available.setTimestampMs(System.currentTimeMillis()));
      }
      return;
    }
    catch (Throwable e)
    {
      Log.E("[Crossplatform] RTCCSCustomCapture", "notifyFirstFrameAvailable error: ", e);
    }
  }
  
  /**
   * Static, so it sets the mute flag through the static setters of both audio capture kinds,
   * whichever one is in use.
   */
  public static void setCustomMute(boolean mute)
  {
    DefaultCustomAudioCapture.setCustomMute(mute);
    ActiveSendCustomAudioCapture.setCustomMute(mute);
  }
  
  @Override
  public boolean createCustomAudioCapture(CustomAudioOptions options, int audio3AType)
  {
    // Returns false without building anything when options are missing or the object has been
    // destroyed.
    if ((options == null) || (this.isDestroyed.get()))
    {
      Log.D("[Crossplatform] RTCCSCustomCapture", "createCustomAudioCapture options is null !");
      return false;
    }
    Log.D("[Crossplatform] RTCCSCustomCapture", "createCustomAudioCapture customOptions = " + options + ",audio3AType=" + audio3AType);
    // Read before the new capture is built. For example, if startCustomAudioCapture ran earlier,
    // it set this flag but had nothing to start, so the new capture is started below.
    boolean started = this.hasStarted.get();
    ICustomAudioCapture capture;
    // useActiveSendAudioData picks the capture kind, and the new capture replaces any earlier one
    // in customAudioCapture.
    if (options.useActiveSendAudioData) {
      capture = new ActiveSendCustomAudioCapture(this.csEngine);
    } else {
      capture = new DefaultCustomAudioCapture(this.csEngine);
    }
    this.customAudioCapture = capture;
    boolean created = capture.createCustomAudioCapture(options, audio3AType);
    // Capture was requested before the audio capture existed, start it now
    if (started) {
      startCustomAudioCapture();
    }
    return created;
  }
  
  @Override
  public void destroy()
  {
    // Marked destroyed first so frame callbacks and audio sends stop before teardown. Mute is then
    // cleared, video and audio capture are stopped, and the capturer is disposed last because
    // stopCustomCapture still calls stopCapture on it.
    this.isDestroyed.compareAndSet(false, true);
    setCustomMute(false);
    stopCustomCapture();
    stopCustomAudioCapture();
    if (this.videoCapturer != null) {
      this.videoCapturer.dispose();
    }
  }
  
  public void pushCustomVideoData(CustomVideoSendParams params)
  {
    // Frames are dropped silently when no capturer exists yet, or when the factory returned a
    // capturer that is not a CustomVideoCapturer.
    if ((this.videoCapturer == null) || (!CustomVideoCapturer.class.isAssignableFrom(this.videoCapturer.getClass()))) {
      return;
    }
    ((CustomVideoCapturer)this.videoCapturer).onFrame(params);
  }
  
  public void pushCustomVideoData(byte[] data, int width, int height, int rotation, String format)
  {
    if ((this.videoCapturer == null) || (!CustomVideoCapturer.class.isAssignableFrom(this.videoCapturer.getClass()))) {
      return;
    }
    ((CustomVideoCapturer)this.videoCapturer).onFrame(data, width, height, rotation, format);
  }
  
  @Override
  public void sendCustomAudioData(CustomAudioSendParams params)
  {
    // Ignored until createCustomAudioCapture has set a capture, and again after destroy.
    if ((this.customAudioCapture != null) && (!this.isDestroyed.get())) {
      this.customAudioCapture.sendCustomAudioData(params);
    }
  }
  
  @Override
  public void startCustomAudioCapture()
  {
    StringBuilder logBuilder = new StringBuilder().append("startCustomCapture customAudioCapture is null ?  ");
    logBuilder.append(this.customAudioCapture == null).append(",started:").append(this.hasStarted.get() ? "1" : "0");
    printLog("[Crossplatform] RTCCSCustomCapture", logBuilder.toString());
    // Set even when no capture exists yet, so a later createCustomAudioCapture starts the capture
    // it builds.
    this.hasStarted.compareAndSet(false, true);
    if ((this.customAudioCapture != null) && (!this.isDestroyed.get())) {
      this.customAudioCapture.startCustomAudioCapture();
    }
  }
  
  public void startCustomCapture(RTCCSEngineDefine.RTCCSAudioSource audioSource, boolean firstFlag, boolean secondFlag)
  {
    printLog("[Crossplatform] RTCCSCustomCapture", "startCustomCapture ");
    RTCCSEngineDefine.RTCCSVideoSource videoSource;
    synchronized (this)
    {
      // The helper is set only while a capture runs, so a running capture is kept and a start
      // after stop replaces the stopped capturer. videoCapturer itself is never set back to null.
      if (this.surfaceTextureHelper != null) {
        return;
      }
      if (this.videoCapturer != null) {
        this.videoCapturer.dispose();
      }
      videoSource = RTCCSEngineDefine.RTCCSVideoSource.RTCCSVideoSourceCustom;
      // initialize takes the helper, the application context and the observer chain, so the
      // capturer and helper must both be built before it is called, and startCapture must come
      // after it.
      this.videoCapturer = this.captureCameraFactory.createCameraCapture(videoSource.convert());
      this.surfaceTextureHelper = SurfaceTextureHelper.create("CSCustomCaptureThread", this.csEngine.getViewManager().getEglBaseContext());
      this.videoCapturer.initialize(this.surfaceTextureHelper, getApplicationContext(), createCapturerObserver());
      // Fixed capture arguments; none of them comes from a parameter.
      this.videoCapturer.startCapture(1280, 720, 30);
    }
    // Reached only when a new capture was built, since the early return above skips it. It runs
    // outside the lock, and firstFlag and secondFlag are passed through unchanged.
    this.csEngine.getNativeAPI().createCapturerAndRenderView(videoSource, audioSource, firstFlag, secondFlag);
  }
  
  @Override
  public void stopCustomAudioCapture()
  {
    StringBuilder logBuilder = new StringBuilder().append("stopCustomAudioCapture customAudioCapture is null ?  ");
    logBuilder.append(this.customAudioCapture == null);
    printLog("[Crossplatform] RTCCSCustomCapture", logBuilder.toString());
    if (this.customAudioCapture != null) {
      this.customAudioCapture.stopCustomAudioCapture();
    }
  }
  
  public void stopCustomCapture()
  {
    printLog("[Crossplatform] RTCCSCustomCapture", "stopCustomCapture ");
    synchronized (this)
    {
      if (this.videoCapturer != null) {
        try
        {
          // An InterruptedException here is logged and swallowed, so the helper is still disposed
          // and cleared, which lets the next start build a new capturer.
          this.videoCapturer.stopCapture();
        }
        catch (InterruptedException e)
        {
          printLog("[Crossplatform] RTCCSCustomCapture", "stopCameraCapture error: " + e.toString());
        }
      }
      if (this.surfaceTextureHelper != null)
      {
        this.surfaceTextureHelper.dispose();
        this.surfaceTextureHelper = null;
      }
    }
    // Called outside the lock, and called even when no capture was running.
    this.csEngine.getNativeAPI().destroyCapturerAndRenderView(RTCCSEngineDefine.RTCCSVideoSource.RTCCSVideoSourceCustom);
  }
}
