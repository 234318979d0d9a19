/*
 * Runs a Runnable for HandlerWrapper and carries the stack captured when it was wrapped. In
 * non-debug builds any Throwable from the runnable is logged and passed, with that posting stack,
 * to the wrapper's catch listener. In debug builds the Throwable passes on to whoever called
 * run().
 */
package com.alipay.mobile.artvc.utilities;

import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.xmedia.common.biz.utils.AppUtils;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class HandlerWrapperTask extends HandlerWrapper.HandlerWrapperRunnable {

    final HandlerWrapper handlerWrapper;
    final Runnable runnable;
    /**
     * Null when stack booking was disabled; the listener then prints no posting stack.
     */
    final Throwable stackMsgThrowable;

    public HandlerWrapperTask(HandlerWrapper handlerWrapper, Runnable runnable, Throwable stackMsgThrowable) {
        this.handlerWrapper = handlerWrapper;
        this.runnable = runnable;
        this.stackMsgThrowable = stackMsgThrowable;
    }

    // In release builds failures are reported to the catch listener instead of crashing
    private void runGuarded() {
        if (!AppUtils.isDebug()) {
            try {
                runnable.run();
            } catch (Throwable throwable) {
                Log.E("HandlerWrapper", "run in release~", throwable);
                // The listener field is read at failure time, so the wrapper's current listener is
                // the one used.
                handlerWrapper.onCatchListener.OnCatch(throwable, stackMsgThrowable, handlerWrapper);
            }
        } else {
            runnable.run();
        }
    }

    @Override
    public void run() {
        runGuarded();
    }
}
