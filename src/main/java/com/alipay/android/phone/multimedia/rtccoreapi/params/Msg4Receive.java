/*
 * Plain bean holding the sender id, the text, and a long timestamp and message id, all null or
 * zero until set.
 */
package com.alipay.android.phone.multimedia.rtccoreapi.params;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * An IM message received from another user of the room.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class Msg4Receive {
    public String user;
    public String msg;
    public long timestamp;
    public long msgId;
}
