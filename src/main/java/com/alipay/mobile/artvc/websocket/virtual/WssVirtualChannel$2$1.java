/*
 * Handles a connect event that WssVirtualChannel$2 posts to the channel's handler for one
 * candidate connection. The channel first gets a chance to pick this connection. The downstream
 * callback hears about the connect only when the channel's wsIndex then equals this task's index.
 * run either executes the body directly or routes through DexAOPEntry. Each of run, __run_stub and
 * __run_stub_private can be taken over by the patch hook under its own key.
 */
package com.alipay.mobile.artvc.websocket.virtual;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class WssVirtualChannel$2$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final WssVirtualChannel$2 outer;

    public WssVirtualChannel$2$1(WssVirtualChannel$2 outer) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer});
            if (code != null) {
                this.outer = (WssVirtualChannel$2) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.outer = outer;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Logged before the selection check, so every candidate's connect shows up in the log,
        // including connections that are not chosen.
        this.outer.channel.LogV("WssVirtualChannel", "onSocketConnected " + this.outer.index);
        // wsIndex is compared only after this call returns, so whatever value this call leaves in
        // wsIndex decides whether this connection reports.
        this.outer.channel.chooseThisConnection(this.outer.index, this.outer.wsConnList);
        if (this.outer.channel.wsIndex.intValue() == this.outer.index) {
            this.outer.channel.LogV("WssVirtualChannel", "onSocketOpen USE " + this.outer.index);
            // The assertion only reports a failed checkState(1). The state is set to CONNECTED and
            // the callback fires even when that check fails.
            ToolSet.assertTrue(this.outer.channel.checkState(1), "onSocketConnected");
            this.outer.channel.mState = WssVirtualChannel.WebSocketConnectionState.CONNECTED;
            this.outer.callback.onSocketConnected();
        }
    }

    /**
     * A public entry that goes through the hook under key "1" before running the same private body
     * that run uses.
     */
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
        // The body runs directly when bit 2 of sFlag is clear or when this object is a subclass.
        // For example, sFlag 3 gives 3 & 2 = 2, so an exact instance goes through the proxy
        // instead.
        if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != WssVirtualChannel$2$1.class) {
            __run_stub_private();
            return;
        }
        DexAOPEntry.java_lang_Runnable_run_proxy(WssVirtualChannel$2$1.class, this);
    }
}
