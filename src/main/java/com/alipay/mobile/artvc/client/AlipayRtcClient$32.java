/*
 * Builds a timing statistics request from a captured StatisticsManager.ReportInfo and sends it
 * through signalSender.timeStatistic. It follows the same flow as the other runnables: a patch
 * check in run(), an optional DexAOP hand-off, then __run_stub_private. A null report, null
 * extraInfo or null sender drops the request silently, with no log.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.params.TimeReportReqInfo;
import com.alipay.mobile.artvc.statistic.StatisticsManager;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AlipayRtcClient$32 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect $rdChange;
    final AlipayRtcClient this$0;
    final StatisticsManager.ReportInfo val$info;

    /**
     * Each final field is set once, from the patch's ConstructorCode when one is returned,
     * otherwise from the arguments.
     */
    public AlipayRtcClient$32(AlipayRtcClient alipayRtcClient, StatisticsManager.ReportInfo reportInfo) {
        ChangeQuickRedirect redirect = $rdChange;
        if (redirect != null) {
            // a hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{alipayRtcClient, reportInfo});
            if (code != null) {
                this.this$0 = (AlipayRtcClient) code.getFieldValue(0);
                this.val$info = (StatisticsManager.ReportInfo) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = alipayRtcClient;
        this.val$info = reportInfo;
    }

    @Override
    public void run() {
        if ($rdChange != null && PatchProxy.proxy(this, $rdChange, "3", void.class).isSupported) {
            return;
        }
        // route through the DexAOP proxy when interception is enabled
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcClient$32.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcClient$32.class, this);
            return;
        }
        // The body runs directly unless interception is on and this is exactly an
        // AlipayRtcClient$32 instance.
        __run_stub_private();
    }

    private void __run_stub_private() {
        if ($rdChange == null || !PatchProxy.proxy(this, $rdChange, "2", void.class).isSupported) {
            // report and extraInfo must both be non-null before anything is built; extraInfo is
            // then cast to StreamHandlerInfo to supply the session and stream ids.
            if (this.val$info.report != null && this.val$info.extraInfo != null) {
                TimeReportReqInfo info = new TimeReportReqInfo();
                info.info.report = this.val$info.report;
                info.info.sessionId = ((StreamHandlerInfo) this.val$info.extraInfo).sessionId;
                info.info.streamId = ((StreamHandlerInfo) this.val$info.extraInfo).streamId;
                // A null signalSender when the task runs discards the built request.
                if (this.this$0.signalSender != null) {
                    this.this$0.signalSender.timeStatistic(info);
                }
            }
        }
    }

    /**
     * Alternate entry point: checks patch slot 1, then runs the same body without DexAOP routing.
     */
    public void __run_stub() {
        if ($rdChange == null || !PatchProxy.proxy(this, $rdChange, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }
}
