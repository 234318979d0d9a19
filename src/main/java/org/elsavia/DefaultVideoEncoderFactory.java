/*
 * Builds video encoders by pairing a software encoder factory with a hardware one, and tells
 * callers which codecs can be encoded. createEncoder asks both factories for the requested codec
 * and returns a VideoEncoderFallback when both succeed, unless the encodeSoft configuration flag
 * forces the software encoder. getSupportedCodecs takes one codec list, built lazily and shared
 * across all instances, copies it into a fresh array and reorders that copy so the preferred codec
 * comes first. Every method first lets PatchProxy take over, and uses the proxy's result whenever
 * it reports isSupported.
 */
package org.elsavia;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.config.ConfigManager;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;

@MpaasClassInfo(ExportJarName="api", Level="base-component", Product="MRTC", BundleName="mobile-artvcs-arm")
public class DefaultVideoEncoderFactory
  implements VideoEncoderFactory
{
  public static ChangeQuickRedirect changeQuickRedirect;
  private String TAG;
  private RtcContext mContext;
  /**
   * Set through setPreferenceCodec, and read by preferVideoCodec each time codecs are listed, so a
   * change affects later getSupportedCodecs calls.
   */
  private VideoCodecInfo prefCodecInfo;
  private VideoCodecInfo prefH264CodecInfo;
  private VideoEncoderFactory softwareVideoEncoderFactory;
  private VideoEncoderFactory hardwareVideoEncoderFactory;
  /**
   * Insertion order is kept, so software codecs come before hardware ones, and an entry that
   * equals an earlier one is added only once.
   */
  private static LinkedHashSet<VideoCodecInfo> supportedCodecInfos;
  
  public DefaultVideoEncoderFactory(RtcContext contextData, EglBase.Context eglContext, boolean enableIntelVp8Encoder, boolean enableH264HighProfile)
  {
    // A hot patch may replace the constructor body
    if (changeQuickRedirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "1", new Object[] { contextData, eglContext, Boolean.valueOf(enableIntelVp8Encoder), Boolean.valueOf(enableH264HighProfile) });
      if (code != null)
      {
        code.afterSuper(this);
        return;
      }
    }
    this.TAG = "DefaultVideoEncoderFactory";
    this.softwareVideoEncoderFactory = new SoftwareVideoEncoderFactory();
    this.prefCodecInfo = null;
    this.prefH264CodecInfo = null;
    this.hardwareVideoEncoderFactory = new HardwareVideoEncoderFactory(contextData, eglContext, enableIntelVp8Encoder, enableH264HighProfile);
  }
  

  /**
   * Wraps a caller-supplied hardware factory, but setEGLContext still casts it to
   * HardwareVideoEncoderFactory and throws ClassCastException for any other type.
   */
  public DefaultVideoEncoderFactory(VideoEncoderFactory videoEncoderFactory)
  {
    if (changeQuickRedirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "2", new Object[] { videoEncoderFactory });
      if (code != null)
      {
        code.afterSuper(this);
        return;
      }
    }
    this.TAG = "DefaultVideoEncoderFactory";
    this.softwareVideoEncoderFactory = new SoftwareVideoEncoderFactory();
    this.prefCodecInfo = null;
    this.prefH264CodecInfo = null;
    this.hardwareVideoEncoderFactory = videoEncoderFactory;
  }
  
  /**
   * Reorders and replaces entries of the given array in place, so it must receive a private copy
   * rather than the shared set.
   */
  private void preferVideoCodec(VideoCodecInfo[] supportedCodecInfos)
  {
    if ((changeQuickRedirect != null) && (PatchProxy.proxy(supportedCodecInfos, this, changeQuickRedirect, "8", VideoCodecInfo[].class, void.class).isSupported)) {
      return;
    }
    Log.D("DefaultVideoEncoderFactory", "preferVideoCodec begin " + this.prefCodecInfo);
    if (supportedCodecInfos.length == 0) {
      return;
    }
    // Each entry named like prefH264CodecInfo is swapped for a new VideoCodecInfo that takes its
    // params as a fresh HashMap.
    if (this.prefH264CodecInfo != null) {
      for (int i = 0; i < supportedCodecInfos.length; i++) {
        if (this.prefH264CodecInfo.name.equals(supportedCodecInfos[i].name))
        {
          supportedCodecInfos[i] = new VideoCodecInfo(this.prefH264CodecInfo.name, new HashMap(this.prefH264CodecInfo.params));
          Log.D("DefaultVideoEncoderFactory", "prefer H264 = " + this.prefH264CodecInfo);
        }
      }
    }
    if ((this.prefCodecInfo == null) || (ToolSet.isStrEmpty(this.prefCodecInfo.name))) {
      return;
    }
    // Bubble matching codecs towards the front of the list
    for (int i = supportedCodecInfos.length - 1; i >= 1; i--) {
      // Scanning from the end lets one match travel to index 0 in a single pass: [VP8, VP9, H264]
      // with H264 preferred becomes [VP8, H264, VP9] at i=2, then [H264, VP8, VP9] at i=1. With
      // several matches, the last one ends up first.
      if (supportedCodecInfos[i].name.equals(this.prefCodecInfo.name))
      {
        VideoCodecInfo tmp = supportedCodecInfos[(i - 1)];
        supportedCodecInfos[(i - 1)] = supportedCodecInfos[i];
        supportedCodecInfos[i] = tmp;
      }
    }
    // The front entry is swapped for the preference object itself, so its params reach the caller.
    // If no entry matched, the order is left unchanged.
    if (supportedCodecInfos[0].name.equals(this.prefCodecInfo.name))
    {
      Log.D("DefaultVideoEncoderFactory", "pref success");
      supportedCodecInfos[0] = this.prefCodecInfo;
    }
    else
    {
      Log.D("DefaultVideoEncoderFactory", "pref fail");
    }
    Log.D("DefaultVideoEncoderFactory", "getSupportedCodecs end");
    
    int length = supportedCodecInfos.length;
    for (int i = 0; i < length; i++) {
      Log.D("DefaultVideoEncoderFactory", "" + supportedCodecInfos[i]);
    }
  }
  
  @Override
  public VideoEncoder createEncoder(VideoCodecInfo info)
  {
    if (changeQuickRedirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(info, this, changeQuickRedirect, "3", VideoCodecInfo.class, VideoEncoder.class);
      if (result.isSupported) {
        return (VideoEncoder)result.result;
      }
    }
    
    // Both factories are always asked, so an encoder may be built and then dropped. Either result
    // may be null when its factory lacks the codec.
    VideoEncoder softwareEncoder = this.softwareVideoEncoderFactory.createEncoder(info);
    VideoEncoder hardwareEncoder = this.hardwareVideoEncoderFactory.createEncoder(info);
    Log.I("DefaultVideoEncoderFactory", "createEncoder info=" + info);
    // The flag only counts when a software encoder exists, so a codec that only the hardware
    // factory supports still gets hardware encoding.
    if ((ConfigManager.getInstance().getVideoEncodeDecodeConfigs().getConfigs().encodeSoft) && (softwareEncoder != null))
    {
      Log.D("debugChange", "软编Soft encode");
      hardwareEncoder = null;
    }
    else {
      Log.D("debugChange", "硬编HD encode");
    }
    // With both encoders, the hardware one leads and the software one is the fallback. With one,
    // it is returned bare, and with neither the result is null.
    if ((hardwareEncoder != null) && (softwareEncoder != null))
    {
      return new VideoEncoderFallback(softwareEncoder, hardwareEncoder);
    }
    return hardwareEncoder != null ? hardwareEncoder : softwareEncoder;
  }
  
  @Override
  public VideoEncoderFactory.VideoEncoderSelector getEncoderSelector()
  {
    if (changeQuickRedirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, changeQuickRedirect, "4", VideoEncoderFactory.VideoEncoderSelector.class);
      if (result.isSupported) {
        return (VideoEncoderFactory.VideoEncoderSelector)result.result;
      }
    }
    // No selector is offered unless a patch supplies one.
    return null;
  }
  
  @Override
  public VideoCodecInfo[] getImplementations()
  {
    if (changeQuickRedirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, changeQuickRedirect, "5", VideoCodecInfo[].class);
      if (result.isSupported) {
        return (VideoCodecInfo[])result.result;
      }
    }
    // The result is the same preference-ordered list that getSupportedCodecs returns.
    return getSupportedCodecs();
  }
  
  @Override
  public VideoCodecInfo[] getSupportedCodecs()
  {
    if (changeQuickRedirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, changeQuickRedirect, "6", VideoCodecInfo[].class);
      if (result.isSupported) {
        return (VideoCodecInfo[])result.result;
      }
    }
    Log.D("DefaultVideoEncoderFactory", "getSupportedCodecs");
    VideoCodecInfo[] supportedCodecInfos = getSupportedCodecsWithoutPrefer();
    preferVideoCodec(supportedCodecInfos);
    return supportedCodecInfos;
  }
  
  public VideoCodecInfo[] getSupportedCodecsWithoutPrefer()
  {
    if (changeQuickRedirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, changeQuickRedirect, "7", VideoCodecInfo[].class);
      if (result.isSupported) {
        return (VideoCodecInfo[])result.result;
      }
    }
    Log.D("DefaultVideoEncoderFactory", "getSupportedCodecsWithoutPrefer");
    // The codec list is built once and shared by all instances
    if (DefaultVideoEncoderFactory.supportedCodecInfos == null)
    {
      DefaultVideoEncoderFactory.supportedCodecInfos = new LinkedHashSet<VideoCodecInfo>();
      DefaultVideoEncoderFactory.supportedCodecInfos.addAll(Arrays.asList(this.softwareVideoEncoderFactory.getSupportedCodecs()));
      DefaultVideoEncoderFactory.supportedCodecInfos.addAll(Arrays.asList(this.hardwareVideoEncoderFactory.getSupportedCodecs()));
    }
    // toArray fills a newly allocated array, so reordering in preferVideoCodec never changes the
    // order of the shared set.
    VideoCodecInfo[] supportedCodecInfos = DefaultVideoEncoderFactory.supportedCodecInfos.toArray(new VideoCodecInfo[DefaultVideoEncoderFactory.supportedCodecInfos.size()]);
    

    for (VideoCodecInfo codec : supportedCodecInfos) {
      Log.D("DefaultVideoEncoderFactory", "" + codec);
    }
    return supportedCodecInfos;
  }
  
  /**
   * Hands a new rendering context to the hardware factory. The hardware factory must be a
   * HardwareVideoEncoderFactory.
   */
  public void setEGLContext(RtcContext contextData, EglBase.Context eglContext)
  {
    if ((changeQuickRedirect != null) && (PatchProxy.proxy(new Object[] { contextData, eglContext, RtcContext.class, EglBase.Context.class, void.class }, this, changeQuickRedirect, "9").isSupported)) {
      return;
    }
    ((HardwareVideoEncoderFactory)this.hardwareVideoEncoderFactory).setSharedContext(contextData, eglContext);
  }
  
  @Override
  public void setPreferenceCodec(VideoCodecInfo info)
  {
    if ((changeQuickRedirect != null) && (PatchProxy.proxy(info, this, changeQuickRedirect, "10", VideoCodecInfo.class, void.class).isSupported)) {
      return;
    }
    Log.D("DefaultVideoEncoderFactory", "setPreferenceCodec info=" + info);
    // The value is stored even when it is null or named H264. In that case only a warning is
    // logged, and null turns off reordering in preferVideoCodec.
    this.prefCodecInfo = info;
    if ((info == null) || ("H264".equals(info.name))) {
      Log.W("DefaultVideoEncoderFactory", "h264 low level is invalid ,ignore prefer");
    }
  }
}
