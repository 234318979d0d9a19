/*
 * Volume poller scheduled by initVolumn on handlerCostly. Each run needs an application context
 * and a session id; missing either, it logs and is not rescheduled. While the AppRTCAudioManager
 * does not exist yet, it retries after 1000. Otherwise it turns the current and maximum stream
 * volume into a whole percentage and reads the speakerphone state. It sends AUDIO_PLAY_VOLUME when
 * either has changed and reschedules itself after 6000. The two fields carry the last reported
 * values from run to run.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import android.content.Context;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.client.AppRTCAudioManager;
import com.alipay.mobile.artvc.constants.ReportEventEnum;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSAudioManager$8 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RTCCSAudioManager this$0;
    /**
     * Starts at -1, which no non-negative volume reading produces, so the first successful run
     * reports.
     */
    int lastVolumePercent = -1;
    /**
     * Starts empty rather than null, so the state comparison is active from the first run.
     */
    String lastSpeakerPhoneState = "";

    public RTCCSAudioManager$8(RTCCSAudioManager arg0) {
        this$0 = arg0;
    }

    public void __run_stub() {
        if (null == changeQuickRedirect || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    private void __run_stub_private() {
        if (null != changeQuickRedirect) {
            boolean isPatch = PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported;
            if (isPatch) {
                return;
            }
        }
        Context ctx = this$0.getApplicationContext();
        String sessionId = this$0.csEngine.getSessionId();
        this$0.printLog("[Crossplatform] RTCCSAudioManager", "get sys volume ctx=" + ctx + " sessionId = " + sessionId);
        AppRTCAudioManager audioManager;
        if (ctx == null || sessionId == null) {
            this$0.printLog("[Crossplatform] RTCCSAudioManager", "cannot get volume");
        } else if ((audioManager = this$0.audioManager) == null) {
            this$0.printLog("[Crossplatform] RTCCSAudioManager", "appRTCAudioManager==null yet");
            // Reposting this object keeps polling alive until the init task $3 has created
            // audioManager.
            this$0.handlerCostly.postDelayed(this, 1000);
        } else {
            int currentValume = ToolSet.getVolume(audioManager.getAudioManager());
            this$0.printLog("[Crossplatform] RTCCSAudioManager", "volume=" + currentValume);
            int maxVolume = ToolSet.getMaxVolume(audioManager.getAudioManager());
            this$0.printLog("[Crossplatform] RTCCSAudioManager", "maxVolume=" + maxVolume);
            // Integer division truncates: volume 7 of maximum 15 gives 700 / 15 = 46.
            int currentVolumePercent = (currentValume * 100) / maxVolume;
            String currentSpeakerPhoneState = audioManager.getSpeakerPhoneState();
            // report only when the volume or a known speaker state has changed
            if (currentVolumePercent != this.lastVolumePercent || (this.lastSpeakerPhoneState != null && !this.lastSpeakerPhoneState.equals(currentSpeakerPhoneState))) {
                Map<String, String> params = new HashMap();
                params.put("volume", currentVolumePercent + "");
                params.put("SpeakerPhoneState", currentSpeakerPhoneState);
                this$0.csEngine.getNativeAPI().reportEvent(ReportEventEnum.AUDIO_PLAY_VOLUME.eventType, params);
                this.lastVolumePercent = currentVolumePercent;
                // A null state stored here switches off the state comparison for later runs; after
                // that, only a volume change triggers a report.
                this.lastSpeakerPhoneState = currentSpeakerPhoneState;
            }
            // Rescheduling happens only here and in the retry above, so a run without context or
            // session id ends polling until initVolumn is called again.
            this$0.handlerCostly.postDelayed(this, 6000);
        }
    }

    @Override
    public void run() {
        if (null == changeQuickRedirect || !PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
            if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != RTCCSAudioManager$8.class) {
                __run_stub_private();
            } else {
                DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSAudioManager$8.class, this);
            }
        }
    }
}
