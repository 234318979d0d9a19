package com.alipay.mobile.artvc.params;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Audio frame handed to RtcCustomAudioListener.event_onAudioBufferReady.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AudioFrame {
}
