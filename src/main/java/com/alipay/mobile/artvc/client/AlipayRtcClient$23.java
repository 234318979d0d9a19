/*
 * Sends one local ICE candidate for a stream to signaling. It builds a P2PInfo of type "candidate"
 * with no SDP text, adds one Candidate mapped from the IceCandidate, and sends it through
 * signalSender.transferP2PInfo. Afterwards it records the elapsed time since the stream began.
 * That time goes into the publish report when the stream info is marked as the offer side, and
 * into the subscribe report otherwise. Each runnable carries a single candidate, so every
 * candidate gathered leads to a separate message. run() and __run_stub both reach
 * __run_stub_private.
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
public class AlipayRtcClient$23 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect 支;
    final AlipayRtcClient this$0;
    final IceCandidate val$candidate;
    final StreamHandlerInfo val$_info;

    public AlipayRtcClient$23(AlipayRtcClient alipayRtcClient, StreamHandlerInfo streamHandlerInfo, IceCandidate iceCandidate) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            // A loaded hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{alipayRtcClient, streamHandlerInfo, iceCandidate});
            if (code != null) {
                this.this$0 = (AlipayRtcClient) code.getFieldValue(0);
                this.val$_info = (StreamHandlerInfo) code.getFieldValue(1);
                this.val$candidate = (IceCandidate) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = alipayRtcClient;
        this.val$_info = streamHandlerInfo;
        this.val$candidate = iceCandidate;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        P2PInfo p2PInfo = new P2PInfo();
        p2PInfo.sessionId = this.val$_info.sessionId;
        p2PInfo.streamId = this.val$_info.streamId;
        p2PInfo.type = "candidate";
        // A null sdp separates candidate messages from the offer and answer messages, which carry
        // SDP text in the same field.
        p2PInfo.sdp = null;
        P2PInfo.Candidate candidate = new P2PInfo.Candidate();
        // The fields are mapped as sdpMLineIndex to label, sdpMid to id, and the candidate line to
        // candidate.
        candidate.label = this.val$candidate.sdpMLineIndex;
        candidate.id = this.val$candidate.sdpMid;
        candidate.candidate = this.val$candidate.sdp;
        // The only entry this method adds, so the message built here carries just this one
        // candidate.
        p2PInfo.candidates.add(candidate);
        this.this$0.signalSender.transferP2PInfo(p2PInfo);
        // isOfferSdp decides which side's report to update: publish when this stream sent the
        // offer, subscribe otherwise.
        if (this.val$_info.isOfferSdp) {
            // Each candidate overwrites the value, so it ends up holding the latest send. Example:
            // begin 1000 with candidates sent at 1100 and 1300 leaves 300.
            this.val$_info.publishReportInfo.sendCandidate = (int) (System.currentTimeMillis() - this.val$_info.publishReportInfo.beginTimeStamp);
            return;
        }
        // Same overwrite rule on the subscribe side. The last candidate sent sets the elapsed time
        // kept in subscribeReportInfo.
        this.val$_info.subscribeReportInfo.sendCandidate = (int) (System.currentTimeMillis() - this.val$_info.subscribeReportInfo.beginTimeStamp);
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
        if ((DexAOPCenter.sFlag & 2) != 0 && ((Object) this).getClass() == AlipayRtcClient$23.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcClient$23.class, this);
            return;
        }
        __run_stub_private();
    }
}
