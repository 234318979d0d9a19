/*
 * Plain bean of room-join inputs: identity, room, signature and token, optional app and workspace
 * ids, extra JSON, and end-to-end encryption settings.
 */
package com.alipay.android.phone.multimedia.rtccoreapi.params;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 加入房间参数类
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class JoinRoomParams {
    public String uid;
    public String bizName;
    public String subBiz;
    public String roomId;
    public String signature;
    public String rtoken;
    public String appid = null;
    public String worksapceId = null;
    public JSONObject extraInfo;
    /**
     * Encryption is off by default, and e2EEIkm stays null unless set.
     */
    public boolean enableE2EE = false;
    public String e2EEIkm = null;
    // 环境类型: 0 Alipay, 1 Aliyun
    public int envType = 0;
    // seconds
    public int timeout = 60;
}
