/*
 * Opens or closes the manager's floating window as the app goes to the background or comes back.
 * On each leave or return callback it checks for a floatingManager. It then asks
 * floatingWindowEventListener whether to act, which matters only while isInRoom is true. Finally
 * it calls onAppResume on return or onAppPause on leave.
 */
package com.alipay.mobile.artvc.manager;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.monitor.UserLeaveConditionEnum;
import com.alipay.mobile.artvc.monitor.UserLeaveHintMonitor;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class ARTVCManager$10 implements UserLeaveHintMonitor.APUserLeaveHintListener {
    public static ChangeQuickRedirect patchRedirect;
    final ARTVCManager this$0;

    public ARTVCManager$10(ARTVCManager this$0) {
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
     * Does nothing when the manager has no floatingManager; any condition other than USER_RETURN
     * or USER_LEAVE is ignored.
     */
    @Override
    public void onUserLeaveOrReturn(UserLeaveConditionEnum ulce) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null
                && PatchProxy.proxy(ulce, this, redirect, "1", UserLeaveConditionEnum.class, void.class).isSupported) {
            return;
        }
        Log.I("APMFloatingManager", "onUserLeaveOrReturn");
        if (this.this$0.floatingManager == null) {
            return;
        }
        // Both default to true; while in a room the listener may veto automatic open/close.
        boolean closeOnReturn = true;
        boolean openOnLeave = true;
        try {
            if (this.this$0.floatingWindowEventListener != null) {
                Log.D("ARTVCManager", "isInRoom = " + this.this$0.isInRoom);
                // Example: if isInRoom is false, openOnLeave is true whatever willOpenAutomaticly
                // returns; if isInRoom is true and willOpenAutomaticly returns false, openOnLeave
                // is false and the window is not opened on leave.
                openOnLeave = this.this$0.floatingWindowEventListener.willOpenAutomaticly() || !this.this$0.isInRoom;
                closeOnReturn = this.this$0.floatingWindowEventListener.willCloseAutomaticly() || !this.this$0.isInRoom;
            }
        } catch (Exception e) {
            // If a listener call throws, flags already assigned keep their new value and the rest
            // stay true. For example, if willCloseAutomaticly throws, openOnLeave is already
            // updated and closeOnReturn remains true.
            Log.E("ARTVCManager", e.getMessage());
        }
        // Return is checked first. A USER_RETURN with closeOnReturn false falls through to the
        // leave branch, which does not match, so nothing happens.
        if (ulce == UserLeaveConditionEnum.USER_RETURN && closeOnReturn) {
            this.this$0.floatingManager.onAppResume();
        } else if (ulce == UserLeaveConditionEnum.USER_LEAVE && openOnLeave) {
            // The same floatingWindowEventListener that gave the decision is passed to onAppPause,
            // even when it is null.
            this.this$0.floatingManager.onAppPause(this.this$0.floatingWindowEventListener);
        }
    }
}
