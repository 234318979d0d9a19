/*
 * Adapts the socketcraft WebSocketCallback events to a WssCallbackInterface, so that events from a
 * DefaultWebSocketClient reach the channel's callback. WssChannelSocketcraft.getCallbackImpl
 * creates one adapter for each client. Each method forwards its event to the matching callback
 * method, unless the static ChangeQuickRedirect is set and PatchProxy reports the call supported;
 * in that case it returns without forwarding.
 */
package com.alipay.mobile.artvc.websocket.virtual;

import com.alipay.android.phone.mobilesdk.socketcraft.api.WebSocketCallback;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.nio.ByteBuffer;

@MpaasClassInfo(ExportJarName = "api", Product = "MRTC", Level = "base-component", BundleName = "mobile-artvcs-arm")
public class WssChannelSocketcraft$1 implements WebSocketCallback {
    public static ChangeQuickRedirect 支;
    final WssCallbackInterface callbackInterface;
    final WssChannelSocketcraft this$0;

    /**
     * When a redirect is set and PatchProxy returns a ConstructorCode, both final fields come from
     * its field values 0 and 1 instead of from the arguments, and afterSuper runs before the early
     * return.
     */
    public WssChannelSocketcraft$1(WssChannelSocketcraft outer, WssCallbackInterface wssCallbackInterface) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer, wssCallbackInterface});
            if (code != null) {
                this.this$0 = (WssChannelSocketcraft) code.getFieldValue(0);
                this.callbackInterface = (WssCallbackInterface) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = outer;
        this.callbackInterface = wssCallbackInterface;
    }

    /**
     * The socketcraft close event carries no reason or code. The callback therefore receives a
     * fixed NORMAL type and the text "socket close" on this path.
     */
    public void onSocketClose() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // callbackInterface is dereferenced without a null check in every handler, so it must be
        // non-null by the time the client delivers events.
        this.callbackInterface.onSocketClose(WssCloseReasonType.NORMAL, "socket close");
    }

    public void onSocketError(String errmsg) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(errmsg, this, redirect, "2", String.class, void.class).isSupported) {
            return;
        }
        this.callbackInterface.onSocketError(errmsg);
    }

    public void onSocketMessage(String msg) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(msg, this, redirect, "3", String.class, void.class).isSupported) {
            return;
        }
        this.callbackInterface.onSocketMessage(msg);
    }

    /**
     * Binary frames pass through as the same ByteBuffer. Nothing here reads, copies or rewinds it,
     * so its position is whatever the client left.
     */
    public void onSocketMessage(ByteBuffer buf) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(buf, this, redirect, "4", ByteBuffer.class, void.class).isSupported) {
            return;
        }
        this.callbackInterface.onSocketMessage(buf);
    }

    /**
     * The open event is delivered to the callback as onSocketConnected.
     */
    public void onSocketOpen() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "5", void.class).isSupported) {
            return;
        }
        this.callbackInterface.onSocketConnected();
    }
}
