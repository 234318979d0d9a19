/*
 * Hands the service, notification id, notification and foreground type bits to DexAOPEntry's
 * startForeground proxy instead of calling Service.startForeground directly.
 */
package com.alipay.mobile.artvc.service.foreground;

import android.app.Notification;

import com.alipay.dexaop.DexAOPEntry;

public abstract class ServiceForeground$$ExternalSyntheticApiModelOutline3 {
    public static void startForegroundCompat(ServiceForeground serviceForeground, int i, Notification notification, int i2) {
        DexAOPEntry.android_app_Service_startForeground_proxy(serviceForeground, i, notification, i2);
    }
}
