/*
 * Forwards process foreground and background events from ProcessFgBgWatcherWrapper to the
 * UserLeaveHintMonitor that created it. UserLeaveHintMonitor.startMonitor builds and registers it.
 * Each callback first offers the call to PatchProxy when the static ChangeQuickRedirect field is
 * set, and skips the monitor when the proxy reports the call as handled.
 */
package com.alipay.mobile.artvc.monitor;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", BundleName = "mobile-artvcs-arm", Product = "MRTC", Level = "base-component")
public class UserLeaveHintMonitor$1 implements ProcessFgBgWatcherWrapper.FgBgCallback {
    public static ChangeQuickRedirect 支;
    final UserLeaveHintMonitor monitor;

    /**
     * On the patched path the monitor reference is read from the returned ConstructorCode rather
     * than from the argument. Otherwise it keeps the monitor it was given, which the callbacks
     * below rely on being non-null.
     */
    public UserLeaveHintMonitor$1(UserLeaveHintMonitor userLeaveHintMonitor) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{userLeaveHintMonitor});
            if (code != null) {
                this.monitor = (UserLeaveHintMonitor) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.monitor = userLeaveHintMonitor;
    }

    @Override
    public void onMoveToBackground(String activity) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(activity, this, redirect, "1", String.class, void.class).isSupported) {
            return;
        }
        // The activity name is passed through unchanged. The monitor only logs it.
        this.monitor.moveToBackground(activity);
    }

    @Override
    public void onMoveToForeground(String activity) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(activity, this, redirect, "2", String.class, void.class).isSupported) {
            return;
        }
        this.monitor.moveToForeground(activity);
    }
}
