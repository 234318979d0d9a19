/*
 * Bridges the artvc real-time engine to the rtccoreapi callback interfaces. The constructor keeps
 * the engine; setRtcListner and setImListener store the caller's listeners and register this
 * object with the engine in their place. Engine callbacks then arrive here, artvc parameter
 * objects are turned into rtccoreapi ones through TypeConvertor or by copying fields by hand, and
 * the results go to mRtcEnginEventListener or mImListener. Every method first consults the static
 * instantRunRedirect through PatchProxy, and when that reports the call as supported the method
 * returns without running its own body. Until a setter has run, most callbacks find a null
 * listener and drop the event.
 */
package com.alipay.android.phone.rtcapi.impl;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.multimedia.rtccoreapi.cloudrender.RtcCloudRenderListener;
import com.alipay.android.phone.multimedia.rtccoreapi.engine.RtcEnginEventListener;
import com.alipay.android.phone.rtcapi.impl.utils.TypeConvertor;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.client.ARTVCView;
import com.alipay.mobile.artvc.constants.PublishEventCode;
import com.alipay.mobile.artvc.constants.SubscribeEventCode;
import com.alipay.mobile.artvc.engine.AlipayRtcEngine;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineEventExtendListener;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineEventListener;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineIMListener;
import com.alipay.mobile.artvc.engine.DataChannelStateResult;
import com.alipay.mobile.artvc.params.DataChannelRecvData;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.Msg4Receive;
import com.alipay.mobile.artvc.params.ParticipantInfo;
import com.alipay.mobile.artvc.params.ParticipantLeaveInfo;
import com.alipay.mobile.artvc.params.PublishConfig;
import com.alipay.mobile.artvc.params.ReplyOfInviteInfo;
import com.alipay.mobile.artvc.params.ReportEventMsg;
import com.alipay.mobile.artvc.params.RoomInfo;
import com.alipay.mobile.artvc.params.UnpublishConfig;
import com.alipay.mobile.artvc.statistic.RealTimeStatisticReport;
import com.alipay.mobile.artvc.statistic.StatisticInfoForDebug;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;
import java.util.Set;

