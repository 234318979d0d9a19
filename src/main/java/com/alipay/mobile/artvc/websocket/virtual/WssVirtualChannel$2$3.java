/*
 * Delivers one text WebSocket message on the channel's handler. It is forwarded only from the
 * connection whose index matches wsIndex, and only when checkState(3) passes. run picks between
 * the direct body and the DexAOPEntry proxy, and the patch hook can intercept each of the three
 * methods.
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
public class WssVirtualChannel$2$3 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final String message;
    final WssVirtualChannel$2 outer;

    public WssVirtualChannel$2$3(WssVirtualChannel$2 outer, String message) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer, message});
            if (code != null) {
                this.outer = (WssVirtualChannel$2) code.getFieldValue(0);
                this.message = (String) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.outer = outer;
        this.message = message;
    }

    /**
     * Unlike the binary task, there is no null check on the message here. A null string is logged
     * and forwarded like any other.
     */
    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Messages from connections that are not selected are dropped before anything is logged.
        if (this.outer.channel.wsIndex.intValue() == this.outer.index) {
            // The full message text is logged before the state check, so even messages that are
            // later rejected appear in the log.
            this.outer.channel.LogV("WssVirtualChannel", "onSocketMessage, " + this.message);
            boolean checkStatRet = this.outer.channel.checkState(3);
            // The assertion only reports a failure, and the if statement below actually decides
            // whether to deliver.
            ToolSet.assertTrue(checkStatRet, "onSocketMessage");
            if (checkStatRet) {
                this.outer.callback.onSocketMessage(this.message);
            }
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
        // Subclasses always take the direct path, whatever the value of sFlag.
        if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != WssVirtualChannel$2$3.class) {
            __run_stub_private();
            return;
        }
        DexAOPEntry.java_lang_Runnable_run_proxy(WssVirtualChannel$2$3.class, this);
    }
}
