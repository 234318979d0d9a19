/*
 * Adapts the public cloud-render interface onto one AlipayRtcEngine cloud-render instance. The
 * constructor creates that engine from converted options, applies two config flags to it, and
 * wraps it in an RtcListenerImpl. Most methods then forward straight to the engine, converting
 * arguments and results through TypeConvertor and adapting callbacks by method reference. The two
 * listener setters go to the RtcListenerImpl instead of the engine. Of all the methods, only
 * startCloudRender guards against a null engine and catches exceptions, reporting failures through
 * its callback.
 */
package com.alipay.android.phone.rtcapi.impl.cloudrender;

import android.content.Context;
import android.os.Handler;

import com.alipay.android.phone.multimedia.rtccoreapi.IRtcCloudRenderApi;
import com.alipay.android.phone.multimedia.rtccoreapi.cloudrender.CloudRenderOptions;
import com.alipay.android.phone.multimedia.rtccoreapi.cloudrender.RTCCSEngineDefine;
import com.alipay.android.phone.multimedia.rtccoreapi.cloudrender.RtcCloudRenderListener;
import com.alipay.android.phone.multimedia.rtccoreapi.engine.AlipayRtcEngineIMListener;
import com.alipay.android.phone.multimedia.rtccoreapi.params.FeedInfo;
import com.alipay.android.phone.multimedia.rtccoreapi.params.Msg4SendDc;
import com.alipay.android.phone.multimedia.rtccoreapi.params.ResultType;
import com.alipay.android.phone.rtcapi.impl.RtcListenerImpl;
import com.alipay.android.phone.rtcapi.impl.utils.TypeConvertor;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.engine.AlipayRtcEngine;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.RoomInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

