/*
 * Holds raw payload bytes for sendMessageWithDataChannel, with a binary flag and an int level
 * whose values are not fixed here.
 */
package com.alipay.android.phone.multimedia.rtccoreapi.params;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * A message to send over the data channel.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class Msg4SendDc {
    public byte[] msg;
    public boolean isBinary; //是否是二进制
    public int level;
}
