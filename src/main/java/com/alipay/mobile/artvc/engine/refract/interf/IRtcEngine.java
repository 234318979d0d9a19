package com.alipay.mobile.artvc.engine.refract.interf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.artvc.client.AppRTCAudioManager;
import com.alipay.mobile.artvc.client.UnpublishFinishListener;
import com.alipay.mobile.artvc.client.UnsubscribeFinishListener;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.constants.VideoProfile;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine;
import com.alipay.mobile.artvc.dragonfly.transfer.DeviceRegisterReq;
import com.alipay.mobile.artvc.dragonfly.transfer.DragonflyEventListener;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineAudioListener;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineAudioTrackListener;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineCustomPublishListener;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineEventExtendListener;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineEventListener;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineIMListener;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineInviteListener;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineRemoteUserEventListener;
import com.alipay.mobile.artvc.engine.AlipayRtcMeidaInfo;
import com.alipay.mobile.artvc.engine.FloatingWindowEventListener;
import com.alipay.mobile.artvc.engine.IMediaServiceListener;
import com.alipay.mobile.artvc.engine.RoleConnectConfig;
import com.alipay.mobile.artvc.engine.RtcEnvCheckListener;
import com.alipay.mobile.artvc.engine.SwitchVideoSourceOptions;
import com.alipay.mobile.artvc.params.AudioPlayData;
import com.alipay.mobile.artvc.params.CreateRoomParams;
import com.alipay.mobile.artvc.params.CustomAudioSendParams;
import com.alipay.mobile.artvc.params.CustomVideoSendParams;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.FgServiceParams;
import com.alipay.mobile.artvc.params.InsertAudioParams;
import com.alipay.mobile.artvc.params.InviteParams;
import com.alipay.mobile.artvc.params.JoinRoomParams;
import com.alipay.mobile.artvc.params.LocalAudioInfo;
import com.alipay.mobile.artvc.params.LocalVideoInfo;
import com.alipay.mobile.artvc.params.Msg4Send;
import com.alipay.mobile.artvc.params.Msg4SendDc;
import com.alipay.mobile.artvc.params.ParticipantInfo;
import com.alipay.mobile.artvc.params.PublishConfig;
import com.alipay.mobile.artvc.params.RemoteAudioInfo;
import com.alipay.mobile.artvc.params.RemoteVideoInfo;
import com.alipay.mobile.artvc.params.ReplyOfInviteParam;
import com.alipay.mobile.artvc.params.ResultType;
import com.alipay.mobile.artvc.params.RtcAudioDeviceInfo;
import com.alipay.mobile.artvc.params.RtcEnvCheckParam;
import com.alipay.mobile.artvc.params.ScreenCaptureServiceCfg;
import com.alipay.mobile.artvc.params.ServerType;
import com.alipay.mobile.artvc.params.SubscribeConfig;
import com.alipay.mobile.artvc.params.UnpublishConfig;
import com.alipay.mobile.artvc.params.UnsubscribeConfig;
import com.alipay.mobile.artvc.plugin.ArtvcViewPluginFactory;
import com.alipay.mobile.artvc.report.ReportInterface;
import com.alipay.mobile.artvc.utilities.Beta;
import com.alipay.mobile.artvc.utilities.Region;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every engine type in this package builds on this interface, so a new abstract method here must
 * be implemented by every implementer, or the build breaks.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public interface IRtcEngine {

    /**
     * Interface fields are implicitly public static final, so this four-character marker is one
     * shared constant for every implementation and caller. Editing it changes it for all of them
     * at once.
     */
    String EXTRA_SERVER_TAG = "%##%";


    /**
     * The initial configuration
     */
    void config(String tag, Object object);

    /**
     * Prepares the local camera.
     */
    void ensureCameraPrepared();
    /**
     * Start capturing and render your camera view on localView(If call joinRoom with localView).
     */
    void startCameraPreview();
    /**
     * Stop capturing and rendering your camera view.
     */
    void stopCameraPreview();
    /**
     * Call switchCamera() to toggle between front and back cameras.
     */
    void switchCamera();
    /**
     * Set back camera as default camera.
     */
    void setBackCameraDefault(boolean isBackCamera);

    /**
     * Set beauty level
     */
    void setBeautyLevel(FeedInfo feedInfo, float beautyLevel);

    /**
     * Get the available audio devices.
     */
    Set<RtcAudioDeviceInfo> getAudioDevices();

    /**
     * Change the active device to select.
     */
    void selectAudioDevice(final AppRTCAudioManager.AudioDevice device);

    /**
     * Get video frame by user and type.
     */
    void snapshot(FeedInfo feedInfo);

    /**
     * 取图像
     */
    void snapshot(FeedInfo feedInfo, RTCCSEngineDefine.SnapshotCallback callback);

    /**
     * Set the server type.
     */
    void setServerType(ServerType rtcEngine);

    /**
     * Set RtcEngine Server Address.
     */
    void setServerAddr(String serverAddr);

    /**
     * Set RtcEngine Server Address.
     */
    void setServerAddrWithQuic(String quicAddr);

    /**
     * set log report interface
     * @param reportInterface the interface implement by app.
     */
    void setReportInterface(ReportInterface reportInterface);


    /**
     * Preload the ticket for JoinCode
     */
    void preloadTicket(RTCCSEngineDefine.QuickPreloadCallback completeCallback);

    /**
     * Joins a room by joinCode.
     */
    void joinCode(String joinCode);

    /**
     * Joins a room with the given parameters.
     */
    void joinRoom(final JoinRoomParams params);
    /**
     * Creates a room
     *
     */
    void createRoom(CreateRoomParams params);

    /**
     * Leaves the room and close the video call. Use this method when you have finished the
     * video call.
     */
    void leaveRoom();

    /**
     * Clear all resources.
     */
    void destroy(int flag);

    /**
     * Connect to the server if possible.
     */
    void connectToServerIfcould();

    /**
     * Register the device.
     */
    void doRegister(DeviceRegisterReq deviceRegisterReq);

    /**
     * Configure automatic publishing.
     */
    void configAutoPublish(PublishConfig publishConfig);

    /**
     * Configure automatic subscribe.
     */
    void configAutoSubscribe(SubscribeConfig.Option mediaOption);

    /**
     * Get Current config of auto publish.
     */
    PublishConfig getCurrentAutoPublishConfig();


    /**
     * Enable Microphone and Speakers.
     */
    void setAudioEnable(boolean flag);

    /**
     * Enables or disables the speaker.
     */
    void enableSpeaker(boolean enable);

    /**
     * Enables or disables sending of a local video stream.
     */
    void enableVideoSend(LocalVideoInfo info, boolean enable);

    /**
     * Stops or resumes publishing the local audio stream.
     */
    void muteLocalAudio(final LocalAudioInfo info, boolean mute);
    /**
     * Mutes every local audio stream, scoped by a LocalAudioInfo. muteLocalAudio above acts on a
     * single stream.
     */
    void muteAllLocalAudio(LocalAudioInfo info, boolean mute);
    /**
     * Same as above, but with no LocalAudioInfo argument.
     */
    void muteAllLocalAudio(boolean mute);

    /**
     * Stops or resumes subscribing to the audio streams of all remote users.
     */
    void muteAllRemoteAudio(boolean mute);
    /**
     * Per-stream form of muteAllRemoteAudio, selected by RemoteAudioInfo.
     */
    void muteRemoteAudio(final RemoteAudioInfo info, boolean mute);

    /**
     * Enables or disables the local video capture and transmission.
     */
    void muteLocalVideo(LocalVideoInfo localInfo, boolean muted);
    /**
     * Mutes all local video at once. muteLocalVideo handles a single LocalVideoInfo.
     */
    void muteAllLocalVideo(boolean mute);

    /**
     * Stops or resumes subscribing to the video streams of all remote users.
     */
    void muteAllRemoteVideo(boolean mute);
    /**
     * Per-stream form of muteAllRemoteVideo, selected by RemoteVideoInfo.
     */
    void muteRemoteVideo(RemoteVideoInfo remoteInfo, boolean mute);

    /**
     * push custom audio data
     */
    void pushCustomAudioData(CustomAudioSendParams params);

    /**
     * Insert audio into the playout.
     */
    void insertPlayoutAudio(InsertAudioParams params);

    /**
     * Get the list of users in the current room.
     * @return list
     */
    List<ParticipantInfo> getRemoteUsers();

    /**
     * Send a message.
     */
    void sendMessage(Msg4Send msg);

    /**
     * to send msg with dataChannel
     */
    ResultType sendMessageWithDataChannel(Msg4SendDc msg, final PublishVideoSource type);
    /**
     * Same data-channel send, but the target is a FeedInfo instead of a PublishVideoSource. Both
     * forms return a ResultType directly, unlike the callback variant below.
     */
    ResultType sendMessageWithDataChannel(Msg4SendDc msg, FeedInfo feedInfo);

    /**
     * to send msg with dataChannel with success callback
     */
    void sendDataChannelMessageWithCallback(Msg4SendDc msg, RTCCSEngineDefine.DataChannelMessageSendCallback callback);

    /**
     * Use Custom Video Resources for Publishing
     * @param type DATA - Byte encoded type  TEXTURE - Texture type
     * @param frameIndex The platform is responsible for tracking the time of frames.
     */
    void pushCustomVideoData(byte[] data, int width, int height, int frameIndex, String type);
    /**
     * Overload that groups the frame arguments into one CustomVideoSendParams.
     */
    void pushCustomVideoData(CustomVideoSendParams params);

    /**
     * Interrupt the speaking of a feed.
     */
    void interruptSpeaking(String feedId);

    /**
     * Sets the remote audio volume for a user.
     */
    void setPlayoutVolume(int volume, String feedId);

    /**
     * update the video fps params of publish
     */
    void setVideoFps(int fps, PublishVideoSource type);

    /**
     * turn on the video weak net detect
     */
    void setVideoWeakNetDetect(boolean enable);

    /**
     * Returns a String, while the reply method below returns nothing.
     */
    String invite(InviteParams params);
    void replyInvite(final ReplyOfInviteParam param);

    /**
     * Media info is looked up per PublishVideoSource. The method name is spelled as declared, so
     * callers must use this exact spelling.
     */
    AlipayRtcMeidaInfo getMeidaInfo(final PublishVideoSource type);


    /**
     * update the video degradation preference
     */
    void setPublishVideoDegradationPreference(PublishVideoSource type, int degradationPreference);

    /**
     * Reads back the int set by setPublishVideoDegradationPreference for the same
     * PublishVideoSource.
     */
    int getPublishVideoDegradationPreference(PublishVideoSource type);

    /**
     * This form names no PublishVideoSource.
     */
    void updateVideoProfile(VideoProfile profile, int maxBitrate);
    /**
     * Same as above, but for one PublishVideoSource.
     */
    void updateVideoProfile(VideoProfile profile, int maxBitrate, PublishVideoSource type);

    /**
     * update the video fps & video width & height & max kbps & min kbps
     */
    void updateVideoProfile(VideoProfile profile, int width, int height, int fps, int minKbps, int maxKbps, PublishVideoSource type);

    /**
     * 配置前置摄像头预览镜像
     */
    void setEnableFrontCameraPreviewMirror(boolean previewMirror);

    /**
     * 进入后台或者是切前台先调用，在调用其它函数调用。
     */
    void onUserLeaveOrReturn(int openOrCloseFlag);

    /**
     * to request the special audio focus mode.
     */
    void requestAudioFocusMode(final int audioFocusMode);

    /**
     * to release the special audio focus mode.
     * should be used after requestAudioFocusMode
     */
    void abandonAudioFocusMode();

    /**
     * switch the focus mode
     */
    @Deprecated
    void changeFocusMode(final String type);

    /**
     * Still abstract, so every implementer must provide it even though it is deprecated.
     */
    @Deprecated
    boolean isPreviewStarted(PublishVideoSource type);

    /**
     * turn on the foreground service.
     */
    void configFgService(FgServiceParams params);

    /**
     * turn on the screenCapture foreground service.
     */
    void configScreenCaptureService(ScreenCaptureServiceCfg cfg);

    /**
     * whether the virtual background is supported
     */
    @Region("mpaas")
    boolean isVirtualBackgroundSupported(FeedInfo feedInfo);

    /**
     * The six background-replacement setters are all tagged Region "alipay". The local ones take a
     * PublishVideoSource and the remote ones a FeedInfo. Colour is an int, the image a Bitmap and
     * smoothing a float.
     */
    @Region("alipay")
    void setLocalBackgroundReplaceColor(PublishVideoSource type, int segmoutReplaceColor);
    /**
     * Image form of the local replacement. Pairs with the colour and smoothing setters for the
     * same source.
     */
    @Region("alipay")
    void setLocalBackgroundReplaceImage(PublishVideoSource type, Bitmap segmoutReplaceImage);
    /**
     * Smoothing is a float for the given local source.
     */
    @Region("alipay")
    void setLocalBackgroundReplaceSmoothing(PublishVideoSource type, float segmoutReplaceSmoothing);
    /**
     * Remote counterpart of the local colour setter, keyed by FeedInfo.
     */
    @Region("alipay")
    void setRemoteBackgroundReplaceColor(FeedInfo feedInfo, int segmoutReplaceColor);
    /**
     * Remote counterpart of the local image setter, keyed by FeedInfo.
     */
    @Region("alipay")
    void setRemoteBackgroundReplaceImage(FeedInfo feedInfo, Bitmap segmoutReplaceImage);
    /**
     * Remote counterpart of the local smoothing setter, keyed by FeedInfo.
     */
    @Region("alipay")
    void setRemoteBackgroundReplaceSmoothing(FeedInfo feedInfo, float segmoutReplaceSmoothing);

    /**
     * update the camera focus
     */
    void setCameraFocus(float focus);

    /**
     * update the camera exposure
     */
    void setCameraExposure(float exposure);


    /**
     * set the rtc event watcher
     */
    void setRtcListenerAndHandler(AlipayRtcEngineEventListener watcher, Handler exeRuntimeHandler);

    /**
     * get Audio callback data.
     */
    void setAlipayRtcEngineAudioListener(AlipayRtcEngineAudioListener watcher, Handler exeRuntimeHandler);

    /**
     * remove the audio callback listener.
     */
    void removeAlipayRtcEngineAudioListener();

    /**
     * set the remote audio track listener
     */
    void setAudioTrackListener(AlipayRtcEngineAudioTrackListener audioTrackListener, Handler callbackHandler);

    /**
     * set the volume of a subscribed feed
     */
    @Beta
    void setSubscribeVolume(FeedInfo feedInfo, int volume);

    /**
     * set the audio listener of a remote feed
     */
    @Beta
    boolean setRemoteAudioListener(AlipayRtcEngineAudioTrackListener listener, FeedInfo feedInfo);

    /**
     * set RtcEvent
     */
    void setRtcEventExtendListener(AlipayRtcEngineEventExtendListener rtcWatcher);

    /**
     * Forwards the activity result.
     */
    @Deprecated
    void onActivityResult(int theme, int compatible, Intent data);

    /**
     * Receives the request code, then a String array, then an int array, in that order.
     * Implementers must keep the order when forwarding.
     */
    void onRequestPermissionsResult(int requestCode, String[] compatible, int[] data);

    /**
     * Open the Floating Window
     */
    void openFloatingWindow();

    /**
     * Close the Floating Window
     */
    void closeFloatingWindow();

    /**
     * set the onclick listener for Floating Window View
     */
    void setFloatingWindowOnclickListener(FloatingWindowEventListener listener);

    /**
     * set the Plugin Factory
     */
    void setArtvcViewPluginFactory(ArtvcViewPluginFactory factory);


    /**
     * check the env
     */
    void checkRtcEnv(final RtcEnvCheckParam param, final RtcEnvCheckListener listener);

    /**
     * Unlike setRtcListenerAndHandler, this takes no Handler, so the caller cannot pick the
     * callback thread here.
     */
    void setImListener(AlipayRtcEngineIMListener listener);

    /**
     * Also takes no Handler parameter.
     */
    void setInviteListener(AlipayRtcEngineInviteListener listener);

    /**
     * set custom publish data injector
     */
    void setCustomPublishListener(AlipayRtcEngineCustomPublishListener listener);

    /**
     * Deprecated, but implementers must still supply it.
     */
    @Deprecated
    void setDragonflyListener(DragonflyEventListener listener);

    /**
     * Also takes no Handler parameter.
     */
    void setRemoteUserEventListener(AlipayRtcEngineRemoteUserEventListener listener);

    /**
     * set auto publish and auto subscribe
     */
    void setAutoPublishSubscribe(boolean autoPublish, boolean autoSubscribe);

    /**
     * Reads the first flag set by setAutoPublishSubscribe.
     */
    boolean isAutoPublish();

    /**
     * Reads the second flag set by setAutoPublishSubscribe.
     */
    boolean isAutoSubscribe();

    /**
     * start the role connect
     */
    void startRoleConnect(RoleConnectConfig config, RTCCSEngineDefine.CommonCompleteCallback endCallback);

    /**
     * stop the role connect
     */
    void stopRoleConnect(String feedInfo, RTCCSEngineDefine.CommonCompleteCallback endCallback);

    /**
     * Tagged Region "mpaas". Takes a fastjson JSONObject.
     */
    @Region("mpaas")
    void mockRoomConfig(JSONObject jsonObject);

    /**
     * The return type is a boxed Long, so it may be null. Unboxing a null result into a long
     * throws NullPointerException.
     */
    @Region("mpaas")
    Long customRawRequest(int businessId, JSONObject jsonObject);

    /**
     * This overload has no offset parameter; the one below adds ts_offset.
     */
    AudioPlayData getAudioPlayoutData(long timeStamp);

    AudioPlayData getAudioPlayoutData(long timeStamp, long ts_offset);

    /**
     * start the media service
     */
    void startMediaService(Context context, Handler handler, Map<String, String> extras, PublishConfig publishConfig,
            SubscribeConfig.Option subscribeOption, IMediaServiceListener listener);

    /**
     * Gives no completion notice; use the overload below to learn when the switch finishes.
     */
    void switchVideoSource(SwitchVideoSourceOptions options);

    /**
     * Same switch, with a CommonCompleteCallback for completion.
     */
    void switchVideoSource(SwitchVideoSourceOptions options, RTCCSEngineDefine.CommonCompleteCallback callback);

    /**
     * Form without a finish listener. The listener form below is marked Beta.
     */
    void unsubscribe(UnsubscribeConfig option);

    /**
     * 取消订阅画面
     */
    @Beta
    void unsubscribe(UnsubscribeConfig option, UnsubscribeFinishListener unsubscribeFinishListener);

    /**
     * 订阅画面
     */
    void subscribe(SubscribeConfig option);


    /**
     * Form without a finish listener. The listener overload is both Beta and deprecated.
     */
    void unpublish(UnpublishConfig unpublishConfig);

    /**
     * @param unpublishFinishListener 取消推流完成回调
     */
    @Beta
    @Deprecated
    void unpublish(UnpublishConfig unpublishConfig, UnpublishFinishListener unpublishFinishListener);

    /**
     * Explicit publish. Automatic publishing is controlled separately by configAutoPublish and
     * setAutoPublishSubscribe.
     */
    void publish(PublishConfig publishConfig);
}
