/*
 * Turns every reply and notification from the signalling channel into state changes on the shared
 * AlipayRtcClient and into callbacks on its listeners. Room create and join replies merge the
 * server config, build the peer connection factory, mark the client in-room and then call
 * onRecvCreateOrJoinRoomReply for the post-entry work. Publish and subscribe replies fill the
 * matching StreamHandlerInfo with the stream id, ICE servers and a statistics manager, then replay
 * any ICE messages queued for that stream through processCacheIceMsg. ICE messages that arrive
 * before their stream is known wait in iceMsgQueue. Publisher notices for users not yet known wait
 * in participantOnEnterTasks until recvNewParticipantNotify runs them.
 */
package com.alipay.mobile.artvc.client;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.artvc.config.ConfigManager;
import com.alipay.mobile.artvc.config.SigOptimizationConfig;
import com.alipay.mobile.artvc.constants.Common;
import com.alipay.mobile.artvc.constants.PublishEventCode;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.constants.ReportEventEnum;
import com.alipay.mobile.artvc.constants.SubscribeEventCode;
import com.alipay.mobile.artvc.dragonfly.transfer.DeviceHeartbeatResp;
import com.alipay.mobile.artvc.dragonfly.transfer.DeviceRegisterReq;
import com.alipay.mobile.artvc.dragonfly.transfer.DeviceRegisterResp;
import com.alipay.mobile.artvc.dragonfly.transfer.EventReportResp;
import com.alipay.mobile.artvc.dragonfly.transfer.OnlineDevicesResp;
import com.alipay.mobile.artvc.dragonfly.transfer.RoomCodeReq;
import com.alipay.mobile.artvc.dragonfly.transfer.RoomCodeResp;
import com.alipay.mobile.artvc.dragonfly.transfer.RoomInfoResp;
import com.alipay.mobile.artvc.e2ee.RTCE2EEManagerAdapter;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.monitor.InterruptMonitor;
import com.alipay.mobile.artvc.params.BaseResponseInfo;
import com.alipay.mobile.artvc.params.BaseStreamResponseInfo;
import com.alipay.mobile.artvc.params.CreateRoomRespInfo;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.InviteInfo;
import com.alipay.mobile.artvc.params.InviteNotifyInfo;
import com.alipay.mobile.artvc.params.JoinRoomParams;
import com.alipay.mobile.artvc.params.JoinRoomRespInfo;
import com.alipay.mobile.artvc.params.Msg4Receive;
import com.alipay.mobile.artvc.params.P2PInfo;
import com.alipay.mobile.artvc.params.ParticipantInfo;
import com.alipay.mobile.artvc.params.ParticipantLeaveInfo;
import com.alipay.mobile.artvc.params.PublishRespInfo;
import com.alipay.mobile.artvc.params.ReplyOfInviteInfo;
import com.alipay.mobile.artvc.params.ReplyOfInviteNotifyInfo;
import com.alipay.mobile.artvc.params.RoomInfo;
import com.alipay.mobile.artvc.params.SubscribeRespInfo;
import com.alipay.mobile.artvc.params.UnpublishConfig;
import com.alipay.mobile.artvc.params.UnsubscribeConfig;
import com.alipay.mobile.artvc.params.UserEventReportNotifyInfo;
import com.alipay.mobile.artvc.report.params.PublishReportInfo;
import com.alipay.mobile.artvc.statistic.StatisticsManager;
import com.alipay.mobile.artvc.statistic.global.SGRoomReporter;
import com.alipay.mobile.artvc.statistic.global.StatsGlobalReportManager;
import com.alipay.mobile.artvc.transfer.SignalReceiver;
import com.alipay.mobile.artvc.utils.RtcPrivateInfoKVCache;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.artvc.utils.floating.compatible.FloatingPermission;
import com.alipay.mobile.artvc.video.RtcViewHandler;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.elsavia.PeerConnection;
import org.elsavia.PeerConnectionFactory;

/**
 * Raw types are suppressed because StatisticsManager is declared without type arguments below; the
 * MpaasClassInfo annotation carries bundle and product labels.
 */
@SuppressWarnings("rawtypes")
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Product = "MRTC", Level = "base-component")
public class AlipayRtcClient$14 implements SignalReceiver {
    /**
     * The client whose fields and helpers every callback reads and changes; the receiver keeps no
     * state of its own, so all room, stream, timer and listener state lives on this object.
     */
    final AlipayRtcClient rtcClient;
    /**
     * Takes the client it serves; nothing here checks it for null, so a null client fails on the
     * first callback that touches it.
     */
    public AlipayRtcClient$14(AlipayRtcClient rtcClient) {
        this.rtcClient = rtcClient;
    }

    /**
     * Returns true as soon as one entry of the ICE server JSON array yields a non-null host. An
     * entry whose server text has no "turn" keeps the whole text and counts at once. A turn entry
     * is cut twice to reach the host, and one that cannot be cut is skipped. Parse errors, a null
     * array or a missing server field fall to the outer catch and give false unless an earlier
     * entry already counted.
     */
    private boolean isIceServerTurnValid(String iceServer) {
        try {
            boolean valid = false;
            JSONArray iceServersArray = JSONObject.parseArray(iceServer);
            for (int i = 0; i < iceServersArray.size(); ++i) {
                JSONObject iceObject = iceServersArray.getJSONObject(i);
                String turnInfo = iceObject.getString("server");
                String turnIp = turnInfo;
                if (turnInfo.contains("turn")) {
                    try {
                        // The first colon ends the scheme, so "turn:host:3478" becomes
                        // "host:3478".
                        String turnIPPort = turnInfo.substring(turnInfo.indexOf(":") + 1);
                        // Keeps the text before the port colon, giving "host"; for "turn:host"
                        // there is no second colon, indexOf gives -1, substring throws and the
                        // catch turns the entry into a skip.
                        turnIp = turnIPPort.substring(0, turnIPPort.indexOf(":"));
                    } catch (StringIndexOutOfBoundsException e) {
                        Log.D("iceServer", "find turn server failed, " + e.getMessage());
                        turnIp = null;
                    }
                }
                // The first entry with a non-null host ends the scan; entries after it are never
                // inspected.
                if (turnIp != null) {
                    valid = true;
                    break;
                }
            }

            return valid;
        } catch (Exception e) {
            // Any exception is reported as not valid instead of being thrown, so both callers then
            // leave force relay off.
            return false;
        }
    }

    /**
     * Post-entry work shared by the create and join handlers, which call it as their last step. It
     * first checks isInRoom, which those handlers set only on success. It then clears the
     * on-the-way flag and records which signalling optimisations are on. Next it reports the entry
     * duration and the floating window permission, initialises noise processing and restarts the
     * volume poller on the costly handler.
     */
    private void onRecvCreateOrJoinRoomReply() {
        if (!rtcClient.isInRoom()) {
            return;
        }
        rtcClient.isOnTheWayRoom = false;
        SigOptimizationConfig optimizationConfig = ConfigManager.getInstance().getSigOptimizationConfig();
        // Packs three config switches into a bitmask: heartBeatDelay is 1, candidateCut is 2,
        // eventDelay is 4. For example, heartBeatDelay and eventDelay on with candidateCut off
        // gives 1 | 4 = 5.
        StatsGlobalReportManager.getInstance().roomReporter.optimizeHCE = ((optimizationConfig.heartBeatDelay ? 1 : 0) | (optimizationConfig.candidateCut ? 2 : 0) | (optimizationConfig.eventDelay ? 4 : 0));
        JSONObject jsonObject = new JSONObject();
        // The duration is inRoomE minus inRoomB from the global room reporter. On the join path
        // inRoomE is stamped just before this method runs; the create handler sets neither value
        // in this class.
        jsonObject.put("duration", (StatsGlobalReportManager.getInstance().roomReporter.inRoomE - StatsGlobalReportManager.getInstance().roomReporter.inRoomB));
        rtcClient.reportEventToServer(ReportEventEnum.ENTER_ROOM_COSTTIME, true, jsonObject);
        JSONObject jsonObject2 = new JSONObject();
        // When the client context gives no application context, the literal no_context is reported
        // as cond instead of the permission check result.
        Context context = rtcClient.mContext.getApplicationContext();
        String cond = "no_context";
        if (context != null) {
            cond = "" + FloatingPermission.checkFloatingWindowPermission(context);
        }

        jsonObject2.put("cond", cond);
        rtcClient.reportEventToServer(ReportEventEnum.FW_PERMSSION, true, jsonObject2);
        // Noise processing is initialised on every successful entry with the client's report
        // listener and its global handler.
        rtcClient.mNoiseProcessor.init(rtcClient.reportEventToServerListener, rtcClient.mContext.getRtcGlobalHandler());
        // Any earlier poller is removed first, so a repeated entry does not queue a second poller
        // beside the first.
        if (rtcClient.getVolumeRunnable != null) {
            rtcClient.removeRunnableCostly(rtcClient.getVolumeRunnable);
        }

        // Polls the system playout volume and speaker state, and reports them when they change.
        rtcClient.getVolumeRunnable = rtcClient.handlerCostly.createRunnableWrapper(new AlipayRtcClient$14$6(this));
        // Schedules the first volume check 3000 ms after room entry.
        rtcClient.repostRunnableCostly(rtcClient.getVolumeRunnable, 3000);
    }

    @Override
    public void onError(int code, String msg) {
        // Transport failures are logged, then passed to notifyError with the code unchanged and
        // the message prefixed with network transfer error.
        Log.E("AlipayRtcClient", "signal error, code = " + code + ", msg = " + msg);
        rtcClient.notifyError(code, "network transfer error, " + msg);
    }

