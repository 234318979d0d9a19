/*
 * Result of a join-room call: a base response, the session id, the room config and extra info, the
 * last two kept as raw strings.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 加入房间resp类
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm",ExportJarName = "api",Level = "base-component",Product = "MRTC")
public class JoinRoomRespInfo {
    /**
     * 基础响应信息
     */
    public BaseResponseInfo baseResponseInfo;

    /**
     * 会话id
     */
    public String sessionId;

    /**
     * room config
     */
    public String config;

    /**
     * extra info
     */
    public String extraInfo;

    public JoinRoomRespInfo() {

    }

    @Override
    public String toString() {
        // Nests baseResponseInfo through its own toString and prints null fields as the text null,
        // quoted for the string fields.
        return "JoinRoomRespInfo{" +
                "baseResponseInfo=" + baseResponseInfo +
                ", sessionId='" + sessionId + '\'' +
                ", config='" + config + '\'' +
                ", extraInfo='" + extraInfo + '\'' +
                '}';
    }
}
