/*
 * Runnable posted by AlipayRtcClient$43.reportCation that appends one remote-audio cation record
 * to the client's subscribe statistics. The record pairs the wall-clock time at which the runnable
 * executes with the duration given to its constructor. run either hands itself to DexAOPEntry or
 * calls the private body directly, and __run_stub is a second public entry to that same body.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AlipayRtcClient$43$1 implements Runnable, com.alipay.dexaop.stub.java.lang.Runnable_run__stub {
    public static ChangeQuickRedirect 支;
    final long reportDurationMs;

    final AlipayRtcClient$43 outer;

    public AlipayRtcClient$43$1(final AlipayRtcClient$43 alipayRtcClient$43, final long n) {
        if (支 != null) {
            ConstructorCode code = PatchProxy.proxy(支, "0", new Object[]{alipayRtcClient$43, Long.valueOf(n)});
            if (code != null) {
                this.outer = (AlipayRtcClient$43) code.getFieldValue(0);
                this.reportDurationMs = (Long) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.outer = alipayRtcClient$43;
        this.reportDurationMs = n;
    }

    /**
     * The two lists are appended in the same order, so entry i of audioTrackCatonTimestamp pairs
     * with entry i of audioTrackCatonDurationMs; if the manager is null when the task runs, the
     * record is dropped.
     */
    private void __run_stub_private() {
        if (支 == null || !PatchProxy.proxy(this, 支, "2", void.class).isSupported) {
            if (outer.client.fstSubscribeStatisticsManager != null) {
                final Long time = System.currentTimeMillis();
                outer.client.fstSubscribeStatisticsManager.audioTrackCatonTimestamp.add(time);
                outer.client.fstSubscribeStatisticsManager.audioTrackCatonDurationMs.add(reportDurationMs);
            }
        }
    }

    public void __run_stub() {
        if (支 == null || !PatchProxy.proxy(this, 支, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public void run() {
        if (支 == null || !PatchProxy.proxy(this, 支, "3", void.class).isSupported) {
            // The proxy path is taken only when the bit with value 2 in DexAOPCenter.sFlag is set
            // and this object is exactly this class, not a subclass; otherwise the body runs
            // inline.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcClient$43$1.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcClient$43$1.class, this);
                return;
            }

            __run_stub_private();
        }
    }
}
