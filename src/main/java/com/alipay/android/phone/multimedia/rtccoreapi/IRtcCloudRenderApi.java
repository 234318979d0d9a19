/*
 * Contract for one cloud-render session. The caller sets listeners and config, starts with a
 * callback that returns an error code, a message and the RoomInfo, and can then mute, ping, send
 * data-channel messages or remote commands, snapshot, stop and destroy. Calls that take a callback
 * report their outcome through it rather than through a return value. Only
 * sendMessageWithDataChannel, which returns a ResultType, and getTimingInfo return anything
 * directly.
 */
package com.alipay.android.phone.multimedia.rtccoreapi;

import android.os.Handler;

import com.alipay.android.phone.multimedia.rtccoreapi.cloudrender.CloudRenderOptions;
import com.alipay.android.phone.multimedia.rtccoreapi.cloudrender.RTCCSEngineDefine;
import com.alipay.android.phone.multimedia.rtccoreapi.cloudrender.RtcCloudRenderListener;
import com.alipay.android.phone.multimedia.rtccoreapi.engine.AlipayRtcEngineIMListener;
import com.alipay.android.phone.multimedia.rtccoreapi.params.FeedInfo;
import com.alipay.android.phone.multimedia.rtccoreapi.params.Msg4SendDc;
import com.alipay.android.phone.multimedia.rtccoreapi.params.ResultType;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

/**
 * One cloud-render engine, obtained from IRtcCloudRenderService.obtainCloudRenderApiInstance.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public interface IRtcCloudRenderApi {
    void config(String key, Object value);

    void destroy();

    void enableSpeaker(boolean speakerOn);

    /**
     * Returns timing entries keyed by name with long values; this interface fixes neither the keys
     * nor the units.
     */
    Map<String, Long> getTimingInfo();

    void initCloudRenderVqcPreference(RTCCSEngineDefine.RTCCloudRenderVqcInitPreference initPreference, RTCCSEngineDefine.InitCloudRenderVqcPreferenceCallback callback);

    void muteAllRemoteAudio(boolean mute);

    void muteAllRemoteVideo(boolean mute);

    ResultType sendMessageWithDataChannel(Msg4SendDc msg);

    void sendRemoteCommand(String action, Map<String, String> params, RTCCSEngineDefine.CommonCompleteCallback callback);

    void sendTimePing(String kind, String timeStamp, CloudRenderOptions.CloudRenderTimePingCallback callback);

    void setImListener(AlipayRtcEngineIMListener imListener);

    /**
     * The listener is supplied together with a Handler in one call, so the two cannot be set
     * separately.
     */
    void setRtcCloudRenderListenerAndHandler(RtcCloudRenderListener listener, Handler handler);

    void snapshot(FeedInfo feedInfo);

    void startCloudRender(CloudRenderOptions.CloudRenderStartCallback callback);

    /**
     * There are two stop overloads: this one takes no callback, while the next reports the end
     * through event_onCloudRenderStopComplete.
     */
    void stopCloudRender();

    void stopCloudRender(CloudRenderOptions.CloudRenderStopCallback callback);
}
