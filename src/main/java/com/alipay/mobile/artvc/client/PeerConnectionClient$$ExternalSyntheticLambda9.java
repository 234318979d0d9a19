/*
 * Pairs a PeerConnectionClient with a VideoCodecInfo and, when run, passes both to the static
 * PeerConnectionClient.$r8$lambda$JuXTeK7NlI2X4JTpAJePlRnJF0I. The constructor fills the two
 * fields, __run_stub_private() reads them for that single call, and run() and __run_stub() are the
 * two ways in. A non-null static $redirectTarget lets PatchProxy answer for any member, under keys
 * "0", "1", "2" and "3" for the constructor, __run_stub(), the body and run().
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

import org.elsavia.VideoCodecInfo;

public final class PeerConnectionClient$$ExternalSyntheticLambda9 implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect $redirectTarget;
    public PeerConnectionClient f$0;
    /**
     * Never changed by this class after construction.
     */
    public VideoCodecInfo f$1;

    public PeerConnectionClient$$ExternalSyntheticLambda9(PeerConnectionClient peerConnectionClient, VideoCodecInfo videoCodecInfo) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            // If the proxy returns a ConstructorCode, the assignments below are skipped and both
            // fields stay null.
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{peerConnectionClient, videoCodecInfo});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.f$0 = peerConnectionClient;
        this.f$1 = videoCodecInfo;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        PeerConnectionClient.$r8$lambda$JuXTeK7NlI2X4JTpAJePlRnJF0I(this.f$0, this.f$1);
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        // A supported result for key "3" ends run() before either the DexAOPEntry path or the
        // body.
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
            return;
        }
        // sFlag 10 gives 10 & 2 = 2 and the DexAOPEntry path; sFlag 8 gives 0 and
        // __run_stub_private() runs directly.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == PeerConnectionClient$$ExternalSyntheticLambda9.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(PeerConnectionClient$$ExternalSyntheticLambda9.class, this);
        } else {
            __run_stub_private();
        }
    }
}
