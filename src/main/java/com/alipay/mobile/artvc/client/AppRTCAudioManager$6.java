/*
 * Reacts to audio devices being attached or detached by reapplying the owning manager's output
 * route through setAudioDeviceOutputType. Added devices of the two types handled as Bluetooth
 * switch the route to BLUETOOTH. Added devices of the two types handled as wired headsets switch
 * it to WIRED_HEADSET, after making sure the manager records a headset. On removal the route falls
 * back in a fixed order: after a Bluetooth loss a wired headset is preferred over the default
 * device, and after a headset loss Bluetooth is preferred over the default device. Devices of any
 * other type are only logged.
 */
package com.alipay.mobile.artvc.client;

import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AppRTCAudioManager$6 extends AudioDeviceCallback {
    public static ChangeQuickRedirect patchRedirect;
    final AppRTCAudioManager manager;

    public AppRTCAudioManager$6(AppRTCAudioManager appRTCAudioManager) {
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

    @Override
    public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null
                && PatchProxy.proxy(addedDevices, this, redirect, "1", AudioDeviceInfo[].class, void.class).isSupported) {
            return;
        }
        // Each device in the batch is handled in array order, so when a batch holds both kinds,
        // the route call made last is the one for the last matching entry.
        for (AudioDeviceInfo audioDeviceInfo : addedDevices) {
            int type = audioDeviceInfo.getType();
            Log.D("AppRTCAudioManager", "AudioDeviceCallback device added: " + audioDeviceInfo.getProductName() + " type=" + type);
            if (type == 8 || type == 7) {
                Log.I("ARTVCAudioRoute", "[AM] BT connected: name=" + audioDeviceInfo.getProductName());
                this.manager.setAudioDeviceOutputType(AppRTCAudioManager.AudioDevice.BLUETOOTH, false);
            } else if (type == 3 || type == 22) {
                Log.I("ARTVCAudioRoute", "[AM] wired headset connected via AudioDeviceCallback: type=" + type + ", name=" + audioDeviceInfo.getProductName() + ", hasWiredHeadset=" + this.manager.hasWiredHeadset);
                // The headset flag and name are set here only while the flag is still false, which
                // covers a missed headset-plug broadcast; if the flag is already set, the stored
                // name is kept.
                if (!this.manager.hasWiredHeadset) {
                    Log.W("ARTVCAudioRoute", "[AM] ACTION_HEADSET_PLUG broadcast may be missed, fallback to AudioDeviceCallback");
                    this.manager.hasWiredHeadset = true;
                    AppRTCAudioManager appRTCAudioManager = this.manager;
                    // A null product name falls back to the same fixed default name that removal
                    // restores.
                    appRTCAudioManager.wiredHeadsetName = audioDeviceInfo.getProductName() != null ? audioDeviceInfo.getProductName().toString() : "\u8033\u673a";
                }
                this.manager.setAudioDeviceOutputType(AppRTCAudioManager.AudioDevice.WIRED_HEADSET, false);
            }
        }
    }

    @Override
    public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null
                && PatchProxy.proxy(removedDevices, this, redirect, "2", AudioDeviceInfo[].class, void.class).isSupported) {
            return;
        }
        for (AudioDeviceInfo audioDeviceInfo : removedDevices) {
            int type = audioDeviceInfo.getType();
            Log.D("AppRTCAudioManager", "AudioDeviceCallback device removed: " + audioDeviceInfo.getProductName() + " type=" + type);
            if (type == 8 || type == 7) {
                Log.I("ARTVCAudioRoute", "[AM] BT disconnected: name=" + audioDeviceInfo.getProductName());
                // hasWiredHeadset is read as the manager holds it at this moment, so a headset
                // removed earlier in the same batch is no longer preferred.
                if (this.manager.hasWiredHeadset) {
                    this.manager.setAudioDeviceOutputType(AppRTCAudioManager.AudioDevice.WIRED_HEADSET, false);
                } else {
                    this.manager.setAudioDeviceOutputType(this.manager.defaultAudioDevice, false);
                }
            } else if (type == 3 || type == 22) {
                Log.I("ARTVCAudioRoute", "[AM] wired headset disconnected via AudioDeviceCallback: type=" + type + ", name=" + audioDeviceInfo.getProductName() + ", hasWiredHeadset=" + this.manager.hasWiredHeadset);
                // The flag is cleared only if it is set, and the name goes back to the same
                // default used when no product name is known.
                if (this.manager.hasWiredHeadset) {
                    this.manager.hasWiredHeadset = false;
                    this.manager.wiredHeadsetName = "\u8033\u673a";
                }
                // hasBlueTooth is asked of the manager rather than taken from this batch, so the
                // fallback depends on the manager's own Bluetooth check.
                if (this.manager.hasBlueTooth()) {
                    this.manager.setAudioDeviceOutputType(AppRTCAudioManager.AudioDevice.BLUETOOTH, false);
                } else {
                    this.manager.setAudioDeviceOutputType(this.manager.defaultAudioDevice, false);
                }
            }
        }
    }
}
