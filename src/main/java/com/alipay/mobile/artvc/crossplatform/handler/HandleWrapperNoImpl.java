/*
 * Singleton IHandlerWrapper that schedules nothing. Apart from createRunnableWrapper, each method
 * only writes a debug log line: post and postDelayed return false, so callers see the runnable as
 * not queued, and isOnHandlerThread reports false. createRunnableWrapper builds a
 * NoImplRunnableWrapper bound to this instance and passes it to the DexAOP creation hook before
 * returning it.
 */
package com.alipay.mobile.artvc.crossplatform.handler;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class HandleWrapperNoImpl implements IHandlerWrapper {
    private static final String TAG = "HandleWrapperNoImpl";
    /**
     * Created eagerly when the class loads, and getInstance always returns this same object.
     */
    private static final HandleWrapperNoImpl instance = new HandleWrapperNoImpl();

    public static IHandlerWrapper getInstance() {
        return instance;
    }

    @Override
    public void checkOnHandlerThread() {
        Log.D(TAG, "checkOnHandlerThread");
    }

    @Override
    public HandlerWrapper.HandlerWrapperRunnable createRunnableWrapper(Runnable runnable) {
        // The runnable is stored unchanged, and a null value is not rejected here.
        NoImplRunnableWrapper wrapper = new NoImplRunnableWrapper(this, runnable);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(wrapper);
        return wrapper;
    }

    @Override
    public boolean isOnHandlerThread() {
        Log.D(TAG, "isOnHandlerThread");
        return false;
    }

    @Override
    public boolean post(Runnable runnable) {
        Log.D(TAG, "post");
        return false;
    }

    @Override
    public boolean postDelayed(Runnable runnable, long delayMillis) {
        Log.D(TAG, "postDelayed");
        return false;
    }

    @Override
    public void removeCallbacks(HandlerWrapper.HandlerWrapperRunnable runnable) {
        Log.D(TAG, "removeCallbacks");
    }

    @Override
    public void removeCallbacksAndMessages(Object token) {
        Log.D(TAG, "removeCallbacksAndMessages");
    }
}
