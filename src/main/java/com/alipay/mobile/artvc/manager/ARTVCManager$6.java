/*
 * Receives the audio manager's events. On a device change it records the selected device on the
 * manager. When an eventListener is present, it also reports the selection and the available
 * devices to that listener as enum ordinals and sends event 331 to the server. Audio focus changes
 * go to the manager's InterruptMonitor, which is fetched lazily.
 */
package com.alipay.mobile.artvc.manager;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.client.AppRTCAudioManager;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.monitor.InterruptMonitor;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class ARTVCManager$6 implements AppRTCAudioManager.AudioManagerEvents {
    public static ChangeQuickRedirect patchRedirect;
    final ARTVCManager this$0;

    public ARTVCManager$6(ARTVCManager this$0) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{this$0});
            if (code != null) {
                this.this$0 = (ARTVCManager) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = this$0;
    }

    /**
     * The available devices are converted to a set of ordinals. Example: available EARPIECE and
     * SPEAKER_PHONE become a set of those two ordinals, and repeated devices collapse to one
     * entry.
     */
    @Override
    public void onAudioDeviceChanged(AppRTCAudioManager.AudioDevice selectedAudioDevice,
            Set<AppRTCAudioManager.AudioDevice> availableAudioDevices) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = selectedAudioDevice;
            args[2] = AppRTCAudioManager.AudioDevice.class;
            args[1] = availableAudioDevices;
            args[3] = Set.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        Log.I("ARTVCManager", "onAudioDeviceChanged, selected = " + selectedAudioDevice);
        // currentAudioDevice is updated even when there is no eventListener, so the manager always
        // holds the latest selection.
        this.this$0.currentAudioDevice = selectedAudioDevice;
        if (this.this$0.eventListener != null) {
            int current = selectedAudioDevice.ordinal();
            // The set is rebuilt on every callback, so the listener never sees devices from an
            // earlier change.
            Set<Integer> deviceList = new HashSet<>();
            for (AppRTCAudioManager.AudioDevice device : availableAudioDevices) {
                deviceList.add(device.ordinal());
            }
            // The first argument is the same ordinal stored in current and later sent to the
            // server as mode.
            this.this$0.eventListener.onCurrentAudioPlayoutMode(selectedAudioDevice.ordinal(), deviceList);
            HashMap<String, Object> data = new HashMap<>();
            data.put("mode", current);
            // The server report is made only on the path where an eventListener exists.
            this.this$0.rtcClient.reportEventToServer(331, "onCurrentAudioPlayoutMode", data);
        }
    }

    /**
     * The focus change code and the audio mode are passed on unchanged to the interrupt monitor.
     */
    @Override
    public void onMonitorAudioFocusChange(int focusChange, int audioMode) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = focusChange;
            args[2] = int.class;
            args[1] = audioMode;
            args[3] = int.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "2").isSupported) {
                return;
            }
        }
        // Lazy fill as in the recording callback: only a null field is replaced, with the shared
        // instance.
        if (this.this$0.interruptMonitor == null) {
            this.this$0.interruptMonitor = InterruptMonitor.getInstance();
        }
        this.this$0.interruptMonitor.handleAudioFocusChanged(this.this$0.mContext, focusChange, audioMode);
    }
}
