/*
 * Receives the engine-level events of RTCCSEngineDefine.EngineCallback and re-emits them to the
 * engine's callbackManager, converting RTCCS types into the public params types through
 * RTCCSUtils. Some handlers also change engine state. Auto-publish success and the peer-connection
 * handler share engine.publishConfigMap, which is keyed by feedId. Cloud-render success calls
 * afterEnterRoomSuccess. A connected custom-audio publish feed starts capture on mediaService.
 * Every handler first passes the static patch gate, and an installed patch that reports
 * isSupported replaces the body.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.constants.PublishEventCode;
import com.alipay.mobile.artvc.constants.SubscribeEventCode;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.ParticipantInfo;
import com.alipay.mobile.artvc.params.ParticipantLeaveInfo;
import com.alipay.mobile.artvc.params.PublishConfig;
import com.alipay.mobile.artvc.params.ReportEventMsg;
import com.alipay.mobile.artvc.params.RoomInfo;
import com.alipay.mobile.artvc.params.UnpublishConfig;
import com.alipay.mobile.artvc.params.UnsubscribeConfig;
import com.alipay.mobile.artvc.statistic.RealTimeStatisticReport;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.elsavia.DataChannel;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSEngine$1 implements RTCCSEngineDefine.EngineCallback {
    public static ChangeQuickRedirect 支;
    /**
     * All handlers reach callbackManager, publishConfigMap and the other engine state through this
     * reference.
     */
    final RTCCSEngine engine;

    public RTCCSEngine$1(RTCCSEngine ref) {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{ref});
            if (proxy != null) {
                // With a patch ConstructorCode, the engine reference is taken from its field value
                // 0 instead of the argument.
                this.engine = (RTCCSEngine) proxy.getFieldValue(0);
                proxy.afterSuper(this);
                return;
            }
        }
        this.engine = ref;
    }

    @Override // com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine.EngineCallback
    public void event_onInterruptError(int errorCode, String errorDesc, String role, int tidIndex) {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{Integer.valueOf(errorCode), errorDesc, role, Integer.valueOf(tidIndex), Integer.TYPE, String.class, String.class, Integer.TYPE, Void.TYPE}, this, changeQuickRedirect, "11").isSupported) {
            Log.I(this.engine.logTag("[Crossplatform] RTCCSEngine"), "event_onInterruptError " + errorCode + ", " + errorDesc + ",role:" + role + ",tidIndex:" + tidIndex);
            // Role and tidIndex reach callbackOnError in a Bundle under the keys role and
            // tidIndex, next to the unchanged code and description.
            Bundle bundle = new Bundle();
            bundle.putString("role", role);
            bundle.putInt("tidIndex", tidIndex);
            this.engine.callbackManager.callbackOnError(errorCode, errorDesc, bundle);
        }
    }

    @Override // com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine.EngineCallback
    public void event_onAutoSubscribeComplete(int errorCode, String errorDesc, RTCCSEngineDefine.RTCCSFeed feed) {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{Integer.valueOf(errorCode), errorDesc, feed, Integer.TYPE, String.class, RTCCSEngineDefine.RTCCSFeed.class, Void.TYPE}, this, changeQuickRedirect, "4").isSupported) {
            // The auto-subscribe callback is optional; the callbackManager event below is sent
            // whether or not it is set.
            if (this.engine.autoSubscribeCallback != null) {
                this.engine.autoSubscribeCallback.onSubscribeComplete(errorCode, errorDesc, feed);
            }
            // Only errorCode 0 gives SUBSCRIBE_START; any other value, negative or positive, gives
            // SUBSCRIBE_FAIL, and the event carries the feed itself.
            this.engine.callbackManager.callbackOnSubscribeEvent(feed, errorCode == 0 ? SubscribeEventCode.SUBSCRIBE_START : SubscribeEventCode.SUBSCRIBE_FAIL, errorDesc, null);
        }
    }

    @Override // com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine.EngineCallback
    public void event_onAutoPublishComplete(int errorCode, String errorDesc, RTCCSEngineDefine.RTCCSFeed feed) {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{Integer.valueOf(errorCode), errorDesc, feed, Integer.TYPE, String.class, RTCCSEngineDefine.RTCCSFeed.class, Void.TYPE}, this, changeQuickRedirect, "2").isSupported) {
            // Logging and map recording happen only for errorCode 0; the two callbacks below run
            // for any code.
            if (errorCode == 0) {
                Log.D(this.engine.logTag("[Crossplatform] RTCCSEngine"), "event_onAutoPublishComplete feed:" + (feed != null ? feed.feedId : "null"));
                // Options are recorded only on success with a non-null feed, so a later Connected
                // status for that feedId in event_onPeerClientConnStatusChanged can find them and
                // send PUBLISH_SUCCESS; a failed or feedless result records nothing.
                if (feed != null) {
                    // The map holds autoPublishOptions itself, and a second success with the same
                    // feedId replaces the earlier entry.
                    this.engine.publishConfigMap.put(feed.feedId, this.engine.autoPublishOptions);
                }
            }
            // The optional auto-publish callback is told before the callbackManager event.
            if (this.engine.autoPublishCallback != null) {
                this.engine.autoPublishCallback.onPublishComplete(errorCode, errorDesc, feed);
            }
            // autoPublishOptions is passed even on failure, together with PUBLISH_FAIL and the
            // errorDesc received.
            this.engine.callbackManager.callbackOnPublisherEvent(this.engine.autoPublishOptions, feed, errorCode == 0 ? PublishEventCode.PUBLISH_START : PublishEventCode.PUBLISH_FAIL, errorDesc);
        }
    }

    @Override // com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine.EngineCallback
    public void event_onAutoSwitchTracksComplete(int errorCode, String errorDesc, ArrayList<RTCCSEngineDefine.RTCCSFeed> feedList) {
        // Only the patch hook runs here; there is no local handling.
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect != null) {
            PatchProxy.proxy(new Object[]{Integer.valueOf(errorCode), errorDesc, feedList, Integer.TYPE, String.class, ArrayList.class, Void.TYPE}, this, changeQuickRedirect, "5");
        }
    }

    @Override // com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine.EngineCallback
    public void event_onCloudRenderStartComplete(int errorCode, String errorDesc, RTCCSEngineDefine.RTCCSRoomInfo roomInfo) {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{Integer.valueOf(errorCode), errorDesc, roomInfo, Integer.TYPE, String.class, RTCCSEngineDefine.RTCCSRoomInfo.class, Void.TYPE}, this, changeQuickRedirect, "6").isSupported) {
            try {
                // A null roomInfo stops here, before afterEnterRoomSuccess and before the
                // registered callback, so no listener hears about this event.
                if (roomInfo == null) {
                    Log.E(this.engine.logTag("[Crossplatform] RTCCSEngine"), "event_onCloudRenderStartComplete roomInfo is null");
                    return;
                }
                // On success the engine's post-enter setup runs before the registered callback is
                // told.
                if (errorCode == 0) {
                    this.engine.afterEnterRoomSuccess(roomInfo);
                }
                Log.I(this.engine.logTag("[Crossplatform] RTCCSEngine"), "event_onCloudRenderStartComplete " + errorCode + ", " + errorDesc);
                if (this.engine.cloudRenderStartCallback != null) {
                    Log.I(this.engine.logTag("[Crossplatform] RTCCSEngine"), "onCloudRenderStartComplete, roomId = " + roomInfo.roomId);
                    // Only roomId and rtoken are carried into the public RoomInfo; the other
                    // RTCCSRoomInfo fields are not copied.
                    RoomInfo info = new RoomInfo();
                    info.roomId = roomInfo.roomId;
                    info.rtoken = roomInfo.rtoken;
                    this.engine.cloudRenderStartCallback.event_onCloudRenderStartComplete(errorCode, errorDesc, info);
                }
            } catch (Throwable t) {
                Log.E(this.engine.logTag("[Crossplatform] RTCCSEngine"), "event_onCloudRenderStartComplete exp:" + t.getMessage(), t);
            }
        }
    }

    @Override // com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine.EngineCallback
    public void event_onDowngradeStatusChanged(boolean toDowngrade) {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect == null || !PatchProxy.proxy(Boolean.valueOf(toDowngrade), this, changeQuickRedirect, "9", Boolean.TYPE, Void.TYPE).isSupported) {
            // The downgrade flag is forwarded unchanged, for true and for false alike.
            this.engine.callbackManager.callbackDowngradeStatusChanged(toDowngrade);
        }
    }

    @Override // com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine.EngineCallback
    public void event_onParticipantsEntered(ArrayList<RTCCSEngineDefine.RTCCSParticipantInfo> csParticipantInfoList) {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect == null || !PatchProxy.proxy(csParticipantInfoList, this, changeQuickRedirect, "19", ArrayList.class, Void.TYPE).isSupported) {
            // Each participant is converted in list order; an empty input still produces one
            // callback with an empty list.
            ArrayList<ParticipantInfo> participantInfoList = new ArrayList<>();
            Iterator<RTCCSEngineDefine.RTCCSParticipantInfo> it = csParticipantInfoList.iterator();
            while (it.hasNext()) {
                RTCCSEngineDefine.RTCCSParticipantInfo csParticipantInfo = it.next();
                participantInfoList.add(RTCCSUtils.convertToParticipantInfo(csParticipantInfo));
            }
            // The whole converted list goes out in a single callback, not one call per
            // participant.
            this.engine.callbackManager.callbackOnParticipantsEnter(participantInfoList);
        }
    }

    @Override // com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine.EngineCallback
    public void event_onParticipantExit(String leftUserId, int reason) {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{leftUserId, Integer.valueOf(reason), String.class, Integer.TYPE, Void.TYPE}, this, changeQuickRedirect, "18").isSupported) {
            // A single departure is wrapped in a one-element list because
            // callbackOnParticipantsLeave takes a list.
            ParticipantLeaveInfo info = RTCCSUtils.convertToParticipantLeaveInfo(leftUserId, reason);
            ArrayList<ParticipantLeaveInfo> infoList = new ArrayList<>();
            infoList.add(info);
            this.engine.callbackManager.callbackOnParticipantsLeave(infoList);
        }
    }

    @Override // com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine.EngineCallback
    public void event_onLocalFeedCancelSubscribe(String sourceClientId, RTCCSEngineDefine.RTCCSFeed feed) {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{sourceClientId, feed, String.class, RTCCSEngineDefine.RTCCSFeed.class, Void.TYPE}, this, changeQuickRedirect, "12").isSupported) {
            // The feed is converted to a FeedInfo and sent along with sourceClientId.
            this.engine.callbackManager.callbackOnUnsubscribeNotify(RTCCSUtils.convertToFeedInfo(feed), sourceClientId);
        }
    }

    @Override // com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine.EngineCallback
    public void event_onLocalFeedGenerated(RTCCSEngineDefine.RTCCSFeed csFeed) {
        // Only the patch hook runs here; there is no local handling.
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect != null) {
            PatchProxy.proxy(csFeed, this, changeQuickRedirect, "13", RTCCSEngineDefine.RTCCSFeed.class, Void.TYPE);
        }
    }

    @Override // com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine.EngineCallback
    public void event_onLocalStatEventGenerated(RTCCSEngineDefine.RTCCSClientEventContext eventInfo) {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect == null || !PatchProxy.proxy(eventInfo, this, changeQuickRedirect, "14", RTCCSEngineDefine.RTCCSClientEventContext.class, Void.TYPE).isSupported) {
            // eventType and eventDesc are copied straight across; the extra map is serialized to a
            // JSON string with fastjson only when it is present, and otherwise extra is not
            // assigned here.
            ReportEventMsg eventMsg = new ReportEventMsg();
            eventMsg.reportEventType = eventInfo.eventType;
            eventMsg.msg = eventInfo.eventDesc;
            Map<String, String> eventExtra = eventInfo.eventExtra;
            if (eventExtra != null) {
                eventMsg.extra = JSON.toJSONString(eventExtra);
            }
            // The message is delivered whether or not extra was set.
            this.engine.callbackManager.callbackOnLocalReportEvent(eventMsg);
        }
    }

    @Override // com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine.EngineCallback
    public void event_onNewLocalFeedSubscribe(String sourceClientId, RTCCSEngineDefine.RTCCSFeed feed) {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{sourceClientId, feed, String.class, RTCCSEngineDefine.RTCCSFeed.class, Void.TYPE}, this, changeQuickRedirect, "15").isSupported) {
            // Same shape as event_onLocalFeedCancelSubscribe: a converted FeedInfo plus
            // sourceClientId, sent to the subscribe-notify callback.
            this.engine.callbackManager.callbackOnSubscribeNotify(RTCCSUtils.convertToFeedInfo(feed), sourceClientId);
        }
    }

    @Override // com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine.EngineCallback
    public void event_onNewRemoteFeedPublish(RTCCSEngineDefine.RTCCSFeed csFeed) {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect == null || !PatchProxy.proxy(csFeed, this, changeQuickRedirect, "16", RTCCSEngineDefine.RTCCSFeed.class, Void.TYPE).isSupported) {
            // The feed is converted to FeedInfo before callbackOnPublishNotify; no subscription is
            // started from this handler.
            this.engine.callbackManager.callbackOnPublishNotify(RTCCSUtils.convertToFeedInfo(csFeed));
        }
    }

    @Override // com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine.EngineCallback
    public void event_onNotifyEvent(int notifyCode, String notifyDesc, boolean notifyEnable) {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{Integer.valueOf(notifyCode), notifyDesc, Boolean.valueOf(notifyEnable), Integer.TYPE, String.class, Boolean.TYPE, Void.TYPE}, this, changeQuickRedirect, "17").isSupported) {
            this.engine.callbackManager.callbackOnNotifyEvent(notifyCode, notifyDesc, notifyEnable);
        }
    }

    @Override // com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine.EngineCallback
    public void event_onPeerClientConnStatusChanged(String feedId, int status, ArrayList<RTCCSEngineDefine.RTCCSFeed> publishFeed, ArrayList<RTCCSEngineDefine.RTCCSFeed> subscribeFeed, boolean hasScreenShare, String role) {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{feedId, Integer.valueOf(status), publishFeed, subscribeFeed, Boolean.valueOf(hasScreenShare), role, String.class, Integer.TYPE, ArrayList.class, ArrayList.class, Boolean.TYPE, String.class, Void.TYPE}, this, changeQuickRedirect, "20").isSupported) {
            // The sizes of publishFeed and subscribeFeed are read at once, so both lists must be
            // non-null; an empty list skips its block below.
            Log.I(this.engine.logTag("[Crossplatform] RTCCSEngine"), "event_onPeerClientConnStatusChanged staus:" + status + ", pub:" + publishFeed.size() + ", sub:" + subscribeFeed.size());
            if (publishFeed.size() > 0) {
                // Connected: each non-null publish feed may produce a role-tagged PUBLISH_SUCCESS
                // and may start custom audio capture.
                if (status == RTCCSEngineDefine.RTCCSPeerConnectionStatus.Connected.value()) {
                    Iterator<RTCCSEngineDefine.RTCCSFeed> it = publishFeed.iterator();
                    while (it.hasNext()) {
                        RTCCSEngineDefine.RTCCSFeed feed = it.next();
                        // Null entries are skipped here.
                        if (feed != null) {
                            Log.D(this.engine.logTag("[Crossplatform] RTCCSEngine"), "event_onPeerClientConnStatusChanged feedId:" + feed.feedId);
                            // The lookup finds only feedIds recorded by a successful publish
                            // (RTCCSEngine$6$1, RTCCSEngine$7 or event_onAutoPublishComplete). For
                            // example, with two connected feeds of which only one went through
                            // those paths, one success event is sent.
                            PublishConfig config = this.engine.publishConfigMap.get(feed.feedId);
                            if (config != null) {
                                this.engine.callbackManager.callbackOnPublisherEvent(config, feed, PublishEventCode.PUBLISH_SUCCESS.setRole(role), "");
                            }
                            // Capture starts once for each connected feed whose audioSource equals
                            // RTCCSAudioSourceCustom, unless preloadMode is set, so two such feeds
                            // call startCustomAudioCapture twice.
                            if (feed.audioSource == RTCCSEngineDefine.RTCCSAudioSource.RTCCSAudioSourceCustom.value() && !this.engine.preloadMode.get()) {
                                this.engine.mediaService.startCustomAudioCapture();
                            }
                        }
                    }
                } else if (status == RTCCSEngineDefine.RTCCSPeerConnectionStatus.Closed.value() || status == RTCCSEngineDefine.RTCCSPeerConnectionStatus.Failed.value()) {
                    // Closed or Failed: each publish feed is turned into an UnpublishConfig and
                    // reported as role-tagged PUBLISH_DISCONNECT; any other status leaves the
                    // publish list untouched.
                    Iterator<RTCCSEngineDefine.RTCCSFeed> it2 = publishFeed.iterator();
                    while (it2.hasNext()) {
                        RTCCSEngineDefine.RTCCSFeed feed2 = it2.next();
                        UnpublishConfig configClose = new UnpublishConfig();
                        // parseInt turns the int sources back into enum values, and the video
                        // source conversion also takes in dataEnable.
                        configClose.videoSource = RTCCSUtils.convertToVideoSource(RTCCSEngineDefine.RTCCSVideoSource.parseInt(feed2.videoSource), feed2.dataEnable);
                        configClose.audioSource = RTCCSUtils.convertToAudioSource(RTCCSEngineDefine.RTCCSAudioSource.parseInt(feed2.audioSource));
                        this.engine.callbackManager.callbackOnUnpublishEvent(configClose, PublishEventCode.PUBLISH_DISCONNECT.setRole(role), "pub peer connection close");
                        // Only Failed adds the error path, once per feed, so three failed feeds
                        // produce three onErrorAndNotify(204, ...) calls.
                        if (status == RTCCSEngineDefine.RTCCSPeerConnectionStatus.Failed.value()) {
                            Log.E(this.engine.logTag("[Crossplatform] RTCCSEngine"), "pub onPeerConnectionError: 204");
                            this.engine.onErrorAndNotify(204, "pub peer connection fail", null);
                        }
                        // The finish listener is told for every closed or failed feed.
                        this.engine.callbackManager.callbackOnUnpublishFinishListener(configClose);
                    }
                }
            }
            // The subscribe list is handled after the publish list with the same status split;
            // statuses other than Connected, Closed and Failed do nothing for either list.
            if (subscribeFeed.size() > 0) {
                if (status == RTCCSEngineDefine.RTCCSPeerConnectionStatus.Connected.value()) {
                    Iterator<RTCCSEngineDefine.RTCCSFeed> it3 = subscribeFeed.iterator();
                    while (it3.hasNext()) {
                        RTCCSEngineDefine.RTCCSFeed feed3 = it3.next();
                        // Subscribe success events carry the feed directly and no role, unlike the
                        // publish side.
                        this.engine.callbackManager.callbackOnSubscribeEvent(feed3, SubscribeEventCode.SUBSCRIBE_SUCCESS, "", null);
                    }
                } else if (status == RTCCSEngineDefine.RTCCSPeerConnectionStatus.Closed.value() || status == RTCCSEngineDefine.RTCCSPeerConnectionStatus.Failed.value()) {
                    // Per feed, this follows the same order as the publish side: a disconnect
                    // event, an error only for Failed, then the finish listener.
                    Iterator<RTCCSEngineDefine.RTCCSFeed> it4 = subscribeFeed.iterator();
                    while (it4.hasNext()) {
                        RTCCSEngineDefine.RTCCSFeed feed4 = it4.next();
                        // One FeedInfo conversion is shared by the disconnect event and the
                        // UnsubscribeConfig handed to the finish listener.
                        FeedInfo feedInfo = RTCCSUtils.convertToFeedInfo(feed4);
                        this.engine.callbackManager.callbackOnUnsubscribeEvent(feedInfo, SubscribeEventCode.SUBSCRIBE_DISCONNECT, "peer connection close");
                        if (status == RTCCSEngineDefine.RTCCSPeerConnectionStatus.Failed.value()) {
                            Log.E(this.engine.logTag("[Crossplatform] RTCCSEngine"), "sub onPeerConnectionError: 204");
                            this.engine.onErrorAndNotify(204, "sub peer connection fail", null);
                        }
                        // The finish listener gets an UnsubscribeConfig whose only field set here
                        // is feedInfo.
                        UnsubscribeConfig configClose = new UnsubscribeConfig();
                        configClose.feedInfo = feedInfo;
                        this.engine.callbackManager.callbackOnUnsubscribeFinishListener(configClose);
                    }
                }
            }
        }
    }

    @Override // com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine.EngineCallback
    public void event_onRealTimeStatGenerate(RealTimeStatisticReport report, RTCCSEngineDefine.RTCCSFeed feed) {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{report, feed, RealTimeStatisticReport.class, RTCCSEngineDefine.RTCCSFeed.class, Void.TYPE}, this, changeQuickRedirect, "21").isSupported) {
            // The statistics report is passed unchanged; only the feed is converted.
            this.engine.callbackManager.callbackOnRealTimeStatisticInfo(report, RTCCSUtils.convertToFeedInfo(feed));
        }
    }

    @Override // com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine.EngineCallback
    public void event_onRemoteFeedCancelPublish(RTCCSEngineDefine.RTCCSFeed feed) {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect == null || !PatchProxy.proxy(feed, this, changeQuickRedirect, "23", RTCCSEngineDefine.RTCCSFeed.class, Void.TYPE).isSupported) {
            // Only the feed is converted; this notification triggers no disconnect event or finish
            // listener.
            this.engine.callbackManager.callbackOnUnpublishNotify(RTCCSUtils.convertToFeedInfo(feed));
        }
    }

    @Override // com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine.EngineCallback
    public void event_onRemoteEventReceived(int eventType, String eventDesc, String eventExtraJson) {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{Integer.valueOf(eventType), eventDesc, eventExtraJson, Integer.TYPE, String.class, String.class, Void.TYPE}, this, changeQuickRedirect, "22").isSupported) {
            Log.I(this.engine.logTag("[Crossplatform] RTCCSEngine"), "event_onRemoteEventReceived eventType:" + eventType + ", eventDesc:" + eventDesc + ", eventExtraJson:" + eventExtraJson);
            // A parse failure, or an exception thrown by the listener, is caught and logged, so
            // that event is dropped instead of escaping this method.
            try {
                JSONObject extra = JSON.parseObject(eventExtraJson);
                // fastjson turns the string into a JSONObject, which is handed on with the
                // unchanged type and description.
                this.engine.callbackManager.callbackOnRemoteEventReceived(eventType, eventDesc, extra);
                Log.I(this.engine.logTag("[Crossplatform] RTCCSEngine"), "event_onRemoteEventReceived end eventType:" + eventType);
            } catch (Throwable t) {
                Log.I(this.engine.logTag("[Crossplatform] RTCCSEngine"), "event_onRemoteEventReceived error eventType:" + t);
            }
        }
    }

    @Override // com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine.EngineCallback
    public void event_onSignalNetworkUnavailable() {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "24", Void.TYPE).isSupported) {
            Log.I(this.engine.logTag("[Crossplatform] RTCCSEngine"), "event_onSignalNetworkUnavailable  Signal Network Unavailable");
            // Reported as an error with the RTCCSErrorCodeSignalNetworkUnavailable code and a
            // fixed message, with no Bundle.
            this.engine.callbackManager.callbackOnError(RTCCSEngineDefine.RTCCSErrorCode.RTCCSErrorCodeSignalNetworkUnavailable.value(), "signal network unavailable", null);
        }
    }

    @Override // com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine.EngineCallback
    public String onUserConfigGet(String key) {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(key, this, changeQuickRedirect, "26", String.class, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // Unless a patch reports isSupported, every key yields null.
        return null;
    }

    @Override // com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine.EngineCallback
    public void event_onDataChannelMessageReceived(DataChannel.Buffer buffer, String label) {
        ChangeQuickRedirect changeQuickRedirect = 支;
        // Besides the patch gate, a non-null callbackManager is required; without one the message
        // is dropped without a log.
        if ((changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{buffer, label, DataChannel.Buffer.class, String.class, Void.TYPE}, this, changeQuickRedirect, "7").isSupported) && this.engine.callbackManager != null) {
            try {
                Log.I(this.engine.logTag("[Crossplatform] RTCCSEngine"), "receive datachannel message ");
                ByteBuffer bb = buffer.data;
                // The array is sized from capacity, and get(byte[]) reads from the current
                // position. A 16-byte buffer at position 0 with limit 16 copies all 16 bytes. If
                // the position or limit leaves fewer than capacity bytes remaining, get throws
                // BufferUnderflowException, the catch below logs it and the message is lost.
                byte[] bs = new byte[bb.capacity()];
                bb.get(bs);
                // The first argument is null and the fifth is false; binary and ssn come from the
                // buffer, and label comes from the channel.
                this.engine.callbackManager.callbackOnDatachannelMsg(null, bs, buffer.binary, buffer.ssn, false, label);
            } catch (Exception e) {
                Log.E(this.engine.logTag("[Crossplatform] RTCCSEngine"), e.getMessage());
            }
        }
    }

    @Override // com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine.EngineCallback
    public void event_onDataChannelState(String label, int state, boolean ready, String errorMsg) {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{label, Integer.valueOf(state), Boolean.valueOf(ready), errorMsg, String.class, Integer.TYPE, Boolean.TYPE, String.class, Void.TYPE}, this, changeQuickRedirect, "8").isSupported) {
            // A ready channel in state 1 gets callbackOnDataChannelReady first; every state
            // change, ready or not, then goes to callbackOnDataChannelState.
            if (ready && state == 1) {
                this.engine.callbackManager.callbackOnDataChannelReady(label);
            }
            this.engine.callbackManager.callbackOnDataChannelState(label, state, ready, errorMsg);
        }
    }

    @Override // com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine.EngineCallback
    public RTCCSEngineDefine.RTCCSViewInterface onRenderViewCreate(RTCCSEngineDefine.RTCCSFeed feed) {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(feed, this, changeQuickRedirect, "25", RTCCSEngineDefine.RTCCSFeed.class, RTCCSEngineDefine.RTCCSViewInterface.class);
            if (proxyResult.isSupported) {
                return (RTCCSEngineDefine.RTCCSViewInterface) proxyResult.result;
            }
        }
        // Without a patch result, view creation is delegated to the engine's view manager for the
        // given feed.
        return this.engine.getViewManager().createRenderView(feed);
    }

    @Override // com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine.EngineCallback
    public void event_onImMessageReceived(RTCCSEngineDefine.RTCCSIMMessage msg) {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect == null || !PatchProxy.proxy(msg, this, changeQuickRedirect, "10", RTCCSEngineDefine.RTCCSIMMessage.class, Void.TYPE).isSupported) {
            this.engine.callbackManager.callbackOnMsgReceive(RTCCSUtils.convertToIMMessage(msg));
        }
    }

    @Override // com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine.EngineCallback
    public void event_onAutoQuitRoom(int errorCode) {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect == null || !PatchProxy.proxy(Integer.valueOf(errorCode), this, changeQuickRedirect, "3", Integer.TYPE, Void.TYPE).isSupported) {
            // Reports the fixed error code -114 with a fixed description through callbackOnError,
            // with no Bundle.
            this.engine.callbackManager.callbackOnError(-114, "Room is invalid, autoquitroom", null);
        }
    }

    @Override // com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine.EngineCallback
    public void event_onAudioPlayStateChanged(RTCCSEngineDefine.AudioPlayInfo audioPlayInfo) {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect == null || !PatchProxy.proxy(audioPlayInfo, this, changeQuickRedirect, "1", RTCCSEngineDefine.AudioPlayInfo.class, Void.TYPE).isSupported) {
            this.engine.callbackManager.callbackAudioPlayStateChanged(audioPlayInfo);
        }
    }
}
