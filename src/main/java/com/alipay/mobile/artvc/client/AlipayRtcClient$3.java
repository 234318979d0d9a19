/*
 * Runnable that forcibly tears down the client's peer-connection factory. Under the client's
 * mutexObject, it disposes factory if one exists, clears the field, and resets
 * pcfactoryResourceReleaseCompleteListener, logging before and after. Patch redirect hooks can
 * replace the constructor and each method.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AlipayRtcClient$3 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeRedirect;
    final AlipayRtcClient client;
    public AlipayRtcClient$3(AlipayRtcClient anon) {
        if (changeRedirect != null) {
            Object[] objArr = {anon};
            ConstructorCode proxy = PatchProxy.proxy(changeRedirect, "0", objArr);
            if (proxy != null) {
                this.client = (AlipayRtcClient) proxy.getFieldValue(0);
                proxy.afterSuper(this);
                return;
            }
        }
        this.client = anon;
    }

    private void __run_stub_private() {
        if (changeRedirect != null && PatchProxy.proxy(this, changeRedirect, "2", void.class).isSupported) {
            return;
        }
        // Holding mutexObject keeps other code synchronized on it from running between dispose,
        // the field reset and the listener reset.
        synchronized (this.client.mutexObject) {
            Log.I("AlipayRtcClient", "Closing pcfactory. force");
            if (this.client.factory != null) {
                this.client.factory.dispose();
                // Clearing the field after dispose lets later null checks treat the factory as
                // gone, so a second run skips dispose.
                this.client.factory = null;
            }
            // The reset runs even when factory was already null, so the listener is reset on every
            // run.
            this.client.pcfactoryResourceReleaseCompleteListener.reset();
            Log.I("AlipayRtcClient", "Closing pcfactory. force. done");
        }
    }

    public void __run_stub() {
        if (changeRedirect != null && PatchProxy.proxy(this, changeRedirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        if (changeRedirect != null && PatchProxy.proxy(this, changeRedirect, "3", void.class).isSupported) {
            return;
        }
        // Route through the DexAOP proxy when run interception is enabled
        if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != AlipayRtcClient$3.class) {
            __run_stub_private();
        } else {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcClient$3.class, this);
        }
    }
}
