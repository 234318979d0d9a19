/*
 * Pushes caller-supplied audio frames into the engine's native layer. createCustomAudioCapture
 * hands the options' direct buffer, sample rate and channel ID to native once per create/stop
 * cycle, guarded by hasCreate. sendCustomAudioData forwards frames only while that flag is set.
 * stopCustomAudioCapture clears the flag so that a later create registers again. The mute flag is
 * static, so one setCustomMute call affects every instance.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.CustomAudioOptions;
import com.alipay.mobile.artvc.params.CustomAudioSendParams;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * This class provides the method to send Custom audio frame
 */
@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="api", Level="base-component", Product="MRTC") 
public class ActiveSendCustomAudioCapture implements ICustomAudioCapture{

    private static final String TAG = "ActiveSendCustomAudioCapture";

    private RTCCSEngine mEngine;
    private AtomicBoolean hasCreate;

    public ActiveSendCustomAudioCapture(RTCCSEngine engine){
        hasCreate = new AtomicBoolean(false);
        this.mEngine = engine;
    }


    /**
     * 是否静音。
     */
    private static final AtomicBoolean isCustomMute = new AtomicBoolean(false);


    /**
     * 设置推流模式下的静音状态
     */
    public static void setCustomMute(boolean mute) {
        Log.D(TAG, "setCustomMute, mute = " + mute + ",originalMute="+isCustomMute.get());
        // The swap happens only when the stored value is the opposite of mute, so setting the
        // value it already holds leaves it unchanged.
        isCustomMute.compareAndSet(!mute, mute);
    }

    //create custom capture
    @Override
    public boolean createCustomAudioCapture(CustomAudioOptions options,int channelID) {
        // Throwing here, before the flag is touched, leaves the instance uncreated after a bad
        // call.
        if(options.activeSendAudioDirectBuffer==null){
            throw new IllegalArgumentException("activeSendAudioDirectBuffer is null");
        }
        // A repeated create while already created skips the native call but still returns true.
        if(hasCreate.compareAndSet(false,true)){
            mEngine.printLog(TAG,"createCustomAudioCapture ~");
            mEngine.getNativeAPI().createCustomAudioCapture(options.activeSendAudioDirectBuffer, options.sampleRate.value, channelID);
        }

        return true;
    }


    //send custom audio data
    @Override
    public void sendCustomAudioData(CustomAudioSendParams params) {
        if(!hasCreate.get()){
            mEngine.printLog(TAG,"please createCustomAudioCapture first ~");
            return;
        }
        if(params==null){
            mEngine.printLog(TAG,"sendCustemAudioData params is null");
            return;
        }

        // Muting writes volume 0 into the caller's own params object before it is passed on, so
        // the caller sees the change.
        if(isCustomMute.get()){
            // 静音时将音量置为 0
            params.volume=0;

        }
            mEngine.getNativeAPI().sendCustomAudioData(params);

    }

    //start custom capture.
    @Override
    public void startCustomAudioCapture() {
        // Sending is allowed by creation alone; this method only logs.
        mEngine.printLog(TAG,"startCustomAudioCapture ~");
    }

    //stop custom capture.
    @Override
    public void stopCustomAudioCapture() {
        mEngine.printLog(TAG,"stopCustomAudioCapture ~");
        // Resetting the flag blocks further sends until createCustomAudioCapture runs again.
        hasCreate.compareAndSet(true,false);
    }

}
