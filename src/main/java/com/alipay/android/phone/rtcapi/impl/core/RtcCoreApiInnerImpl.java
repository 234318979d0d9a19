/*
 * Adapts the public rtccoreapi engine interface onto the ARTVC AlipayRtcEngine, so callers never
 * touch the engine's own parameter classes. Most methods convert their arguments through
 * TypeConvertor into engine types, forward the call, and convert any returned value back; boolean
 * and no-argument calls pass straight through. The constructor obtains the engine, applies a
 * default config and builds an RtcListenerImpl around it, which then takes the IM listener and the
 * event listener with its Handler. Remote-user and report callbacks are wrapped in anonymous
 * engine-side adapters. A static flag shared by all instances tracks whether the Ant265 SDK has
 * been loaded.
 */
package com.alipay.android.phone.rtcapi.impl.core;

import android.content.Context;
import android.os.Handler;
import android.widget.FrameLayout;

import com.alipay.android.multimedia.serverprovider.ToolUtils;
import com.alipay.android.phone.multimedia.rtccoreapi.IRtcEngineApi;
import com.alipay.android.phone.multimedia.rtccoreapi.client.AppRTCAudioManager;
import com.alipay.android.phone.multimedia.rtccoreapi.constants.PublishVideoSource;
import com.alipay.android.phone.multimedia.rtccoreapi.engine.AlipayRtcEngineIMListener;
import com.alipay.android.phone.multimedia.rtccoreapi.engine.AlipayRtcEngineRemoteUserEventListener;
import com.alipay.android.phone.multimedia.rtccoreapi.engine.RtcEnginEventListener;
import com.alipay.android.phone.multimedia.rtccoreapi.params.AlipayRtcOptions;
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
import com.alipay.android.phone.rtcapi.impl.RtcListenerImpl;
import com.alipay.android.phone.rtcapi.impl.utils.TypeConvertor;
import com.alipay.mobile.artvc.client.ARTVCView;
import com.alipay.mobile.artvc.engine.AlipayRtcEngine;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.xmedia.common.biz.thread.TaskService;
import com.alipay.xmedia.serviceapi.thread.APMTaskService;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One wrapper instance owns one engine reference and one listener bridge; every interface method
 * reads mAlipayRtcEngine or mRtcListener, so both must be set in the constructor before any other
 * call.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Product = "MRTC", Level = "base-component")
public class RtcCoreApiInnerImpl implements IRtcEngineApi {
    /**
     * Used as the log tag, and only by onRequestPermissionsResult.
     */
    private static final String TAG = "RtcCoreApiInnerImpl";
    /**
     * Static, so it is shared across every instance in the process; it holds whatever
     * loadAnt265Sdk last returned, so a failed load leaves it false and the next construction
     * schedules another attempt.
     */
    private static final AtomicBoolean sIsLoadAnt265Sdk = new AtomicBoolean(false);
    /**
     * Assigned once in the constructor from AlipayRtcEngine.getInstance; nearly every method
     * delegates to it.
     */
    private AlipayRtcEngine mAlipayRtcEngine;
    /**
     * Receives the IM listener and the event listener with its Handler instead of the engine
     * taking them directly.
     */
    private RtcListenerImpl mRtcListener;

