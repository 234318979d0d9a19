/*
 * Holds a PeerConnectionClient and a String, and when run forwards both to a static method of
 * PeerConnectionClient. The constructor and the three methods each check the static patchRedirect
 * hook under a distinct key, "0" through "3". Each returns early when the hook's result reports
 * isSupported. run() also checks DexAOPCenter.sFlag and, when bit value 2 is set, delegates to
 * DexAOPEntry.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final /* synthetic */ class PeerConnectionClient$$ExternalSyntheticLambda13 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    public /* synthetic */ PeerConnectionClient f$0;
    public /* synthetic */ String f$1;

    /**
     * The String is stored as given, null included. If the hook returns a ConstructorCode, both
     * fields stay null because the assignments are skipped.
     */
    public /* synthetic */ PeerConnectionClient$$ExternalSyntheticLambda13(PeerConnectionClient peerConnectionClient, String str) {
        if (patchRedirect != null) {
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{peerConnectionClient, str});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.f$0 = peerConnectionClient;
        this.f$1 = str;
    }

    public static ChangeQuickRedirect patchRedirect;

    public final void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
                return;
            }
        }
        __run_stub_private();
    }

    /**
     * Called from both run() and __run_stub(), so any change here affects both entry paths.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
                return;
            }
        }
        PeerConnectionClient.$r8$lambda$lfgtc0eGCzdWOl1a3gOursQqK28(this.f$0, this.f$1);
    }

    @Override
    public final void run() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                return;
            }
        }
        // Route through the AOP proxy when run interception is enabled
        if ((DexAOPCenter.sFlag & 2) != 0 && ((Object) this).getClass() == PeerConnectionClient$$ExternalSyntheticLambda13.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(PeerConnectionClient$$ExternalSyntheticLambda13.class, this);
            return;
        }
        __run_stub_private();
    }
}
