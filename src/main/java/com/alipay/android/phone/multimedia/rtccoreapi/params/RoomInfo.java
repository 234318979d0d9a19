/*
 * Holds a room id and its room token as two public strings, both null until a caller fills them.
 */
package com.alipay.android.phone.multimedia.rtccoreapi.params;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RoomInfo {
    public String roomId;
    public String rtoken;
}
