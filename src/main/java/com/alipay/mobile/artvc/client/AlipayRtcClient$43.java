/*
 * Receives audio-playback callbacks from JavaAudioDeviceModule on behalf of an AlipayRtcClient.
 * The first played frame triggers the first-frame event, a cost-time measurement and the
 * call-established status report, while later frames only stamp lastAudioTrackFrameMs. Track
 * errors are reported through reportError and mark roomReportInfo with 102, and remote cation
 * durations are queued to the client's taskHandler through AlipayRtcClient$43$1. Each callback is
 * skipped when PatchProxy reports the call as supported.
 */
package com.alipay.mobile.artvc.client;

import com.alibaba.fastjson.JSONObject;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.constants.ReportEventEnum;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.statistic.global.SGRoomReporter;
import com.alipay.mobile.artvc.statistic.global.StatsGlobalReportManager;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.audio.JavaAudioDeviceModule;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AlipayRtcClient$43 implements JavaAudioDeviceModule.AudioTrackErrorCallback {
    public static ChangeQuickRedirect 支;
    final AlipayRtcClient client;

    public AlipayRtcClient$43(final AlipayRtcClient alipayRtcClient) {
        if (支 != null) {
            ConstructorCode code = PatchProxy.proxy(支, "0", new Object[]{alipayRtcClient});
            if (code != null) {
                this.client = (AlipayRtcClient) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }

        this.client = alipayRtcClient;
    }

    /**
     * Queues rather than records: the duration n travels inside an AlipayRtcClient$43$1 posted to
     * taskHandler, and the timestamp stored beside it is taken when that task runs, not when this
     * callback fires.
     */
    private void reportCation(final long n) {
        if (支 == null || !PatchProxy.proxy(Long.valueOf(n), this, 支, "8", long.class, void.class).isSupported) {
            HandlerWrapper taskHandler = this.client.taskHandler;
            AlipayRtcClient$43$1 runnable = new AlipayRtcClient$43$1(this, n);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
            taskHandler.post(runnable);
        }
    }

    @Override
    public void onClose() {
        if (支 != null) {
            boolean support = PatchProxy.proxy(this, 支, "1", void.class).isSupported;
        }
    }

    @Override
    public void onWebRtcAudioFirstFrameArrived() {
        if (支 == null || !PatchProxy.proxy(this, 支, "2", void.class).isSupported) {
            // The clock is read before the AUDIO_FIRST_FRAME report, so the time that report takes
            // is not counted in the cost.
            long currentTimeMillis = System.currentTimeMillis();
            this.client.reportEventToServer(ReportEventEnum.AUDIO_FIRST_FRAME, true, new JSONObject());
            JSONObject jSONObject = new JSONObject();
            // The gap from roomReporter.inRoomE to fstSubscribeB is subtracted from the cost, and
            // a negative gap is clamped to 0 so it never adds time. Example: inRoomB=1000,
            // inRoomE=1500, fstSubscribeB=1800 and now=2500 give a gap of 300 and a duration of
            // 2500-1000-300=1200.
            long subMRTCB = StatsGlobalReportManager.getInstance().roomReporter.fstSubscribeB - StatsGlobalReportManager.getInstance().roomReporter.inRoomE;
            Log.I("AlipayRtcClient", "roomWaitTime=" + subMRTCB);
            if (subMRTCB < 0) {
                subMRTCB = 0L;
            }
            jSONObject.put("duration", Long.valueOf(currentTimeMillis - StatsGlobalReportManager.getInstance().roomReporter.inRoomB - subMRTCB));
            this.client.reportEventToServer(ReportEventEnum.FIRST_AUDIO_COSTTIME, true, jSONObject);
            // The status is set to success before reportMrtcCallStatus runs, so that report sees
            // it.
            StatsGlobalReportManager.getInstance().roomReporter.mrtcCallEstablishStatus = SGRoomReporter.MRTCCallEstablishStatus.MRTCCallEstablishStatusSuccess;
            this.client.reportMrtcCallStatus();
        }
    }

    @Override
    public void onWebRtcAudioFrameArrived() {
        if (支 == null || !PatchProxy.proxy(this, 支, "3", void.class).isSupported) {
            if (this.client.fstSubscribeStatisticsManager != null) {
                this.client.fstSubscribeStatisticsManager.lastAudioTrackFrameMs = System.currentTimeMillis();
            }
        }
    }

    @Override
    public void onWebRtcAudioTrackError(String str) {
        if (支 == null || !PatchProxy.proxy(str, this, 支, "4", String.class, void.class).isSupported) {
            Log.E("AlipayRtcClient", "onWebRtcAudioTrackError: " + str);
            // Only the runtime track error also sends an AUDIO_PLAY_EVENT failure carrying
            // isFactoryError; init and start errors just call reportError and set code 102.
            this.client.reportError(str);
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("errMsg", str + ",isFactoryError=" + this.client.isFactoryError);
            this.client.reportEventToServer(ReportEventEnum.AUDIO_PLAY_EVENT, false, jSONObject);
            if (this.client.roomReportInfo != null) {
                this.client.roomReportInfo.lastEventCode = 102;
            }
        }
    }

    @Override
    public void onWebRtcAudioTrackInitError(String str) {
        if (支 == null || !PatchProxy.proxy(str, this, 支, "5", String.class, void.class).isSupported) {
            Log.E("AlipayRtcClient", "onWebRtcAudioTrackInitError: " + str);
            this.client.reportError(str);
            if (this.client.roomReportInfo != null) {
                this.client.roomReportInfo.lastEventCode = 102;
            }
        }
    }

    @Override
    public void onWebRtcAudioTrackStartError(JavaAudioDeviceModule.AudioTrackStartErrorCode audioTrackStartErrorCode, String str) {
        if (支 == null || !PatchProxy.proxy(new Object[]{audioTrackStartErrorCode, str, JavaAudioDeviceModule.AudioTrackStartErrorCode.class, String.class, void.class}, this, 支, "6").isSupported) {
            Log.E("AlipayRtcClient", "onWebRtcAudioTrackStartError: " + audioTrackStartErrorCode + ". " + str);
            this.client.reportError(str);
            if (this.client.roomReportInfo != null) {
                this.client.roomReportInfo.lastEventCode = 102;
            }
        }
    }

    @Override
    public void onWebRtcRemoteAudioCation(long j) {
        if (支 == null || !PatchProxy.proxy(Long.valueOf(j), this, 支, "7", long.class, void.class).isSupported) {
            reportCation(j);
        }
    }
}
