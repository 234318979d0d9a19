/*
 * Holds one received message: sender, text, timestamp and message id.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm",ExportJarName = "api",Level = "base-component",Product = "MRTC")
public class Msg4Receive {
    public String user;
    public String msg;
    public long timestamp;
    public long msgId; //消息id

    @Override
    public String toString() {
        // msgId is left out of the output, so two messages that differ only in id print the same.
        return "Msg4Receive{" +
                "user='" + user + '\'' +
                ", msg='" + msg + '\'' +
                ", timestamp=" + timestamp +
                '}';
    }
}
