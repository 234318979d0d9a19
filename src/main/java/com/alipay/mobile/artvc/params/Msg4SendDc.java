/*
 * Data-channel message with a byte payload, a binary flag and a priority level that starts at 0.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 带优先级的消息格式
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm",ExportJarName = "api",Level = "base-component",Product = "MRTC")
public class Msg4SendDc {
    //消息体
    public byte[] msg;
    public boolean isBinary; //是否是二进制

    /**
     * 优先级
     */
    public int level;

    public Msg4SendDc() {
        level = 0;
    }




    @Override
    public String toString() {
        // Logs only the payload length, not its bytes; msg must be set first, because reading
        // msg.length on null throws NullPointerException.
        return "Msg4SendDc{" +
                "msg.len=" + msg.length +
                ", isBinary=" + isBinary +
                ", level=" + level +
                '}';
    }
}
