/*
 * Names a remote video by the id of the feed it belongs to. The id is a bare public string that
 * stays null until a caller sets it.
 */
package com.alipay.android.phone.multimedia.rtccoreapi.params;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RemoteVideoInfo {
    public String feedId;
}
