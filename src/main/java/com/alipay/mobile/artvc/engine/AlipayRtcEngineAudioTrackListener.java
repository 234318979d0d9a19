/*
 * Abstract base for receiving audio track data: subclasses implement onWebRtcAudioTrackData, and
 * the final members hold a copy-enable flag, false by default, and an optional HandlerWrapper,
 * null until set. setEnableAudioTrackCopy logs the change and returns the listener so calls can
 * chain.
 */
package com.alipay.mobile.artvc.engine;

import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.AlipayRtcAudioInfo;
import com.alipay.mobile.artvc.utilities.Beta;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.artvc.utilities.Info;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * webrtc内部 AudioTrack 软数据回调
 */

@MpaasClassInfo(ExportJarName = "api", BundleName = "mobile-artvcs-arm", Level = "base-component", Product = "MRTC")
@Beta
public abstract class AlipayRtcEngineAudioTrackListener {

    public static final String TAG = "AlipayRtcEngineAudioTrackListener";

    private boolean enableAudioCopy = false;

    /**
     * Stays null until setHandlerWrapper is called, so getHandlerWrapper can return null.
     */
    private HandlerWrapper handlerWrapper = null;


    /*
     * 是否开启音频数据回调，默认为不开启
     * @return
     * */
    @Info("以下无需重写")
    public final boolean getEnableAudioCopy(){
        return enableAudioCopy;
    }

    public final HandlerWrapper getHandlerWrapper(){
        return handlerWrapper;
    }


    /*
     * 是否开启音频数据回调，默认为不开启
     * @return
     * */
    public final AlipayRtcEngineAudioTrackListener setEnableAudioTrackCopy(boolean enable) {
        Log.I(TAG, "setEnableAudioTrackCopy enable=" + enable);
        this.enableAudioCopy = enable;
        return this;
    }


    /**
     * 设置回调所用的 HandlerWrapper
     *
     * @param handlerWrapper
     */
    public final void setHandlerWrapper(HandlerWrapper handlerWrapper) {
        this.handlerWrapper = handlerWrapper;
        // The argument must not be null: it is stored first and then dereferenced here to call
        // setEnableBookStackInfo(false).
        handlerWrapper.setEnableBookStackInfo(false);
    }


    /**
     * 返回tracks原始数据
     * @param frame
     */
    public abstract void onWebRtcAudioTrackData(AlipayRtcAudioInfo frame);

}
