/*
 * Lists the room server environments as plain constants with no values attached, so anything
 * stored by ordinal depends on this declaration order.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Room server environments.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public enum ServerType {
    ARTVCRoomServerType_Online,
    ARTVCRoomServerType_Dev,
    ARTVCRoomServerType_Test,
    ARTVCRoomServerType_Sandbox,
    ARTVCRoomServerType_PreOnline,
    ARTVCRoomServerType_GrayOnline,
    ARTVCRoomServerType_QuicOnline
}
