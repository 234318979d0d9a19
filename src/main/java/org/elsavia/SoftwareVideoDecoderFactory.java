/*
 * Lists and creates software video decoders for H264 and AV1, each only when its native library
 * reports support. supportedCodecs builds a new array on every call. createDecoder checks the same
 * native flags, so it returns a decoder only for a codec that supportedCodecs would list, and null
 * otherwise.
 */
package org.elsavia;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Software factory for decoding video. */
@MpaasClassInfo(ExportJarName = "api", Level = "base-component", BundleName = "mobile-artvcs-arm", Product = "MRTC")
public class SoftwareVideoDecoderFactory extends VideoDecoderFactory {

  public SoftwareVideoDecoderFactory() {
    super();
  }

  public static VideoCodecInfo[] supportedCodecs() {
    List<VideoCodecInfo> codecs = new ArrayList<>();
    if (H264Decoder.nativeIsSupported()) {
      Map<String, String> params = new HashMap<>();
      // These H264 parameters match the ones the software encoder factory advertises.
      params.put("level-asymmetry-allowed", "1");
      params.put("packetization-mode", "1");
      params.put("profile-level-id", "42e01f");
      codecs.add(new VideoCodecInfo("H264", params));
    }
    if (LibaomAv1Decoder.nativeIsSupported()) {
      codecs.add(new VideoCodecInfo("AV1", new HashMap<>()));
    }
    // The array is empty when neither native decoder is available.
    return codecs.toArray(new VideoCodecInfo[codecs.size()]);
  }

  @Deprecated
  @Override
  public VideoDecoder createDecoder(String codecType) {
    // Wraps the bare name with empty parameters; only the name is used for matching.
    return createDecoder(new VideoCodecInfo(codecType, new HashMap<>()));
  }

  @Override
  public VideoDecoder createDecoder(VideoCodecInfo codecType) {
    // Matching ignores case, so "h264" also selects this decoder; unknown names and unsupported
    // codecs fall through to null.
    if (codecType.getName().equalsIgnoreCase("H264") && H264Decoder.nativeIsSupported()) {
      return new H264Decoder();
    }
    if (codecType.name.equalsIgnoreCase("AV1") && LibaomAv1Decoder.nativeIsSupported()) {
      return new LibaomAv1Decoder();
    }
    return null;
  }

  @Override
  public VideoCodecInfo[] getSupportedCodecs() {
    return supportedCodecs();
  }


}
