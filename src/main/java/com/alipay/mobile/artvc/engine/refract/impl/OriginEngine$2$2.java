/*
 * Defers one custom raw response to the outer engine's extend listener: the constructor captures
 * the request id, opcmd and JSON payload, and a later run logs them and passes them to
 * onCustomRawResp. The constructor and each method first let a hot patch take the call through
 * changeQuickRedirect. run can also hand itself to DexAOPEntry when bit value 2 of
 * DexAOPCenter.sFlag is set. Otherwise every path ends in __run_stub_private.
 */
package com.alipay.mobile.artvc.engine.refract.impl;

import com.alibaba.fastjson.JSONObject;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class OriginEngine$2$2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final JSONObject val$jsonObject;
    final long val$requestId;
    final int val$opcmd;
    final OriginEngine$2 this$1;

    /**
     * When a patch returns a ConstructorCode, the fields are read by index in alphabetical order
     * of field name (this$1, jsonObject, opcmd, requestId), not in argument order, and the plain
     * assignments are skipped. A null at index 2 or 3 throws NullPointerException when it is
     * unboxed into the primitive field.
     */
    public OriginEngine$2$2(OriginEngine$2 this$1, long val$requestId, int val$opcmd, JSONObject val$jsonObject) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // a hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{this$1, Long.valueOf(val$requestId), Integer.valueOf(val$opcmd), val$jsonObject});
            if (code != null) {
                this.this$1 = (OriginEngine$2) code.getFieldValue(0);
                this.val$jsonObject = (JSONObject) code.getFieldValue(1);
                this.val$opcmd = (Integer) code.getFieldValue(2);
                this.val$requestId = (Long) code.getFieldValue(3);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = this$1;
        this.val$requestId = val$requestId;
        this.val$opcmd = val$opcmd;
        this.val$jsonObject = val$jsonObject;
    }

    /**
     * The listener is looked up through this$1.this$0 when the runnable runs, not when it is
     * built, so a listener set or cleared in between decides the outcome. With no listener the
     * response is dropped and nothing is logged.
     */
    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) return;
        if (this$1.this$0.alipayRtcEngineEventExtendListener == null) return;
        // String concatenation prints a null jsonObject as null rather than failing, so the log
        // step cannot throw on a missing payload.
        Log.I("OriginEngine",
                "onCustomRawResp inner requestId=" + val$requestId + " opcmd=" + val$opcmd
                        + " jsonObject=" + this.val$jsonObject);
        this.this$1.this$0.alipayRtcEngineEventExtendListener.onCustomRawResp(
                this.val$requestId, this.val$opcmd, this.val$jsonObject);
    }

    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) return;
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) return;
        // The exact-class test keeps subclass instances on the direct path even when the flag bit
        // is set.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == OriginEngine$2$2.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(OriginEngine$2$2.class, this);
            return;
        }
        __run_stub_private();
    }
}
