/*
 * Advertises and creates software H264 and AV1 encoders. A codec is offered only when its native
 * library is supported and its CodecExperiments flag is set. AV1 also needs the Av1Strategy decode
 * setting to be enabled. supportedCodecs and createEncoder test the same conditions, so
 * createEncoder returns null for any codec not in the list. getImplementations and
 * getSupportedCodecs both return that same list.
 */
package org.elsavia;

import com.alipay.mobile.artvc.client.Av1Strategy;
import com.alipay.mobile.artvc.config.CodecExperiments;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Software factory for encoding video. */

@MpaasClassInfo(ExportJarName = "api", Level = "base-component", BundleName = "mobile-artvcs-arm", Product = "MRTC")
public class SoftwareVideoEncoderFactory implements VideoEncoderFactory {
  private static final String TAG = "SoftwareVideoEncoderFactory";
  public SoftwareVideoEncoderFactory() {}
  /**
   * Returns a new map on each call, so a caller can change it without touching other codec
   * entries.
   */
  public static Map<String, String> getH264DefaultParam() {
    Map<String, String> params = new HashMap<>();
    params.put("level-asymmetry-allowed", "1");
    params.put("packetization-mode", "1");
    params.put("profile-level-id", "42e01f");
    return params;
  }

  private static boolean supportedAv1() {
    // AV1 encoding is gated on the decode setting as well as on native encoder support.
    return LibaomAv1Encoder.nativeIsSupported() && Av1Strategy.getInstance().isAv1DecodeEnabled();
  }

  public static VideoCodecInfo[] supportedCodecs() {
    List<VideoCodecInfo> codecs = new ArrayList<>();

    if (H264Encoder.nativeIsSupported() && CodecExperiments.hasH264) {
      codecs.add(new VideoCodecInfo("H264", getH264DefaultParam()));
    }
    // supportedAv1() is evaluated here only for logging and is evaluated again for the check
    // below.
    Log.D(TAG,"supportedAv1()="+supportedAv1()+" CodecExperiments.hasAv1="+CodecExperiments.hasAv1);
    if (supportedAv1() && CodecExperiments.hasAv1) {
      Log.D(TAG,"add av1");
      codecs.add(new VideoCodecInfo("AV1", new HashMap<>()));
    }
    return codecs.toArray(new VideoCodecInfo[codecs.size()]);
  }

  @Override
  public VideoEncoder createEncoder(VideoCodecInfo videoCodecInfo) {
    // Uses the same three conditions as supportedCodecs, with the name matched case-insensitively.
    if (videoCodecInfo.name.equalsIgnoreCase("H264") && H264Encoder.nativeIsSupported() && CodecExperiments.hasH264) {
      return new H264Encoder();
    }
    if (videoCodecInfo.name.equalsIgnoreCase("AV1") && supportedAv1() && CodecExperiments.hasAv1) {
      return new LibaomAv1Encoder();
    }
    return null;
  }

  @Override
  public VideoEncoderFactory.VideoEncoderSelector getEncoderSelector() {
    return null;
  }

  @Override
  public VideoCodecInfo[] getImplementations() {
    return getSupportedCodecs();
  }

  @Override
  public VideoCodecInfo[] getSupportedCodecs() {
    return supportedCodecs();
  }

    @Override
    public void setPreferenceCodec(VideoCodecInfo codecInfo) {
        // Always throws, so a caller of this factory must not set a preferred codec.
        throw new RuntimeException("soft " + "setPreferenceCodec");
    }
}
