/*
 * Outgoing message addressed to a list of users; each instance starts with an empty recipient list
 * and an id taken from the construction time.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm",ExportJarName = "api",Level = "base-component",Product = "MRTC")
public class Msg4Send {
    //消息接收者
    public List<String> users;
    //消息内容
    public String msg;

    //消息id
    public long msgId;

    public Msg4Send() {
        users = new ArrayList<>();
        // Objects built within the same millisecond share a msgId unless the caller overwrites it.
        msgId = System.currentTimeMillis(); //消息id 取当前时间戳
    }

    @Override
    public String toString() {
        return "Msg4Send{" +
                "users=" + users +
                ", msg='" + msg + '\'' +
                ", msgId='" + msgId + '\'' +
                '}';
    }
}