/**
 * 云渲染底层桥接类
 * 
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RtcCloudRenderApiInnerImpl implements IRtcCloudRenderApi {

    /**
     * Event bridge built over the engine; IM and cloud-render listeners are registered here rather
     * than on the engine itself.
     */
    private RtcListenerImpl mRtcListener;

    /**
     * Created once in the constructor and shared by every forwarding method; only startCloudRender
     * checks it for null.
     */
    private AlipayRtcEngine mAlipayRtcEngine;
    private static final String TAG = "RtcCloudRenderApiInnerImpl";

    public RtcCloudRenderApiInnerImpl(Context context, CloudRenderOptions options) {
        Log.D(TAG, "RtcCloudRenderApiInnerImpl init start, options=" + options);
        // Public options are converted to the engine's own options type before the engine is
        // obtained.
        mAlipayRtcEngine = AlipayRtcEngine.getCloudRenderEngine(context, TypeConvertor.convertRtcCloudRenderOptions(options));
        Log.D(TAG, "RtcCloudRenderApiInnerImpl init end, mAlipayRtcEngine=" + mAlipayRtcEngine);
        // Runs after the engine exists because config forwards to it; with null options both flags
        // are left unset.
        if (options != null) {
            config("disableBTReqAuto", options.disableRTCReqBlueTooth);
            config("disablePhontStateReqAuto", options.disableRTCReqBlueTooth);
        }
        // Built last so it wraps the same engine instance that the forwarding methods use.
        mRtcListener = new RtcListenerImpl(mAlipayRtcEngine);
    }

    @Override
    public void config(String key, Object value) {
        mAlipayRtcEngine.config(key, value);
    }

    @Override
    public void destroy() {
        Log.D(TAG, "destroy s");
        mAlipayRtcEngine.destroy();
        Log.D(TAG, "destroy e");
    }

    @Override
    public void enableSpeaker(boolean speakerOn) {
        mAlipayRtcEngine.enableSpeaker(speakerOn);
    }

    @Override
    public Map<String, Long> getTimingInfo() {
        return mAlipayRtcEngine.getTimingInfo();
    }

    @Override
    public void initCloudRenderVqcPreference(RTCCSEngineDefine.RTCCloudRenderVqcInitPreference initPreference, final RTCCSEngineDefine.InitCloudRenderVqcPreferenceCallback callback) {
        // The method reference callback::onComplete is evaluated here, so a null callback throws
        // NullPointerException before the engine is called.
        mAlipayRtcEngine.initCloudRenderVqcPreference(TypeConvertor.convertRtcRTCCloudRenderVqcInitPreference(initPreference), callback::onComplete);
    }

    @Override
    public void muteAllRemoteAudio(boolean mute) {
        mAlipayRtcEngine.muteAllRemoteAudio(mute);
    }

    @Override
    public void muteAllRemoteVideo(boolean mute) {
        mAlipayRtcEngine.muteAllRemoteVideo(mute);
    }

    @Override
    public ResultType sendMessageWithDataChannel(Msg4SendDc msg) {
        // Messages are always tagged with the data-channel video source; only the code and errMsg
        // of the engine's result are copied into the public ResultType.
        com.alipay.mobile.artvc.params.ResultType rtcResultType = mAlipayRtcEngine.sendMessageWithDataChannel(TypeConvertor.convertRtcMsg4Send(msg), PublishVideoSource.VIDEO_SOURCE_DATACHANNEL);
        return new ResultType(rtcResultType.code, rtcResultType.errMsg);
    }

    @Override
    public void sendRemoteCommand(String action, Map<String, String> params, final RTCCSEngineDefine.CommonCompleteCallback callback) {
        // As with the other method-reference callbacks, the callback must be non-null when this
        // call is made.
        mAlipayRtcEngine.sendRemoteCommand(action, params, callback::onComplete);
    }

    @Override
    public void sendTimePing(String kind, String timeStamp, final CloudRenderOptions.CloudRenderTimePingCallback callback) {
        mAlipayRtcEngine.sendTimePing(kind, timeStamp, callback::onComplete);
    }

    @Override
    public void setImListener(AlipayRtcEngineIMListener imListener) {
        mRtcListener.setImListener(imListener);
    }

    @Override
    public void setRtcCloudRenderListenerAndHandler(RtcCloudRenderListener listener, Handler handler) {
        // The handler is passed to the listener bridge together with the listener.
        mRtcListener.setRtcListner(listener, handler);
    }

    @Override
    public void snapshot(FeedInfo feedInfo) {
        mAlipayRtcEngine.snapshot(TypeConvertor.convertRtcFeedInfo(feedInfo));
    }

    @Override
    public void startCloudRender(final CloudRenderOptions.CloudRenderStartCallback callback) {
        Log.D(TAG, "startCloudRender s, mAlipayRtcEngine=" + mAlipayRtcEngine + ", callback=" + callback);
        // A missing engine is reported as error code -1 with null room info instead of throwing.
        if (mAlipayRtcEngine == null) {
            Log.E(TAG, "startCloudRender mAlipayRtcEngine is null!");
            if (callback != null) {
                callback.event_onCloudRenderStartComplete(-1, "mAlipayRtcEngine is null", null);
            }
            return;
        }

        try {
            // The adapter converts the engine's RoomInfo through TypeConvertor before calling the
            // caller's callback; with a null callback the result is only logged.
            mAlipayRtcEngine.startCloudRender(new com.alipay.mobile.artvc.crossplatform.api.CloudRenderOptions.CloudRenderStartCallback() {
                @Override
                public void event_onCloudRenderStartComplete(int errCode, String errMsg, RoomInfo roomInfo) {
                    Log.D(TAG, "startCloudRender callback, errorCode=" + errCode+", errorMessage="+errMsg);
                    if (callback != null) {
                        callback.event_onCloudRenderStartComplete(errCode, errMsg, TypeConvertor.convertRoomInfo(roomInfo));
                    }
                }
            });
            Log.D(TAG, "startCloudRender e");
        } catch (Exception e) {
            Log.E(TAG, "startCloudRender exception: " + e.getMessage(), e);
            if (callback != null) {
                callback.event_onCloudRenderStartComplete(-1, e.getMessage(), null);
            }
        }
    }

    @Override
    public void stopCloudRender() {
        Log.D(TAG, "stopCloudRender() s");
        // This overload stops rendering without a completion notification.
        mAlipayRtcEngine.stopCloudRender();
        Log.D(TAG, "stopCloudRender() e");
    }

    @Override
    public void stopCloudRender(CloudRenderOptions.CloudRenderStopCallback callback) {
        Log.D(TAG, "stopCloudRender s, callback=" + callback);
        // The callback is dereferenced here to build the engine's stop callback, so it must not be
        // null.
        mAlipayRtcEngine.stopCloudRender(callback::event_onCloudRenderStopComplete);
        Log.D(TAG, "stopCloudRender e");
    }

}
