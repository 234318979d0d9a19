/*
 * Names one local video source for muteLocalVideo and enableVideoSend. videoSource is null until
 * set.
 */
package com.alipay.android.phone.multimedia.rtccoreapi.params;

import com.alipay.android.phone.multimedia.rtccoreapi.constants.PublishVideoSource;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class LocalVideoInfo {
    public PublishVideoSource videoSource;
}
