/*
 * Leave-room request that identifies the session to leave by sessionId, which is null until
 * assigned.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 离开房间入参
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm",ExportJarName = "api",Level = "base-component",Product = "MRTC")
public class LeaveRoomReqInfo {
    /**
     * 会话id
     */
    public String sessionId;
    public LeaveRoomReqInfo(){

    }
}
