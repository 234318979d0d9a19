/*
 * Maps capture start and stop from JavaAudioDeviceModule onto the engine's media-state callbacks
 * as mic_opened and mic_closed. Each callback call sits in a catch of Throwable. A listener
 * exception is therefore logged with the method name instead of reaching the audio module that
 * raised the event.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.constants.State;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.audio.JavaAudioDeviceModule;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSAudioManager$15 implements JavaAudioDeviceModule.AudioRecordStateCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RTCCSAudioManager this$0;

    public RTCCSAudioManager$15(RTCCSAudioManager arg0) {
        this$0 = arg0;
    }

    @Override
    public void onWebRtcAudioRecordStart() {
        if (null == changeQuickRedirect
                || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            // csEngine and its callback manager are reached inside the try, so a failure to reach
            // them is also logged rather than thrown.
            try {
                this$0.csEngine.getCalbackManager().callbackMediaStateChanged(State.MediaState.mic_opened);
            } catch (Throwable tr) {
                Log.E("[Crossplatform] RTCCSAudioManager", "onWebRtcAudioRecordStart:", tr);
            }
        }
    }

    @Override
    public void onWebRtcAudioRecordStop() {
        if (null == changeQuickRedirect
                || !PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            try {
                this$0.csEngine.getCalbackManager().callbackMediaStateChanged(State.MediaState.mic_closed);
            } catch (Throwable tr) {
                Log.E("[Crossplatform] RTCCSAudioManager", "onWebRtcAudioRecordStop:", tr);
            }
        }
    }
}