    @Override
    public void recvCancelPublisherNotify(FeedInfo feedInfo) {
        Log.I("AlipayRtcClient", "recvCancelPublisherNotify, " + feedInfo);
        // A notice without a feed id cannot be matched to a subscription, so it is dropped before
        // any cleanup.
        if (feedInfo == null || feedInfo.feedId == null) {
            return;
        }
        // The subscription lookup may find nothing; its result goes as-is to the release and
        // removal helpers. Resources are released before the feed and handler entries are removed.
        StreamHandlerInfo streamHandlerInfo = rtcClient.findSubscribeStreamInfoForFeedId(feedInfo.feedId);
        rtcClient.releaseResource(streamHandlerInfo);
        rtcClient.removeFeedInfo(feedInfo);
        rtcClient.removeSubscribeHandlerInfo(streamHandlerInfo);
        // Only userType 0 publishers reach the listener; other user types are cleaned up silently.
        if (feedInfo.userType == 0 && rtcClient.eventListener != null) {
            rtcClient.eventListener.onUnpublishNotify(feedInfo);
        }
    }

    @Override
    public void recvCancelSubscribeNotify(String uid, int userType, FeedInfo feedInfo) {
        Log.I("AlipayRtcClient", "recvCancelSubscribeNotify, subscriber = " + uid + ", userType = " + userType + ", publisher = " + feedInfo);
        // Only subscribers of userType 0 are surfaced, and only when the publisher's uid belongs
        // to a normal user; other cases are filtered without any callback.
        if (userType != 0 || feedInfo == null) {
            return;
        }
        String publisher = feedInfo.uid;
        if (publisher == null || !rtcClient.isNormalUser(publisher)) {
            return;
        }
        if (rtcClient.eventListener != null) {
            rtcClient.eventListener.onUnsubscribeNotify(feedInfo, uid);
        }
    }

    @Override
    public void recvCreateRoomReply(CreateRoomRespInfo createRoomRespInfo) {
        Log.I("AlipayRtcClient", "recvCreateRoomReply, " + createRoomRespInfo);
        // A null room id is stored as an empty string, so the room report always holds a string.
        rtcClient.roomReportInfo.roomId = createRoomRespInfo.roomId == null ? "" : createRoomRespInfo.roomId;
        rtcClient.roomReportInfo.roomResult = createRoomRespInfo.baseResponseInfo.code;
        // Response latency is counted from beginTimestamp and narrowed to int; a reply 420 ms
        // after the request stores 420.
        rtcClient.roomReportInfo.createOrJoinResponse = (int)(System.currentTimeMillis() - rtcClient.roomReportInfo.beginTimestamp);
        // The room timeout is cancelled before any other check, so even an abandoned or failed
        // reply stops it.
        rtcClient.removeRoomTimeoutMsg();
        // isOnTheWayRoom false means the client left while the request was pending; the heartbeat
        // is stopped and the reply is dropped without touching the engine or the listener.
        if (!rtcClient.isOnTheWayRoom) {
            rtcClient.removeRunnable(rtcClient.heartbeatRunnable);
            Log.I("AlipayRtcClient", "create room Reply\u5df2\u7ecf\u79bb\u5f00\u4e86\u623f\u95f4\uff0c\u4e0d\u5f00\u542f\u6444\u50cf\u5934");
            return;
        }
        if (createRoomRespInfo.baseResponseInfo.code == 0) {
            JSONObject object = null;
            if (createRoomRespInfo.extraInfo != null) {
                // extraInfo carries the E2EE answer, the codec answer and the record id as JSON;
                // when it is absent, object stays null, and that null is still handed to the E2EE
                // step.
                object = JSON.parseObject(createRoomRespInfo.extraInfo);
            }
            // A false result aborts entry: the listener gets -115, the factory release listener's
            // onFinish is called, and setInRoom(true) is skipped, which the closing
            // onRecvCreateOrJoinRoomReply checks.
            boolean result = RTCE2EEManagerAdapter.getInstance().processE2EEAnswerParams(object);
            if (result == false) {
                if (rtcClient.eventListener != null) {
                    rtcClient.eventListener.onError(-115, "e2ee answer error", null);
                }
                rtcClient.pcfactoryResourceReleaseCompleteListener.onFinish("createRoomFailed e2ee");
            } else {
                // Order matters here: the room config is merged first, then field trials are
                // initialised, then the factory is created if absent, so the factory is only built
                // after field trials are set.
                ConfigManager.getInstance().updateConfigFromRoom(createRoomRespInfo.config, rtcClient.roomParameters.bizName, rtcClient.roomParameters.subBiz);
                PeerConnectionFactory.initializeFieldTrials(rtcClient.getFieldTrials());
                // The factory is created once and reused; the second null check catches a failed
                // creation and reports -1009 without entering the room or running the post-entry
                // step.
                if (rtcClient.factory == null) {
                    rtcClient.createPeerConnectionFactory();
                }
                if (rtcClient.factory == null) {
                    rtcClient.notifyError(-1009, "inner engine error, factory = null!");
                    return;
                }
                // From here isInRoom() is true, which lets the publish and subscribe reply
                // handlers and the post-entry step proceed.
                rtcClient.setInRoom(true);
                rtcClient.currentSessionId = createRoomRespInfo.sessionId;
                // parseConfig gets the same raw config string that was merged into ConfigManager
                // above.
                rtcClient.parseConfig(createRoomRespInfo.config);

                try {
                    // A locally set codec experiment answer takes precedence over the server's
                    // vCodecAnswer; any codec parsing error is logged and does not stop room
                    // entry.
                    if (rtcClient.codecExperiments.roomResponse != null) {
                        rtcClient.encoderNegotiator.onCodecParam(rtcClient.codecExperiments.roomResponse, true);
                    } else {
                        if (object != null) {
                            rtcClient.encoderNegotiator.onCodecParam(object.getJSONArray("vCodecAnswer"), true);
                        }
                    }
                } catch (Exception e) {
                    Log.E("AlipayRtcClient", e.getMessage());
                }

                // Automatic publishing is only requested here, after the factory exists and the
                // client is marked in-room.
                if (rtcClient.isAutoPublish()) {
                    // Posted so publishing starts after this reply is fully handled.
                    rtcClient.handlerWrapper.post(new AlipayRtcClient$14$1(this));
                }

                // The datachannel publish is posted independently of auto-publish.
                if (rtcClient.mContext.infoManager().getBool(PublishVideoSource.VIDEO_SOURCE_DATACHANNEL + "")) {
                    rtcClient.handlerWrapper.post(new AlipayRtcClient$14$2(this));
                }

                // Room info goes out only when a listener is set; the phone call state at entry
                // and createQuicEvent are also tied to that branch.
                if (rtcClient.eventListener != null) {
                    StatsGlobalReportManager.getInstance().roomReporter.isPhoneEnterRoom = InterruptMonitor.isOnPhoneCall(rtcClient.mContext);
                    RoomInfo roomInfo = new RoomInfo();
                    roomInfo.roomId = createRoomRespInfo.roomId;
                    roomInfo.rtoken = createRoomRespInfo.rtoken;
                    rtcClient.eventListener.onRoomInfo(roomInfo);
                    rtcClient.createQuicEvent();
                }

                // recordId is optional; a missing key yields null and no callback, and any error
                // while reading it is only logged.
                if (object != null) {
                    try {
                        String recordId = object.getString("recordId");
                        if (recordId != null && rtcClient.eventListener != null) {
                            rtcClient.eventListener.onRecordInfo(recordId);
                        }
                    } catch (Exception e) {
                        Log.E("AlipayRtcClient", "get recordId failed, " + e.getMessage());
                    }
                }
                // The server-assigned room id and token replace whatever roomParameters held
                // before the create request.
                rtcClient.roomParameters.roomId = createRoomRespInfo.roomId;
                rtcClient.roomParameters.token = createRoomRespInfo.rtoken;

                // With needRoomCode set, a room code is requested at once using the device token
                // from registration; recvRoomCode then schedules its refresh.
                if (rtcClient.needRoomCode) {
                    RoomCodeReq roomCodeReq = new RoomCodeReq();
                    roomCodeReq.roomId = createRoomRespInfo.roomId;
                    roomCodeReq.bizName = rtcClient.bizName;
                    roomCodeReq.subBiz = rtcClient.subBiz;
                    roomCodeReq.token = rtcClient.deviceToken;
                    roomCodeReq.uid = rtcClient.uid;
                    rtcClient.signalSender.getRoomCode(roomCodeReq);
                }

                // When the cache flag alipayUidNull is set, a debug event with code 400 carrying
                // the new room id is reported.
                if (RtcPrivateInfoKVCache.INS.getBool("alipayUidNull")) {
                    Map<String, String> stringMap = new HashMap<String, String>();
                    stringMap.put("roomId", createRoomRespInfo.roomId);
                    rtcClient.reportEventToServer(400, "AlipayUid_Fail_Debug", stringMap);
                }
            }
        } else {
            // A non-zero server code reports -115 with the server's code and message, calls the
            // factory release listener and sends the room report built from roomReportInfo through
            // report type 0.
            if (rtcClient.eventListener != null) {
                rtcClient.eventListener.onError(-115, "code = " + createRoomRespInfo.baseResponseInfo.code + ", msg = " + createRoomRespInfo.baseResponseInfo.msg, null);
            }
            rtcClient.pcfactoryResourceReleaseCompleteListener.onFinish("createRoomFailed code!=0");
            PublishReportInfo publishReportInfo = new PublishReportInfo();
            publishReportInfo = rtcClient.roomReportInfo.setValuesToPublishReportInfo(publishReportInfo);
            if (rtcClient.reportManager != null) {
                rtcClient.reportManager.reportData(0, publishReportInfo);
            }
        }
        // Runs on every path past the early returns, failures included; its own isInRoom check
        // decides whether the post-entry work happens.
        this.onRecvCreateOrJoinRoomReply();
    }

