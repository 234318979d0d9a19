/*
 * Groups the cloud-render callbacks, the resolution enum and the two preference beans as nested
 * types. None of them has logic; all fields start null or zero.
 */
package com.alipay.android.phone.multimedia.rtccoreapi.cloudrender;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

/**
 * Public copies of the cloud-render definitions of
 * com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine; TypeConvertor maps between the two.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSEngineDefine {

    public interface CommonCompleteCallback {
        void onComplete(int code, String msg);
    }

    public interface InitCloudRenderVqcPreferenceCallback {
        void onComplete(int code, String msg);
    }

    /**
     * kUnknownResolution is ordinal 0, and the others run upward by size, so ordinal order matches
     * resolution order.
     */
    public enum RTCCSVqcVideoResolution {
        kUnknownResolution,
        k360p,
        k540p,
        k720p,
        k1080p
    }

    public static class RTCCloudRenderPreference {
        public RTCCSVqcVideoResolution expectedResolution;
    }

    /**
     * The expected and min pairs bound the resolution and frame rate. With no constructor, the
     * resolutions start null, the fps values start at 0, and extra starts null.
     */
    public static class RTCCloudRenderVqcInitPreference {
        public RTCCSVqcVideoResolution expectedResolution;
        public RTCCSVqcVideoResolution minResolution;
        public int expectedFps;
        public int minFps;
        public Map<String, String> extra;
        public String extraInitProfiles;
    }
}
