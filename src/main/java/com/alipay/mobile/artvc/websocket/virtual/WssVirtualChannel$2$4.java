/*
 * Handles a socket close for one candidate connection on the channel's handler. While the channel
 * is connecting, the closed candidate is cleared from the shared connection list. The close is
 * reported only once the channel judges the whole connection attempt to have failed. After
 * connecting, only the close of the selected connection is reported. A report sets mState to
 * CLOSED and calls the downstream callback, provided checkState(6) passes.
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
public class WssVirtualChannel$2$4 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final WssCloseReasonType closeReason;
    final String msg;
    final WssVirtualChannel$2 outer;

    /**
     * Under the hook, slots 0, 1 and 2 supply the outer adapter, the close reason and the message.
     */
    public WssVirtualChannel$2$4(WssVirtualChannel$2 outer, WssCloseReasonType closeReason, String msg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer, closeReason, msg});
            if (code != null) {
                this.outer = (WssVirtualChannel$2) code.getFieldValue(0);
                this.closeReason = (WssCloseReasonType) code.getFieldValue(1);
                this.msg = (String) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.outer = outer;
        this.closeReason = closeReason;
        this.msg = msg;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The debug line is written for every close, before any filtering, and includes wsIndex
        // and mState so that dropped closes can still be traced.
        Log.D("WssVirtualChannel", "onSocketClose code=" + String.valueOf(this.closeReason) + " msg=" + this.msg + ";wsIndex=" + this.outer.channel.wsIndex + ";index=" + this.outer.index + ",mstate=" + this.outer.channel.mState);
        if (this.outer.channel.isConnecting()) {
            // set needs an index below the list size. With an empty list the slot is not touched,
            // but a non-empty list shorter than index + 1 would throw IndexOutOfBoundsException.
            if (!this.outer.wsConnList.isEmpty()) {
                this.outer.wsConnList.set(this.outer.index, null);
            }
            // For example, with candidates 0, 1 and 2, a close from 1 nulls slot 1, and nothing is
            // reported unless isConnectingFail now says the attempt has failed.
            if (!this.outer.channel.isConnectingFail(this.outer.wsConnList)) {
                return;
            }
        } else if (this.outer.channel.wsIndex.intValue() != this.outer.index) {
            return;
        }
        this.outer.channel.LogV("WssVirtualChannel", "onSocketClose code=" + String.valueOf(this.closeReason) + " msg=" + this.msg);
        boolean checkValue = this.outer.channel.checkState(6);
        // If checkState(6) fails, the close is dropped: the state stays as it was and the callback
        // is not called.
        if (checkValue) {
            this.outer.channel.mState = WssVirtualChannel.WebSocketConnectionState.CLOSED;
            this.outer.callback.onSocketClose(this.closeReason, this.msg);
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
        // The same dispatch is used in every task: bit 2 of sFlag set and an exact class means the
        // call goes through the proxy.
        if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != WssVirtualChannel$2$4.class) {
            __run_stub_private();
            return;
        }
        DexAOPEntry.java_lang_Runnable_run_proxy(WssVirtualChannel$2$4.class, this);
    }
}