    @Override
    public void recvCustomRawResp(long l, int n, JSONObject jSONObject) {
        Log.I("AlipayRtcClient", "recvCustomRawResp requestId=" + l + " opcmd=" + n + " jsonObject=" + jSONObject);
        if (rtcClient.eventExtendListener != null) {
            rtcClient.eventExtendListener.onCustomRawResp(l, n, jSONObject);
        }
    }

    @Override
    public void recvDeviceHeartbeatReply(DeviceHeartbeatResp deviceHeartbeatResp) {
        Log.I("AlipayRtcClient", "recvDeviceHeartbeatReply, " + deviceHeartbeatResp);
        // A non-zero heartbeat code triggers a new device registration with the stored biz name,
        // sub-biz, sign and uid; recvDeviceRegisterReply then stores the new token and restarts
        // the heartbeat.
        if (deviceHeartbeatResp.code != 0) {
            DeviceRegisterReq deviceRegisterParams = new DeviceRegisterReq();
            deviceRegisterParams.bizName = rtcClient.bizName;
            deviceRegisterParams.subBiz = rtcClient.subBiz;
            deviceRegisterParams.sign = rtcClient.sign;
            deviceRegisterParams.uid = rtcClient.uid;
            rtcClient.doRegister(deviceRegisterParams);
        }
    }

    @Override
    public void recvDeviceRegisterReply(DeviceRegisterResp deviceRegisterResp) {
        Log.I("AlipayRtcClient", "recvDeviceRegisterReply, " + deviceRegisterResp);
        // On success the token and heartbeat interval are stored before the heartbeat runnable is
        // reposted, then a follow-up task is posted to the client's handler.
        if (deviceRegisterResp.code == 0) {
            rtcClient.deviceToken = deviceRegisterResp.token;
            rtcClient.deviceHeartbeatInterval = deviceRegisterResp.heartbeatInterval;
            rtcClient.repostRunnable(rtcClient.deviceHeartbeatRunnable);
            rtcClient.handlerWrapper.post(new AlipayRtcClient$14$3(this));
        } else {
            // Registration is tried again after 5000 ms with the stored credentials.
            Log.E("AlipayRtcClient", "Register failed retry");
            rtcClient.handlerWrapper.postDelayed(new AlipayRtcClient$14$11(this), 5000);
        }
    }

    @Override
    public void recvEventReoprtReply(EventReportResp eventReportResp) {
        // Event report replies are only logged; their result changes no state.
        Log.I("AlipayRtcClient", "recvEventReoprtReply reply=" + eventReportResp);
    }

    @Override
    public void recvHeartbeatReply(BaseResponseInfo baseResponseInfo) {
        Log.I("AlipayRtcClient", "recvHeartbeatReply, " + baseResponseInfo);
        // Only the first heartbeat reply is timed: while hearBeatE is still invalid it is stamped,
        // and now minus hearBeatB is reported as signalling round-trip time; later replies skip
        // this block.
        if (StatsGlobalReportManager.isInvalid(StatsGlobalReportManager.getInstance().roomReporter.hearBeatE)) {
            long now = System.currentTimeMillis();
            StatsGlobalReportManager.getInstance().roomReporter.hearBeatE = now;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("duration", (now - StatsGlobalReportManager.getInstance().roomReporter.hearBeatB));
            rtcClient.reportEventToServer(ReportEventEnum.SIGNALING_RTT_COSTTIME, true, jsonObject);
        }
        // A non-zero code means the server rejected the room: the heartbeat stops, -114 is raised,
        // the client leaves internally, and -114 is kept as the last event code for the room
        // report.
        if (baseResponseInfo.code != 0) {
            rtcClient.removeRunnable(rtcClient.heartbeatRunnable);
            rtcClient.notifyError(-114, "Room is invalid, code = " + baseResponseInfo.code + ", msg = " + baseResponseInfo.msg);
            rtcClient.leaveRoomInner();
            if (rtcClient.roomReportInfo != null) {
                rtcClient.roomReportInfo.lastEventCode = -114;
            }
        }
    }

    @Override
    public void recvInviteNotify(InviteNotifyInfo inviteNotifyInfo) {
        Log.I("AlipayRtcClient", "recvInviteNotify, " + inviteNotifyInfo);
        if (rtcClient.eventListener != null) {
            // Null notices are dropped; otherwise room id, token, inviter uid and extra info are
            // copied into the public InviteInfo.
            if (inviteNotifyInfo != null) {
                InviteInfo inviteInfo = new InviteInfo();
                inviteInfo.roomId = inviteNotifyInfo.roomId;
                inviteInfo.rtoken = inviteNotifyInfo.rtoken;
                inviteInfo.inviterUid = inviteNotifyInfo.inviterUid;
                inviteInfo.extraInfo = inviteNotifyInfo.extraInfo;
                rtcClient.eventListener.onInviteNotify(inviteInfo);
            }
        }
    }

    @Override
    public void recvInviteReply(BaseResponseInfo baseResponseInfo, String string) {
        Log.I("AlipayRtcClient", "recvInviteReply, " + baseResponseInfo + ", " + string);
        if (rtcClient.eventListener != null) {
            // Replies for invite task ids the client does not recognise as valid are dropped
            // before any callback.
            if (!rtcClient.isInviteTaskIdValid(string)) {
                return;
            }
            // A failure reports status 4 with the server's code and message and removes the invite
            // timeout; success reports 0 and calls inviteTimerHasResponse instead of removing it.
            if (baseResponseInfo.code != 0) {
                rtcClient.eventListener.onInviteResponse(string, 4, "code = " + baseResponseInfo.code + ", msg = " + baseResponseInfo.msg);
                rtcClient.removeInviteTimeoutMsg(string);
            } else {
                rtcClient.eventListener.onInviteResponse(string, 0, null);
                rtcClient.inviteTimerHasResponse(string);
            }
        }
    }

    /**
     * Follows recvCreateRoomReply but differs in the outcome: an E2EE failure is folded into the
     * onEnterRoom result instead of an immediate onError. Past the factory check, the listener
     * always gets onEnterRoom with the final code, and inRoomE is always stamped before the
     * post-entry step.
     */
    @Override
    public void recvJoinRoomReply(JoinRoomRespInfo joinRoomRespInfo) {
        Log.I("AlipayRtcClient", "recvJoinRoomReply, " + joinRoomRespInfo);
        // The join path records the result and latency but does not overwrite
        // roomReportInfo.roomId.
        rtcClient.roomReportInfo.roomResult = joinRoomRespInfo.baseResponseInfo.code;
        rtcClient.roomReportInfo.createOrJoinResponse = (int)(System.currentTimeMillis() - rtcClient.roomReportInfo.beginTimestamp);
        rtcClient.removeRoomTimeoutMsg();
        if (!rtcClient.isOnTheWayRoom) {
            rtcClient.removeRunnable(rtcClient.heartbeatRunnable);
            Log.I("AlipayRtcClient", "join room Reply\u5df2\u7ecf\u79bb\u5f00\u4e86\u623f\u95f4\uff0c\u4e0d\u5f00\u542f\u6444\u50cf\u5934");
            return;
        }
        // Set when the E2EE answer fails, so the shared outcome block below can turn a server
        // success into -116.
        boolean hasE2EEInitError = false;
        if (joinRoomRespInfo.baseResponseInfo.code == 0) {
            JSONObject object = null;
            if (joinRoomRespInfo.extraInfo != null) {
                object = JSON.parseObject(joinRoomRespInfo.extraInfo);
            }
            // As on the create path, a null object is still handed to the E2EE step when extraInfo
            // is absent.
            boolean result = RTCE2EEManagerAdapter.getInstance().processE2EEAnswerParams(object);
            if (result == false) {
                hasE2EEInitError = true;
                rtcClient.pcfactoryResourceReleaseCompleteListener.onFinish("joinRoomFailed e2ee");
            } else {
                ConfigManager.getInstance().updateConfigFromRoom(joinRoomRespInfo.config, rtcClient.roomParameters.bizName, rtcClient.roomParameters.subBiz);
                PeerConnectionFactory.initializeFieldTrials(rtcClient.getFieldTrials());
                if (rtcClient.factory == null) {
                    rtcClient.createPeerConnectionFactory();
                }
                if (rtcClient.factory == null) {
                    rtcClient.notifyError(-1009, "inner engine error, factory = null!");
                    return;
                }
                rtcClient.setInRoom(true);
                rtcClient.currentSessionId = joinRoomRespInfo.sessionId;
                rtcClient.parseConfig(joinRoomRespInfo.config);

                try {
                    if (rtcClient.codecExperiments.roomResponse != null) {
                        rtcClient.encoderNegotiator.onCodecParam(rtcClient.codecExperiments.roomResponse, true);
                    } else {
                        if (object != null) {
                            rtcClient.encoderNegotiator.onCodecParam(object.getJSONArray("vCodecAnswer"), true);
                        }
                    }
                } catch (Exception e) {
                    Log.E("AlipayRtcClient", e.getMessage());
                }

                if (rtcClient.isAutoPublish()) {
                    rtcClient.handlerWrapper.post(new AlipayRtcClient$14$4(this));
                }

                if (rtcClient.mContext.infoManager().getBool(PublishVideoSource.VIDEO_SOURCE_DATACHANNEL + "")) {
                    rtcClient.handlerWrapper.post(new AlipayRtcClient$14$5(this));
                }
                // Checks extraInfo rather than object; if parsing gave null, getString throws and
                // the catch only logs it.
                if (joinRoomRespInfo.extraInfo != null) {
                    try {
                        String recordId = object.getString("recordId");
                        if (recordId != null && rtcClient.eventListener != null) {
                            rtcClient.eventListener.onRecordInfo(recordId);
                        }
                    } catch (Exception e) {
                        Log.E("AlipayRtcClient", "get recordId failed, " + e.getMessage());
                    }
                }

                // Reports the room id already held in roomParameters rather than a value from this
                // reply.
                if (RtcPrivateInfoKVCache.INS.getBool("alipayUidNull")) {
                    Map<String, String> stringMap = new HashMap<String, String>();
                    stringMap.put("roomId", rtcClient.roomParameters.roomId);
                    rtcClient.reportEventToServer(400, "AlipayUid_Fail_Debug", stringMap);
                }
            }
        }

        // Outcome block shared by success, server failure and E2EE failure; eventCode starts as
        // the server code.
        int eventCode = joinRoomRespInfo.baseResponseInfo.code;
        String eventMsg = joinRoomRespInfo.baseResponseInfo.msg;
        // a successful join reply still fails when the E2EE answer could not be applied
        if (eventCode == 0 && hasE2EEInitError == true) {
            eventCode = -116;
            eventMsg = "e2ee answer error";
        }
        // onEnterRoom receives the final code, so a listener sees 0 only when both the server and
        // the E2EE step succeeded.
        if (rtcClient.eventListener != null) {
            StatsGlobalReportManager.getInstance().roomReporter.isPhoneEnterRoom = InterruptMonitor.isOnPhoneCall(rtcClient.mContext);
            rtcClient.eventListener.onEnterRoom(eventCode);
            rtcClient.createQuicEvent();
        }
        // inRoomE is stamped before onRecvCreateOrJoinRoomReply computes the entry duration from
        // it.
        StatsGlobalReportManager.getInstance().roomReporter.inRoomE = System.currentTimeMillis();
        // Any non-zero result, including the -116 mapped from an E2EE failure, raises -116 through
        // notifyError, calls the factory release listener and sends the room report.
        if (eventCode != 0) {
            rtcClient.notifyError(-116, "server error, code = " + eventCode + ", msg = " + eventMsg);
            rtcClient.pcfactoryResourceReleaseCompleteListener.onFinish("joinRoomFailed code!=0");
            PublishReportInfo publishReportInfo = new PublishReportInfo();
            publishReportInfo = rtcClient.roomReportInfo.setValuesToPublishReportInfo(publishReportInfo);
            if (rtcClient.reportManager != null) {
                rtcClient.reportManager.reportData(0, publishReportInfo);
            }
        }
        this.onRecvCreateOrJoinRoomReply();
    }

