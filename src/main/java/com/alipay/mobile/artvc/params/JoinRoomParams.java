/*
 * Holds what a caller supplies to join a room: uid, business names, room id, signature, rtoken,
 * the mpaas-tagged appid and worksapceId, extra JSON, the E2EE switch and key, environment type
 * and timeout. Defaults are set where the fields are declared. toString renders every field for
 * logging except the E2EE key, which it replaces with whether one is present.
 */
package com.alipay.mobile.artvc.params;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.artvc.utilities.Region;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 加入房间参数类
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm",ExportJarName = "api",Level = "base-component",Product = "MRTC")
public class JoinRoomParams {

    /**
     * 环境类型
     */
    public static final int ENV_TYPE_ALIPAY = 0;
    /**
     * Value 1 selects the alternative to ENV_TYPE_ALIPAY (0), which is the default of envType.
     */
    public static final int EVN_TYPE_ALIYUN = 1;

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
    public String appid = null;

    /**
     * mpaas workspaceid
     */
    @Region("mpaas")
    public String worksapceId = null;

    /**
     * extra info
     */
    public JSONObject extraInfo;

    /**
     * 是否使能E2EE
     */
    public boolean enableE2EE = false;

    /**
     * E2EE 加密key
     */
    public String e2EEIkm = null;

    /**
     * 环境类型
     */
    public int envType = ENV_TYPE_ALIPAY;

    /**
     * 超时时间
     */
    public int timeout = 60;

    public JoinRoomParams() {

    }

    @Override
    public String toString() {
        // The key itself is never written: e2EEIkm shows as true only when it is non-null and
        // non-empty, so null and "" both print false. Signature and rtoken are printed in full.
        return "JoinRoomParams{" +
                "uid='" + uid + '\'' +
                ", bizName='" + bizName + '\'' +
                ", subBiz='" + subBiz + '\'' +
                ", roomId='" + roomId + '\'' +
                ", signature='" + signature + '\'' +
                ", rtoken='" + rtoken + '\'' +
                ", appid='" + appid + '\'' +
                ", worksapceId='" + worksapceId + '\'' +
                ", extraInfo=" + extraInfo +
                ", envType=" + envType +
                ", timeout=" + timeout +
                ", enableE2EE=" + enableE2EE +
                ", e2EEIkm=" + ((e2EEIkm == null || e2EEIkm.isEmpty()) ? false : true) +
                '}';
    }

}
