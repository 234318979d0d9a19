/*
 * Abstract base for audio callbacks: subclasses override onSoundVolume, onSoundVolumeLowChanged or
 * onWebRtcAudioCapturered, and each of these does nothing by default. Two flags, both false when
 * the listener is built, record whether capture and volume callbacks are wanted. The final setters
 * log and set the flags and return the listener, and the getters report them.
 */
package com.alipay.mobile.artvc.engine;

import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.AlipayRtcAudioInfo;
import com.alipay.mobile.artvc.params.AlipayRtcAudioSoundInfo;
import com.alipay.mobile.artvc.params.AudioSoundLowInfo;
import com.alipay.mobile.artvc.utilities.Info;
import com.alipay.mobile.framework.MpaasClassInfo;

/*
 *   音频相关回调
 * */
@MpaasClassInfo(ExportJarName = "api", BundleName = "mobile-artvcs-arm", Level = "base-component", Product = "MRTC")
public abstract class AlipayRtcEngineAudioListener{

    private static final String TAG = "AlipayRtcEngineAudioListener";

    //音量
    private boolean enableAudioSoundVolume = false;
    //音频采集
    private boolean enableAudioCaptured = false;


    public AlipayRtcEngineAudioListener() {

    }

    /**
     * 是否开启本地音频采集回调，默认为不开启
     * @return
     */
    public boolean getEnableAudioCaptured(){
        // This getter is not final, so a subclass can override it to return true instead of
        // calling setEnableAudioCaptured.
        return enableAudioCaptured;
    }
    /**
     * 以下无需重写
     */
    @Info("以下无需重写")
    public boolean getEnableAudioSoundVolume(){
        return enableAudioSoundVolume;
    }

    /**
     * 本地采集的音频音量变更的回调
     *
     * @param audioSoundInfo:音量信息
     */
    @Deprecated
    public void onSoundVolume(AlipayRtcAudioSoundInfo audioSoundInfo) {

    }
    /*
     * 本地采集的音频音量大小变更的回调
     * */
    public void onSoundVolumeLowChanged(AudioSoundLowInfo audioSoundLowInfo) {

    }

    /*
     * 开启AlipayRtcEngineAudioListener.getEnableAudioCaptured()后触发,返回采集的音频数据
     * */
    public void onWebRtcAudioCapturered(AlipayRtcAudioInfo audioInfo){

    }

    /*
     * 是否开启音频采集回调，默认为不开启
     * @return
     * */
    public final AlipayRtcEngineAudioListener setEnableAudioCaptured(boolean enable) {
        Log.I(TAG, "setEnableAudioCaptured enable=" + enable);
        // Only the flag changes here; no callback is made or removed.
        this.enableAudioCaptured = enable;
        // Returning the listener lets setup chain, e.g.
        // listener.setEnableAudioCaptured(true).setEnableAudioSoundVolume(true).
        return this;
    }
    /*
     * 是否开启音量回调，默认为不开启
     * @return
     * */
    public final AlipayRtcEngineAudioListener setEnableAudioSoundVolume(boolean enable){
        Log.I(TAG,"setEnableAudioSoundVolume enable="+enable);
        // Last write wins: calling with true and then false leaves the flag false.
        this.enableAudioSoundVolume = enable;
        return this;
    }
}