/**
 * One object acts as the extended listener, the plain event listener and the IM listener, so a
 * single instance can be handed to all three engine registration calls made by the two setters.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Product = "MRTC", Level = "base-component")
public class RtcListenerImpl extends AlipayRtcEngineEventExtendListener implements AlipayRtcEngineEventListener, AlipayRtcEngineIMListener {
    /**
     * Static hook shared by all instances; while it is null every method runs its own body, and
     * when set each method offers its arguments to PatchProxy first.
     */
    public static ChangeQuickRedirect instantRunRedirect;
    /**
     * Receiver of converted engine events; set by setRtcListner and null until then, in which case
     * most forwarding methods do nothing.
     */
    private RtcEnginEventListener mRtcEnginEventListener;
    /**
     * Receiver of IM send and receive callbacks; set by setImListener, and only onMsgSend and
     * onMsgReceive read it.
     */
    private com.alipay.android.phone.multimedia.rtccoreapi.engine.AlipayRtcEngineIMListener mImListener;
    /**
     * Engine given to the constructor; the setters call it to register this object as its
     * listener.
     */
    private AlipayRtcEngine mRtcEngine;

    public RtcListenerImpl(AlipayRtcEngine rtcEngine) {
        // When the hook is set and PatchProxy returns a ConstructorCode, afterSuper is run and the
        // constructor returns early, so mRtcEngine is not assigned on that path.
        if (instantRunRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(instantRunRedirect, "0", new Object[]{rtcEngine});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.mRtcEngine = rtcEngine;
    }


    public void setRtcListner(RtcEnginEventListener listener, Handler handler) {
        // The array holds the arguments first, then their declared types, then void.class, and is
        // passed with this, the hook and a key string; isSupported decides whether the body below
        // is skipped.
        if(instantRunRedirect != null && PatchProxy.proxy(new Object[]{listener, handler, RtcEnginEventListener.class, Handler.class, void.class}, this, instantRunRedirect, "43").isSupported){
            return;
        }else{
            // The listener is stored before this object is registered, so a callback the engine
            // delivers right after registration already finds a receiver instead of null.
            mRtcEnginEventListener = listener;
            // The engine receives this adapter rather than the caller's listener, and the handler
            // is passed through to the engine unchanged.
            mRtcEngine.setRtcListenerAndHandler(this, handler);
            // Registering the same object as the extended listener is what makes the overrides
            // that call super and the cloud-render callbacks reachable.
            mRtcEngine.setRtcEventExtendListener(this);
        }
    }

    public void setImListener(com.alipay.android.phone.multimedia.rtccoreapi.engine.AlipayRtcEngineIMListener listener) {
        if(instantRunRedirect != null && PatchProxy.proxy(listener, this, instantRunRedirect, "42", com.alipay.android.phone.multimedia.rtccoreapi.engine.AlipayRtcEngineIMListener.class, void.class).isSupported){
            return;
        }else{
            mImListener = listener;
            // As with the event listener, the engine gets this adapter, and messages reach the
            // caller only through onMsgSend and onMsgReceive.
            mRtcEngine.setImListener(this);
        }
    }

    @Override
    public void onPublishEvent(PublishConfig publishConfig, PublishEventCode publishEventCode, String s, FeedInfo feedInfo) {
        if(instantRunRedirect != null && PatchProxy.proxy(new Object[]{publishConfig, publishEventCode, s, feedInfo, PublishConfig.class, PublishEventCode.class, String.class, FeedInfo.class, void.class}, this, instantRunRedirect, "24").isSupported){
            return;
        }else if (mRtcEnginEventListener != null) {
            // The config, event code and feed info are converted from artvc types to rtccoreapi
            // types by TypeConvertor, while the message string is forwarded as it is.
            mRtcEnginEventListener.onPublishEvent(TypeConvertor.convertPublishConfig(publishConfig), TypeConvertor.convertPublishEventCode(publishEventCode), s, TypeConvertor.convertFeedInfo(feedInfo));
        }
    }

    @Override
    public void onUnpublishEvent(UnpublishConfig unpublishConfig, PublishEventCode publishEventCode, String s) {
        if(instantRunRedirect != null && PatchProxy.proxy(new Object[]{unpublishConfig, publishEventCode, s, UnpublishConfig.class, PublishEventCode.class, String.class, void.class}, this, instantRunRedirect, "36").isSupported){
            return;
        }else if (mRtcEnginEventListener != null) {
            // Unpublish reuses the publish event code conversion, since the engine reports it with
            // the same PublishEventCode type.
            mRtcEnginEventListener.onUnpublishEvent(TypeConvertor.convertUnpublishConfig(unpublishConfig), TypeConvertor.convertPublishEventCode(publishEventCode), s);
        }
    }

    @Override
    public void onSubscribeEvent(FeedInfo feedInfo, SubscribeEventCode subscribeEventCode, String s, ARTVCView artvcView) {
        if(instantRunRedirect != null && PatchProxy.proxy(new Object[]{feedInfo, subscribeEventCode, s, artvcView, FeedInfo.class, SubscribeEventCode.class, String.class, ARTVCView.class, void.class}, this, instantRunRedirect, "34").isSupported){
            return;
        }else if (mRtcEnginEventListener != null) {
            // Only the feed info and event code are converted; the ARTVCView is handed over
            // unchanged, so the listener receives the same view object the engine created.
            mRtcEnginEventListener.onSubscribeEvent(TypeConvertor.convertFeedInfo(feedInfo), TypeConvertor.convertSubscribeEventCode(subscribeEventCode), s, artvcView);
        }
    }

    @Override
    public void onUnsubscribeEvent(FeedInfo feedInfo, SubscribeEventCode subscribeEventCode, String s) {
        if(instantRunRedirect != null && PatchProxy.proxy(new Object[]{feedInfo, subscribeEventCode, s, FeedInfo.class, SubscribeEventCode.class, String.class, void.class}, this, instantRunRedirect, "38").isSupported){
            return;
        }else if (mRtcEnginEventListener != null) {
            mRtcEnginEventListener.onUnsubscribeEvent(TypeConvertor.convertFeedInfo(feedInfo), TypeConvertor.convertSubscribeEventCode(subscribeEventCode), s);
        }
    }

    @Override
    public void onPublishNotify(FeedInfo feedInfo) {
        // Single-argument form of the proxy call: the argument, this, the hook, the key, the
        // parameter type and the return type.
        if(instantRunRedirect != null && PatchProxy.proxy(feedInfo, this, instantRunRedirect, "25", FeedInfo.class, void.class).isSupported){
            return;
        }else if (mRtcEnginEventListener != null) {
            mRtcEnginEventListener.onPublishNotify(TypeConvertor.convertFeedInfo(feedInfo));
        }
    }

    @Override
    public void onUnpublishNotify(FeedInfo feedInfo) {
        if(instantRunRedirect != null && PatchProxy.proxy(feedInfo, this, instantRunRedirect, "37", FeedInfo.class, void.class).isSupported){
            return;
        }else if (mRtcEnginEventListener != null) {
            mRtcEnginEventListener.onUnpublishNotify(TypeConvertor.convertFeedInfo(feedInfo));
        }
    }

    @Override
    public void onSubscribeNotify(FeedInfo feedInfo, String s) {
        if(instantRunRedirect != null && PatchProxy.proxy(new Object[]{feedInfo, s, FeedInfo.class, String.class, void.class}, this, instantRunRedirect, "35").isSupported){
            return;
        }else if (mRtcEnginEventListener != null) {
            mRtcEnginEventListener.onSubscribeNotify(TypeConvertor.convertFeedInfo(feedInfo), s);
        }
    }

    @Override
    public void onUnsubscribeNotify(FeedInfo feedInfo, String s) {
        if(instantRunRedirect != null && PatchProxy.proxy(new Object[]{feedInfo, s, FeedInfo.class, String.class, void.class}, this, instantRunRedirect, "39").isSupported){
            return;
        }else if (mRtcEnginEventListener != null) {
            mRtcEnginEventListener.onUnsubscribeNotify(TypeConvertor.convertFeedInfo(feedInfo), s);
        }
    }

    @Override
    public void onError(int error, String msg, Bundle info) {
        if(instantRunRedirect != null && PatchProxy.proxy(new Object[]{error, msg, info, int.class, String.class, Bundle.class, void.class}, this, instantRunRedirect, "16").isSupported){
            return;
        }else if (mRtcEnginEventListener != null) {
            // Error code, message and Bundle pass through with no conversion, so the listener sees
            // exactly what the engine reported.
            mRtcEnginEventListener.onError(error, msg, info);
        }
    }

    @Override
    public void onEnterRoom(int result) {
        // The int is boxed with Integer.valueOf because this proxy overload takes the argument as
        // an Object.
        if(instantRunRedirect != null && PatchProxy.proxy(Integer.valueOf(result), this, instantRunRedirect, "15", int.class, void.class).isSupported){
            return;
        }else if (mRtcEnginEventListener != null) {
            mRtcEnginEventListener.onEnterRoom(result);
        }
    }

    @Override
    public void onLeaveRoom(int result) {
        if(instantRunRedirect != null && PatchProxy.proxy(Integer.valueOf(result), this, instantRunRedirect, "18", int.class, void.class).isSupported){
            return;
        }else if (mRtcEnginEventListener != null) {
            mRtcEnginEventListener.onLeaveRoom(result);
        }
    }

    @Override
    public void onParticipantsEnter(List<ParticipantInfo> list) {
        if(instantRunRedirect != null && PatchProxy.proxy(list, this, instantRunRedirect, "22", List.class, void.class).isSupported){
            return;
        }else if (mRtcEnginEventListener != null) {
            // The whole participant list is converted in one TypeConvertor call before it is
            // forwarded.
            mRtcEnginEventListener.onParticipantsEnter(TypeConvertor.convertParticipantInfoList(list));
        }
    }

    @Override
    public void onParticipantsLeave(List<ParticipantLeaveInfo> list) {
        if(instantRunRedirect != null && PatchProxy.proxy(list, this, instantRunRedirect, "23", List.class, void.class).isSupported){
            return;
        }else if (mRtcEnginEventListener != null) {
            mRtcEnginEventListener.onParticipantsLeave(TypeConvertor.convertParticipantLeaveInfoList(list));
        }
    }

    @Override
    public void onCurrentAudioPlayoutMode(int mode, Set<Integer> set) {
        if(instantRunRedirect != null && PatchProxy.proxy(new Object[]{mode, set, int.class, Set.class, void.class}, this, instantRunRedirect, "7").isSupported){
            return;
        }else{
            // The inherited handling runs before forwarding, so the superclass sees the mode and
            // the set even when no listener has been registered.
            super.onCurrentAudioPlayoutMode(mode, set);
            if (mRtcEnginEventListener != null) {
                mRtcEnginEventListener.onCurrentAudioPlayoutMode(mode, set);
            }
        }
    }

    @Override
    public void onCommonEvent(int i, String s, Bundle bundle) {
        if(instantRunRedirect != null && PatchProxy.proxy(new Object[]{i, s, bundle, int.class, String.class, Bundle.class, void.class}, this, instantRunRedirect, "5").isSupported){
            return;
        }else if (mRtcEnginEventListener != null) {
            mRtcEnginEventListener.onCommonEvent(i, s, bundle);
        }
    }

    @Override
    public void onCurrentAudioPlayoutMode(int mode) {
        if(instantRunRedirect != null && PatchProxy.proxy(Integer.valueOf(mode), this, instantRunRedirect, "6", int.class, void.class).isSupported){
            return;
        }else{
            if (mRtcEnginEventListener != null) {
                // Unlike the overload that takes a set, this one does not call super and only
                // forwards the mode.
                mRtcEnginEventListener.onCurrentAudioPlayoutMode(mode);
            }
        }
    }

    @Override
    public void onCurrentNetworkType(int networktype) {
        if(instantRunRedirect != null && PatchProxy.proxy(Integer.valueOf(networktype), this, instantRunRedirect, "8", int.class, void.class).isSupported){
            return;
        }else if (mRtcEnginEventListener != null) {
            mRtcEnginEventListener.onCurrentNetworkType(networktype);
        }
    }
  
    @Override
    public void onRoomInfo(RoomInfo roomInfo) {
        if(instantRunRedirect != null && PatchProxy.proxy(roomInfo, this, instantRunRedirect, "31", RoomInfo.class, void.class).isSupported){
            return;
        }else if (mRtcEnginEventListener != null) {
            // The room info is converted before forwarding, so the listener gets an rtccoreapi
            // RoomInfo.
            mRtcEnginEventListener.onRoomInfo(TypeConvertor.convertRoomInfo(roomInfo));
        }
    }

    @Override
    public void onRecordInfo(String s) {
        if(instantRunRedirect != null && PatchProxy.proxy(s, this, instantRunRedirect, "27", String.class, void.class).isSupported){
            return;
        }else if (mRtcEnginEventListener != null) {
            mRtcEnginEventListener.onRecordInfo(s);
        }
    }

    @Override
    public void onWeakNetDetected() {
        // Proxy form for methods without parameters: this, the hook, the key and the return type.
        if(instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "41", void.class).isSupported){
            return;
        }else {
            super.onWeakNetDetected();
            // The runtime class test matches what instanceof would give; a listener that does not
            // also implement RtcCloudRenderListener is never told about a weak network.
            if (mRtcEnginEventListener != null && RtcCloudRenderListener.class.isAssignableFrom(mRtcEnginEventListener.getClass())) {
                ((RtcCloudRenderListener) mRtcEnginEventListener).onWeakNetDetected();
            }
        }
    }

    @Override
    public void onVideoSizeChangedTo(int width, int height, ARTVCView view, FeedInfo feedInfo) {
        if(instantRunRedirect != null && PatchProxy.proxy(new Object[]{width, height, view, feedInfo, int.class, int.class, ARTVCView.class, FeedInfo.class, void.class}, this, instantRunRedirect, "40").isSupported){
            return;
        }else {
            super.onVideoSizeChangedTo(width, height, view, feedInfo);
            if (mRtcEnginEventListener != null) {
                // Width and height are forwarded as received and the view passes through; only the
                // feed info is converted.
                mRtcEnginEventListener.onVideoSizeChangedTo(width, height, view, TypeConvertor.convertFeedInfo(feedInfo));
            }
        }
    }

    @Override
    public void onMsgSend(int statusCode, String MsgId, long timestamp) {
        if(instantRunRedirect != null && PatchProxy.proxy(new Object[]{statusCode, MsgId, timestamp, int.class, String.class, long.class, void.class}, this, instantRunRedirect, "21").isSupported){
            return;
        }else if (mImListener != null) {
            // Send results go only to the IM listener, never to the event listener.
            mImListener.onMsgSend(statusCode, MsgId, timestamp);
        }
    }

    @Override
    public void onMsgReceive(Msg4Receive msg4Receive) {
        if(instantRunRedirect != null && PatchProxy.proxy(msg4Receive, this, instantRunRedirect, "20", Msg4Receive.class, void.class).isSupported){
            return;
        }else{
            // A null message is dropped as well as a missing listener, so the field copy below
            // never reads from null.
            if (mImListener != null && msg4Receive != null) {
                // The rtccoreapi message is built by hand instead of through TypeConvertor, and
                // only msg, msgId, timestamp and user are carried over.
                com.alipay.android.phone.multimedia.rtccoreapi.params.Msg4Receive msg4
                        = new com.alipay.android.phone.multimedia.rtccoreapi.params.Msg4Receive();
                msg4.msg = msg4Receive.msg;
                msg4.msgId = msg4Receive.msgId;
                msg4.timestamp = msg4Receive.timestamp;
                msg4.user = msg4Receive.user;
                mImListener.onMsgReceive(msg4);
            }
        }
    }

    @Override
    public void onLocalReportEvent(ReportEventMsg eventMsg) {
        if(instantRunRedirect != null && PatchProxy.proxy(eventMsg, this, instantRunRedirect, "19", ReportEventMsg.class, void.class).isSupported){
            return;
        }else{
            super.onLocalReportEvent(eventMsg);
            // The report event is rebuilt by assigning four fields, the same hand copying as
            // onMsgReceive, before it goes to the event listener.
            com.alipay.android.phone.multimedia.rtccoreapi.params.ReportEventMsg eventMsg1 = new com.alipay.android.phone.multimedia.rtccoreapi.params.ReportEventMsg();
            eventMsg1.eventResult = eventMsg.eventResult;
            eventMsg1.msg = eventMsg.msg;
            eventMsg1.extra = eventMsg.extra;
            eventMsg1.reportEventType = eventMsg.reportEventType;
            mRtcEnginEventListener.onLocalReportEvent(eventMsg1);
        }
    }

    @Override
    public void onBandwidthImportanceChangeNotify(boolean s, double d, FeedInfo feedInfo) {
        if(instantRunRedirect != null && PatchProxy.proxy(new Object[]{s, d, feedInfo, boolean.class, double.class, FeedInfo.class, void.class}, this, instantRunRedirect, "1").isSupported){
            return;
        }else if (mRtcEnginEventListener != null) {
            // The flag and the double value are forwarded unchanged, and only the feed info is
            // converted.
            mRtcEnginEventListener.onBandwidthImportanceChangeNotify(s, d, TypeConvertor.convertFeedInfo(feedInfo));
        }
    }

    @Override
    public void onRemoteVieoRender(FeedInfo feedInfo, long l, long l1, boolean b) {
        if(instantRunRedirect != null && PatchProxy.proxy(new Object[]{feedInfo, l, l1, b, FeedInfo.class, long.class, long.class, boolean.class, void.class}, this, instantRunRedirect, "28").isSupported){
            return;
        }else {
            super.onRemoteVieoRender(feedInfo, l, l1, b);
            if (mRtcEnginEventListener != null) {
                // Same capability test as onWeakNetDetected: the render timing values reach only
                // listeners that also implement RtcCloudRenderListener.
                Class process = mRtcEnginEventListener.getClass();
                if (RtcCloudRenderListener.class.isAssignableFrom(process)) {
                    ((RtcCloudRenderListener) mRtcEnginEventListener).onRemoteVieoRender(TypeConvertor.convertFeedInfo(feedInfo), l, l1, b);
                }

            }
        }
    }

    @Override
    public void onCustomRawResp(long timestamp, int resCode, JSONObject resp) {
        if(instantRunRedirect != null && PatchProxy.proxy(new Object[]{timestamp, resCode, resp, long.class, int.class, JSONObject.class, void.class}, this, instantRunRedirect, "9").isSupported){
            return;
        }else {
            // The raw response goes only to the superclass; no listener is told about it.
            super.onCustomRawResp(timestamp, resCode, resp);
        }
    }

    @Override
    public void onRealTimeStatisticInfo(RealTimeStatisticReport messageStatisticReport, FeedInfo feedInfo) {
        if(instantRunRedirect != null && PatchProxy.proxy(new Object[]{messageStatisticReport, feedInfo, RealTimeStatisticReport.class, FeedInfo.class, void.class}, this, instantRunRedirect, "26").isSupported){
            return;
        }else if (mRtcEnginEventListener != null) {
            // The statistics report and the feed info are both converted before they are
            // forwarded.
            mRtcEnginEventListener.onRealTimeStatisticInfo(TypeConvertor.convertRealTimeStatisticReport(messageStatisticReport), TypeConvertor.convertFeedInfo(feedInfo));
        }
    }

    @Override
    public void onStatisticDebugInfo(StatisticInfoForDebug debugInfo, FeedInfo feedInfo) {
        // Here the proxy result is not checked and nothing else runs, so debug statistics are
        // never forwarded, whether or not the hook is set.
        if(instantRunRedirect != null){
            PatchProxy.proxy(new Object[]{debugInfo, feedInfo, StatisticInfoForDebug.class, FeedInfo.class, void.class}, this, instantRunRedirect, "33");
        }
    }

    @Override
    public void onDatachannelReady(String s) {
        if(instantRunRedirect != null && PatchProxy.proxy(s, this, instantRunRedirect, "13", String.class, void.class).isSupported){
            return;
        }else {
            super.onDatachannelReady(s);
            if (mRtcEnginEventListener != null) {
                // The label string goes to the superclass first and then to the listener without
                // conversion.
                mRtcEnginEventListener.onDatachannelReady(s);
            }
        }
    }

    @Override
    public void onDatachannelState(int state) {
        if(instantRunRedirect != null && PatchProxy.proxy(Integer.valueOf(state), this, instantRunRedirect, "14", int.class, void.class).isSupported){
            return;
        }else {
            // This int-state overload only reaches the superclass; states that reach the listener
            // come through the overload taking a DataChannelStateResult.
            super.onDatachannelState(state);
        }
    }

    @Override
    public void onDatachannelMsg(FeedInfo feedInfo, byte[] data, boolean isFollowBuffer, boolean isLast) {
        if(instantRunRedirect != null && PatchProxy.proxy(new Object[]{feedInfo, data, isFollowBuffer, isLast, FeedInfo.class, byte[].class, boolean.class, boolean.class, void.class}, this, instantRunRedirect, "12").isSupported){
            return;
        }else{
            super.onDatachannelMsg(feedInfo, data, isFollowBuffer, isLast);
            if (mRtcEnginEventListener != null) {
                // The byte array is forwarded as the same reference along with both flags, and
                // only the feed info is converted.
                mRtcEnginEventListener.onDatachannelMsg(TypeConvertor.convertFeedInfo(feedInfo), data, isFollowBuffer, isLast);
            }
        }
    }

    @Override
    public void onDataChannelState(DataChannelStateResult dataChannelStateResult) {
        if(instantRunRedirect != null && PatchProxy.proxy(dataChannelStateResult, this, instantRunRedirect, "11", DataChannelStateResult.class, void.class).isSupported){
            return;
        }else{
            super.onDataChannelState(dataChannelStateResult);
            if (mRtcEnginEventListener != null) {
                // The result object is unpacked into its label, state and uplink flag, because the
                // listener method takes them as separate arguments.
                mRtcEnginEventListener.onDataChannelState(dataChannelStateResult.dataChanennelLabel
                        , dataChannelStateResult.state, dataChannelStateResult.isUpLink);
            }
        }
    }

    @Override
    public void onDataChannelMsg(DataChannelRecvData dataChannelRecvData) {
        if(instantRunRedirect != null && PatchProxy.proxy(dataChannelRecvData, this, instantRunRedirect, "10", DataChannelRecvData.class, void.class).isSupported){
            return;
        }else{
            // Received data-channel payloads in this form go only to the superclass and are not
            // forwarded.
            super.onDataChannelMsg(dataChannelRecvData);
        }
    }

    @Override
    public void onRemoteViewFirstFrame(FeedInfo feedinfo, ARTVCView artvcView) {
        if(instantRunRedirect != null && PatchProxy.proxy(new Object[]{feedinfo, artvcView, FeedInfo.class, ARTVCView.class, void.class}, this, instantRunRedirect, "29").isSupported){
            return;
        }else if (mRtcEnginEventListener != null) {
            // The first-frame event carries the converted feed info and the same ARTVCView the
            // engine passed in.
            mRtcEnginEventListener.onRemoteViewFirstFrame(TypeConvertor.convertFeedInfo(feedinfo), artvcView);
        }
    }

    @Override
    public void onRemoteViewStop(FeedInfo feedinfo, ARTVCView artvcView) {
        if(instantRunRedirect != null && PatchProxy.proxy(new Object[]{feedinfo, artvcView, FeedInfo.class, ARTVCView.class, void.class}, this, instantRunRedirect, "30").isSupported){
            return;
        }else if (mRtcEnginEventListener != null) {
            // The stop event is forwarded in the same way as onRemoteViewFirstFrame.
            mRtcEnginEventListener.onRemoteViewStop(TypeConvertor.convertFeedInfo(feedinfo), artvcView);
        }
    }

    @Override
    public void onCameraPreviewFirstFrame() {
        if(instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "2", void.class).isSupported){
            return;
        }else if (mRtcEnginEventListener != null) {
            // No arguments need conversion here, so the event is forwarded directly.
            mRtcEnginEventListener.onCameraPreviewFirstFrame();
        }
    }

    @Override
    public void onCameraPreviewStop() {
        if(instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "4", void.class).isSupported){
            return;
        }else{
            if (mRtcEnginEventListener != null) {
                mRtcEnginEventListener.onCameraPreviewStop();
            }
        }
    }

    @Override
    public void onSnapShotComplete(Bitmap bitmap, FeedInfo feedInfo) {
        if(instantRunRedirect != null && PatchProxy.proxy(new Object[]{bitmap, feedInfo, Bitmap.class, FeedInfo.class, void.class}, this, instantRunRedirect, "32").isSupported){
            return;
        }else if (mRtcEnginEventListener != null) {
            // The Bitmap is forwarded as the engine supplied it, and only the feed info is
            // converted.
            mRtcEnginEventListener.onSnapShotComplete(bitmap, TypeConvertor.convertFeedInfo(feedInfo));
        }
    }

    @Override
    public void onCameraPreviewInfo(ARTVCView artvcView) {
        if(instantRunRedirect != null && PatchProxy.proxy(artvcView, this, instantRunRedirect, "3", ARTVCView.class, void.class).isSupported){
            return;
        }else if (mRtcEnginEventListener != null) {
            // The preview view is forwarded as it is; nothing is converted.
            mRtcEnginEventListener.onCameraPreviewInfo(artvcView);
        }
    }

    @Override
    public void onInviteReply(ReplyOfInviteInfo replyOfInviteInfo) {
        // As in onStatisticDebugInfo, the proxy result is ignored and the invite reply is not
        // forwarded to any listener.
        if(instantRunRedirect != null){
            PatchProxy.proxy(replyOfInviteInfo, this, instantRunRedirect, "17", ReplyOfInviteInfo.class, void.class);
        }
    }
}
