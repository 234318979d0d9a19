/*
 * Sends a video codec performance probe result to the server as a runnable task. The constructor
 * captures the client (this$0) and the probe result. run() either lets an installed patch handle
 * the call, hands it to the DexAOP proxy, or calls __run_stub_private. That body converts the
 * result to a map and reports it through reportEventToServer.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.constants.ReportEventEnum;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;

import org.elsavia.RTCVideoCodecPerformanceProbeResult;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AlipayRtcClient$30 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect $rdChange;
    final AlipayRtcClient this$0;
    final RTCVideoCodecPerformanceProbeResult val$probeResult;

    /**
     * Each final field is assigned once: from the patch's ConstructorCode when one is returned,
     * otherwise from the arguments.
     */
    public AlipayRtcClient$30(AlipayRtcClient alipayRtcClient, RTCVideoCodecPerformanceProbeResult rTCVideoCodecPerformanceProbeResult) {
        ChangeQuickRedirect redirect = $rdChange;
        if (redirect != null) {
            // a hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{alipayRtcClient, rTCVideoCodecPerformanceProbeResult});
            if (code != null) {
                this.this$0 = (AlipayRtcClient) code.getFieldValue(0);
                this.val$probeResult = (RTCVideoCodecPerformanceProbeResult) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = alipayRtcClient;
        this.val$probeResult = rTCVideoCodecPerformanceProbeResult;
    }

    @Override
    public void run() {
        // If an installed patch reports that it handled run, nothing below executes.
        if ($rdChange != null && PatchProxy.proxy(this, $rdChange, "3", void.class).isSupported) {
            return;
        }
        // route through the DexAOP proxy when interception is enabled
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcClient$30.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcClient$30.class, this);
            return;
        }
        // Reached when no patch handled the call and either the interception bit is clear or this
        // is a subclass instance, since the class check only matches AlipayRtcClient$30 itself.
        __run_stub_private();
    }

    private void __run_stub_private() {
        if ($rdChange == null || !PatchProxy.proxy(this, $rdChange, "2", void.class).isSupported) {
            HashMap probeResult = this.val$probeResult.toHashMap();
            // toHashMap may return null; that case is only logged, and nothing is sent to the
            // server.
            if (probeResult == null) {
                Log.E("AlipayRtcClient", "Invalid probe result ,ignore sending.");
            } else {
                this.this$0.reportEventToServer(ReportEventEnum.VIDEO_CODEC_PERF_PROBE_RESULT_EVENT, true, probeResult);
            }
        }
    }

    /**
     * Second entry point that skips run()'s patch slot and DexAOP routing, but still checks patch
     * slot 1 before running the same body.
     */
    public void __run_stub() {
        if ($rdChange == null || !PatchProxy.proxy(this, $rdChange, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }
}
