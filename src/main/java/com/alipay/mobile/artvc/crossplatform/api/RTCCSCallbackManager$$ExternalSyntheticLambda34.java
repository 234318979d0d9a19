/*
 * Stores an RTCCSCallbackManager, a RealTimeStatisticReport and a FeedInfo so that run() can later
 * pass them to RTCCSCallbackManager.$r8$lambda$9cgCurVBsh_AY7Q_uxlJsh2_SEQ. The constructor,
 * __run_stub, __run_stub_private and run() each consult the shared static instantRunRedirect
 * first. When it is null, they go on with their own bodies.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.statistic.RealTimeStatisticReport;

public final class RTCCSCallbackManager$$ExternalSyntheticLambda34 implements Runnable_run__stub, Runnable {
    /**
     * Null by default. When set, PatchProxy is asked under a separate key for each method ("0" for
     * the constructor, "1" for __run_stub, "2" for __run_stub_private, "3" for run) whether it
     * takes over that call.
     */
    public static ChangeQuickRedirect instantRunRedirect;
    public RTCCSCallbackManager f$0;
    public RealTimeStatisticReport f$1;
    public FeedInfo f$2;

    public RTCCSCallbackManager$$ExternalSyntheticLambda34(RTCCSCallbackManager rTCCSCallbackManager, RealTimeStatisticReport realTimeStatisticReport, FeedInfo feedInfo) {
        ChangeQuickRedirect changeQuickRedirect = instantRunRedirect;
        if (changeQuickRedirect != null) {
            // A non-null ConstructorCode makes the constructor return right after
            // afterSuper(this), so f$0 to f$2 stay null.
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{rTCCSCallbackManager, realTimeStatisticReport, feedInfo});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.f$0 = rTCCSCallbackManager;
        this.f$1 = realTimeStatisticReport;
        this.f$2 = feedInfo;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = instantRunRedirect;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            return;
        }
        RTCCSCallbackManager.$r8$lambda$9cgCurVBsh_AY7Q_uxlJsh2_SEQ(this.f$0, this.f$1, this.f$2);
    }

    public final void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = instantRunRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
            __run_stub_private();
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        ChangeQuickRedirect changeQuickRedirect = instantRunRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", Void.TYPE).isSupported) {
            // When bit value 2 of DexAOPCenter.sFlag is clear, the body is called directly. For
            // example, sFlag = 1 gives 1 & 2 = 0 and a direct call, while sFlag = 3 gives 3 & 2 =
            // 2 and a hand-off to DexAOPEntry with this class and instance.
            if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != RTCCSCallbackManager$$ExternalSyntheticLambda34.class) {
                __run_stub_private();
            } else {
                DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$$ExternalSyntheticLambda34.class, this);
            }
        }
    }
}
