/*
 * Join-room request fields: the same identity, room, credential and mpaas fields as
 * JoinRoomParams, but with appId and workspaceId spelled differently and no E2EE, timeout or
 * defaults, so envType starts at 0 and every reference starts at null.
 */
package com.alipay.mobile.artvc.params;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.artvc.utilities.Region;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 加入房间req类
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm",ExportJarName = "api",Level = "base-component",Product = "MRTC")
public class JoinRoomReqInfo {
    /**
     * 用户id
     */
    public String uid;
    /**
     * bizName
     */
    public String bizName;

    /**
     * subBiz
     */
    public String subBiz;

    /**
     * room id
     */
    public String roomId;

    /**
     * signature
     */
    public String signature;

    /**
     * rtoken
     */
    public String rtoken;

    /**
     * mpaas appid
     */
    @Region("mpaas")
    public String appId;

    /**
     * mpaas workspaceid
     */
    @Region("mpaas")
    public String workspaceId;

    /**
     * extra info
     */
    public JSONObject extraInfo;

    /**
     * 环境类型
     */
    public int envType;

    /**
     * Empty constructor; the fields are filled by assignment after creation.
     */
    public JoinRoomReqInfo(){

    }
}