    @Override
    public void recvLeaveRoomParticipantNotify(String uid, int exitType, int userType) {
        Log.I("AlipayRtcClient", "recvLeaveRoomParticipantNotify, " + uid + ", exitType = " + exitType + ", userType = " + userType);
        // The participant entry is removed for every user type, but only userType 0 departures
        // reach the listener, each in a single-element list.
        rtcClient.removeParticipantInfo(uid);
        if (userType != 0) {
            return;
        }
        if (rtcClient.eventListener != null) {
            List<ParticipantLeaveInfo> leaveInfoList = new ArrayList<ParticipantLeaveInfo>();
            ParticipantLeaveInfo leaveInfo = new ParticipantLeaveInfo();
            leaveInfo.uid = uid;
            leaveInfo.exitType = exitType;
            leaveInfoList.add(leaveInfo);
            rtcClient.eventListener.onParticipantsLeave(leaveInfoList);
        }
    }

    @Override
    public void recvLeaveRoomReply(BaseResponseInfo baseResponseInfo) {
        Log.I("AlipayRtcClient", "recvLeaveRoomReply, " + baseResponseInfo);
        int status = baseResponseInfo.code;
    }

    @Override
    public void recvMsgNotify(Msg4Receive msg4Receive) {
        Log.I("AlipayRtcClient", "recvMsgNotify, " + msg4Receive);
        if (rtcClient.eventListener != null) {
            rtcClient.eventListener.onMsgReceive(msg4Receive);
        }
    }

    @Override
    public void recvMsgSendReply(BaseResponseInfo baseResponseInfo, long msgid) {
        Log.I("AlipayRtcClient", "recvMsgSendReply, " + baseResponseInfo + ", msgid = " + msgid);
        if (rtcClient.eventListener != null) {
            // The send result carries the server code and message with the msgid, so callers can
            // match it to their request.
            rtcClient.eventListener.onMsgSend(baseResponseInfo.code, baseResponseInfo.msg, msgid);
        }
    }

    @Override
    public void recvNewParticipantNotify(String uid, int userType, String extraJson) {
        Log.I("AlipayRtcClient", "recvNewParticipantNotify, " + uid);
        // Every new participant is recorded, whatever the type, but only userType 0 users are
        // announced to the listener.
        ParticipantInfo participantInfo = new ParticipantInfo();
        participantInfo.uid = uid;
        participantInfo.userType = userType;
        rtcClient.addParticipantInfo(participantInfo);

        if (userType == 0 && rtcClient.eventListener != null) {
            List<ParticipantInfo> participantInfoList = new ArrayList<ParticipantInfo>();
            participantInfoList.add(participantInfo);
            rtcClient.eventListener.onParticipantsEnter(participantInfoList);
        }
        // A non-empty extra JSON may update the room's E2EE algorithms for this participant.
        if (extraJson != null && !extraJson.isEmpty()) {
            JSONObject extraJsonObj = JSONObject.parseObject(extraJson);
            RTCE2EEManagerAdapter.getInstance().processUpdateE2EEAlgorithms(extraJsonObj);
        }

        // extraJson is parsed again for its vCodecAnswer; a null or empty extraJson leaves
        // jsonObject null, and the resulting exception is only logged.
        try {
            JSONObject jsonObject = JSONObject.parseObject(extraJson);
            rtcClient.encoderNegotiator.onCodecParam(jsonObject.getJSONArray("vCodecAnswer"), false);
        } catch (Exception exception) {
            Log.E("AlipayRtcClient", exception.getMessage());
        }

        // The deferred task for this uid is removed before it runs, so anything the task stores
        // again under the same uid is kept.
        Runnable participantOnEnterTask = rtcClient.participantOnEnterTasks.get(uid);
        if (participantOnEnterTask != null) {
            rtcClient.participantOnEnterTasks.remove(uid);
            Log.D("AlipayRtcClient", "run participantOnEnterTask");
            participantOnEnterTask.run();
        }
    }

    @Override
    public void recvNewPublisherNotify(final FeedInfo feedInfo) {
        Log.I("AlipayRtcClient", "recvNewPublisherNotify, " + feedInfo);
        // Records when this feed was first seen, in ms since beginTimestamp; a later notice for
        // the same feed id overwrites it.
        if (rtcClient.roomReportInfo != null) {
            rtcClient.roomReportInfo.recvFeedsTimestamp.put(feedInfo.feedId, (int)(System.currentTimeMillis() - rtcClient.roomReportInfo.beginTimestamp));
        }
        // When addFeedInfo refuses the feed, the notice is deferred until recvNewParticipantNotify
        // runs the stored task for that uid.
        if (rtcClient.addFeedInfo(feedInfo)) {
            // userType 0 publishers are auto-subscribed and announced; userType 101 publishers
            // only go through the special-user subscription; any other type is stored and
            // otherwise ignored.
            if (feedInfo.userType == 0) {
                List<FeedInfo> feedInfos = new ArrayList<FeedInfo>();
                feedInfos.add(feedInfo);
                rtcClient.autoSubscribe(feedInfos);
                if (rtcClient.eventListener != null) {
                    rtcClient.eventListener.onPublishNotify(feedInfo);
                }
            } else {
                if (feedInfo.userType == 101) {
                    List<FeedInfo> feedInfos = new ArrayList<FeedInfo>();
                    feedInfos.add(feedInfo);
                    rtcClient.autoSubscribeForSpecialUsers(feedInfos);
                }
            }
        } else {
            Log.D("AlipayRtcClient", "recvNewPublisherNotify user not found\uff0cwait user join");
            // The previous task for this uid is passed into the new task, since put replaces it in
            // the map.
            Runnable oldTask = rtcClient.participantOnEnterTasks.get(feedInfo.uid);
            rtcClient.participantOnEnterTasks.put(feedInfo.uid, new AlipayRtcClient$14$10(this, oldTask, feedInfo));
        }
    }

    @Override
    public void recvNewSubscriberNotify(String subscriber, int userType, FeedInfo publisher) {
        Log.I("AlipayRtcClient", "recvNewSubscriberNotify, subscribe = " + subscriber + ", userType = " + userType + ", publisher = " + publisher);
        // The same filter as cancel notices: only userType 0 subscribers of normal-user publishers
        // reach the listener.
        if (userType != 0 || publisher == null) {
            return;
        }
        String publisherUid = publisher.uid;
        if (publisherUid == null || !rtcClient.isNormalUser(publisherUid)) {
            return;
        }
        if (rtcClient.eventListener != null) {
            rtcClient.eventListener.onSubscribeNotify(publisher, subscriber);
        }
    }

    @Override
    public void recvOnlineDevices(OnlineDevicesResp onlineDevicesResp) {
        Log.I("AlipayRtcClient", "recvOnlineDevices, " + onlineDevicesResp);
        if (rtcClient.eventListener != null) {
            rtcClient.eventListener.onCurrentOnlineUsers(onlineDevicesResp.devices);
        }
    }

