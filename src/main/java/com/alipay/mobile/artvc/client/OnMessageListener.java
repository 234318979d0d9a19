/*
 * Subclasses must handle incoming data-channel bytes. The two per-stream state overloads are
 * optional and do nothing by default.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public abstract class OnMessageListener {
    public abstract void onDataChannelRecv(byte[] data, boolean isLoopback);
    public void onDatachannelState(String stream, int state){};
    public void onDatachannelState(String stream, int state, boolean success){};
}
