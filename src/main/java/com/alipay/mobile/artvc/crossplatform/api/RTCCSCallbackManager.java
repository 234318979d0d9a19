/*
 * Relays events from the cross-platform RTC engine to the listeners the application registers.
 * Most of them go through handleCallback, which posts a Runnable onto the application's Handler
 * (wrapped as a HandlerWrapper), so listeners run on that Handler's thread and not on the engine's
 * thread. Listener fields are volatile and set one by one. Many relay methods check a listener
 * before posting and again inside the Runnable, because destroy can null it in between. Two
 * AtomicBoolean flags keep calls paired or single: preview info and preview stop alternate, and
 * only one leave-room notification passes per room. Deprecated per-config finish listeners sit in
 * two maps guarded by this object's monitor; each is drained one entry at a time when its
 * unpublish or unsubscribe completes, or all at once on leave room.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;

import com.alipay.android.multimedia.serverprovider.ToolUtils;
import com.alipay.android.phone.mobilesdk.socketcraft.util.StringUtils;
import com.alipay.mobile.artvc.client.ARTVCView;
import com.alipay.mobile.artvc.client.UnpublishFinishListener;
import com.alipay.mobile.artvc.client.UnsubscribeFinishListener;
import com.alipay.mobile.artvc.constants.PublishEventCode;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.constants.State;
import com.alipay.mobile.artvc.constants.SubscribeEventCode;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineCustomPublishListener;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineEventExtendListener;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineEventListener;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineIMListener;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineInviteListener;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineRemoteUserEventListener;
import com.alipay.mobile.artvc.engine.DataChannelStateResult;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.DataChannelRecvData;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.Msg4Receive;
import com.alipay.mobile.artvc.params.ParticipantInfo;
import com.alipay.mobile.artvc.params.ParticipantLeaveInfo;
import com.alipay.mobile.artvc.params.PublishConfig;
import com.alipay.mobile.artvc.params.ReportEventMsg;
import com.alipay.mobile.artvc.params.RoomInfo;
import com.alipay.mobile.artvc.params.UnpublishConfig;
import com.alipay.mobile.artvc.params.UnsubscribeConfig;
import com.alipay.mobile.artvc.statistic.RealTimeStatisticReport;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.elsavia.RTCCameraParams;

/**
 * Bridges engine callbacks to application listeners. It extends RTCCSEngineDelegate, which
 * supplies csEngine, mContext and printLog used throughout.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSCallbackManager extends RTCCSEngineDelegate {
    private static final String TAG = "[Crossplatform] " + RTCCSCallbackManager.class.getSimpleName();
    /**
     * Null until setEventHandler gets a non-null Handler, and null again after destroy. While it
     * is null, handleCallback queues nothing, so every posted callback is silently dropped.
     */
    public volatile HandlerWrapper eventHandler = null;
    /**
     * True from a delivered camera preview-info notification until the matching preview-stop, so
     * the two reach the listener in strict alternation.
     */
    private AtomicBoolean cameraPreviewInfoNotified = new AtomicBoolean(false);

    /**
     * Main listener for room, publish, subscribe, view and error events. Runnables read it again
     * when they execute, so a destroy in between makes them do nothing.
     */
    private volatile AlipayRtcEngineEventListener engineEventListener = null;
    private volatile AlipayRtcEngineEventExtendListener alipayRtcEngineEventExtendListener = null;
    private volatile AlipayRtcEngineIMListener imListener = null;
    private volatile AlipayRtcEngineInviteListener inviteListener = null;
    private volatile AlipayRtcEngineCustomPublishListener customPublishListener = null;
    private volatile AlipayRtcEngineRemoteUserEventListener alipayRtcEngineRemoteUserEventListener = null;
    /**
     * Created lazily on first registration and set back to null when drained by
     * getAndClearUnpublishFinishListeners; every access except destroy happens under
     * synchronized(this).
     */
    private Map<UnpublishConfig, UnpublishFinishListener> unpublishFinishListenerMap = null;
    private Map<UnsubscribeConfig, UnsubscribeFinishListener> unsubscribeFinishListenerMap = null;
    /**
     * Set once by destroy and never reset here; handleCallback checks it both when posting and
     * when the posted Runnable runs.
     */
    private AtomicBoolean hasDestroy = new AtomicBoolean(false);
    /**
     * Once-only gate for onLeaveRoom, shared by callbackOnLeaveRoom and forcecallbackOnLeaveRoom;
     * callbackOnRoomInfo and destroy set it back to false.
     */
    private AtomicBoolean hasLeaveRoomCallback = new AtomicBoolean(false);

    public RTCCSCallbackManager(RTCCSEngine engine) {
        super(engine);
    }

    /**
     * 设置回调
     */
    public void setRtcListenerAndHandler(AlipayRtcEngineEventListener rtcEngineEventListener, Handler handler) {
        // Listener and handler are stored before the native-library check below, because
        // callbackOnError needs both to deliver the -1009 error. If the handler is null that error
        // is dropped like any other posted callback.
        printLog(TAG, "setRtcListenerAndHandler, listener = " + rtcEngineEventListener + ", handelr = " + handler);
        this.engineEventListener = rtcEngineEventListener;
        setEventHandler(handler);
        csEngine.notifyListenerRegistered();
        // Checked on every registration, so each call made while the native library is not loaded
        // posts another -1009 error to the new listener.
        if (!RTCCSEngine.nativeLibraryHasLoaded()) {
            callbackOnError(-1009, "PeerConnectionFactory initialize native library failed.", null);
        }
    }

    /**
     * 设置im监听器
     */
    public void setImListener(AlipayRtcEngineIMListener rtmIMListener) {
        this.imListener = rtmIMListener;
    }

    public void setInviteListener(AlipayRtcEngineInviteListener rtmAliPayRtcEngineInviteListener) {
        this.inviteListener = rtmAliPayRtcEngineInviteListener;
    }

    /**
     * 设置扩展事件监听器
     */
    public void setRtcEventExtendListener(AlipayRtcEngineEventExtendListener alipayRtcEngineEventExtendListener) {
        this.alipayRtcEngineEventExtendListener = alipayRtcEngineEventExtendListener;
    }

    /**
     * 设置自定义推流监听器(业务捕获的视频流)
     */
    public void setCustomPublishListener(AlipayRtcEngineCustomPublishListener customPublishListener) {
        this.customPublishListener = customPublishListener;
    }

    /**
     * 设置远端用户事件监听器
     */
    public void setRemoteUserEventListener(AlipayRtcEngineRemoteUserEventListener listener) {
        this.alipayRtcEngineRemoteUserEventListener = listener;
    }

    /**
     * Keyed by the config object through HashMap equals/hashCode. Registering again with an equal
     * config replaces the earlier listener, so only the latest one fires.
     */
    @Deprecated
    public void setUnpublishFinishListener(UnpublishConfig unpublishConfig, UnpublishFinishListener unpublishFinishListener) {
        synchronized (this) {
            if (null == unpublishFinishListenerMap) {
                unpublishFinishListenerMap = new HashMap<UnpublishConfig, UnpublishFinishListener>();
            }
            unpublishFinishListenerMap.put(unpublishConfig,unpublishFinishListener);
        }
    }

    /**
     * Mirrors setUnpublishFinishListener for unsubscribe: lazy map creation under the monitor, and
     * the last registration wins for equal configs.
     */
    @Deprecated
    public void setUnsubscribeFinishListener(UnsubscribeConfig unsubscribeConfig, final UnsubscribeFinishListener unsubscribeFinishListener) {
        synchronized (this) {
            if (null == unsubscribeFinishListenerMap) {
                unsubscribeFinishListenerMap = new HashMap<UnsubscribeConfig, UnsubscribeFinishListener>();
            }
            unsubscribeFinishListenerMap.put(unsubscribeConfig,unsubscribeFinishListener);
        }
    }

    /**
     * 设置eventhandler
     */
    public void setEventHandler(Handler eventHandler) {
        // A null Handler clears the wrapper, which turns every later posted callback into a no-op
        // until a non-null Handler is set.
        this.eventHandler = (null == eventHandler ? null : mContext.createHandlerWrapper(eventHandler));
    }

    /**
     * Removes while it reads, so a registered listener is handed out at most once; returns null
     * when the map was never created or has already been drained.
     */
    @Deprecated
    private UnpublishFinishListener getAndEraseUnpublishFinishListener(UnpublishConfig unpublishConfig) {
        synchronized (this) {
            if (null == unpublishFinishListenerMap) {
                return null;
            } else {
                return unpublishFinishListenerMap.remove(unpublishConfig);
            }
        }
    }

    /**
     * Hands over the whole map and nulls the field inside the lock, so the caller can iterate it
     * without holding the monitor and a later registration starts a fresh map.
     */
    @Deprecated
    private Map<UnpublishConfig, UnpublishFinishListener> getAndClearUnpublishFinishListeners() {
        synchronized (this) {
            if (null != unpublishFinishListenerMap) {
                Map<UnpublishConfig, UnpublishFinishListener> unpublishFinishListeners = unpublishFinishListenerMap;
                unpublishFinishListenerMap = null;
                return unpublishFinishListeners;
            } else {
                return null;
            }
        }
    }

    /**
     * Same one-shot lookup as getAndEraseUnpublishFinishListener, applied to the unsubscribe map.
     */
    @Deprecated
    private UnsubscribeFinishListener getAndEraseUnsubscribeFinishListener(UnsubscribeConfig unsubscribeConfig) {
        synchronized (this) {
            if (null == unsubscribeFinishListenerMap) {
                return null;
            } else {
                return unsubscribeFinishListenerMap.remove(unsubscribeConfig);
            }
        }
    }

    /**
     * Same hand-over as getAndClearUnpublishFinishListeners: the caller owns the returned map and
     * the field restarts at null.
     */
    @Deprecated
    private Map<UnsubscribeConfig, UnsubscribeFinishListener> getAndClearUnsubscribeFinishListeners() {
        synchronized (this) {
            if (null != unsubscribeFinishListenerMap) {
                Map<UnsubscribeConfig, UnsubscribeFinishListener> unsubscribeFinishListeners = unsubscribeFinishListenerMap;
                unsubscribeFinishListenerMap = null;
                return unsubscribeFinishListeners;
            } else {
                return null;
            }
        }
    }

    /**
     * Single gate for posted callbacks. Work is dropped if destroy has already run, if no handler
     * is set, or if the Runnable is null; callbackName appears only in the destroy log lines.
     */
    private void handleCallback(String callbackName, Runnable r) {
        if (hasDestroy.get()) {
            printLog(TAG, "destroy 1 ,invoke callbackName = " + callbackName);
            return;
        }
        // With no handler, nothing is queued and nothing is logged, so a missing setEventHandler
        // shows up only as absent callbacks.
        if (null != eventHandler && r != null) {
            eventHandler.post(new Runnable() {
                @Override
                public void run() {
                    // 可能在投递之后才被销毁，执行前再检查一次
                    if (hasDestroy.get()) {
                        printLog(TAG, "destroy 2 ,invoke callbackName = " + callbackName);
                        return;
                    }
                    r.run();
                }
            });
        }
    }

    /**
     * Failed or first entry reports onEnterRoom; a successful reconnect reports onRoomInfo. For
     * example, errorCode 0 with isReconnect false gives onRecordInfo (when recordId is non-empty)
     * and then onEnterRoom(0). A non-zero code on reconnect gives only onError.
     */
    public void callbackOnRoomInfo(final int errorCode, final String error, final boolean isReconnect, final RTCCSEngineDefine.RTCCSRoomInfo roomInfo) {
        // Reset before anything else so that leaving this newly entered room can deliver
        // onLeaveRoom again, even if an earlier room already used up the flag.
        hasLeaveRoomCallback.set(false);
        // roomInfo is dereferenced only when errorCode is 0, so a failed room report may carry a
        // null roomInfo without throwing here.
        printLog(TAG, "onRoomInfo, roomId = " + (0 == errorCode ? roomInfo.roomId : ""));
        if (engineEventListener != null) {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    if (null == engineEventListener) {
                        return;
                    }
                    // A reconnect skips onEnterRoom, because the application has already seen the
                    // first entry.
                    if (!isReconnect) {
                        if (0 == errorCode && !StringUtils.isEmpty(roomInfo.recordId)) {
                            printLog(TAG, "onRecordInfo inner, recordId = " + roomInfo.recordId);
                            engineEventListener.onRecordInfo(roomInfo.recordId);
                        }

                        printLog(TAG, "onEnterRoom inner, result = " + errorCode);
                        engineEventListener.onEnterRoom(errorCode);
                    }

                    // Failures are reported twice on a first entry, as the onEnterRoom result and
                    // as onError; on a reconnect they are reported only as onError.
                    if (0 != errorCode) {
                        printLog(TAG, "onError inner, errorCode = " + errorCode + ", errorMessage = " + error + ", extra = " + null);
                        engineEventListener.onError(errorCode, error, null);
                    }

                    if(0 == errorCode && isReconnect) {
                        printLog(TAG, "onRoomInfo inner, roomId = " + roomInfo.roomId);

                        // Builds a fresh RoomInfo for the application, holding the room id, token
                        // and role list rather than the engine's RTCCSRoomInfo.
                        RoomInfo roomInfo4UserCallBack = new RoomInfo();
                        roomInfo4UserCallBack.roomId = roomInfo.roomId;
                        roomInfo4UserCallBack.rtoken = roomInfo.rtoken;
                        if (roomInfo.roleList != null && !roomInfo.roleList.isEmpty()) {
                            roomInfo4UserCallBack.users.addAll(roomInfo.roleList);
                        }

                        engineEventListener.onRoomInfo(roomInfo4UserCallBack);

                        // On reconnect the record id follows onRoomInfo, while on first entry it
                        // comes before onEnterRoom.
                        if (!StringUtils.isEmpty(roomInfo.recordId)) {
                            printLog(TAG, "onRecordInfo inner, recordId = " + roomInfo.recordId);
                            engineEventListener.onRecordInfo(roomInfo.recordId);
                        }
                    }
                }
            };
            handleCallback("callbackOnRoomInfo",r);
        }
    }

    /**
     * Local camera feeds trigger the paired preview-info notification. Local custom sources go to
     * customPublishListener. Remote feeds produce onRemoteViewFirstFrame here only for selected
     * business names.
     */
    public void callbackOnRenderViewCreated(RTCCSEngineDefine.RTCCSFeed feed, ARTVCView view) {
        FeedInfo feedInfo = RTCCSUtils.convertToFeedInfo(feed);
        printLog(TAG, "onRenderViewCreated, feedInfo = " + feedInfo + ", listener = " + engineEventListener + ", handelr = " + eventHandler + ",customPublishListener=" + customPublishListener);
        // Unlike the other view callbacks, this one needs the handler and the view to be non-null
        // before it builds anything; a null view drops the event.
        if(eventHandler != null && view != null) {

            Runnable r = new Runnable() {
                @Override
                public void run() {

                    printLog(TAG, "onRenderViewCreated inner, feedInfo = " + feedInfo);
                    if(feed.isLocal) {
                        if (feed.videoSource == RTCCSEngineDefine.RTCCSVideoSource.RTCCSVideoSourceCamera.value()) {
                            // 通知SDK侧相机预览信息
                            notifyCameraPreviewInfo(view);
                        } else if(customPublishListener != null){
                            customPublishListener.onCustomPublishPreviewInfo(feedInfo.mediaSource,view);
                        }
                    } else {
                        // The config is read every time the Runnable runs. contains() is a
                        // substring test on that string, so a business name that appears anywhere
                        // inside it qualifies.
                        String remoteBizs = ToolUtils.getAlipayConfig("rtc_remote_view_bizs");
                        if (("MOBILECHAT_VOICE_CALL".equals(csEngine.getBizName()) ||
                                (remoteBizs != null && remoteBizs.contains(csEngine.getBizName())))
                                && null != engineEventListener) {
                            engineEventListener.onRemoteViewFirstFrame(feedInfo, view);
                        }
                    }
                }
            };
            handleCallback("callbackOnRenderViewCreated",r);
        }
    }

    /**
     * No listener check before posting: the Runnable itself tests engineEventListener and
     * customPublishListener, so a posted task may end up doing nothing.
     */
    public void callbackOnRenderViewFirstFrame(RTCCSEngineDefine.RTCCSFeed feed, ARTVCView view, RTCCSViewManager viewManager) {
        FeedInfo feedInfo = RTCCSUtils.convertToFeedInfo(feed);
        printLog(TAG, "onRenderViewFirstFrame, feedInfo = " + feedInfo + ", listener = " + engineEventListener + ", handelr = " + eventHandler + ",customPublishListener=" + customPublishListener);
        Runnable r = new Runnable() {
            @Override
            public void run() {
                printLog(TAG, "onRenderViewFirstFrame inner, feedInfo = " + feedInfo + ",feed:" + feed);
                if (feed.isLocal) {
                    if (feed.videoSource == RTCCSEngineDefine.RTCCSVideoSource.RTCCSVideoSourceCamera.value()) {
                        if(null != engineEventListener) {
                            engineEventListener.onCameraPreviewFirstFrame();
                        }
                    } else if(customPublishListener != null){
                        customPublishListener.onCustomPublishPreviewFirstFrame(feedInfo.mediaSource);
                    }
                } else{
                    // Records the time the handler ran this task, not the time the frame arrived.
                    // It is set for every remote first frame, even when no listener is registered.
                    viewManager.firstFrameCallbackMills = System.currentTimeMillis();
                    if (null != engineEventListener) {
                        engineEventListener.onRemoteViewFirstFrame(feedInfo, view);
                    }
                }
            }
        };
        handleCallback("callbackOnRenderViewFirstFrame", r);
    }

    /**
     * Local camera stops go through notifyCameraPreviewStop, which only passes after an earlier
     * preview-info notification. Remote stops go straight to onRemoteViewStop.
     */
    public void callbackOnRenderViewStoped(RTCCSEngineDefine.RTCCSFeed feed, ARTVCView view) {
        FeedInfo feedInfo = RTCCSUtils.convertToFeedInfo(feed);
        printLog(TAG, "onRenderViewStoped, feedInfo = " + feedInfo + ",customPublishListener=" + customPublishListener +
        " engineEventListener=" + engineEventListener + " eventHandler=" + eventHandler);
        Runnable r = new Runnable() {
            @Override
            public void run() {
                printLog(TAG, "onRenderViewStoped inner, feedInfo = " + feedInfo);
                if(feed.isLocal) {
                    if (feed.videoSource == RTCCSEngineDefine.RTCCSVideoSource.RTCCSVideoSourceCamera.value()) {
                        // 通知SDK侧相机预览停止
                        notifyCameraPreviewStop();
                    } else if(customPublishListener != null){
                        customPublishListener.onCustomPublishPreviewStop(feedInfo.mediaSource);
                    }
                } else if (null != engineEventListener) {
                    engineEventListener.onRemoteViewStop(feedInfo, view);
                }
            }
        };
        handleCallback("callbackOnRenderViewStoped", r);
    }

    /**
     * The FeedInfo is converted on the caller's thread. The listener then receives copy() results
     * for both config and feed, not the engine's own objects; nulls pass through unchanged.
     */
    public void callbackOnPublisherEvent(PublishConfig publishConfig, RTCCSEngineDefine.RTCCSFeed feed, PublishEventCode publishEventCode, String eventDetail) {
        final FeedInfo feedInfo = RTCCSUtils.convertToFeedInfo(feed);
        printLog(TAG, "onPublishEvent, config = " + publishConfig + ", eventCode = " + publishEventCode + ", eventDetail = " +
        eventDetail + ", feedInfo = " + feedInfo);
        if (null != engineEventListener) {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    if (null != engineEventListener) {
                        printLog(TAG, "onPublishEvent inner, config = " + publishConfig + ", eventCode = " + publishEventCode +
                                ", eventDetail = " + eventDetail + ", feedInfo = " + feedInfo);
                        PublishConfig config = null != publishConfig ? publishConfig.copy() : publishConfig;
                        FeedInfo info = null != feedInfo ? feedInfo.copy() : feedInfo;
                        engineEventListener.onPublishEvent(config, publishEventCode, eventDetail, info);
                    }
                }
            };
            handleCallback("callbackOnPublisherEvent",r);
        }
    }

    public void callbackOnUnpublishEvent(UnpublishConfig unpublishConfig, PublishEventCode publishEventCode, String eventDetail) {
        printLog(TAG, "onUnpublishEvent, config = " + unpublishConfig + ", eventCode = " + publishEventCode + ", eventDetail = " + eventDetail);
        // The listener is captured when the event arrives, so the posted task calls that instance
        // even if another one is registered before it runs. destroy still stops it through
        // handleCallback.
        final AlipayRtcEngineEventListener _listener = engineEventListener;
        if (null != _listener) {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    if (_listener != null) {
                        printLog(TAG, "onUnpublishEvent inner, config = " + unpublishConfig + ", eventCode = " + publishEventCode + ", eventDetail = " + eventDetail);
                        UnpublishConfig _unpublishConfig = (null != unpublishConfig ? unpublishConfig.copy() : unpublishConfig);
                        _listener.onUnpublishEvent(_unpublishConfig, publishEventCode, eventDetail);
                    }
                }
            };
            handleCallback("callbackOnUnpublishEvent",r);
        }
    }

    /**
     * Runs synchronously on the caller's thread, not through the handler, and is not gated by the
     * destroy flag. Exceptions from the application are logged so they do not propagate into the
     * engine.
     */
    @Deprecated
    public void callbackOnUnpublishFinishListener(UnpublishConfig config) {
        UnpublishFinishListener listener = getAndEraseUnpublishFinishListener(config);
        printLog(TAG, "onUnpublishFinishListener : " + (listener == null ? "null":"not null"));
        if (listener == null) {
            return;
        }
        try{
            listener.onFinish();
        }catch (Exception e){
            Log.E(TAG, "onUnpublishFinishListener on catch exception:" + e.getMessage());
            Log.E(TAG, ToolSet.getStackTraceString(e));
        }
    }

    /**
     * A null publisherInfo still gets posted, but the Runnable then delivers nothing.
     */
    public void callbackOnPublishNotify(FeedInfo publisherInfo) {
        printLog(TAG, "onPublishNotify, publisherInfo = " + publisherInfo);
        if (null != engineEventListener) {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    if (null != engineEventListener) {
                        printLog(TAG, "onPublishNotify inner, publisherInfo = " + publisherInfo);
                        if (null != publisherInfo) {
                            engineEventListener.onPublishNotify(publisherInfo.copy());
                        }
                    }
                }
            };
            handleCallback("callbackOnPublishNotify",r);
        }
    }

    public void callbackOnUnpublishNotify(FeedInfo publisherInfo) {
        printLog(TAG, "onUnpublishNotify, publisherInfo = " + publisherInfo);
        if (null != engineEventListener) {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    if (null != engineEventListener) {
                        printLog(TAG, "onUnpublishNotify inner, publisherInfo = " + publisherInfo);
                        if (null != publisherInfo) {
                            engineEventListener.onUnpublishNotify(publisherInfo.copy());
                        }
                    }
                }
            };
            handleCallback("callbackOnUnpublishNotify",r);
        }
    }

    /**
     * A null list returns before posting. Null entries are dropped and the rest are copied, so [a,
     * null, b] is delivered as [copy of a, copy of b]. An empty list is still delivered as an
     * empty list.
     */
    public void callbackOnParticipantsEnter(List<ParticipantInfo> infos) {
        printLog(TAG, "onParticipantsEnter, infos = " + infos);
        if(null == infos) {
            return;
        }
        if (null != engineEventListener) {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    if (null != engineEventListener) {
                        printLog(TAG, "onParticipantsEnter inner, infos = " + infos);
                        List<ParticipantInfo> _infos = new ArrayList<ParticipantInfo>();
                        for (ParticipantInfo info : infos) {
                            if (null != info) {
                                _infos.add(info.copy());
                            }
                        }
                        engineEventListener.onParticipantsEnter(_infos);
                    }
                }
            };
            handleCallback("callbackOnParticipantsEnter",r);
        }
    }

    /**
     * Same filtering as callbackOnParticipantsEnter: null list returns, null entries are skipped,
     * the others are copied.
     */
    public void callbackOnParticipantsLeave(List<ParticipantLeaveInfo> uidList) {
        printLog(TAG, "onParticipantsLeave, uidList = " + uidList);
        if(null == uidList) {
            return;
        }
        if (null != engineEventListener) {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    if (null != engineEventListener) {
                        printLog(TAG, "onParticipantsLeave inner, uidList = " + uidList);
                        List<ParticipantLeaveInfo> _uidList = new ArrayList<ParticipantLeaveInfo>();
                        for (ParticipantLeaveInfo info : uidList) {
                            if (null != info) {
                                _uidList.add(info.copy());
                            }
                        }
                        engineEventListener.onParticipantsLeave(_uidList);
                    }
                }
            };
            handleCallback("callbackOnParticipantsLeave",r);
        }
    }

    public void callbackOnSubscribeNotify(FeedInfo publisherInfo, String subscriberInfo) {
        printLog(TAG, "onSubscribeNotify, publisherInfo = " + publisherInfo + ", subscriberInfo = " + subscriberInfo);
        if (null != engineEventListener) {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    if (null != engineEventListener) {
                        printLog(TAG, "onSubscribeNotify inner, publisherInfo = " + publisherInfo + ", subscriberInfo = " + subscriberInfo);
                        if (null != publisherInfo) {
                            engineEventListener.onSubscribeNotify(publisherInfo.copy(), subscriberInfo);
                        }
                    }
                }
            };
            handleCallback("callbackOnSubscribeNotify",r);
        }
    }

    /**
     * Captures the listener at call time and delivers the view unchanged together with a copy of
     * the feed; a null feedInfo stays null.
     */
    public void callbackOnSubscribeEvent(FeedInfo feedInfo, SubscribeEventCode subscribeEventCode, String eventDetail, ARTVCView artvcView) {
        printLog(TAG, "onSubscribeEvent, publisherInfo = " + feedInfo + ", eventCode = " + subscribeEventCode + ", eventDetail = " + eventDetail + ", view = " + artvcView);
        final AlipayRtcEngineEventListener _listener = engineEventListener;
        if (null != _listener && null != eventHandler) {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    printLog(TAG, "onSubscribeEvent inner, publisherInfo = " + feedInfo + ", eventCode = " + subscribeEventCode + ", eventDetail = " + eventDetail + ", view = " + artvcView);
                    _listener.onSubscribeEvent(null != feedInfo ? feedInfo.copy() : feedInfo, subscribeEventCode, eventDetail, artvcView);
                }
            };
            handleCallback("callbackOnSubscribeEvent",r);
        }
    }

    /**
     * Convenience overload that converts the engine feed to a FeedInfo on the caller's thread
     * before delegating.
     */
    public void callbackOnSubscribeEvent(RTCCSEngineDefine.RTCCSFeed feed, SubscribeEventCode subscribeEventCode, String eventDetail, ARTVCView artvcView) {
        callbackOnSubscribeEvent(RTCCSUtils.convertToFeedInfo(feed), subscribeEventCode, eventDetail, artvcView);
    }

    public void callbackOnUnsubscribeEvent(FeedInfo feedInfo, SubscribeEventCode subscribeEventCode, String eventDetail) {
        printLog(TAG, "onUnsubscribeEvent, publisherInfo = " + feedInfo + ", eventCode = " + subscribeEventCode + ", eventDetail = " + eventDetail);
        if (null != engineEventListener) {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    if (null != engineEventListener) {
                        printLog(TAG, "onUnsubscribeEvent, publisherInfo = " + feedInfo + ", eventCode = " + subscribeEventCode + ", eventDetail = " + eventDetail);
                        FeedInfo _feedInfo = (null != feedInfo ? feedInfo.copy() : feedInfo);
                        engineEventListener.onUnsubscribeEvent(_feedInfo, subscribeEventCode, eventDetail);
                    }
                }
            };
            handleCallback("callbackOnUnsubscribeEvent",r);
        }
    }

    /**
     * The listener is taken out of the map before posting. If destroy runs before the task
     * executes, it never fires and cannot be found again. Unlike the unpublish counterpart it runs
     * on the handler thread, and it catches any Throwable.
     */
    @Deprecated
    public void callbackOnUnsubscribeFinishListener(final UnsubscribeConfig config) {
        UnsubscribeFinishListener listener = getAndEraseUnsubscribeFinishListener(config);
        printLog(TAG, "onUnsubscribeFinishListener : " + (listener == null ? "null":"not null"));
        if (listener == null) {
            return;
        }
        final UnsubscribeFinishListener _listener = listener;
        Runnable r = new Runnable() {
            @Override
            public void run() {
                try {
                    _listener.onFinish();
                } catch (Throwable t) {
                    Log.E(TAG, "onUnsubscribeFinishListener on catch exception:" + t.getMessage());
                    Log.E(TAG, ToolSet.getStackTraceString(t));
                }
            }
        };
        handleCallback("callbackOnUnsubscribeFinishListener", r);
    }

    public void callbackOnUnsubscribeNotify(FeedInfo publisherInfo, String subscriberInfo) {
        printLog(TAG, "onUnsubscribeNotify, publisherInfo = " + publisherInfo + ", subscriberInfo = " + subscriberInfo);
        if (null != engineEventListener) {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    if (null != engineEventListener) {
                        printLog(TAG, "onUnsubscribeNotify inner, publisherInfo = " + publisherInfo + ", subscriberInfo = " + subscriberInfo);
                        FeedInfo _publisherinfo = (null != publisherInfo ? publisherInfo.copy() : publisherInfo);
                        engineEventListener.onUnsubscribeNotify(_publisherinfo, subscriberInfo);
                    }
                }
            };
            handleCallback("callbackOnUnsubscribeNotify",r);
        }
    }

    /**
     * Note the argument order, height before width, which is passed through to the listener
     * unchanged. The listener call, including the feed copy, is wrapped so an exception is only
     * logged.
     */
    public void callbackOnVideoSizeChangedTo(final int height, final int width, final ARTVCView videoView, final FeedInfo feedInfo) {
        printLog(TAG, "onVideoSizeChangedTo height=" + height + " width=" + width + " view=" + videoView + " feedInfo=" + feedInfo);
        final AlipayRtcEngineEventExtendListener _extListener = alipayRtcEngineEventExtendListener;
        if (_extListener != null) {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    printLog(TAG, "onVideoSizeChangedTo inner height=" + height + " width=" + width + " view=" + videoView + " feedInfo=" + feedInfo);
                    try {
                        _extListener.onVideoSizeChangedTo(height, width, videoView, feedInfo.copy());
                    } catch (Exception onCatch) {
                        Log.E(TAG, "onVideoSizeChangedTo onCatch = " + onCatch.getMessage());
                        Log.E(TAG, ToolSet.getStackTraceString(onCatch));
                    }
                }
            };
            handleCallback("callbackOnVideoSizeChangedTo",r);
        }
    }

    /**
     * Calls the extended listener synchronously on the caller's thread, with no handler, no
     * destroy check and no copy of the feed.
     */
    public void callbackOnRemoteVieoRender(FeedInfo feedInfo, long renderCpu, long freezingTime, boolean isFreezing) {
        final AlipayRtcEngineEventExtendListener _extListener = alipayRtcEngineEventExtendListener;
        if (_extListener != null) {
            _extListener.onRemoteVieoRender(feedInfo, renderCpu, freezingTime, isFreezing);
        }
    }

    /**
     * Delivery needs both a listener at call time and a handler. Otherwise the error is only
     * logged here; forcecallbackOnError is the synchronous alternative.
     */
    public void callbackOnError(int errorCode, String errorMessage, Bundle extra) {
        printLog(TAG, "onError, errorCode = " + errorCode + ", errorMessage = " + errorMessage + ", extra = " + extra);
        if (null != engineEventListener) {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    if (engineEventListener != null) {
                        printLog(TAG, "onError inner, errorCode = " + errorCode + ", errorMessage = " + errorMessage + ", extra = " + extra);
                        engineEventListener.onError(errorCode, errorMessage, extra);
                    }
                }
            };
            handleCallback("callbackOnError", r);
        }
    }

    /**
     * Codes 100, 103 and 104 are turned into text for the log line only; the listener still
     * receives the caller's errorMessage. For example, errorCode 103 logs "phone call off" and any
     * other code logs an empty message.
     */
    public void callbackOnCommonEvent(int errorCode, String errorMessage, Bundle extra) {
        printLog(TAG, "onCommonEvent,errorCode = " + errorCode + ", errorMessage = " + errorMessage + ", extra = " + extra);
        if (null != engineEventListener) {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    if (engineEventListener != null) {
                        String msg = "";
                        switch(errorCode) {
                            case 100:
                                msg = "phone call on";
                                break;
                            case 103:
                                msg = "phone call off";
                                break;
                            case 104:
                                msg = "phone call ing";
                                break;
                            default:
                                msg = "";
                                break;
                        }
                        printLog(TAG, "onCommonEvent inner, errorCode = " + errorCode + ", errorMessage = " + msg + ", extra = " + extra);
                        engineEventListener.onCommonEvent(errorCode, errorMessage, extra);
                    }
                }
            };
            handleCallback("callbackOnCommonEvent", r);
        }
    }

    public void callbackOnCurrentNetworkType(int type) {
        printLog(TAG, "onCurrentNetworkType, type = " + type);
        if (null != engineEventListener) {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    if (engineEventListener != null) {
                        printLog(TAG, "onCurrentNetworkType inner, type = " + type);
                        engineEventListener.onCurrentNetworkType(type);
                    }
                }
            };
            handleCallback("callbackOnCurrentNetworkType", r);
        }
    }

    /**
     * usages is copied into a new HashSet on the caller's thread, so it must be non-null whenever
     * a listener is set, and later changes by the caller are not seen. The base listener gets the
     * mode first, then the extended listener, if present, gets mode and usages.
     */
    public void callbackOnCurrentAudioPlayoutMode(final int mode, final Set<Integer> usages) {
        printLog(TAG, "onCurrentAudioPlayoutMode, mode = " + mode);
        final AlipayRtcEngineEventListener _listener = engineEventListener;
        final AlipayRtcEngineEventExtendListener _extListener = alipayRtcEngineEventExtendListener;
        if (null != _listener) {
            final Set<Integer> _usages = new HashSet<Integer>(usages);
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    printLog(TAG, "onCurrentAudioPlayoutMode inner, mode = " + mode);
                    _listener.onCurrentAudioPlayoutMode(mode);
                    if (_extListener != null) {
                        _extListener.onCurrentAudioPlayoutMode(mode, _usages);
                    }
                }
            };
            handleCallback("callbackOnCurrentAudioPlayoutMode", r);
        }
    }

    /**
     * Forwards the camera parameters as received, without logging and without copying.
     */
    public void callbackOnCameraParams(final RTCCameraParams cameraParams) {
        if (null != engineEventListener) {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    if (null != engineEventListener) {
                        engineEventListener.onCameraOpen(cameraParams);
                    }
                }
            };
            handleCallback("callbackOnCameraParams", r);
        }
    }

    /**
     * Also drains both deprecated finish-listener maps, so any pending unpublish or unsubscribe
     * finish listeners fire as part of leaving.
     */
    public void callbackOnLeaveRoom(int result) {
        printLog(TAG, "onLeaveRoom, result = " + result);
        // onLeaveRoom is delivered at most once per room. This flag is shared with
        // forcecallbackOnLeaveRoom, so whichever of the two runs first wins and the other returns.
        // Room info and destroy reset the flag.
        if (!hasLeaveRoomCallback.compareAndSet(false, true)) {
            printLog(TAG, "onLeaveRoom already called, skip duplicate callback");
            return;
        }
        // The maps are drained even when no engine listener is set. In that case nothing is posted
        // and the drained finish listeners are discarded without firing.
        final Map<UnpublishConfig, UnpublishFinishListener> _unpublishFinishListeners = getAndClearUnpublishFinishListeners();
        final Map<UnsubscribeConfig, UnsubscribeFinishListener> _unsubscribeFinishListeners = getAndClearUnsubscribeFinishListeners();
        if(null != engineEventListener) {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    printLog(TAG, "onLeaveRoom inner, result = " + result);
                    // Finish listeners run before onLeaveRoom, so their work is done by the time
                    // the application sees the leave. An exception thrown by one of them stops the
                    // rest of this task.
                    if (null != _unpublishFinishListeners) {
                        for (Map.Entry<UnpublishConfig, UnpublishFinishListener> entry: _unpublishFinishListeners.entrySet()) {
                            entry.getValue().onFinish();
                        }
                    }

                    if (null != _unsubscribeFinishListeners) {
                        for (Map.Entry<UnsubscribeConfig, UnsubscribeFinishListener> entry: _unsubscribeFinishListeners.entrySet()) {
                            entry.getValue().onFinish();
                        }
                    }

                    if (null != engineEventListener) {
                        engineEventListener.onLeaveRoom(result);
                    }
                }
            };
            handleCallback("callbackOnLeaveRoom", r);
        }
    }

    /**
     * Forwards event, JSON text and the internalOnly flag unchanged; the extended listener is
     * captured at call time.
     */
    public void callbackOnNotifyEvent(final int event,final String eventJson,final boolean internalOnly) {
        printLog(TAG, "callbackOnNotifyEvent, event: " + event + ",eventJson:" + eventJson + ",internalOnly:" + internalOnly);
        final AlipayRtcEngineEventExtendListener _extListener = alipayRtcEngineEventExtendListener;
        if (_extListener != null) {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    _extListener.onNotifyEvent(event, eventJson, internalOnly);

                }
            };
            handleCallback("callbackOnNotifyEvent",r);
        }
    }

    /**
     * Both IM methods check imListener on the caller's thread and again on the handler thread
     * before delivering the message object as received.
     */
    public void callbackOnMsgReceive(final Msg4Receive msg) {
        printLog(TAG, "onMsgReceive, " + msg);
        if(null != imListener) {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    if(null != imListener) {
                        printLog(TAG, "onMsgReceive inner , " + msg);
                        imListener.onMsgReceive(msg);
                    }
                }
            };
            handleCallback("",r);
        }
    }

    /**
     * Carries the send result code, message type and id to the IM listener; there is no handler
     * check beyond handleCallback.
     */
    public void callbackOnMsgSend(final int error, final String msgType, final long msgId) {
        printLog(TAG, "onMsgSend, error = " + error + ", msgId = " + msgId);
        if (null != imListener) {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    if(null != imListener) {
                        printLog(TAG, "onMsgSend inner, error = " + error + ", msgId = " + msgId);
                        imListener.onMsgSend(error,msgType, msgId);
                    }
                }
            };
            handleCallback("callbackOnMsgSend", r);
        }
    }

    /**
     * Forwards the report message object as received, through the extended listener captured at
     * call time.
     */
    public void callbackOnLocalReportEvent(final ReportEventMsg msg){
        printLog(TAG, "onLocalReportEvent event=" + msg);
        final AlipayRtcEngineEventExtendListener _extListener = alipayRtcEngineEventExtendListener;
        if (_extListener != null) {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    printLog(TAG, "onLocalReportEvent inner event=" + msg);
                    _extListener.onLocalReportEvent(msg);
                }
            };
            handleCallback("callbackOnLocalReportEvent",r);
        }
    }

    /**
     * Calls onError immediately on the caller's thread. It bypasses the handler and the destroy
     * check, and only needs the listener to be non-null.
     */
    public void forcecallbackOnError(int errorCode, String errorMessage, Bundle extra) {
        printLog(TAG, "forcecallbackOnError onError, errorCode = " + errorCode + ", errorMessage = " + errorMessage + ", extra = " + extra);
        if (null != engineEventListener) {
            engineEventListener.onError(errorCode, errorMessage, extra);
        }
    }

    /**
     * Shares the once-only flag with callbackOnLeaveRoom, so whichever arrives first wins. It
     * delivers synchronously on the caller's thread and, unlike the posted version, leaves the
     * deprecated finish-listener maps untouched.
     */
    public void forcecallbackOnLeaveRoom(int result) {
        printLog(TAG, "forcecallbackOnLeaveRoom onLeaveRoom, result = " + result);
        if (!hasLeaveRoomCallback.compareAndSet(false, true)) {
            printLog(TAG, "forcecallbackOnLeaveRoom already called, skip duplicate callback");
            return;
        }
        // Read once into a local so the null check and the call use the same instance even if
        // destroy clears the field concurrently.
        final AlipayRtcEngineEventListener _listener = engineEventListener;
        if (null != _listener) {
            _listener.onLeaveRoom(result);
        } else {
            printLog(TAG, "forcecallbackOnLeaveRoom onLeaveRoom, result = " + result + " engineEventListener is null");
        }
    }

    /**
     * The bitmap is passed as received, while the feed is copied; either may be null.
     */
    public void callbackOnSnapShotComplete(final Bitmap image, final FeedInfo feedInfo) {
        printLog(TAG, "onSnapShotComplete, image = " + image + ", feedInfo = " + feedInfo);
        if (null != engineEventListener) {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    if (engineEventListener != null) {
                        printLog(TAG, "onSnapShotComplete inner, image = " + image + ", feedInfo = " + feedInfo);
                        FeedInfo _feedInfo = (null != feedInfo ? feedInfo.copy() : feedInfo);
                        engineEventListener.onSnapShotComplete(image, _feedInfo);
                    }
                }
            };
            handleCallback("callbackOnSnapShotComplete", r);
        }
    }

    /**
     * Both the report and the feed reach the listener as copy() results made on the handler
     * thread; nulls pass through.
     */
    public void callbackOnRealTimeStatisticInfo(final RealTimeStatisticReport report, final FeedInfo feedInfo) {
        printLog(TAG, "onRealTimeStatisticInfo, report = " + report + ", feedInfo = " + feedInfo);
        if (null != engineEventListener) {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    if (engineEventListener != null) {
                        RealTimeStatisticReport _report = (null != report ? report.copy() : report);
                        FeedInfo _feedInfo = (null != feedInfo ? feedInfo.copy() : feedInfo);
                        engineEventListener.onRealTimeStatisticInfo(_report, _feedInfo);
                    }
                }
            };
            handleCallback("callbackOnRealTimeStatisticInfo", r);
        }
    }

    /**
     * Only types 300 to 599 and 3001 to 4000 are processed; any other type is ignored entirely.
     * For example, type 450 tells the view manager to ignore remote stutter and notifies the
     * listener, while type 1000 does nothing.
     */
    public void callbackOnRemoteEventReceived(final int type,final String remoteId,final Map extra){
        printLog(TAG, "remoteUserEventListener.onEvent type=" + type + " msg=" + remoteId + " extra=" + extra);
        if((type >= 300 && type <= 599) || (type >= 3001 && type <= 4000)) {
            // Runs on the caller's thread for every type in range, whether or not a remote-user
            // listener is registered.
            csEngine.getViewManager().ignoreRemoteStutter(type);

            final AlipayRtcEngineRemoteUserEventListener remoteUserEventListener = alipayRtcEngineRemoteUserEventListener;
            if(null != remoteUserEventListener) {
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        printLog(TAG, "remoteUserEventListener.onEvent inner type=" + type + " msg=" + remoteId + " extra=" + extra);
                        remoteUserEventListener.onEvent(type, remoteId, extra);
                    }
                };
                handleCallback("callbackOnRemoteEventReceived", r);
            }
        }
    }

    /**
     * Delivers each message to both forms of the extended-listener callback. Only the
     * DataChannelRecvData form carries seqno and label.
     */
    public void callbackOnDatachannelMsg(final RTCCSEngineDefine.RTCCSFeed feed,final byte[] bytes,final boolean isReliable,long seqno,boolean isLastPacket,String label) {
        printLog(TAG, "onDatachannelMsg received");
        final FeedInfo feedInfo = feed == null ? null : RTCCSUtils.convertToFeedInfo(feed);
        final AlipayRtcEngineEventExtendListener _extListener = alipayRtcEngineEventExtendListener;
        if(null != _extListener) {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    FeedInfo realFeedInfo = feedInfo;
                    // When no feed accompanied the message, a placeholder FeedInfo with uid "-1",
                    // feedId "-11111" and the data-channel media source is built, so listeners
                    // never receive null here.
                    if (feedInfo == null) {
                        realFeedInfo = new FeedInfo();
                        realFeedInfo.uid = "-1";
                        realFeedInfo.feedId = "-11111";
                        realFeedInfo.mediaSource = PublishVideoSource.VIDEO_SOURCE_DATACHANNEL;
                    }
                    printLog(TAG, "onDatachannelMsg received inner");
                    _extListener.onDatachannelMsg(realFeedInfo, bytes, isReliable,isLastPacket);
                    _extListener.onDataChannelMsg(DataChannelRecvData.create(realFeedInfo, bytes, isReliable,isLastPacket,seqno,label));
                }
            };
            handleCallback("callbackOnDatachannelMsg", r);
        }
    }

    /**
     * Passes only the channel label; the extended listener is captured at call time and the call
     * goes through handleCallback.
     */
    public void callbackOnDataChannelReady(final String dataChannelLabel) {
        printLog(TAG, "onDataChannelReady, dataChannelLabel = " + dataChannelLabel);
        final AlipayRtcEngineEventExtendListener _extListener = alipayRtcEngineEventExtendListener;
        if (null != _extListener) {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    _extListener.onDatachannelReady(dataChannelLabel);
                }
            };
            handleCallback("callbackOnDataChannelReady", r);
        }
    }

    /**
     * The state object is built on the handler thread from the captured arguments, so each event
     * produces a fresh DataChannelStateResult.
     */
    public void callbackOnDataChannelState(final String dataChannelLabel,final int state,final boolean isUpLink,final String role) {
        printLog(TAG, "callbacknDataChannelState, dataChannelLabel = " + dataChannelLabel+ " state = " +state + " isUpLink =  "+isUpLink);
        final AlipayRtcEngineEventExtendListener _extListener = alipayRtcEngineEventExtendListener;
        if (null != _extListener) {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    DataChannelStateResult result = new DataChannelStateResult();
                    result.dataChanennelLabel = dataChannelLabel;
                    result.state = state;
                    result.isUpLink = isUpLink;
                    result.role = role;
                    _extListener.onDataChannelState(result);
                }
            };
            handleCallback("callbackOnDataChannelState", r);
        }
    }

    /**
     * Forwards the downgrade flag through the extended listener captured at call time.
     */
    public void callbackDowngradeStatusChanged(final boolean downgrade) {
        printLog(TAG, "callbackDowngradeStatusChanged, downgrade " + downgrade);
        final AlipayRtcEngineEventExtendListener _extListener = alipayRtcEngineEventExtendListener;
        if (null != _extListener) {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    _extListener.onDowngradeStatusChanged(downgrade);
                }
            };
            handleCallback("callbackDowngradeStatusChanged", r);
        }
    }

    /**
     * Passes the AudioPlayInfo object as received, with no copy.
     */
    public void callbackAudioPlayStateChanged(final RTCCSEngineDefine.AudioPlayInfo info) {
        printLog(TAG, "callbackAudioPlayStateChanged, info " + info);
        final AlipayRtcEngineEventExtendListener _extListener = alipayRtcEngineEventExtendListener;
        if (null != _extListener) {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    _extListener.onAudioPlayStateChanged(info);
                }
            };
            handleCallback("callbackAudioPlayStateChanged", r);
        }
    }

    /**
     * Forwards the media state enum through the extended listener captured at call time.
     */
    public void callbackMediaStateChanged(final State.MediaState state) {
        printLog(TAG, "callbackMediaStateChanged, state " + state);
        final AlipayRtcEngineEventExtendListener _extListener = alipayRtcEngineEventExtendListener;
        if (null != _extListener) {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    _extListener.onMediaStateChanged(state);
                }
            };
            handleCallback("callbackAudioStateChanged", r);
        }
    }

    /**
     * Entry point for camera preview info that does not come from a render-view event. It still
     * goes through the same pairing flag and handler as the render-view path, so a preview already
     * reported there is not reported again.
     */
    public void callbackOnCameraPreviewInfoDirect(ARTVCView view) {
        printLog(TAG, "callbackOnCameraPreviewInfoDirect, view = " + view + ", listener = " + engineEventListener + ", handler = " + eventHandler);
        if (view != null) {
            notifyCameraPreviewInfo(view);
        }
    }

    /**
     * Stop counterpart of callbackOnCameraPreviewInfoDirect; it has nothing to check, because the
     * pairing flag decides whether anything is sent.
     */
    public void callbackOnCameraPreviewStopDirect() {
        printLog(TAG, "callbackOnCameraPreviewStopDirect, listener = " + engineEventListener + ", handler = " + eventHandler);
        notifyCameraPreviewStop();
    }

    /**
     * The handler is checked before the flag flips, so a call made without a handler leaves the
     * flag false and a later call with a handler can still notify. Once the flag is set, further
     * info calls are skipped until a stop.
     */
    private void notifyCameraPreviewInfo(ARTVCView view) {
        if (null == eventHandler) {
            printLog(TAG, "notifyCameraPreviewInfo skip, eventHandler is null");
            return;
        }
        if (!cameraPreviewInfoNotified.compareAndSet(false, true)) {
            printLog(TAG, "notifyCameraPreviewInfo skip, already notified");
            return;
        }
        printLog(TAG, "notifyCameraPreviewInfo, onCameraPreviewInfo, ts=" + System.currentTimeMillis());
        final ARTVCView _view = view;
        handleCallback("notifyCameraPreviewInfo", new Runnable() {
            @Override
            public void run() {
                if (null != engineEventListener) {
                    engineEventListener.onCameraPreviewInfo(_view);
                }
            }
        });
    }

    /**
     * Passes only when a preview info was recorded. For example, info then stop then stop delivers
     * a single stop, and a stop arriving before any info is skipped. After a stop, the next info
     * is allowed again.
     */
    private void notifyCameraPreviewStop() {
        if (null == eventHandler) {
            printLog(TAG, "notifyCameraPreviewStop skip, eventHandler is null");
            return;
        }
        if (!cameraPreviewInfoNotified.compareAndSet(true, false)) {
            printLog(TAG, "notifyCameraPreviewStop skip, preview not notified or already stopped");
            return;
        }
        printLog(TAG, "notifyCameraPreviewStop, onCameraPreviewStop");
        handleCallback("notifyCameraPreviewStop", new Runnable() {
            @Override
            public void run() {
                if (null != engineEventListener) {
                    engineEventListener.onCameraPreviewStop();
                }
            }
        });
    }

    @Override
    public void destroy() {
        //去掉compareAndSet后destroy可能被执行多次
        if(!hasDestroy.compareAndSet(false,true)) {
          printLog(TAG,"has already destroyed~");
          return;
        }
        // Removes callbacks already queued on the handler, then nulls it. Tasks that are running
        // at that moment see the listener fields set to null below, and their inner null checks
        // skip delivery.
        if (null != eventHandler) {
            eventHandler.removeCallbacksAndMessages(null);
            eventHandler = null;
        }
        engineEventListener = null;
        alipayRtcEngineEventExtendListener = null;
        imListener = null;
        inviteListener = null;
        customPublishListener = null;
        alipayRtcEngineRemoteUserEventListener = null;
        // The maps are emptied but kept, so the deprecated getters still see a non-null, empty map
        // afterwards.
        if (null != unpublishFinishListenerMap) {
            unpublishFinishListenerMap.clear();
        }
        if (null != unsubscribeFinishListenerMap) {
            unsubscribeFinishListenerMap.clear();
        }
        // This lets a later leave callback pass the once-only check again.
        hasLeaveRoomCallback.set(false);
    }

    /**
     * Synchronous query on the caller's thread that returns whatever the listener supplies, or an
     * empty string when no listener is registered, including after destroy.
     */
    public String onNeedScreenSei() {
        return engineEventListener != null ? engineEventListener.onScreenCaptureSei() : "";
    }

}