    @Override
    public void recvP2PInfoNotify(P2PInfo p2PInfo) {
        Log.I("AlipayRtcClient", "recvP2PInfoNotify, " + p2PInfo);
        // The E2EE layer sees every P2P message first, whether or not a stream matches.
        RTCE2EEManagerAdapter.getInstance().processE2EEStreamIdAndSdpMessage(p2PInfo);

        boolean isProcessed = false;
        // Subscription streams are checked first; a stream id matching both a subscription and a
        // publish is handled as a subscription only.
        StreamHandlerInfo subscribeStreamHandlerInfo = rtcClient.findSubscribeStreamInfoForStreamId(p2PInfo.streamId);
        if (subscribeStreamHandlerInfo != null) {
            Log.D("AlipayRtcClient", "recvP2PInfoNotify:is sub");
            rtcClient.parseIceMsg(p2PInfo);
            isProcessed = true;
        }
        StreamHandlerInfo publishStreamHandlerInfo = rtcClient.findPublishStreamHandlerInfoFromStreamId(p2PInfo.streamId);
        if (!isProcessed && publishStreamHandlerInfo != null) {
            Log.D("AlipayRtcClient", "recvP2PInfoNotify:is pub");
            // For a publish stream, the arrival is stored as answerTime and the offer-to-answer
            // time from sendOfferTime is reported before the ICE content is applied.
            publishStreamHandlerInfo.answerTime = System.currentTimeMillis();
            JSONObject object = new JSONObject();
            object.put("duration", (System.currentTimeMillis() - publishStreamHandlerInfo.publishReportInfo.sendOfferTime));
            rtcClient.reportEventToServer(ReportEventEnum.OFFER_ANSWER_COSTTIME, true, object);
            rtcClient.parseIceMsg(p2PInfo);
            isProcessed = true;
        }
        Log.D("AlipayRtcClient", "recvP2PInfoNotify:isProcessed = " + isProcessed);
        if (isProcessed) {
            return;
        }
        // Unmatched messages are queued per stream id under the map's lock until a publish or
        // subscribe reply assigns that stream and calls processCacheIceMsg. Because they are
        // collected in a HashSet, P2PInfo's equals and hashCode decide duplicates.
        synchronized (rtcClient.iceMsgQueue) {
            if (!rtcClient.iceMsgQueue.containsKey(p2PInfo.streamId)) {
                rtcClient.iceMsgQueue.put(p2PInfo.streamId, new HashSet<P2PInfo>());
            }
            rtcClient.iceMsgQueue.get(p2PInfo.streamId).add(p2PInfo);
        }
    }

    @Override
    public void recvParticipantsInfoNotify(List<ParticipantInfo> list) {
        Log.I("AlipayRtcClient", "recvParticipantsInfoNotify infos=" + list);
        List<ParticipantInfo> enterInfos = new ArrayList<ParticipantInfo>();
        // subB is stamped once, on the first non-empty participant list.
        if (list.size() != 0 && StatsGlobalReportManager.isInvalid(StatsGlobalReportManager.getInstance().roomReporter.subB)) {
            StatsGlobalReportManager.getInstance().roomReporter.subB = System.currentTimeMillis();
        }
        // Each participant is stored first; userType 0 users are auto-subscribed to their feeds
        // and collected for one batched callback, and userType 101 users get the special-user
        // subscription.
        for (ParticipantInfo participantInfo : list) {
            rtcClient.addParticipantInfo(participantInfo);
            Log.I("AlipayRtcClient", "info.userType = " + participantInfo.userType);
            if (participantInfo.userType == 0) {
                rtcClient.autoSubscribe(participantInfo.feedList);
                enterInfos.add(participantInfo);
            } else {
                if (participantInfo.userType == 101) {
                    rtcClient.autoSubscribeForSpecialUsers(participantInfo.feedList);
                }
            }
            if (rtcClient.roomReportInfo != null) {
                // Every feed of every listed participant gets its first-seen offset recorded,
                // whatever the user type.
                for (FeedInfo feedInfo : participantInfo.feedList) {
                    rtcClient.roomReportInfo.recvFeedsTimestamp.put(feedInfo.feedId, (int)(System.currentTimeMillis() - rtcClient.roomReportInfo.beginTimestamp));
                }
            }
        }
        // The listener is called even when no userType 0 participant was present, with an empty
        // list.
        if (rtcClient.eventListener != null) {
            rtcClient.eventListener.onParticipantsEnter(enterInfos);
        }
    }

    @Override
    public void recvPublishReply(PublishRespInfo publishRespInfo) {
        StreamHandlerInfo publishStreamHandlerInfo = null;
        // A null reply is replaced by a failure with code -1, so the steps below treat it like a
        // server error; uploadUrl is only updated from a real reply.
        if (publishRespInfo == null) {
            Log.E("AlipayRtcClient", "recvPublishReply, info == null!");
            publishRespInfo = new PublishRespInfo();
            publishRespInfo.baseResponseInfo = new BaseResponseInfo();
            publishRespInfo.baseResponseInfo.code = -1;
            publishRespInfo.baseResponseInfo.msg = " recv publish reply with null";
        } else {
            rtcClient.uploadUrl = publishRespInfo.uploadUrl;
            Log.I("AlipayRtcClient", "recvPublishReply, " + publishRespInfo);
        }
        // Replies that arrive after leaving the room are dropped before any statistics or handler
        // changes.
        if (!rtcClient.isInRoom()) {
            return;
        }
        // pubRecvT is stamped only by the first publish reply.
        if (StatsGlobalReportManager.isInvalid(StatsGlobalReportManager.getInstance().roomReporter.pubRecvT)) {
            StatsGlobalReportManager.getInstance().roomReporter.pubRecvT = System.currentTimeMillis();
        }

        PublishVideoSource videoSource = null;
        // Both a null field and the literal text "null" count as missing; when the tag maps to a
        // source, it is also written back as mediaSource for later steps such as the lookback
        // feed.
        if (publishRespInfo.mediaSource == null || "null".equals(publishRespInfo.mediaSource)) {
            // no mediaSource in the reply: fall back to the tag
            videoSource = rtcClient.StringToVideoSource(publishRespInfo.getTag());
            if (videoSource != null) {
                publishRespInfo.mediaSource = publishRespInfo.getTag();
            }
        } else {
            videoSource = rtcClient.StringToVideoSource(publishRespInfo.mediaSource);
        }
        if (videoSource != null) {
            Log.D("AlipayRtcClient", "videoSource!=null");
            // The pending publish is found by video source; its timeout is cleared and its report
            // filled only when it is found.
            publishStreamHandlerInfo = rtcClient.findPublishStreamHandlerInfoFromVideoSource(videoSource);
            Log.D("AlipayRtcClient", "publishStreamHandlerInfo.hash=" + ((publishStreamHandlerInfo != null) ? Integer.valueOf(publishStreamHandlerInfo.hashCode()) : null));
            if (publishStreamHandlerInfo != null) {
                // Response latency comes from the publish report's own beginTimeStamp; a reply 250
                // ms after the request gives publishResponse 250.
                publishStreamHandlerInfo.publishReportInfo.publishResponse = (int)(System.currentTimeMillis() - publishStreamHandlerInfo.publishReportInfo.beginTimeStamp);
                publishStreamHandlerInfo.publishReportInfo.signalResult = publishRespInfo.baseResponseInfo.code;
                publishStreamHandlerInfo.publishReportInfo.feedId = publishRespInfo.streamId;
                rtcClient.removePublishTimeoutMsg(publishStreamHandlerInfo);
            }
        }
        boolean publishDataNP;
        // Without a matching handler there is nobody to notify, so the reply is only logged.
        if (publishStreamHandlerInfo == null) {
            Log.E("AlipayRtcClient", "recvPublishReply, publishStreamHandlerInfo not found \uff0ctag=" + videoSource);
            return;
        }
        Log.I("stats|recvPubReply", publishRespInfo.baseResponseInfo.code + "");
        JSONObject object = new JSONObject();
        object.put("duration", (System.currentTimeMillis() - publishStreamHandlerInfo.publishStartTime));
        // Signalling cost is measured from publishStartTime, a different base than
        // publishResponse, and is flagged as success only for code 0.
        rtcClient.reportEventToServer(ReportEventEnum.PUB_SIGNALING_COSTTIME, (publishRespInfo.baseResponseInfo.code == 0), object);
        if (publishRespInfo.baseResponseInfo.code == 0) {
            try {
                // The server's stream id becomes the handler's identity; processCacheIceMsg and
                // recvP2PInfoNotify look streams up by it.
                publishStreamHandlerInfo.sessionId = rtcClient.currentSessionId;
                publishStreamHandlerInfo.streamId = publishRespInfo.streamId;
                Log.D("AlipayRtcClient", "publishStreamHandlerInfo.streamId.set=" + publishRespInfo.streamId);
                // The publishing side makes the SDP offer for its stream.
                publishStreamHandlerInfo.isOfferSdp = true;
                // A null or malformed iceServers string throws inside this try, which leads to
                // PUBLISH_FAIL and a signalResult of -1.
                JSONArray jsonArray = JSONObject.parseArray(publishRespInfo.iceServers);
                List<PeerConnection.IceServer> iceServers = new ArrayList<PeerConnection.IceServer>();
                for (int i = 0; i < jsonArray.size(); ++i) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // Each entry is read for server, username and password keys, and the builder
                    // receives them as given.
                    iceServers.add(PeerConnection.IceServer.builder(jsonObject.getString("server")).setUsername(jsonObject.getString("username")).setPassword(jsonObject.getString("password")).createIceServer());
                    Log.D("iceServer", jsonObject.getString("server") + ":" + jsonObject.getString("username"));

                    String turnInfo = jsonObject.getString("server");
                    String turnIp = null;
                    if (turnInfo.contains("turn")) {
                        try {
                            String turnIPPort = turnInfo.substring(turnInfo.indexOf(":") + 1);
                            turnIp = turnIPPort.substring(0, turnIPPort.indexOf(":"));
                        } catch (StringIndexOutOfBoundsException e) {
                            Log.D("iceServer", "find turn server failed, " + e.getMessage());
                        }
                    }
                }
                // Force relay is on only when the config asks for it and isIceServerTurnValid
                // accepts the ICE list; a missing config or forceRelay key throws into the catch
                // and leaves it off.
                publishDataNP = false;
                try {
                    JSONObject config = JSONObject.parseObject(publishRespInfo.config);
                    boolean forceRelay = config.getBoolean("forceRelay");
                    if (forceRelay) {
                        if (isIceServerTurnValid(publishRespInfo.iceServers)) {
                            publishDataNP = true;
                        }
                    }
                } catch (Exception e) {
                    Log.E("AlipayRtcClient", "pubResp forceRelay config exception:" + e.getMessage());
                }
                // Relay mode, ICE servers and the codec negotiator are all set on the handler
                // before createOffer is called.
                publishStreamHandlerInfo.handler.setForceRelay(publishDataNP);
                publishStreamHandlerInfo.handler.setICEServers(iceServers);
                publishStreamHandlerInfo.handler.setEncoderNegotiator(rtcClient.encoderNegotiator);
                publishStreamHandlerInfo.handler.createOffer();

                // Cached ICE messages for this stream are replayed only after the offer is started
                // and the stream id is set.
                rtcClient.processCacheIceMsg(publishRespInfo.streamId);

                // A new statistics manager is made for each publish; the first one the client
                // creates is also kept in fstPublishStatisticsManager.
                final StatisticsManager statisticsManager = new StatisticsManager<>(rtcClient.mContext, rtcClient.taskHandler, rtcClient.publishParams, publishStreamHandlerInfo, rtcClient.cpuMonitor, true);
                publishStreamHandlerInfo.statisticsManager = statisticsManager;
                statisticsManager.streamId = publishRespInfo.streamId;
                statisticsManager.enableVideo = ToolSet.isVideo(videoSource);
                if (rtcClient.fstPublishStatisticsManager == null) {
                    rtcClient.fstPublishStatisticsManager = publishStreamHandlerInfo.statisticsManager;
                }
                rtcClient.parseStatisticConfig(publishStreamHandlerInfo.statisticsManager, publishRespInfo.config);
                statisticsManager.startEstablishConnecting();
                Log.D("AlipayRtcClient", "recvPublishReply.end find info=" + rtcClient.findPublishStreamHandlerInfoFromStreamId(publishRespInfo.streamId));
                // The local feed gets this user's uid and the server stream id, so later publish
                // events carry them.
                publishStreamHandlerInfo.feedInfo.uid = rtcClient.roomParameters.uid;
                Log.D("AlipayRtcClient", "recvPublishReply.end");
                publishStreamHandlerInfo.feedInfo.feedId = publishRespInfo.streamId;
                Log.D("AlipayRtcClient", "recvPublishReply.end info.streamid=" + publishRespInfo.streamId + " handlerinfo.streamid=" + publishStreamHandlerInfo.streamId);

                // With lookback support, the local user is added as a participant and its own
                // stream is registered as a feed.
                if (rtcClient.supportLookback()) {
                    rtcClient.roomManager.addParticipantsIfNeed(rtcClient.roomParameters.uid);
                    FeedInfo info = new FeedInfo();
                    info.uid = rtcClient.roomParameters.uid;
                    info.mediaSource = rtcClient.StringToVideoSource(publishRespInfo.mediaSource);
                    info.feedId = publishRespInfo.streamId;
                    rtcClient.addFeedInfo(info);
                }
            } catch (Exception e) {
                // Any failure while applying the reply reports PUBLISH_FAIL with the exception
                // message, sends the publish report with signalResult -1 and returns without
                // PUBLISH_START.
                Log.E("AlipayRtcClient", ToolSet.getStackTraceString(e));
                Log.E("AlipayRtcClient", "recvPublishReply failed, " + e.getMessage());
                if (rtcClient.eventListener != null) {
                    rtcClient.eventListener.onPublishEvent(publishStreamHandlerInfo.publishConfig, PublishEventCode.PUBLISH_FAIL, "error from parse params, msg = " + e.getMessage(), publishStreamHandlerInfo.feedInfo);
                }
                if (rtcClient.reportManager != null) {
                    publishStreamHandlerInfo.publishReportInfo.signalResult = -1;
                    rtcClient.reportManager.reportData(0, publishStreamHandlerInfo.publishReportInfo);
                }
                return;
            }
        }

