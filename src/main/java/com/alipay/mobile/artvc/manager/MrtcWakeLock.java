/*
 * Wraps an optional proximity screen-off wake lock for calls. The constructor creates it only when
 * a context is given and the device supports that lock level. acquire() and release() do nothing
 * beyond logging when no lock was created.
 */
package com.alipay.mobile.artvc.manager;

import android.content.Context;
import android.os.PowerManager;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class MrtcWakeLock {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = "MrtcWakeLock";

    private PowerManager.WakeLock wakeLock;

    public MrtcWakeLock(Context context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{context});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        wakeLock = null;
        // A null context, or a device without proximity support, leaves wakeLock null, and acquire
        // then only logs a warning.
        if (context != null) {
            PowerManager powerManager =
                    (PowerManager) context.getSystemService
                            (Context.POWER_SERVICE);
            // The proximity level lets the screen turn off while the sensor is covered, so support
            // is checked before the lock is requested.
            if (powerManager.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK)) {
                int flag = PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK;
                wakeLock = DexAOPEntry.android_os_PowerManager_newWakeLock_proxy(
                        powerManager, flag, "alipay:MrtcWakeLock");
            } else {
                Log.I(TAG, "isWakeLockLevelSupported=false");
            }
        }
    }

    public void acquire() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        Log.V(TAG, "wake " + wakeLock);
        if (wakeLock == null) {
            Log.W(TAG, "wakeLock == null");
            return;
        }
        // Acquired without a timeout, so the lock stays held until release() is called.
        DexAOPEntry.android_os_PowerManager_WakeLock_acquire_proxy(wakeLock);
    }

    public void release() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        Log.V(TAG, "release " + wakeLock);
        // Release is attempted only on a lock that is currently held. Turning off reference
        // counting first means, for an Android WakeLock, that one release drops it however many
        // acquire calls came before.
        if (wakeLock != null && DexAOPEntry.android_os_PowerManager_WakeLock_isHeld_proxy(wakeLock)) {
            DexAOPEntry.android_os_PowerManager_WakeLock_setReferenceCounted_proxy(wakeLock, false);
            DexAOPEntry.android_os_PowerManager_WakeLock_release_proxy(wakeLock);
        }
    }
}
