/*
 * A HandlerThread that records its name in a shared static count when constructed and removes it
 * once its loop has exited, logging the counts at both points.
 */
package com.alipay.mobile.artvc.utils;

import android.os.HandlerThread;

import com.alipay.mobile.artvc.log.Log;

public class InnerHandlerThread extends  HandlerThread {

    private static final String TAG="RtcHandlerThread";

    private static final CountMap countMap = new CountMap();

    public InnerHandlerThread(String name) {
        super(name);
        countMap.add(name);
        logCount(getName(), "create");

    }

    @Override
    public void run() {
        // super.run returns only after the looper quits, so the name is removed as the thread
        // ends.
        super.run();
        countMap.remove(this.getName());
        logCount(getName(), "quit");
    }


    public static void clearCount(){
        countMap.clear();
    }


    private static void logCount(String name,String action){
        try {
            // Any failure while logging is swallowed so it cannot break construction or thread
            // exit.
            Log.D(TAG, "threadName:" + name + ",action:" + action+",info: "+countMap.info());
        }catch (Throwable e){

        }
    }
}
