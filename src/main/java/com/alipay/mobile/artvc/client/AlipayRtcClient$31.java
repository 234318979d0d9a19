/*
 * Builds a call-quality statistics request from a captured StatisticsManager.ReportInfo and sends
 * it through the client's signalSender. run() first lets an installed patch handle the call, then
 * either hands it to the DexAOP proxy or calls __run_stub_private directly. The body copies the
 * report plus the session and stream ids into a new QualityReportReqInfo before sending.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.QualityReportReqInfo;
import com.alipay.mobile.artvc.statistic.StatisticsManager;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AlipayRtcClient$31 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect $rdChange;
    final AlipayRtcClient this$0;
    final StatisticsManager.ReportInfo val$info;

    /**
     * Fields come from the patch's ConstructorCode when it returns one, otherwise from the
     * arguments, so each final field is set once.
     */
    public AlipayRtcClient$31(AlipayRtcClient alipayRtcClient, StatisticsManager.ReportInfo reportInfo) {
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
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcClient$31.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcClient$31.class, this);
            return;
        }
        // The body runs directly when the interception bit is clear or the instance is a subclass,
        // since the class check only matches AlipayRtcClient$31 itself.
        __run_stub_private();
    }

    private void __run_stub_private() {
        if ($rdChange == null || !PatchProxy.proxy(this, $rdChange, "2", void.class).isSupported) {
            QualityReportReqInfo info = new QualityReportReqInfo();
            info.info.report = this.val$info.report;
            // Precondition: extraInfo holds a StreamHandlerInfo; it is cast and read here without
            // a prior null check.
            info.info.sessionId = ((StreamHandlerInfo) this.val$info.extraInfo).sessionId;
            info.info.streamId = ((StreamHandlerInfo) this.val$info.extraInfo).streamId;
            // signalSender is read from the client when the task runs, so a sender cleared before
            // then leads to the error log and the request is dropped.
            if (this.this$0.signalSender != null) {
                this.this$0.signalSender.qualityStatistic(info);
            } else {
                Log.E("AlipayRtcClient", "sendCallQualityStatsticsInfo runnable :signalSender == null");
            }
        }
    }

    /**
     * Separate entry point that checks patch slot 1 and then runs the same body without run()'s
     * DexAOP routing.
     */
    public void __run_stub() {
        if ($rdChange == null || !PatchProxy.proxy(this, $rdChange, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }
}
