/*
 * Handles audio focus changes for the owning AppRTCAudioManager. A change that arrives off the
 * main thread is wrapped in an AppRTCAudioManager$1$1 task and handed to the manager's
 * runOnUiThread, which later calls this same method again. Otherwise the value is mapped to a log
 * label, every gain resets the audio mode from WebRtcAudioUtils, and a full gain also reapplies
 * the output route. Finally the manager's event listener, when set, receives the raw focus value
 * together with the mode read back from the AudioManager.
 */
package com.alipay.mobile.artvc.client;

import android.media.AudioManager;
import android.os.Build;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.voiceengine.WebRtcAudioUtils;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AppRTCAudioManager$1 implements AudioManager.OnAudioFocusChangeListener {
    public static ChangeQuickRedirect patchRedirect;
    final AppRTCAudioManager manager;

    public AppRTCAudioManager$1(AppRTCAudioManager appRTCAudioManager) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{appRTCAudioManager});
            if (code != null) {
                this.manager = (AppRTCAudioManager) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.manager = appRTCAudioManager;
    }

    @Override // android.media.AudioManager.OnAudioFocusChangeListener
    public void onAudioFocusChange(int focusChange) {
        String str;
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null
                && PatchProxy.proxy(Integer.valueOf(focusChange), this, redirect, "1", int.class, void.class).isSupported) {
            return;
        }
        Log.D("AppRTCAudioManager", "onAudioFocusChange focusChange=" + focusChange);
        // Posting returns early, so the switch and the listener callback run only once, inside the
        // later call.
        if (this.manager.isNotOnMainThread()) {
            AppRTCAudioManager$1$1 task = new AppRTCAudioManager$1$1(this, focusChange);
            // The task is reported to DexAOPEntry as a new Runnable before it is posted.
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            this.manager.runOnUiThread(task);
            return;
        }
        switch (focusChange) {
            // Loss cases only choose a log label; here focus loss changes neither the mode nor the
            // route.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                str = "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK";
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                str = "AUDIOFOCUS_LOSS_TRANSIENT";
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                str = "AUDIOFOCUS_LOSS";
                break;
            // AUDIOFOCUS_NONE and any unknown value share one label and change nothing but the
            // log.
            case AudioManager.AUDIOFOCUS_NONE:
            default:
                str = "AUDIOFOCUS_INVALID";
                break;
            // On a full gain the mode is set first, so the route chosen afterwards is applied
            // under the mode that WebRtcAudioUtils reports.
            case AudioManager.AUDIOFOCUS_GAIN:
                AudioManager audioManager = this.manager.audioManager;
                int audioMode = WebRtcAudioUtils.getAudioMode();
                audioManager.setMode(audioMode);
                Log.I("ARTVCAudioRoute", "[AM] AUDIOFOCUS_GAIN: setMode=" + audioMode + ", selectedAudioDevice=" + this.manager.selectedAudioDevice + ", hasWiredHeadset=" + this.manager.hasWiredHeadset + ", hasBT=" + this.manager.hasBlueTooth());
                // Both conditions are needed to reapply the stored selectedAudioDevice directly;
                // if either fails, updateAudioDeviceState(false) recomputes the route instead.
                if (this.manager.useNewSwitchApi && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    this.manager.setAudioDeviceOutputType(this.manager.selectedAudioDevice, false);
                } else {
                    this.manager.updateAudioDeviceState(false);
                }
                str = "AUDIOFOCUS_GAIN";
                break;
            // Transient gains only restore the mode and leave the current route as it is.
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                this.manager.audioManager.setMode(WebRtcAudioUtils.getAudioMode());
                str = "AUDIOFOCUS_GAIN_TRANSIENT";
                break;
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                this.manager.audioManager.setMode(WebRtcAudioUtils.getAudioMode());
                str = "AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK";
                break;
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE:
                this.manager.audioManager.setMode(WebRtcAudioUtils.getAudioMode());
                str = "AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE";
                break;
        }
        Log.D("AppRTCAudioManager", "onAudioFocusChange: " + str);
        // The mode passed on is read after any setMode above, so for a gain it reflects the mode
        // just requested.
        if (this.manager.audioManagerEvents != null) {
            this.manager.audioManagerEvents.onMonitorAudioFocusChange(focusChange, this.manager.audioManager.getMode());
        }
    }
}
