/*
 * Adapts socket events to WssCallbackInterface, but each of its callbacks does nothing unless the
 * static changeQuickRedirect hook is set. When the hook is set, the call's arguments, their
 * classes and void.class go to PatchProxy.proxy under the method's string key, and the result is
 * dropped. The owning WssVirtualChannel is kept in a final field that is set once, in the
 * constructor.
 */
package com.alipay.mobile.artvc.websocket.virtual;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.nio.ByteBuffer;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class WssVirtualChannel$1 implements WssCallbackInterface {
    public static ChangeQuickRedirect changeQuickRedirect;
    final WssVirtualChannel channel;

    /**
     * If the hook returns a ConstructorCode, the channel is read from slot 0 of that code instead
     * of from the argument, and afterSuper runs before the early return. Otherwise the argument is
     * stored directly.
     */
    public WssVirtualChannel$1(WssVirtualChannel channel) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{channel});
            if (code != null) {
                this.channel = (WssVirtualChannel) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.channel = channel;
    }

    @Override
    public void onError(int code, String errMsg, WssCallbackInterface.WssCondition condition) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Multi-argument callbacks pass a single array holding the values first, then their
            // parameter classes, then void.class as the return type.
            PatchProxy.proxy(new Object[]{code, errMsg, condition, int.class, String.class, WssCallbackInterface.WssCondition.class, void.class}, this, redirect, "1");
        }
    }

    @Override
    public void onSocketClose(WssCloseReasonType code, String reason) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(new Object[]{code, reason, WssCloseReasonType.class, String.class, void.class}, this, redirect, "2");
        }
    }

    @Override
    public void onSocketConnected() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // With no arguments, only the receiver, the hook and the return type are passed.
            PatchProxy.proxy(this, redirect, "3", void.class);
        }
    }

    @Override
    public void onSocketError(String errMsg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Single-argument callbacks pass the value and its class as separate parameters rather
            // than as an array.
            PatchProxy.proxy(errMsg, this, redirect, "4", String.class, void.class);
        }
    }

    @Override
    public void onSocketMessage(String message) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(message, this, redirect, "5", String.class, void.class);
        }
    }

    @Override
    public void onSocketMessage(ByteBuffer byteBuffer) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Nothing here reads the hook's result, so this callback has no effect whether or not
            // the hook handles it.
            PatchProxy.proxy(byteBuffer, this, redirect, "6", ByteBuffer.class, void.class);
        }
    }
}
