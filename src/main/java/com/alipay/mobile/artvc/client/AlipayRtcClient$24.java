/*
 * Runnable that tells the signaling peer which ICE candidates to drop for one stream, then records
 * when that message was sent. When run, it builds a P2PInfo of type "remove-candidates" with the
 * stream's session and stream ids and one entry per candidate. It hands that P2PInfo to the
 * client's signalSender, then stores the elapsed milliseconds in the publish or subscribe report,
 * chosen by isOfferSdp. Every entry point first lets an installed patch redirect take over and
 * return early.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.params.P2PInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.IceCandidate;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AlipayRtcClient$24 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeRedirect;
    final StreamHandlerInfo streamInfo;
    final IceCandidate[] candidates;
    final AlipayRtcClient client;
    /**
     * When a patch redirect supplies a ConstructorCode, the three final fields are filled from its
     * slots and afterSuper runs; otherwise the arguments are stored as given.
     */
    public AlipayRtcClient$24(AlipayRtcClient anon, StreamHandlerInfo streamInfo, IceCandidate[] candidates) {
        if (changeRedirect != null) {
            Object[] objArr = {anon, streamInfo, candidates};
            ConstructorCode proxy = PatchProxy.proxy(changeRedirect, "0", objArr);
            if (proxy != null) {
                this.client = (AlipayRtcClient) proxy.getFieldValue(0);
                this.streamInfo = (StreamHandlerInfo) proxy.getFieldValue(1);
                this.candidates = (IceCandidate[]) proxy.getFieldValue(2);
                proxy.afterSuper(this);
                return;
            }
        }
        this.client = anon;
        this.streamInfo = streamInfo;
        this.candidates = candidates;
    }

    private void __run_stub_private() {
        if (changeRedirect != null && PatchProxy.proxy(this, changeRedirect, "2", void.class).isSupported) {
            return;
        }
        P2PInfo p2PInfo = new P2PInfo();
        p2PInfo.sessionId = this.streamInfo.sessionId;
        p2PInfo.streamId = this.streamInfo.streamId;
        p2PInfo.type = "remove-candidates";
        // The message carries candidates only, so the sdp field is cleared explicitly.
        p2PInfo.sdp = null;
        // A null array throws NullPointerException here, before anything is sent; an empty array
        // still sends a message with no entries added.
        for (IceCandidate iceCandidate : candidates) {
            P2PInfo.Candidate candidate = new P2PInfo.Candidate();
            candidate.label = iceCandidate.sdpMLineIndex;
            candidate.id = iceCandidate.sdpMid;
            candidate.candidate = iceCandidate.sdp;
            p2PInfo.candidates.add(candidate);
        }
        // The timing below is taken only after transferP2PInfo returns, so it includes the send
        // call.
        this.client.signalSender.transferP2PInfo(p2PInfo);
        if (this.streamInfo.isOfferSdp) {
            // Elapsed time since the report's begin timestamp, cast to int: a begin of 1000 and a
            // current time of 1250 store 250.
            this.streamInfo.publishReportInfo.sendRemoveCandidate = (int) (System.currentTimeMillis() - this.streamInfo.publishReportInfo.beginTimeStamp);
        } else {
            this.streamInfo.subscribeReportInfo.sendRemoveCandidate = (int) (System.currentTimeMillis() - this.streamInfo.subscribeReportInfo.beginTimeStamp);
        }
    }

    public void __run_stub() {
        if (changeRedirect != null && PatchProxy.proxy(this, changeRedirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        if (changeRedirect != null && PatchProxy.proxy(this, changeRedirect, "3", void.class).isSupported) {
            return;
        }
        // Route through the DexAOP proxy when run interception is enabled
        if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != AlipayRtcClient$24.class) {
            __run_stub_private();
        } else {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcClient$24.class, this);
        }
    }
}
