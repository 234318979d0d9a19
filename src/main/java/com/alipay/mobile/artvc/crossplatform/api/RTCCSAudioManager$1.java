/*
 * Relays routing and focus events from AppRTCAudioManager into the outer RTCCSAudioManager, whose
 * fields it reads and writes directly. A device change is logged and stored in currentAudioDevice.
 * When csEngine is set, the change also goes to the callback manager and to a native report, with
 * devices encoded as enum ordinals. A focus change goes to the shared InterruptMonitor, which is
 * fetched through getInstance when the manager holds none.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.client.AppRTCAudioManager;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.monitor.InterruptMonitor;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSAudioManager$1 implements AppRTCAudioManager.AudioManagerEvents {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RTCCSAudioManager this$0;

    public RTCCSAudioManager$1(RTCCSAudioManager arg0) {
        this$0 = arg0;
    }

    @Override
    public void onAudioDeviceChanged(AppRTCAudioManager.AudioDevice audioDevice, Set<AppRTCAudioManager.AudioDevice> availableAudioDevices) {
        // When changeQuickRedirect is set, PatchProxy receives the call with its arguments and
        // their types; if it reports isSupported, the body below is skipped.
        if (null != changeQuickRedirect) {
            boolean isPatch = PatchProxy.proxy(new Object[]{audioDevice, availableAudioDevices, AppRTCAudioManager.AudioDevice.class, Set.class, void.class}, this, changeQuickRedirect, "1").isSupported;
            if (isPatch) {
                return;
            }
        }
        this$0.printLog("[Crossplatform] RTCCSAudioManager", "onAudioDeviceChanged, selected = " + audioDevice + ", available = " + availableAudioDevices);
        Log.I("ARTVCAudioRoute", "[CS] deviceChanged: selected=" + audioDevice + ", available=" + availableAudioDevices);
        // Stored before the engine check, so the selection is kept even when no engine is attached
        // yet.
        this$0.currentAudioDevice = audioDevice;
        if (null != this$0.csEngine) {
            Set<Integer> modeSet = new HashSet();
            // Devices are sent as ordinal() values in a set, so receivers depend on the
            // declaration order of AudioDevice; reordering that enum changes every reported
            // number.
            for (AppRTCAudioManager.AudioDevice mode : availableAudioDevices) {
                modeSet.add(Integer.valueOf(mode.ordinal()));
            }
            this$0.csEngine.getCalbackManager().callbackOnCurrentAudioPlayoutMode(audioDevice.ordinal(), modeSet);
            Map<String, String> params = new HashMap();
            // The same selected ordinal goes into event 331 as a decimal string under the key
            // mode.
            params.put("mode", "" + audioDevice.ordinal());
            this$0.csEngine.getNativeAPI().reportEvent(331, params);
        }
    }

    @Override
    public void onMonitorAudioFocusChange(int focusState, int focusType) {
        if (null != changeQuickRedirect) {
            boolean isPatch = PatchProxy.proxy(new Object[]{focusState, focusType, int.class, int.class, void.class}, this, changeQuickRedirect, "2").isSupported;
            if (isPatch) {
                return;
            }
        }
        // The monitor is null before the init task $3 creates one and after the release task $4
        // clears it; in those windows the getInstance result is stored and used.
        if (this$0.interruptMonitor == null) {
            this$0.interruptMonitor = InterruptMonitor.getInstance();
        }
        this$0.interruptMonitor.handleAudioFocusChanged(this$0.mContext, focusState, focusType);
    }
}
