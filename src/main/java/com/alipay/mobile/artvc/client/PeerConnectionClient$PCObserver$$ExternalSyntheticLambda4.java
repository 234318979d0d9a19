/*
 * Captures a PCObserver together with an RTCVideoCodecPerformanceProbeResult and, when run, passes
 * both to a static helper on PCObserver. Every method first asks the hot-patch redirect whether it
 * takes over and returns early if so. run chooses between the DexAOP proxy and __run_stub_private,
 * and only __run_stub_private performs the forwarding.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

import org.elsavia.RTCVideoCodecPerformanceProbeResult;

public final class PeerConnectionClient$PCObserver$$ExternalSyntheticLambda4 implements Runnable, com.alipay.dexaop.stub.java.lang.Runnable_run__stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PeerConnectionClient.PCObserver observer;
    /**
     * Probe result captured at construction and passed on unchanged when the runnable executes.
     */
    public RTCVideoCodecPerformanceProbeResult result;

    public PeerConnectionClient$PCObserver$$ExternalSyntheticLambda4(PeerConnectionClient.PCObserver observer, RTCVideoCodecPerformanceProbeResult result) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Both constructor arguments go to the patch. When it returns a ConstructorCode,
            // neither field is assigned here and both stay null.
            ConstructorCode proxy = PatchProxy.proxy(redirect, "0", new Object[]{observer, result});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.observer = observer;
        this.result = result;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Argument order matches the helper's parameters: observer first, then the probe result.
        PeerConnectionClient.PCObserver.$r8$lambda$WveF38TopS0sCBY3NOrYRuw9Pl4(this.observer, this.result);
    }

    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // This entry skips the sFlag test that run performs.
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Hand the call to DexAOP when its Runnable hook is enabled
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == PeerConnectionClient$PCObserver$$ExternalSyntheticLambda4.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(PeerConnectionClient$PCObserver$$ExternalSyntheticLambda4.class, this);
        } else {
            __run_stub_private();
        }
    }
}
