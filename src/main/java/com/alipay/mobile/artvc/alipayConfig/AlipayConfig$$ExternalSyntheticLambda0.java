/*
 * Wraps an AlipayConfig and a key as a Runnable so that AlipayConfig.getConfig can hand the config
 * lookup to TaskService instead of doing it on the main thread. run either passes itself to
 * DexAOPEntry or calls __run_stub_private directly. That private method calls the static
 * AlipayConfig bridge with the stored instance and key.
 */
package com.alipay.mobile.artvc.alipayConfig;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final /* synthetic */ class AlipayConfig$$ExternalSyntheticLambda0 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub,
        Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both captured values are set once in the constructor and passed unchanged to the
     * AlipayConfig bridge.
     */
    public /* synthetic */ AlipayConfig f$0;
    public /* synthetic */ String f$1;

    public /* synthetic */ AlipayConfig$$ExternalSyntheticLambda0(AlipayConfig alipayConfig, String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{alipayConfig, str});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.f$0 = alipayConfig;
        this.f$1 = str;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        AlipayConfig.$r8$lambda$i5LUWWIt0tU3IvqoB9rWG7Hvr9U(this.f$0, this.f$1);
    }

    /**
     * Entry point for the stub interface; it skips the flag test in run and goes straight to the
     * private body.
     */
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // The DexAOP path is taken only when bit value 2 of sFlag is set and the object is exactly
        // this class; otherwise the body runs inline.
        if ((DexAOPCenter.sFlag & 2) != 0 && ((Object) this).getClass() == AlipayConfig$$ExternalSyntheticLambda0.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayConfig$$ExternalSyntheticLambda0.class, this);
        } else {
            __run_stub_private();
        }
    }
}
