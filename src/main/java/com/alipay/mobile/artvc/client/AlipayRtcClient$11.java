/*
 * Tears down one published stream. The runnable stops that stream's statistics reporting when the
 * stream has a statistics manager, then asks the client to release the stream's publish source.
 * run may route through DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set; otherwise run and
 * __run_stub both reach __run_stub_private. Each of these methods can be taken over by PatchProxy
 * when the static redirect is set.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.statistic.StatisticsManager;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="api", Level="base-component", Product="MRTC")
public class AlipayRtcClient$11
implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub,
Runnable {
    // Hot-patch redirect; when set, a patch may take over these methods.
    public static ChangeQuickRedirect 支;
    final StreamHandlerInfo handlerInfo;
    final AlipayRtcClient rtcClient;

    public AlipayRtcClient$11(AlipayRtcClient alipayRtcClient, StreamHandlerInfo streamHandlerInfo) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{alipayRtcClient, streamHandlerInfo});
            if (code != null) {
                this.rtcClient = (AlipayRtcClient) code.getFieldValue(0);
                this.handlerInfo = (StreamHandlerInfo) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.rtcClient = alipayRtcClient;
        this.handlerInfo = streamHandlerInfo;
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        if ((DexAOPCenter.sFlag & 2) != 0 && this.getClass() == AlipayRtcClient$11.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcClient$11.class, this);
            return;
        }
        this.__run_stub_private();
    }

    public void __run_stub() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        this.__run_stub_private();
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        StatisticsManager statisticsManager = this.handlerInfo.statisticsManager;
        // Without a statistics manager both statistics calls are skipped, but the source is still
        // released below.
        if (statisticsManager != null) {
            statisticsManager.stopReport();
            // Reporting is stopped before the disconnect is recorded, and this call passes null.
            this.handlerInfo.statisticsManager.conferenceDisconnectiong(null);
        }
        // Release runs on both branches and always after any statistics shutdown.
        this.rtcClient.releasePublishSource(this.handlerInfo);
    }
}
