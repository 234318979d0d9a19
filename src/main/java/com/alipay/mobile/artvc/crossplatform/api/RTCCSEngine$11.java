/*
 * Completion handler for sending an IM message. It passes the send result to the caller's
 * IMMessageSendCallback, then reports it to the engine's callbackManager together with the msgId
 * of the Msg4Send it was built with.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.params.Msg4Send;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSEngine$11 implements RTCCSEngineDefine.IMMessageSendCallback {
    public static ChangeQuickRedirect 支;
    final RTCCSEngineDefine.IMMessageSendCallback callback;
    final RTCCSEngine engine;
    /**
     * Only msgId is read from this message, to tie the send result back to the message.
     */
    final Msg4Send msg4Send;

    public RTCCSEngine$11(RTCCSEngine ref, RTCCSEngineDefine.IMMessageSendCallback sendCallback, Msg4Send msg4Send) {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{ref, sendCallback, msg4Send});
            if (proxy != null) {
                // With a patch ConstructorCode, engine, callback and message come from field
                // values 0, 1 and 2.
                this.engine = (RTCCSEngine) proxy.getFieldValue(0);
                this.callback = (RTCCSEngineDefine.IMMessageSendCallback) proxy.getFieldValue(1);
                this.msg4Send = (Msg4Send) proxy.getFieldValue(2);
                proxy.afterSuper(this);
                return;
            }
        }
        this.engine = ref;
        this.callback = sendCallback;
        this.msg4Send = msg4Send;
    }

    @Override // com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine.IMMessageSendCallback
    public void onComplete(int code, String errMsg) {
        ChangeQuickRedirect changeQuickRedirect = 支;
        // An installed patch that reports isSupported ends the call before either callback runs.
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{Integer.valueOf(code), errMsg, Integer.TYPE, String.class, Void.TYPE}, this, changeQuickRedirect, "1").isSupported) {
            return;
        }
        // The caller's callback runs first, then callbackOnMsgSend with the same code and message.
        this.callback.onComplete(code, errMsg);
        this.engine.callbackManager.callbackOnMsgSend(code, errMsg, this.msg4Send.msgId);
    }
}
