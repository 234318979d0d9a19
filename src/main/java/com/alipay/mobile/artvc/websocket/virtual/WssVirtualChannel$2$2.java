/*
 * Delivers one binary WebSocket message on the channel's handler. The message is forwarded to the
 * outer callback only if it is non-null, comes from the connection the channel has selected, and
 * passes the state check. run and __run_stub share one private body, and the patch hook can take
 * over each of them.
 */
package com.alipay.mobile.artvc.websocket.virtual;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.nio.ByteBuffer;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class WssVirtualChannel$2$2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ByteBuffer byteBuffer;
    final WssVirtualChannel$2 outer;

    /**
     * Under the hook, slot 0 supplies the outer adapter and slot 1 supplies the buffer.
     */
    public WssVirtualChannel$2$2(WssVirtualChannel$2 outer, ByteBuffer byteBuffer) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer, byteBuffer});
            if (code != null) {
                this.outer = (WssVirtualChannel$2) code.getFieldValue(0);
                this.byteBuffer = (ByteBuffer) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.outer = outer;
        this.byteBuffer = byteBuffer;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // A null buffer, or one from a connection other than wsIndex, is dropped silently with no
        // log or assertion. This means late frames from losing candidates never reach the
        // callback.
        if (this.byteBuffer != null && this.outer.channel.wsIndex.intValue() == this.outer.index) {
            // The same checkState(3) result is both asserted and used as the gate. A failed check
            // is reported once, and the message is then discarded rather than delivered.
            boolean checkStatRet = this.outer.channel.checkState(3);
            ToolSet.assertTrue(checkStatRet, "onSocketMessage binary");
            if (checkStatRet) {
                this.outer.channel.LogI("WssVirtualChannel", "onSocketMessage byteBuffer");
                // The buffer instance received from the socket is handed on unchanged.
                this.outer.callback.onSocketMessage(this.byteBuffer);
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
        // The DexAOPEntry proxy is used only when bit 2 of sFlag is set and the runtime class is
        // exactly this one.
        if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != WssVirtualChannel$2$2.class) {
            __run_stub_private();
            return;
        }
        DexAOPEntry.java_lang_Runnable_run_proxy(WssVirtualChannel$2$2.class, this);
    }
}
