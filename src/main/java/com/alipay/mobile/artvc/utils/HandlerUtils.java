/*
 * Builds started handler threads, Handlers bound to their loopers, and one lazily created preload
 * handler that all callers share.
 */
package com.alipay.mobile.artvc.utils;

import android.os.Handler;
import android.os.HandlerThread;

import com.alipay.mobile.artvc.utilities.HandlerWrapper;

public class HandlerUtils {
    private static HandlerWrapper preloadHanlder;

    public static HandlerThread createAndStartHandlerThread(String name) {
        HandlerThread thread = new InnerHandlerThread(name);
        // The thread must be started before getLooper, which would otherwise return null instead
        // of waiting for the looper.
        thread.start();
        return thread;
    }

    public static Handler createHandler(String name) {
        HandlerThread handlerThread = createAndStartHandlerThread(name);
        Handler handler = new Handler(handlerThread.getLooper());
        return handler;
    }

    public static HandlerWrapper getPreloadHandler(){
        // Locking on the class lets only the first concurrent caller create the preload thread, so
        // every caller gets the same wrapper.
        synchronized (HandlerUtils.class){
            if(preloadHanlder == null){
                preloadHanlder = HandlerWrapper.createHandlerWrapper(createHandler("alipay_rtc_preload_client_thread"));
                preloadHanlder.setHandlerName("alipay_rtc_preload_client_thread");
            }
            return preloadHanlder;
        }
    }
}
