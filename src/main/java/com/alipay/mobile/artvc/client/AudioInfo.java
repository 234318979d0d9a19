/*
 * Plain holder for two integer volume readings of one stream, set and read directly through its
 * public fields.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Audio levels of a stream: the microphone output volume and the playout volume.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AudioInfo {
    public int micOutputVolume;
    public int outputVolume;
}
