/*
 * A listener that runOnFg registers when the app is in the background. It waits for the user to
 * return and then posts the wrapped task on the chosen handler. USER_LEAVE and any other condition
 * are ignored, and the listener stays registered until a return arrives.
 */
package com.alipay.mobile.artvc.manager;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.crossplatform.handler.IHandlerWrapper;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.monitor.UserLeaveConditionEnum;
import com.alipay.mobile.artvc.monitor.UserLeaveHintMonitor;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class ARTVCManager$13$2 implements UserLeaveHintMonitor.APUserLeaveHintListener {
    public static ChangeQuickRedirect patchRedirect;
    final IHandlerWrapper val$handlerWrapper;
    final Runnable val$wrappedRunnable;
    final ARTVCManager$13 this$1;

    /**
     * Captures the enclosing runOnFg callback, the handler chosen there and the wrapped task. The
     * patch path restores them from ConstructorCode indexes 0, 1 and 2.
     */
    public ARTVCManager$13$2(ARTVCManager$13 this$1, IHandlerWrapper iHandlerWrapper, Runnable runnable) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{this$1, iHandlerWrapper, runnable});
            if (code != null) {
                this.this$1 = (ARTVCManager$13) code.getFieldValue(0);
                this.val$handlerWrapper = (IHandlerWrapper) code.getFieldValue(1);
                this.val$wrappedRunnable = (Runnable) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = this$1;
        this.val$handlerWrapper = iHandlerWrapper;
        this.val$wrappedRunnable = runnable;
    }

    @Override
    public void onUserLeaveOrReturn(UserLeaveConditionEnum ulce) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null
                && PatchProxy.proxy(ulce, this, redirect, "1", UserLeaveConditionEnum.class, void.class).isSupported) {
            return;
        }
        if (ulce == UserLeaveConditionEnum.USER_RETURN) {
            Log.D("ARTVCManager", "runOnFg USER_RETURN");
            // The listener removes itself before posting, so the task is posted once. If it stayed
            // registered, every later return would post the same task again.
            this.this$1.this$0.userLeaveHintMonitor.removeListener(this);
            // The task is posted rather than run inline, so it runs on the handler's thread after
            // this callback returns.
            this.val$handlerWrapper.post(this.val$wrappedRunnable);
        }
    }
}
