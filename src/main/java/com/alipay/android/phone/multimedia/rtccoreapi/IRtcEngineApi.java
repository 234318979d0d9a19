/*
 * Contract for one RTC engine covering the room, publishing and subscribing feeds, local and
 * remote mute, camera preview, audio routing, IM and data-channel messages, and snapshots. Most
 * calls return void. RtcEnginEventListener declares the matching events, such as onEnterRoom,
 * onPublishEvent and onSubscribeEvent, and that listener is set together with a Handler.
 * getAudioDevices, getRemoteUsers, getViewAdapter and the data-channel sends are the calls that
 * return something directly.
 */
package com.alipay.android.phone.multimedia.rtccoreapi;

import android.os.Handler;
import android.widget.FrameLayout;

import com.alipay.android.phone.multimedia.rtccoreapi.client.AppRTCAudioManager;
import com.alipay.android.phone.multimedia.rtccoreapi.constants.PublishVideoSource;
import com.alipay.android.phone.multimedia.rtccoreapi.engine.AlipayRtcEngineIMListener;
import com.alipay.android.phone.multimedia.rtccoreapi.engine.AlipayRtcEngineRemoteUserEventListener;
import com.alipay.android.phone.multimedia.rtccoreapi.engine.RtcEnginEventListener;
import com.alipay.android.phone.multimedia.rtccoreapi.params.FeedInfo;
import com.alipay.android.phone.multimedia.rtccoreapi.params.JoinRoomParams;
import com.alipay.android.phone.multimedia.rtccoreapi.params.LocalAudioInfo;
import com.alipay.android.phone.multimedia.rtccoreapi.params.LocalVideoInfo;
import com.alipay.android.phone.multimedia.rtccoreapi.params.Msg4Send;
import com.alipay.android.phone.multimedia.rtccoreapi.params.Msg4SendDc;
import com.alipay.android.phone.multimedia.rtccoreapi.params.ParticipantInfo;
import com.alipay.android.phone.multimedia.rtccoreapi.params.PublishConfig;
import com.alipay.android.phone.multimedia.rtccoreapi.params.RemoteVideoInfo;
import com.alipay.android.phone.multimedia.rtccoreapi.params.ResultType;
import com.alipay.android.phone.multimedia.rtccoreapi.params.RtcAudioDeviceInfo;
import com.alipay.android.phone.multimedia.rtccoreapi.params.ServerType;
import com.alipay.android.phone.multimedia.rtccoreapi.params.SubscribeConfig;
import com.alipay.android.phone.multimedia.rtccoreapi.params.UnpublishConfig;
import com.alipay.android.phone.multimedia.rtccoreapi.report.ReportInterface;
import com.alipay.android.phone.multimedia.rtccoreapi.video.IARTVCViewAdapter;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;
import java.util.Set;

/**
 * One RTC engine, obtained from IRtcCoreApiService.obtainRtcCoreApiInstance.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public interface IRtcEngineApi {
    void config(String key, Object value);

    /**
     * configAutoPublish and configAutoSubscribe take the settings used for automatic publish and
     * subscribe, while setAutoPublishSubscribe below turns each one on or off.
     */
    void configAutoPublish(PublishConfig publishConfig);

    void configAutoSubscribe(SubscribeConfig.Option option);

    void destroy();

    void enableSpeaker(boolean speakerOn);

    /**
     * Keyed by LocalVideoInfo, whose only field is the video source, so each local source such as
     * camera or screen is toggled separately.
     */
    void enableVideoSend(LocalVideoInfo localVideoInfo, boolean enable);

    Set<RtcAudioDeviceInfo> getAudioDevices();

    List<ParticipantInfo> getRemoteUsers();

    IARTVCViewAdapter getViewAdapter(FrameLayout view);

    void joinRoom(JoinRoomParams joinRoomParams);

    void leaveRoom();

    /**
     * Mute comes in two scopes: the muteAll calls cover every stream of that kind, and
     * muteLocalAudio, muteLocalVideo and muteRemoteVideo cover only the stream named in their info
     * object.
     */
    void muteAllLocalAudio(boolean mute);

    void muteAllLocalVideo(boolean mute);

    void muteAllRemoteAudio(boolean mute);

    void muteAllRemoteVideo(boolean mute);

    void muteLocalAudio(LocalAudioInfo localAudioInfo, boolean mute);

    void muteLocalVideo(LocalVideoInfo localVideoInfo, boolean mute);

    void muteRemoteVideo(RemoteVideoInfo remoteVideoInfo, boolean mute);

    /**
     * Takes the same three arguments as Activity.onRequestPermissionsResult, so an activity can
     * forward its permission results here unchanged.
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void publish(PublishConfig publishConfig);

    /**
     * AudioDevice is the enum in the public AppRTCAudioManager, whose values include Init and NONE
     * as well as the real outputs.
     */
    void selectAudioDevice(AppRTCAudioManager.AudioDevice audioDevice);

    void sendMessage(Msg4Send msg4Send);

    /**
     * There are two ways to name the stream a data-channel message goes on: by local video source
     * here, or by FeedInfo in the next overload. Both return a ResultType instead of reporting
     * through the listener.
     */
    ResultType sendMessageWithDataChannel(Msg4SendDc msg, PublishVideoSource videoSource);

    ResultType sendMessageWithDataChannel(Msg4SendDc msg, FeedInfo feedInfo);

    void setAutoPublishSubscribe(boolean autoPublish, boolean autoSubscribe);

    void setBackCameraDefault(boolean backCamera);

    void setImListener(AlipayRtcEngineIMListener imListener);

    /**
     * The preference is a plain int set per publish video source; this interface does not fix its
     * values.
     */
    void setPublishVideoDegradationPreference(PublishVideoSource videoSource, int preference);

    void setRemoteUserEventListener(AlipayRtcEngineRemoteUserEventListener listener);

    void setReportInterface(ReportInterface reportInterface);

    void setRtcEngineEventListenerAndHandler(RtcEnginEventListener listener, Handler handler);

    void setServerType(ServerType serverType);

    void snapshot(FeedInfo feedInfo);

    void startCameraPreview();

    void stopCameraPreview();

    void subscribe(SubscribeConfig subscribeConfig);

    void switchCamera();

    /**
     * UnpublishConfig goes in, and the listener's onUnpublishEvent reports the outcome with a
     * PublishEventCode, not a separate unpublish enum.
     */
    void unpublish(UnpublishConfig unpublishConfig);
}
