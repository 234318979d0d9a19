/*
 * Forwards a startForeground call that carries a foreground service type to the DexAOP entry
 * point; ScreenCaptureService calls it only on TIRAMISU and later.
 */
package org.elsavia;

import android.app.Notification;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;

public abstract /* synthetic */ class ScreenCaptureService$$ExternalSyntheticApiModelOutline0 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static /* synthetic */ void m(ScreenCaptureService screenCaptureService, int id, Notification notification, int foregroundServiceType) {
        DexAOPEntry.android_app_Service_startForeground_proxy(screenCaptureService, id, notification, foregroundServiceType);
    }
}