    public RtcCoreApiInnerImpl(Context context, AlipayRtcOptions alipayRtcOptions) {
        // The caller's options are converted to the engine's option type before getInstance sees
        // them.
        this.mAlipayRtcEngine = AlipayRtcEngine.getInstance(context, TypeConvertor.convertRtcEngineOptions(alipayRtcOptions));
        // Turns on headsetWithSpeaker for every construction; a caller can still send the same key
        // through config afterwards, since config forwards keys unchanged.
        this.mAlipayRtcEngine.config("headsetWithSpeaker", Boolean.TRUE);
        // Needs the engine already assigned, because the listener bridge is built from it.
        this.mRtcListener = new RtcListenerImpl(this.mAlipayRtcEngine);
        // Load the Ant265 SDK in the background until it has been loaded once
        if (!sIsLoadAnt265Sdk.get()) {
            // The load runs on the IO executor, so the constructor returns without waiting and the
            // flag may still be false while this task is pending.
            TaskService.INS.execute(APMTaskService.ExecutorServiceType.TYPE_IO, new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    // Stores the load result, true or false, so a later construction skips the
                    // load only after a success.
                    RtcCoreApiInnerImpl.sIsLoadAnt265Sdk.set(ToolUtils.loadAnt265Sdk());
                }
            });
        }
    }

    @Override // com.alipay.android.phone.multimedia.rtccoreapi.IRtcEngineApi
    public void config(String str, Object obj) {
        // Key and value pass through with no checking or conversion; their meaning is defined by
        // the engine.
        this.mAlipayRtcEngine.config(str, obj);
    }

    @Override // com.alipay.android.phone.multimedia.rtccoreapi.IRtcEngineApi
    public void configAutoPublish(PublishConfig publishConfig) {
        this.mAlipayRtcEngine.configAutoPublish(TypeConvertor.convertRtcPublishConfig(publishConfig));
    }

    @Override // com.alipay.android.phone.multimedia.rtccoreapi.IRtcEngineApi
    public void configAutoSubscribe(SubscribeConfig.Option option) {
        this.mAlipayRtcEngine.configAutoSubscribe(TypeConvertor.convertRtcSubscribeConfigOption(option));
    }

    @Override // com.alipay.android.phone.multimedia.rtccoreapi.IRtcEngineApi
    public void destroy() {
        this.mAlipayRtcEngine.destroy();
    }

    @Override // com.alipay.android.phone.multimedia.rtccoreapi.IRtcEngineApi
    public void enableSpeaker(boolean z) {
        this.mAlipayRtcEngine.enableSpeaker(z);
    }

    @Override // com.alipay.android.phone.multimedia.rtccoreapi.IRtcEngineApi
    public void enableVideoSend(LocalVideoInfo localVideoInfo, boolean z) {
        // Only videoSource is carried over into a new engine-side LocalVideoInfo; any other fields
        // on the caller's object are not copied.
        com.alipay.mobile.artvc.params.LocalVideoInfo localVideoInfo2 = new com.alipay.mobile.artvc.params.LocalVideoInfo();
        localVideoInfo2.videoSource = TypeConvertor.convertRtcPublishVideoSource(localVideoInfo.videoSource);
        this.mAlipayRtcEngine.enableVideoSend(localVideoInfo2, z);
    }

    @Override // com.alipay.android.phone.multimedia.rtccoreapi.IRtcEngineApi
    public Set<RtcAudioDeviceInfo> getAudioDevices() {
        // The engine's device set is converted element by element into the public
        // RtcAudioDeviceInfo type.
        return TypeConvertor.convertAudioDeviceInfoSet(this.mAlipayRtcEngine.getAudioDevices());
    }

    @Override // com.alipay.android.phone.multimedia.rtccoreapi.IRtcEngineApi
    public List<ParticipantInfo> getRemoteUsers() {
        // Converts the engine's participant list into public ParticipantInfo objects on each call.
        return TypeConvertor.convertParticipantInfoList(this.mAlipayRtcEngine.getRemoteUsers());
    }

    @Override // com.alipay.android.phone.multimedia.rtccoreapi.IRtcEngineApi
    public IARTVCViewAdapter getViewAdapter(FrameLayout frameLayout) {
        // Returns an adapter only when the layout is an ARTVCView or a subclass of it; a null
        // argument or a plain FrameLayout, for example, yields null, so callers must check the
        // result.
        if (frameLayout != null && ARTVCView.class.isAssignableFrom(frameLayout.getClass())) {
            return new ARTVCViewAdapter((ARTVCView) frameLayout);
        }
        return null;
    }

    @Override // com.alipay.android.phone.multimedia.rtccoreapi.IRtcEngineApi
    public void joinRoom(JoinRoomParams joinRoomParams) {
        // Room parameters are converted before joining; join results arrive through the listeners
        // registered on this wrapper, not as a return value.
        this.mAlipayRtcEngine.joinRoom(TypeConvertor.convertRtcRoomParams(joinRoomParams));
    }

    @Override // com.alipay.android.phone.multimedia.rtccoreapi.IRtcEngineApi
    public void leaveRoom() {
        this.mAlipayRtcEngine.leaveRoom();
    }

    @Override // com.alipay.android.phone.multimedia.rtccoreapi.IRtcEngineApi
    public void muteAllLocalAudio(boolean z) {
        this.mAlipayRtcEngine.muteAllLocalAudio(z);
    }

    @Override // com.alipay.android.phone.multimedia.rtccoreapi.IRtcEngineApi
    public void muteAllLocalVideo(boolean z) {
        this.mAlipayRtcEngine.muteAllLocalVideo(z);
    }

    @Override // com.alipay.android.phone.multimedia.rtccoreapi.IRtcEngineApi
    public void muteAllRemoteAudio(boolean z) {
        this.mAlipayRtcEngine.muteAllRemoteAudio(z);
    }

    @Override // com.alipay.android.phone.multimedia.rtccoreapi.IRtcEngineApi
    public void muteAllRemoteVideo(boolean z) {
        this.mAlipayRtcEngine.muteAllRemoteVideo(z);
    }

    @Override // com.alipay.android.phone.multimedia.rtccoreapi.IRtcEngineApi
    public void muteLocalAudio(LocalAudioInfo localAudioInfo, boolean z) {
        // Audio info is converted whole by TypeConvertor, unlike the video methods, which copy a
        // single field by hand.
        this.mAlipayRtcEngine.muteLocalAudio(TypeConvertor.convertRtcLocalAudioInfo(localAudioInfo), z);
    }

    @Override // com.alipay.android.phone.multimedia.rtccoreapi.IRtcEngineApi
    public void muteLocalVideo(LocalVideoInfo localVideoInfo, boolean z) {
        // As in enableVideoSend, only videoSource is copied into the engine's LocalVideoInfo.
        com.alipay.mobile.artvc.params.LocalVideoInfo localVideoInfo2 = new com.alipay.mobile.artvc.params.LocalVideoInfo();
        localVideoInfo2.videoSource = TypeConvertor.convertRtcPublishVideoSource(localVideoInfo.videoSource);
        this.mAlipayRtcEngine.muteLocalVideo(localVideoInfo2, z);
    }

    @Override // com.alipay.android.phone.multimedia.rtccoreapi.IRtcEngineApi
    public void muteRemoteVideo(RemoteVideoInfo remoteVideoInfo, boolean z) {
        // Only feedId is copied, so the engine identifies the remote stream to mute by that id
        // alone.
        com.alipay.mobile.artvc.params.RemoteVideoInfo remoteVideoInfo2 = new com.alipay.mobile.artvc.params.RemoteVideoInfo();
        remoteVideoInfo2.feedId = remoteVideoInfo.feedId;
        this.mAlipayRtcEngine.muteRemoteVideo(remoteVideoInfo2, z);
    }

    @Override // com.alipay.android.phone.multimedia.rtccoreapi.IRtcEngineApi
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        // Logs the request code before the engine handles the permission result.
        Log.D(TAG, "onRequestPermissionsResult entry, requestCode=" + i);
        this.mAlipayRtcEngine.onRequestPermissionsResult(i, strArr, iArr);
    }

    @Override // com.alipay.android.phone.multimedia.rtccoreapi.IRtcEngineApi
    public void publish(PublishConfig publishConfig) {
        // Same conversion as configAutoPublish, but publishes now instead of setting the automatic
        // publish configuration.
        this.mAlipayRtcEngine.publish(TypeConvertor.convertRtcPublishConfig(publishConfig));
    }

    @Override // com.alipay.android.phone.multimedia.rtccoreapi.IRtcEngineApi
    public void selectAudioDevice(AppRTCAudioManager.AudioDevice audioDevice) {
        // The public AudioDevice enum is converted to the engine's own device type before
        // selection.
        this.mAlipayRtcEngine.selectAudioDevice(TypeConvertor.convertRtcAudioDevice(audioDevice));
    }

    @Override // com.alipay.android.phone.multimedia.rtccoreapi.IRtcEngineApi
    public void sendMessage(Msg4Send msg4Send) {
        // Messages go through the engine's IM path; the data-channel variants below return a
        // result type, while this one returns nothing.
        this.mAlipayRtcEngine.sendMessage(TypeConvertor.convertRtcIMMsg4Send(msg4Send));
    }

    @Override // com.alipay.android.phone.multimedia.rtccoreapi.IRtcEngineApi
    public ResultType sendMessageWithDataChannel(Msg4SendDc msg4SendDc, PublishVideoSource publishVideoSource) {
        // Addresses the data channel by publish video source; the overload at the end of the class
        // addresses it by feed. Both convert the engine's result back to the public ResultType.
        return TypeConvertor.convertResultType(this.mAlipayRtcEngine.sendMessageWithDataChannel(TypeConvertor.convertRtcMsg4Send(msg4SendDc), TypeConvertor.convertRtcPublishVideoSource(publishVideoSource)));
    }

    @Override // com.alipay.android.phone.multimedia.rtccoreapi.IRtcEngineApi
    public void setAutoPublishSubscribe(boolean z, boolean z2) {
        this.mAlipayRtcEngine.setAutoPublishSubscribe(z, z2);
    }

    @Override // com.alipay.android.phone.multimedia.rtccoreapi.IRtcEngineApi
    public void setBackCameraDefault(boolean z) {
        this.mAlipayRtcEngine.setBackCameraDefault(z);
    }

    @Override // com.alipay.android.phone.multimedia.rtccoreapi.IRtcEngineApi
    public void setImListener(AlipayRtcEngineIMListener alipayRtcEngineIMListener) {
        // IM listener registration goes through RtcListenerImpl rather than straight to the
        // engine.
        this.mRtcListener.setImListener(alipayRtcEngineIMListener);
    }

    @Override // com.alipay.android.phone.multimedia.rtccoreapi.IRtcEngineApi
    public void setPublishVideoDegradationPreference(PublishVideoSource publishVideoSource, int i) {
        this.mAlipayRtcEngine.setPublishVideoDegradationPreference(TypeConvertor.convertRtcPublishVideoSource(publishVideoSource), i);
    }

    @Override // com.alipay.android.phone.multimedia.rtccoreapi.IRtcEngineApi
    public void setRemoteUserEventListener(final AlipayRtcEngineRemoteUserEventListener alipayRtcEngineRemoteUserEventListener) {
        // The anonymous adapter passes each event's code, string and map on to the caller's
        // listener unchanged; each call replaces any adapter registered before.
        this.mAlipayRtcEngine.setRemoteUserEventListener(new com.alipay.mobile.artvc.engine.AlipayRtcEngineRemoteUserEventListener() {
            @Override // com.alipay.mobile.artvc.engine.AlipayRtcEngineRemoteUserEventListener
            public void onEvent(int i, String str, Map map) {
                // The map is handed over as received, without conversion or copying.
                alipayRtcEngineRemoteUserEventListener.onEvent(i, str, map);
            }
        });
    }

    @Override // com.alipay.android.phone.multimedia.rtccoreapi.IRtcEngineApi
    public void setReportInterface(final ReportInterface reportInterface) {
        // Bridges the engine's report interface to the public one; the generic payload type T
        // passes through without conversion.
        this.mAlipayRtcEngine.setReportInterface(new com.alipay.mobile.artvc.report.ReportInterface() {
            @Override // com.alipay.mobile.artvc.report.ReportInterface
            public <T> void reportData(int i, T t) {
                reportInterface.reportData(i, t);
            }
        });
    }

    @Override // com.alipay.android.phone.multimedia.rtccoreapi.IRtcEngineApi
    public void setRtcEngineEventListenerAndHandler(RtcEnginEventListener rtcEnginEventListener, Handler handler) {
        // The listener and its Handler are handed to RtcListenerImpl together.
        this.mRtcListener.setRtcListner(rtcEnginEventListener, handler);
    }

    @Override // com.alipay.android.phone.multimedia.rtccoreapi.IRtcEngineApi
    public void setServerType(ServerType serverType) {
        // The server type enum is converted before the engine sees it.
        this.mAlipayRtcEngine.setServerType(TypeConvertor.convertServerType(serverType));
    }

    @Override // com.alipay.android.phone.multimedia.rtccoreapi.IRtcEngineApi
    public void snapshot(FeedInfo feedInfo) {
        // The feed identifying which stream to capture is converted to the engine's FeedInfo
        // first.
        this.mAlipayRtcEngine.snapshot(TypeConvertor.convertRtcFeedInfo(feedInfo));
    }

    @Override // com.alipay.android.phone.multimedia.rtccoreapi.IRtcEngineApi
    public void startCameraPreview() {
        this.mAlipayRtcEngine.startCameraPreview();
    }

    @Override // com.alipay.android.phone.multimedia.rtccoreapi.IRtcEngineApi
    public void stopCameraPreview() {
        this.mAlipayRtcEngine.stopCameraPreview();
    }

    @Override // com.alipay.android.phone.multimedia.rtccoreapi.IRtcEngineApi
    public void subscribe(SubscribeConfig subscribeConfig) {
        // Subscribe configs go through a different converter than the Option used by
        // configAutoSubscribe.
        this.mAlipayRtcEngine.subscribe(TypeConvertor.convertRtcSubscribeConfig(subscribeConfig));
    }

    @Override // com.alipay.android.phone.multimedia.rtccoreapi.IRtcEngineApi
    public void switchCamera() {
        this.mAlipayRtcEngine.switchCamera();
    }

    @Override // com.alipay.android.phone.multimedia.rtccoreapi.IRtcEngineApi
    public void unpublish(UnpublishConfig unpublishConfig) {
        // Converted the same way as publish configs, through a converter for unpublish configs.
        this.mAlipayRtcEngine.unpublish(TypeConvertor.convertRtcUnpublishConfig(unpublishConfig));
    }

    @Override // com.alipay.android.phone.multimedia.rtccoreapi.IRtcEngineApi
    public ResultType sendMessageWithDataChannel(Msg4SendDc msg4SendDc, FeedInfo feedInfo) {
        // Overload addressed by FeedInfo; the feed is converted to the engine type and the
        // engine's result is converted back to the public ResultType.
        return TypeConvertor.convertResultType(this.mAlipayRtcEngine.sendMessageWithDataChannel(TypeConvertor.convertRtcMsg4Send(msg4SendDc), TypeConvertor.convertRtcFeedInfo(feedInfo)));
    }
}
