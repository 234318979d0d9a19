/*
 * onMsgSend reports a code, the message id and a UTC time as a long for each send, and
 * onMsgReceive delivers each incoming Msg4Receive.
 */
package com.alipay.android.phone.multimedia.rtccoreapi.engine;

import com.alipay.android.phone.multimedia.rtccoreapi.params.Msg4Receive;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * IM callbacks: the result of a send and each message received.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public interface AlipayRtcEngineIMListener {
    void onMsgSend(int code, String msgId, long utcTime);

    void onMsgReceive(Msg4Receive msg4Receive);
}
