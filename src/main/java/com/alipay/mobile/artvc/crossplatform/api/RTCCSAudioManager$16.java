/*
 * Maps the playout track lifecycle from JavaAudioDeviceModule onto the engine's media-state
 * callbacks: init, start and stop become audio_track_init, audio_track_start and audio_track_stop.
 * Together with the first-frame report in the track error callback, a listener sees these states
 * in the order the module raises them.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.constants.State;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.audio.JavaAudioDeviceModule;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSAudioManager$16 implements JavaAudioDeviceModule.AudioTrackStateCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RTCCSAudioManager this$0;

    public RTCCSAudioManager$16(RTCCSAudioManager arg0) {
        this$0 = arg0;
    }

    @Override
    public void onWebRtcAudioTrackInit() {
        if (null == changeQuickRedirect
                || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            // The lookup and the call share one try block, so any Throwable is logged under this
            // method's name and not rethrown.
            try {
                this$0.csEngine.getCalbackManager().callbackMediaStateChanged(State.MediaState.audio_track_init);
            } catch (Throwable tr) {
                Log.E("[Crossplatform] RTCCSAudioManager", "onWebRtcAudioTrackInit:", tr);
            }
        }
    }

    @Override
    public void onWebRtcAudioTrackStart() {
        if (null == changeQuickRedirect
                || !PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            try {
                this$0.csEngine.getCalbackManager().callbackMediaStateChanged(State.MediaState.audio_track_start);
            } catch (Throwable tr) {
                Log.E("[Crossplatform] RTCCSAudioManager", "onWebRtcAudioTrackStart:", tr);
            }
        }
    }

    @Override
    public void onWebRtcAudioTrackStop() {
        if (null == changeQuickRedirect
                || !PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
            // This class keeps no state, so a stop is forwarded even if no start was reported
            // before it.
            try {
                this$0.csEngine.getCalbackManager().callbackMediaStateChanged(State.MediaState.audio_track_stop);
            } catch (Throwable tr) {
                Log.E("[Crossplatform] RTCCSAudioManager", "onWebRtcAudioTrackStop:", tr);
            }
        }
    }
}
