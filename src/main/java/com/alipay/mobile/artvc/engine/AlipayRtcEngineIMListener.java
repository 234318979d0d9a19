package com.alipay.mobile.artvc.engine;

import com.alipay.mobile.artvc.params.Msg4Receive;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 *   IM 消息回调
 * */
@MpaasClassInfo(ExportJarName = "api", BundleName = "mobile-artvcs-arm", Level = "base-component", Product = "MRTC")
public interface AlipayRtcEngineIMListener {

    /**
     * 发送消息结果回调
     *
     * @param code    结果码
     * @param msgId   消息id
     * @param utcTime 时间戳
     */
    void onMsgSend(int code, String msgId, long utcTime);

    /**
     * 消息回调
     *
     * @param msg4Receive 消息体
     */
    void onMsgReceive(Msg4Receive msg4Receive);
}
