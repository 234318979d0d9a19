/*
 * Repeating room heartbeat. Each run stamps the global room reporter's first-heartbeat time if it
 * is not yet valid. If the client is in a room, it sends a HeartbeatReqInfo carrying the current
 * session id through signalSender. It then posts itself again after heartbeatInterval. The chain
 * ends on the first run where isInRoom() is false, because that run returns before posting again.
 * run() and __run_stub both lead to __run_stub_private.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.HeartbeatReqInfo;
import com.alipay.mobile.artvc.statistic.global.StatsGlobalReportManager;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AlipayRtcClient$19 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect 支;
    final AlipayRtcClient this$0;

    public AlipayRtcClient$19(AlipayRtcClient alipayRtcClient) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            // A loaded hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{alipayRtcClient});
            if (code != null) {
                this.this$0 = (AlipayRtcClient) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = alipayRtcClient;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The stamp is taken before the room check, so even a run that sends nothing sets
        // hearBeatB. Once it is valid, later runs leave it unchanged, so it keeps the earliest
        // attempt.
        if (StatsGlobalReportManager.isInvalid(StatsGlobalReportManager.getInstance().roomReporter.hearBeatB)) {
            StatsGlobalReportManager.getInstance().roomReporter.hearBeatB = System.currentTimeMillis();
        }
        // Returning here also skips the post at the end, which stops the repetition until
        // something posts this object again.
        if (!this.this$0.isInRoom()) {
            Log.W("AlipayRtcClient", "不在房间，不发送心跳");
            return;
        }
        HeartbeatReqInfo heartbeatReqInfo = new HeartbeatReqInfo();
        // currentSessionId is read on every run, so a session change between runs shows up in the
        // next heartbeat.
        heartbeatReqInfo.sessionId = this.this$0.currentSessionId;
        this.this$0.signalSender.heartbeat(heartbeatReqInfo);
        // Posting this same instance again is what makes it repeat. Removing this instance's
        // callbacks from handlerWrapper stops it between runs.
        this.this$0.handlerWrapper.postDelayed(this, (long) this.this$0.heartbeatInterval);
    }

    public void __run_stub() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public void run() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Route through the AOP proxy when interception is enabled
        if ((DexAOPCenter.sFlag & 2) != 0 && ((Object) this).getClass() == AlipayRtcClient$19.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcClient$19.class, this);
            return;
        }
        __run_stub_private();
    }
}
