/*
 * The constructor gives an empty, mutable users list and sets msgId to the creation time in
 * milliseconds. Two messages built in the same millisecond therefore share an id unless msgId is
 * reassigned.
 */
package com.alipay.android.phone.multimedia.rtccoreapi.params;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * An IM message to send to users of the room.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class Msg4Send {
    //消息接收者
    public List<String> users;
    //消息内容
    public String msg;
    //消息id
    public long msgId;

    public Msg4Send() {
        users = new ArrayList<>();
        msgId = System.currentTimeMillis(); //消息id 取当前时间戳
    }
}