        // Success announces PUBLISH_START; a server error announces PUBLISH_FAIL with code and
        // message, and the block below then sends the publish report.
        if (rtcClient.eventListener != null) {
            if (publishRespInfo.baseResponseInfo.code == 0) {
                rtcClient.eventListener.onPublishEvent(publishStreamHandlerInfo.publishConfig, PublishEventCode.PUBLISH_START, "publish start", publishStreamHandlerInfo.feedInfo);
            } else {
                rtcClient.eventListener.onPublishEvent(publishStreamHandlerInfo.publishConfig, PublishEventCode.PUBLISH_FAIL, "error from server, code = " + publishRespInfo.baseResponseInfo.code + ", msg = " + publishRespInfo.baseResponseInfo.msg, publishStreamHandlerInfo.feedInfo);
            }
        }
        if (publishRespInfo.baseResponseInfo.code != 0 && rtcClient.reportManager != null) {
            rtcClient.reportManager.reportData(0, publishStreamHandlerInfo.publishReportInfo);
        }
    }

    @Override
    public void recvQualityStatisticReply(BaseStreamResponseInfo baseStreamResponseInfo) {
        Log.I("AlipayRtcClient", "recvQualityStatisticReply, " + baseStreamResponseInfo);
    }

    @Override
    public void recvRecordFinishNotify(String s) {
        Log.I("AlipayRtcClient", "recvRecordFinishNotify, " + s);
        // The record id string is passed on unchanged when a listener is set.
        if (rtcClient.eventListener != null) {
            rtcClient.eventListener.onRecordFinished(s);
        }
    }

    @Override
    public void recvReplyOfInviteNotify(ReplyOfInviteNotifyInfo replyOfInviteNotifyInfo) {
        Log.I("AlipayRtcClient", "recvReplyOfInviteNotify, " + replyOfInviteNotifyInfo);
        // Only replies whose inviteTaskId matches a key in inviteTimer are delivered; the scan
        // holds the inviteTimer lock and skips null entries and keys without a task id.
        if (replyOfInviteNotifyInfo == null) {
            return;
        }
        boolean isInviteNotifyValid = false;
        synchronized (rtcClient.inviteTimer) {
            for (Map.Entry<AlipayRtcClient.InviteTimeoutParams, Integer> inviteTimerEntry : rtcClient.inviteTimer.entrySet()) {
                if (inviteTimerEntry == null || inviteTimerEntry.getKey() == null || inviteTimerEntry.getKey().inviteTaskId == null || !inviteTimerEntry.getKey().inviteTaskId.equals(replyOfInviteNotifyInfo.inviteTaskId)) {
                    continue;
                }
                isInviteNotifyValid = true;
                break;
            }
        }
        if (!isInviteNotifyValid) {
            return;
        }
        if (rtcClient.eventListener != null) {
            ReplyOfInviteInfo replyOfInviteInfo = new ReplyOfInviteInfo();
            replyOfInviteInfo.inviteeUid = replyOfInviteNotifyInfo.invitee;
            replyOfInviteInfo.reply = replyOfInviteNotifyInfo.reply;
            replyOfInviteInfo.roomId = replyOfInviteNotifyInfo.roomId;
            replyOfInviteInfo.inviteId = replyOfInviteNotifyInfo.inviteTaskId;
            replyOfInviteInfo.enableAudio = replyOfInviteNotifyInfo.audioEnable;
            replyOfInviteInfo.enableVideo = replyOfInviteNotifyInfo.videoEnable;
            // The same info object goes to both onInviteReply and onReplyOfInviteNotiry.
            rtcClient.eventListener.onInviteReply(replyOfInviteInfo);
            rtcClient.eventListener.onReplyOfInviteNotiry(replyOfInviteInfo);
        }
        // The invite timeout is removed even when no listener is set.
        rtcClient.removeInviteTimeoutMsg(replyOfInviteNotifyInfo.inviteTaskId);
    }

    @Override
    public void recvReplyOfInviteReply(BaseResponseInfo baseResponseInfo, String s) {
        Log.I("AlipayRtcClient", "recvReplyOfInviteReply, " + baseResponseInfo);
        if (rtcClient.eventListener != null) {
            // Status 4 on server failure and 0 on success, as for invite replies; the reply
            // timeout for task s is removed either way, listener or not.
            if (baseResponseInfo.code != 0) {
                rtcClient.eventListener.onReplyResponse(s, 4, "code = " + baseResponseInfo.code + ", msg = " + baseResponseInfo.msg);
            } else {
                rtcClient.eventListener.onReplyResponse(s, 0, null);
            }
        }
        rtcClient.removeReplyTimeoutMsg(s);
    }

    @Override
    public void recvRoomCode(RoomCodeResp roomCodeResp) {
        Log.I("AlipayRtcClient", "recvRoomCode, " + roomCodeResp);
        if (rtcClient.eventListener != null) {
            // Nothing happens, not even a refresh, without a listener. On success the code is
            // delivered and any pending refresh is cancelled, then a new one is set 5 s before
            // expiry: expired 60 gives 1000 * 55 = 55000 ms. An expired of 5 or less leaves no
            // refresh.
            if (roomCodeResp.code == 0) {
                rtcClient.eventListener.onRoomCode(roomCodeResp.roomCode);
                rtcClient.handlerWrapper.removeCallbacks(rtcClient.getRoomCodeRunnable);
                if (roomCodeResp.expired > 5) {
                    rtcClient.handlerWrapper.postDelayed(rtcClient.getRoomCodeRunnable, 1000 * (roomCodeResp.expired - 5));
                } else {
                    Log.E("AlipayRtcClient", "roomCode invalid time too short, < 5s");
                }
            } else {
                Log.E("AlipayRtcClient", "get roomCode failed, code " + roomCodeResp.code + ", msg = " + roomCodeResp.msg);
            }
        }
    }

    @Override
    public void recvRoomInfo(RoomInfoResp roomInfoResp) {
        Log.I("AlipayRtcClient", "recvRoomInfo, " + roomInfoResp);
        // A successful lookup becomes a join with the returned room id and token plus the client's
        // stored biz, uid and sign; a failure raises -116.
        if (roomInfoResp.code == 0) {
            JoinRoomParams joinRoomParams = new JoinRoomParams();
            joinRoomParams.bizName = rtcClient.bizName;
            joinRoomParams.subBiz = rtcClient.subBiz;
            joinRoomParams.roomId = roomInfoResp.roomId;
            joinRoomParams.rtoken = roomInfoResp.rtoken;
            joinRoomParams.uid = rtcClient.uid;
            joinRoomParams.signature = rtcClient.sign;
            rtcClient.joinRoom(joinRoomParams);
        } else {
            rtcClient.notifyError(-116, "recvRoomInfo failed, code = " + roomInfoResp.code + ", msg = " + roomInfoResp.msg);
        }
    }

    @Override
    public void recvSubscribeReply(SubscribeRespInfo subscribeRespInfo) {
        if (subscribeRespInfo != null) {
            Log.I("AlipayRtcClient", "recvSubscribeReply, " + subscribeRespInfo);
            // Replies that arrive after leaving the room are dropped before any state changes.
            if (!rtcClient.isInRoom()) {
                return;
            }
            if (StatsGlobalReportManager.isInvalid(StatsGlobalReportManager.getInstance().roomReporter.subRecvT)) {
                StatsGlobalReportManager.getInstance().roomReporter.subRecvT = System.currentTimeMillis();
            }
            // The pending subscription is found by feed id; a reply whose request id differs from
            // the handler's subscribeRequestId is dropped without clearing the timeout.
            StreamHandlerInfo streamHandlerInfo = rtcClient.findSubscribeStreamInfoForFeedId(subscribeRespInfo.feedId);
            if (streamHandlerInfo == null) {
                Log.E("AlipayRtcClient", "recvSubscribeReply failed, get streamHandlerInfo failed!");
                return;
            }

            FeedInfo feedInfo;
            if(streamHandlerInfo.subscribeRequestId != subscribeRespInfo.reqeustId) {
                Log.I("AlipayRtcClient", "request not match:"+streamHandlerInfo.subscribeRequestId + " and "+subscribeRespInfo.reqeustId);
                return;
            }
            rtcClient.removeSubscribeTimeoutMsg(subscribeRespInfo.feedId);
            // If the feed was cancelled while waiting, the listener gets SUBSCRIBE_FAIL for the
            // handler's own feed and the method returns.
            if ((feedInfo = rtcClient.getFeedInfoFromFeedId(subscribeRespInfo.feedId)) == null) {
                Log.E("AlipayRtcClient", "recvSubscribeReply failed, get feedInfo failed!");
                if (rtcClient.eventListener != null) {
                    rtcClient.eventListener.onSubscribeEvent(streamHandlerInfo.feedInfo, SubscribeEventCode.SUBSCRIBE_FAIL, "feed is canceled", null);
                }
                return;
            }
            streamHandlerInfo.subscribeReportInfo.signalResult = subscribeRespInfo.baseResponseInfo.code;
            streamHandlerInfo.subscribeReportInfo.subscribeResponse = (int)(System.currentTimeMillis() - streamHandlerInfo.subscribeReportInfo.beginTimeStamp);
            // An unsubscribe requested while the subscribe was in flight is completed now:
            // condition becomes 1 under the subscriber list lock, unsubscribe is sent,
            // UNSUBSCRIBE_SUCCESS is reported, finish listeners run and the handler is removed.
            if (streamHandlerInfo.isUnsubscribe) {
                Log.I("AlipayRtcClient", "isUnsub");
                synchronized (rtcClient.subscriberStreamHandlerInfos) {
                    streamHandlerInfo.condition = 1;
                }
                UnsubscribeConfig unsubscribeConfig = new UnsubscribeConfig();
                unsubscribeConfig.feedInfo = streamHandlerInfo.feedInfo;
                rtcClient.unsubscribe(unsubscribeConfig);
                if (rtcClient.eventListener != null) {
                    rtcClient.eventListener.onUnsubscribeEvent(feedInfo, SubscribeEventCode.UNSUBSCRIBE_SUCCESS, "canceled in reply");
                }
                streamHandlerInfo.callAllUnsubscribeFinishListener(rtcClient.eventListener);
                rtcClient.removeSubscribeHandlerInfo(streamHandlerInfo);
                return;
            }
            if (subscribeRespInfo.baseResponseInfo.code == 0) {
                StatsGlobalReportManager.getInstance().roomReporter.mrtcCallEstablishStatus = SGRoomReporter.MRTCCallEstablishStatus.MRTCCallEstablishStatusSubscribeSuccess;
                // The E2EE layer maps the new stream id to the publisher's uid and feed id before
                // media setup.
                RTCE2EEManagerAdapter.getInstance().processE2EEStreamIdAndUid(subscribeRespInfo.streamId, feedInfo.uid, subscribeRespInfo.feedId);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("duration", (System.currentTimeMillis() - streamHandlerInfo.subscribeStartTime));
                rtcClient.reportEventToServer(ReportEventEnum.SUB_SIGNALING_COSTTIME, true, jsonObject);
                String feedId = subscribeRespInfo.feedId;
                RtcViewHandler.ViewHolder holder = new RtcViewHandler.ViewHolder();
                // A feed with no video never gets a view; otherwise a view is made only when video
                // was requested. A null view returns without callbacks, and with no view the
                // default holder's renderer is used.
                if (feedInfo.mediaSource == PublishVideoSource.VIDEO_SOURCE_NULL) {
                    streamHandlerInfo.subscribeConfig.options.recvVideo = false;
                } else {
                    if (streamHandlerInfo.subscribeConfig.options.recvVideo) {
                        holder = rtcClient.artvcViewHandler.createSubscribeViewHolder(new RemoteRendererEvents(rtcClient, feedId, streamHandlerInfo, feedInfo), rtcClient.roomParameters.bizName, rtcClient.roomParameters.subBiz);
                        if (holder == null || holder.artvcView == null) {
                            Log.E("AlipayRtcClient", "createSubscribeViewHolder returned null, EGL context may be exhausted");
                            return;
                        }
                        Log.W("debug", "\u521b\u5efa\u8fdc\u7aef\u753b\u9762view=" + holder.artvcView);
                        holder.setKeepScreenOn(true);
                    }
                }
                // The shared subscribeParams are overwritten for each subscribe with this
                // handler's receive options before the new PeerConnectionHandler reads them.
                rtcClient.subscribeParams.audioRecv = streamHandlerInfo.subscribeConfig.options.recvAudio;
                rtcClient.subscribeParams.videoRecv = streamHandlerInfo.subscribeConfig.options.recvVideo;
                rtcClient.subscribeParams.datachannelEnable = streamHandlerInfo.subscribeConfig.options.recvDatachannel;
                rtcClient.subscribeParams.transportDirect = Common.DirectType.SUBSCRIBE;
                // Same rule as publishing: relay is forced only when the config asks for it and
                // the ICE list passes isIceServerTurnValid; a missing or bad config means false.
                boolean forceRelay = false;
                try {
                    JSONObject config = JSONObject.parseObject(subscribeRespInfo.config);
                    forceRelay = config.getBoolean("forceRelay");
                    if (forceRelay) {
                        if (isIceServerTurnValid(subscribeRespInfo.iceServers)) {
                            forceRelay = true;
                        } else {
                            forceRelay = false;
                        }
                    }
                } catch (Exception e) {
                    Log.E("AlipayRtcClient", "subResp forceRelay config exception:" + e.getMessage());
                }
                PeerConnectionHandler.EventNotifier notifier = new PeerEventNotifier(rtcClient, streamHandlerInfo);
                // Notifier, peer events and datachannel listener are all bound to this
                // streamHandlerInfo; VIDEO_SOURCE_NULL and null capture arguments are passed on
                // the receiving side.
                PeerConnectionHandler handler = new PeerConnectionHandler(rtcClient.mContext, rtcClient.artvcViewHandler.getRootEglBase(), rtcClient.subscribeParams, null, null, holder.renderer, rtcClient.new PeerConnectionEvents(streamHandlerInfo), notifier, rtcClient.factory, PublishVideoSource.VIDEO_SOURCE_NULL, rtcClient.roomParameters, rtcClient.createPeerConnectionHandlerOptions());
                handler.setOnDatachannelMsgListener(new DataChannelMessageListener(rtcClient, streamHandlerInfo));
                handler.setForceRelay(forceRelay);
                streamHandlerInfo.handler = handler;
                streamHandlerInfo.streamId = subscribeRespInfo.streamId;
                streamHandlerInfo.feedInfo = feedInfo;
                streamHandlerInfo.sessionId = rtcClient.currentSessionId;
                // The subscriber does not call createOffer here, unlike the publish path.
                streamHandlerInfo.isOfferSdp = false;
                streamHandlerInfo.artvcView = holder.artvcView;
                // A new statistics manager is made for each subscription; the first is also kept
                // in fstSubscribeStatisticsManager, and the notifier gets it.
                final StatisticsManager statisticsManager = new StatisticsManager<>(rtcClient.mContext, rtcClient.taskHandler, rtcClient.subscribeParams, streamHandlerInfo, rtcClient.cpuMonitor, false);
                streamHandlerInfo.statisticsManager = statisticsManager;
                statisticsManager.streamId = streamHandlerInfo.streamId;
                statisticsManager.enableVideo = ToolSet.isVideo(streamHandlerInfo.subscribeConfig.info.mediaSource);
                if (rtcClient.fstSubscribeStatisticsManager == null) {
                    rtcClient.fstSubscribeStatisticsManager = streamHandlerInfo.statisticsManager;
                }
                notifier.setStatisticManager(streamHandlerInfo.statisticsManager);
                try {
                    // Unlike the publish path, a null ICE array is accepted here and gives an
                    // empty server list.
                    JSONArray jsonArray = JSONObject.parseArray(subscribeRespInfo.iceServers);
                    List<PeerConnection.IceServer> iceServers = new ArrayList<PeerConnection.IceServer>();
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.size(); ++i) {
                            JSONObject iceObject = jsonArray.getJSONObject(i);
                            iceServers.add(PeerConnection.IceServer.builder(iceObject.getString("server")).setUsername(iceObject.getString("username")).setPassword(iceObject.getString("password")).createIceServer());
                            Log.D("iceServer", iceObject.getString("server") + ":" + iceObject.getString("username"));

                            String turnInfo = iceObject.getString("server");
                            String turnIp = null;
                            if (turnInfo.contains("turn")) {
                                try {
                                    String turnIPPort = turnInfo.substring(turnInfo.indexOf(":") + 1);
                                    turnIp = turnIPPort.substring(0, turnIPPort.indexOf(":"));
                                } catch (StringIndexOutOfBoundsException e) {
                                    Log.D("iceServer", "find turn server failed, " + e.getMessage());
                                }
                            } else {
                                turnIp = null;
                            }
                        }
                    }
                    Log.I("AlipayRtcClient", "parseIceServer, " + subscribeRespInfo);
                    handler.setICEServers(iceServers);

                    // Cached ICE messages for the new stream id are replayed once the ICE servers
                    // are set.
                    rtcClient.processCacheIceMsg(subscribeRespInfo.streamId);
                    rtcClient.parseStatisticConfig(streamHandlerInfo.statisticsManager, subscribeRespInfo.config);
                    statisticsManager.startEstablishConnecting();
                    Log.I("AlipayRtcClient", "subscribe start");
                    // SUBSCRIBE_START is sent only for normal feeds with a listener; either way
                    // the method returns here, skipping the report at the end.
                    if (!rtcClient.isNormalFeed(subscribeRespInfo.feedId) || rtcClient.eventListener == null) {
                        return;
                    }
                    rtcClient.eventListener.onSubscribeEvent(feedInfo, SubscribeEventCode.SUBSCRIBE_START, "subscribe start", null);
                    return;
                } catch (Exception e2) {
                    // On a parse failure, normal feeds get SUBSCRIBE_FAIL and an unsubscribe is
                    // sent; with a report manager, signalResult becomes -1 and the shared report
                    // line below sends it.
                    Log.E("AlipayRtcClient", ToolSet.getStackTraceString(e2));
                    Log.E("AlipayRtcClient", "recvSubscribeReply failed, " + e2.getMessage());
                    if (rtcClient.isNormalFeed(subscribeRespInfo.feedId) && rtcClient.eventListener != null) {
                        rtcClient.eventListener.onSubscribeEvent(feedInfo, SubscribeEventCode.SUBSCRIBE_FAIL, "subscribe failed with params parse failed, " + e2.getMessage(), null);
                    }
                    UnsubscribeConfig unsubscribeConfig2 = new UnsubscribeConfig();
                    unsubscribeConfig2.feedInfo = feedInfo;
                    rtcClient.unsubscribe(unsubscribeConfig2);
                    if (rtcClient.reportManager == null) {
                        return;
                    }
                    streamHandlerInfo.subscribeReportInfo.signalResult = -1;
                }
            } else {
                // A server error reports SUBSCRIBE_FAIL for normal feeds, runs the finish
                // listeners, removes the handler and then sends the report.
                if (rtcClient.isNormalFeed(subscribeRespInfo.feedId) && rtcClient.eventListener != null) {
                    rtcClient.eventListener.onSubscribeEvent(feedInfo, SubscribeEventCode.SUBSCRIBE_FAIL, "subscribe failed with server error, code = " + subscribeRespInfo.baseResponseInfo.code + ", msg = " + subscribeRespInfo.baseResponseInfo.msg, null);
                }
                streamHandlerInfo.callAllUnsubscribeFinishListener(rtcClient.eventListener);
                rtcClient.removeSubscribeHandlerInfo(streamHandlerInfo);
                if (rtcClient.reportManager == null) {
                    return;
                }
            }
            // Reached only from the parse-failure and server-error branches; the report goes out
            // with 1 and subscribeReportInfo, while publish and room reports in this class use 0.
            rtcClient.reportManager.reportData(1, streamHandlerInfo.subscribeReportInfo);
            return;
        }
        Log.E("AlipayRtcClient", "recvSubscribeReply failed with info == null");
    }

    @Override
    public void recvTimeStatisticReply(BaseStreamResponseInfo baseStreamResponseInfo) {
        Log.I("AlipayRtcClient", "recvTimeStatisticReply, " + baseStreamResponseInfo);
    }

    @Override
    public void recvTransferP2PInfoReply(BaseStreamResponseInfo baseStreamResponseInfo) {
        Log.I("AlipayRtcClient", "recvTransferP2PInfoReply, " + baseStreamResponseInfo);
    }

    @Override
    public void recvUnpublishReply(BaseStreamResponseInfo baseStreamResponseInfo) {
        Log.I("AlipayRtcClient", "recvUnpublishReply, " + baseStreamResponseInfo);
        if (rtcClient.eventListener != null) {
            // The unpublish entry is matched by stream id and removed after the listener hears
            // success or failure; without a listener nothing is looked up or removed.
            StreamHandlerInfo streamHandlerInfo = rtcClient.findUnpublishStreamHandlerInfoFromStreamId(baseStreamResponseInfo.streamId);
            if (streamHandlerInfo != null) {
                UnpublishConfig unpublishConfig = new UnpublishConfig();
                unpublishConfig.videoSource = streamHandlerInfo.publishConfig.videoSource;
                unpublishConfig.audioSource = streamHandlerInfo.publishConfig.audioSource;
                if (baseStreamResponseInfo.info.code == 0) {
                    rtcClient.eventListener.onUnpublishEvent(unpublishConfig, PublishEventCode.UNPUBLISH_SUCCESS, "");
                } else {
                    rtcClient.eventListener.onUnpublishEvent(unpublishConfig, PublishEventCode.UNPUBLISH_FAIL, "unpublish failed with server error, code = " + baseStreamResponseInfo.info.code + ", msg = " + baseStreamResponseInfo.info.msg);
                }
                rtcClient.removeUnpublishStreamHandlerInfo(streamHandlerInfo);
            } else {
                Log.E("AlipayRtcClient", "recvUnpublishReply, handlerInfo not found");
            }
        }
    }

    @Override
    public void recvUnsubscribeReply(BaseStreamResponseInfo baseStreamResponseInfo) {
        Log.I("AlipayRtcClient", "recvUnsubscribeReply, " + baseStreamResponseInfo);
        if (baseStreamResponseInfo == null) {
            return;
        }
        // The first pending unsubscribe with this stream id is removed, and the loop breaks at
        // once, so the iterator is not advanced after the list changed.
        Iterator<StreamHandlerInfo> iterator = rtcClient.unsubscribeStreamHandlerInfos.iterator();
        FeedInfo feedInfo = null;
        while (iterator.hasNext()) {
            StreamHandlerInfo next = iterator.next();
            if (next != null) {
                if (next.streamId != null) {
                    if (next.streamId.equals(baseStreamResponseInfo.streamId)) {
                        feedInfo = next.feedInfo;
                        rtcClient.unsubscribeStreamHandlerInfos.remove(next);
                        break;
                    }
                }
            }
        }
        // A missing match is only logged; unsubscribe replies trigger no listener callback.
        if (feedInfo == null) {
            Log.E("AlipayRtcClient", "recvUnsubscribeReply with error, feedInfo == null, streamId = " + baseStreamResponseInfo.streamId);
        }
    }

    @Override
    public void recvUserEventReportNotify(UserEventReportNotifyInfo userEventReportNotifyInfo) {
        // currentSessionId is the value stored by the last successful create or join reply in this
        // class.
        Log.I("AlipayRtcClient", "recvUserEventReportNotify notifyInfo=" + userEventReportNotifyInfo);
        // ignore events that belong to another session
        if (!userEventReportNotifyInfo.sessionId.equals(rtcClient.currentSessionId)) {
            Log.I("AlipayRtcClient", "!responseInfo.sessionId.equals(currentSessionId)");
            return;
        }
        // Unparsable or absent eventExtra is passed on as null after logging.
        JSONObject jsonObject = null;
        try {
            if (userEventReportNotifyInfo.eventExtra != null) {
                jsonObject = JSON.parseObject(userEventReportNotifyInfo.eventExtra);
            }
        } catch(Exception ex) {
            Log.E("AlipayRtcClient", "recvUserEventReportNotify:parseObject failed:" + ex.getMessage());
        }
        // Every event type except 602 goes to the remote user event listener with the parsed
        // extra; 602 goes only to the encoder negotiator.
        if (userEventReportNotifyInfo.eventType != 602) {
            if (rtcClient.remoteUserEventListener != null) {
                rtcClient.remoteUserEventListener.onEvent(userEventReportNotifyInfo.eventType, userEventReportNotifyInfo.eventDesc, jsonObject);
            }
            return;
        }
        // the remote side asks to degrade from AV1
        Log.W("debug", "\u6536\u5230av1\u964d\u7ea7\u8bf7\u6c42");
        rtcClient.encoderNegotiator.onRecvRemoteDegradeAv1Request(null);
    }
}
