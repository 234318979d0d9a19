/*
 * Handles a socket error for one candidate connection on the channel's handler, following the same
 * filtering as the close task. While the channel is connecting, this candidate's slot in the
 * shared list is set to null. The error is reported only when isConnectingFail says the attempt
 * has failed. Otherwise only the selected connection's error counts. A reported error sets mState
 * to ERROR and calls onSocketError downstream, provided checkState(5) passes.
 */
package com.alipay.mobile.artvc.websocket.virtual;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class WssVirtualChannel$2$5 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final String msg;
    final WssVirtualChannel$2 outer;

    public WssVirtualChannel$2$5(WssVirtualChannel$2 outer, String msg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer, msg});
            if (code != null) {
                this.outer = (WssVirtualChannel$2) code.getFieldValue(0);
                this.msg = (String) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.outer = outer;
        this.msg = msg;
    }

    /**
     * This body also runs for errors that the onError task reroutes through the outer adapter's
     * onSocketError.
     */
    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        Log.D("WssVirtualChannel", "onSocketError msg=" + this.msg + ";wsIndex=" + this.outer.channel.wsIndex + ";index=" + this.outer.index + ",mstate=" + this.outer.channel.mState);
        if (this.outer.channel.isConnecting()) {
            // The emptiness check keeps set from being called on an empty list. The index must
            // still fall inside a non-empty list.
            if (!this.outer.wsConnList.isEmpty()) {
                this.outer.wsConnList.set(this.outer.index, null);
            }
            // While other candidates may still succeed, one failing candidate is absorbed here
            // without reaching the callback.
            if (!this.outer.channel.isConnectingFail(this.outer.wsConnList)) {
                return;
            }
        } else if (this.outer.channel.wsIndex.intValue() != this.outer.index) {
            return;
        }
        this.outer.channel.LogV("WssVirtualChannel", "onSocketError " + this.msg);
        // Error reporting uses checkState(5), whereas close reporting uses checkState(6). A false
        // result drops the error without changing mState.
        boolean checkValue = this.outer.channel.checkState(5);
        if (checkValue) {
            this.outer.channel.mState = WssVirtualChannel.WebSocketConnectionState.ERROR;
            this.outer.callback.onSocketError(this.msg);
        }
    }

    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != WssVirtualChannel$2$5.class) {
            __run_stub_private();
            return;
        }
        DexAOPEntry.java_lang_Runnable_run_proxy(WssVirtualChannel$2$5.class, this);
    }
}
