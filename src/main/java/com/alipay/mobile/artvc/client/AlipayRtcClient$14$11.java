/*
 * Runnable that registers the device. It copies bizName, subBiz, sign and uid from the enclosing
 * listener's rtcClient into a new DeviceRegisterReq and hands it to doRegister. The values are
 * read when the task runs, not when it is built, so later changes on rtcClient are picked up. Both
 * run() and __run_stub() reach __run_stub_private(), and each entry point first lets the static
 * patch redirect take over under its own index.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.dragonfly.transfer.DeviceRegisterReq;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AlipayRtcClient$14$11 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect 支;
    final AlipayRtcClient$14 this$1;

    public AlipayRtcClient$14$11(AlipayRtcClient$14 this$1) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            // A hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{this$1});
            if (code != null) {
                this.this$1 = (AlipayRtcClient$14) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = this$1;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // A fresh request is built on every run, so repeated runs never share a previous request
        // object.
        DeviceRegisterReq deviceRegisterReq = new DeviceRegisterReq();
        deviceRegisterReq.bizName = this.this$1.rtcClient.bizName;
        deviceRegisterReq.subBiz = this.this$1.rtcClient.subBiz;
        deviceRegisterReq.sign = this.this$1.rtcClient.sign;
        deviceRegisterReq.uid = this.this$1.rtcClient.uid;
        // The task ends after this call; nothing here checks the result or retries.
        this.this$1.rtcClient.doRegister(deviceRegisterReq);
    }

    public void __run_stub() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Route through the DexAOP proxy when the Runnable hook is enabled
        if ((DexAOPCenter.sFlag & 2) != 0 && ((Object) this).getClass() == AlipayRtcClient$14$11.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcClient$14$11.class, this);
            return;
        }
        __run_stub_private();
    }
}
