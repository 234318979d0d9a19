/*
 * Runs a task once the app is in the foreground. If the manager's userLeaveHintMonitor already
 * reports foreground, runOnFg posts the task at once and returns null. Otherwise it registers an
 * ARTVCManager$13$2 listener on that monitor that posts the task on the next USER_RETURN, and
 * returns that listener. The task is always wrapped in an ARTVCManager$13$1, so it receives the
 * monitor when it runs.
 */
package com.alipay.mobile.artvc.manager;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.crossplatform.handler.IHandlerWrapper;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.monitor.RunnableWithFgbg;
import com.alipay.mobile.artvc.monitor.UserLeaveHintMonitor;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class ARTVCManager$13 extends ARTVCManagerFunctionCallback {
    public static ChangeQuickRedirect patchRedirect;
    final ARTVCManager this$0;

    public ARTVCManager$13(ARTVCManager this$0) {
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
     * Returns null when the task was posted immediately, or the waiting listener when posting is
     * deferred.
     */
    @Override
    public UserLeaveHintMonitor.APUserLeaveHintListener runOnFg(RunnableWithFgbg runnable, IHandlerWrapper handlerWrapper) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = runnable;
            args[2] = RunnableWithFgbg.class;
            args[1] = handlerWrapper;
            args[3] = IHandlerWrapper.class;
            args[4] = UserLeaveHintMonitor.APUserLeaveHintListener.class;
            // When patched, the patch result is cast to the listener type and returned in place of
            // the normal logic.
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return (UserLeaveHintMonitor.APUserLeaveHintListener) result.result;
            }
        }
        Log.D("ARTVCManager", "runOnFg");
        IHandlerWrapper onFgWrapper = handlerWrapper;
        // A null handlerWrapper falls back to the manager's mainThreadHandler, so callers may
        // leave the thread unspecified.
        if (handlerWrapper == null) {
            onFgWrapper = this.this$0.mainThreadHandler;
        }
        ARTVCManager$13$1 wrappedRunnable = new ARTVCManager$13$1(this, runnable);
        // The new Runnable is reported to DexAOPEntry as created before it is posted or stored.
        DexAOPEntry.java_lang_Runnable_newInstance_Created(wrappedRunnable);
        // The foreground state is checked once. If the app leaves right after this check, the task
        // has already been posted.
        if (this.this$0.userLeaveHintMonitor.isForeground()) {
            Log.D("ARTVCManager", "isForeground");
            onFgWrapper.post(wrappedRunnable);
            return null;
        }
        // Not in foreground: post once the user returns.
        ARTVCManager$13$2 returnListener = new ARTVCManager$13$2(this, onFgWrapper, wrappedRunnable);
        // The listener is added to the same monitor that it later removes itself from on return.
        this.this$0.userLeaveHintMonitor.setListener(returnListener);
        return returnListener;
    }
}
