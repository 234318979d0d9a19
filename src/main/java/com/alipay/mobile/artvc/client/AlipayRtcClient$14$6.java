/*
 * Self-rescheduling poller that reports playback volume and speaker-phone state to the server for
 * the current session. Each run reads the volume and the maximum from the client's audio manager
 * and turns them into a percent. It reports AUDIO_PLAY_VOLUME only when the percent or speaker
 * state differs from the last report, then reposts itself on handlerCostly after 6000 ms. It
 * retries after 1000 ms while the audio manager is missing. It stops when the activity or session
 * id is null, or when the session changed during the run.
 */
package com.alipay.mobile.artvc.client;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.constants.ReportEventEnum;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AlipayRtcClient$14$6 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect 支;
    final AlipayRtcClient$14 this$1;
    /**
     * Percent sent in the last report; it starts at -1, which no non-negative percent equals, so
     * the first poll reports.
     */
    int lastVolumePercent;
    /**
     * Speaker state sent in the last report; a null value counts as unchanged in the comparison.
     */
    String lastSpeakerPhoneState;

    public AlipayRtcClient$14$6(AlipayRtcClient$14 this$1) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            // A hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{this$1});
            if (code != null) {
                this.this$1 = (AlipayRtcClient$14) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = this$1;
        this.lastVolumePercent = -1;
        this.lastSpeakerPhoneState = "";
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        Context ctx = this.this$1.rtcClient.mContext.getActivity();
        String sid = this.this$1.rtcClient.currentSessionId;
        Log.D("AlipayRtcClient", "get sys volume ctx=" + ctx + " sessionId = " + sid);
        // Without an activity or a session the task ends without reposting, so polling stops until
        // something posts it again.
        if (ctx != null && sid != null) {
            AppRTCAudioManager appRTCAudioManager = this.this$1.rtcClient.audioManager;
            if (appRTCAudioManager == null) {
                Log.W("AlipayRtcClient", "appRTCAudioManager==null yet");
                // The audio manager is not created yet, so the same instance retries after one
                // second and keeps its last-reported values.
                this.this$1.rtcClient.handlerCostly.postDelayed(this, 1000L);
                return;
            }
            int volume = ToolSet.getVolume(appRTCAudioManager.getAudioManager());
            Log.D("AlipayRtcClient", "volume=" + volume);
            int maxVolume = ToolSet.getMaxVolume(appRTCAudioManager.getAudioManager());
            Log.D("AlipayRtcClient", "maxVolume=" + maxVolume);
            // The session id captured at the start is checked again after the volume reads. If the
            // client moved to another session in the meantime, nothing is reported and polling
            // stops.
            if (sid.equals(this.this$1.rtcClient.currentSessionId)) {
                // Integer division truncates: a volume of 7 with a max of 15 gives 700 / 15 = 46.
                // maxVolume must be non-zero, because zero throws ArithmeticException.
                int volumePercent = (volume * 100) / maxVolume;
                String currentSpeakerPhoneState = appRTCAudioManager.getSpeakerPhoneState();
                // Only report when volume or speaker state changed; poll again later
                if (volumePercent == this.lastVolumePercent && (this.lastSpeakerPhoneState == null || this.lastSpeakerPhoneState.equals(currentSpeakerPhoneState))) {
                    this.this$1.rtcClient.handlerCostly.postDelayed(this, 6000L);
                    return;
                }
                JSONObject param = new JSONObject();
                param.put("volume", Integer.valueOf(volumePercent));
                param.put("SpeakerPhoneState", currentSpeakerPhoneState);
                this.this$1.rtcClient.reportEventToServer(ReportEventEnum.AUDIO_PLAY_VOLUME, true, param);
                // The last values are stored only after the report call, so the next run compares
                // against what was sent.
                this.lastVolumePercent = volumePercent;
                this.lastSpeakerPhoneState = currentSpeakerPhoneState;
                this.this$1.rtcClient.handlerCostly.postDelayed(this, 6000L);
                return;
            }
            Log.D("AlipayRtcClient", "get sys volume too late,sid=" + this.this$1.rtcClient.currentSessionId);
        } else {
            Log.W("AlipayRtcClient", "cannot get volume");
        }
    }

    public void __run_stub() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Route through the DexAOP proxy when the Runnable hook is enabled
        if ((DexAOPCenter.sFlag & 2) != 0 && ((Object) this).getClass() == AlipayRtcClient$14$6.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcClient$14$6.class, this);
            return;
        }
        __run_stub_private();
    }
}
