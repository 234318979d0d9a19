/*
 * Declares what a handler wrapper offers. It posts a runnable at once or after delayMillis and
 * reports the result as a boolean. It removes callbacks by wrapper or by token, checks or tests
 * the current thread, and wraps runnables.
 */
package com.alipay.mobile.artvc.crossplatform.handler;

import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public interface IHandlerWrapper {
    void checkOnHandlerThread();
    HandlerWrapper.HandlerWrapperRunnable createRunnableWrapper(Runnable runnable);
    boolean isOnHandlerThread();
    boolean post(Runnable runnable);
    boolean postDelayed(Runnable runnable, long delayMillis);
    void removeCallbacks(HandlerWrapper.HandlerWrapperRunnable runnable);
    void removeCallbacksAndMessages(Object token);
}
