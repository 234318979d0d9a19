/*
 * Sends the local SDP offer or answer for one stream and records its timing. __run_stub_private
 * builds a P2PInfo from the stream handler info's session and stream ids, the type chosen by
 * isOffer, and the SDP text. It sends that info through signalSender, then passes the same object
 * to the E2EE adapter. It then writes timing into the publish report for offers, or the subscribe
 * report for answers. The constructor captures all inputs, so the values sent are those passed
 * when the runnable was created. run() and __run_stub both lead to the body.
 */
package com.alipay.mobile.artvc.client;

import com.alibaba.fastjson.JSONObject;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.e2ee.RTCE2EEManagerAdapter;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.P2PInfo;
import com.alipay.mobile.artvc.report.params.PublishReportInfo;
import com.alipay.mobile.artvc.statistic.global.StatsGlobalReportManager;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.SessionDescription;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AlipayRtcClient$22 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect 支;
    final AlipayRtcClient this$0;
    final boolean val$isOffer;
    final SessionDescription val$sdp;
    final StreamHandlerInfo val$_info;

    public AlipayRtcClient$22(AlipayRtcClient alipayRtcClient, StreamHandlerInfo streamHandlerInfo, boolean z, SessionDescription sessionDescription) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            // A loaded hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{alipayRtcClient, streamHandlerInfo, Boolean.valueOf(z), sessionDescription});
            if (code != null) {
                this.this$0 = (AlipayRtcClient) code.getFieldValue(0);
                this.val$_info = (StreamHandlerInfo) code.getFieldValue(1);
                this.val$isOffer = (Boolean) code.getFieldValue(2);
                this.val$sdp = (SessionDescription) code.getFieldValue(3);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = alipayRtcClient;
        this.val$_info = streamHandlerInfo;
        this.val$isOffer = z;
        this.val$sdp = sessionDescription;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        P2PInfo p2PInfo = new P2PInfo();
        p2PInfo.sessionId = this.val$_info.sessionId;
        p2PInfo.streamId = this.val$_info.streamId;
        // isOffer alone picks the label: true sends "offer", false sends "answer". The same flag
        // later picks which report gets the timing.
        p2PInfo.type = this.val$isOffer ? "offer" : "answer";
        // String.valueOf logs a null sdp as "null". The next line then throws on that null before
        // anything is sent.
        Log.D("AlipayRtcClient", "sendOfferAnswerSdp +" + p2PInfo.type + " sdp=" + String.valueOf(this.val$sdp));
        p2PInfo.sdp = this.val$sdp.description;
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("sdp", (Object) p2PInfo.sdp);
        jSONObject.put("type", (Object) p2PInfo.type);
        // The message goes out before the E2EE adapter sees it, so the adapter works on the same
        // P2PInfo already handed to signalSender.
        this.this$0.signalSender.transferP2PInfo(p2PInfo);
        RTCE2EEManagerAdapter.getInstance().processE2EEStreamIdAndSdpMessage(p2PInfo);
        if (this.val$isOffer) {
            PublishReportInfo publishReportInfo = this.val$_info.publishReportInfo;
            // Elapsed time since the publish began, narrowed to int. Example: beginTimeStamp 1000
            // and current time 1250 give sendOffer 250.
            publishReportInfo.sendOffer = (int) (System.currentTimeMillis() - publishReportInfo.beginTimeStamp);
            PublishReportInfo publishReportInfo2 = this.val$_info.publishReportInfo;
            // A second clock read, so sendOfferTime can be a little later than the instant used
            // for sendOffer.
            publishReportInfo2.sendOfferTime = System.currentTimeMillis();
            // The room-wide offerTime is set only while it is still invalid. It keeps the first
            // offer sent in the room, and offers on later streams leave it alone.
            if (StatsGlobalReportManager.isInvalid(StatsGlobalReportManager.getInstance().roomReporter.offerTime)) {
                StatsGlobalReportManager.getInstance().roomReporter.offerTime = System.currentTimeMillis();
                return;
            }
            return;
        }
        // Answer path: the elapsed time since the subscription began goes into the subscribe
        // report. No absolute send time is stored, and the room reporter is not touched.
        this.val$_info.subscribeReportInfo.sendAnswer = (int) (System.currentTimeMillis() - this.val$_info.subscribeReportInfo.beginTimeStamp);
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
        if ((DexAOPCenter.sFlag & 2) != 0 && ((Object) this).getClass() == AlipayRtcClient$22.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcClient$22.class, this);
            return;
        }
        __run_stub_private();
    }
}
