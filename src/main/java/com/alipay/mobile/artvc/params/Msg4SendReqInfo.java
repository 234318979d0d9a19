/*
 * Send-message request holding recipients, text, id, send time and session id. Only the recipient
 * list is initialised, as an empty ArrayList, so msgId and timestamp start at 0.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 发送消息请求入参
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm",ExportJarName = "api",Level = "base-component",Product = "MRTC")
public class Msg4SendReqInfo {
    //消息接收者
    public List<String> users;
    //消息内容
    public String msg;

    //消息id
    public long msgId;

    public long timestamp; //发送时间

    //会话id
    public String sessionId;

    public Msg4SendReqInfo() {
        users = new ArrayList<>();
    }
}
