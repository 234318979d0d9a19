/*
 * Paces a loop to one frame every 10 ms of wall-clock time. onStart sets the first deadline, and
 * each sleepIfNeed call sleeps until that deadline and then moves it 10 ms on.
 */
package com.alipay.mobile.artvc.utils;

import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AudioSleepUtil {

    private String TAG = "AudioSleepUtil";
    long frameDurationTime = 10;
    long sleepTime;  //尝试sleep的时长
    long now; //求得的当前帧时间
    long nextFrameTime; //下一帧当前时间

    public AudioSleepUtil(){

    }

    public void onStart() {
        nextFrameTime  = System.currentTimeMillis() + 10;
    }

    public void sleepIfNeed() {
        now = System.currentTimeMillis();
        sleepTime = nextFrameTime - now ;
        nextFrameTime += 10;
        // Falling more than 160 ms behind drops the backlog instead of catching up. For example,
        // deadline 1020 at now 1200 gives -180, so it sleeps 10 and sets the deadline to 1210.
        // Without onStart the deadline starts at 0, so the first call goes this way.
        if(sleepTime < -160) {
            Log.W(TAG, "sleepTime too long = " + sleepTime);
            sleepTime = 10;
            nextFrameTime = now + 10;
        }
        try {
            if (sleepTime > 0) {
                Thread.sleep(sleepTime);
                Log.D(TAG, "sleepTime=" + sleepTime + "next=" + nextFrameTime);
            } else {
                Log.D(TAG, "sleepTime=" + sleepTime );
            }
        } catch (InterruptedException e) {
            Log.W(TAG, e.toString());
        }
    }

}
