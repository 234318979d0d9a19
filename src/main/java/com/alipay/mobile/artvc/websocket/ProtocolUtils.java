/*
 * Converts room-server protocol objects to and from flat fastjson objects. Each request converter
 * starts from newRequest, which stamps opcmd and a fresh requestId, then puts its own fields and
 * serializes the result. Each reply or notification converter parses the text once and copies
 * named fields onto a result object, using toBaseResponseInfo for the shared code and msg. Only
 * convertCustomReq and convertToBaseResponseInfo catch parse failures; every other parser lets a
 * fastjson exception reach its caller. requestIdSeed is the only shared state, and it is atomic.
 */
package com.alipay.mobile.artvc.websocket;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.artvc.dragonfly.transfer.DeviceHeartbeatReq;
import com.alipay.mobile.artvc.dragonfly.transfer.DeviceHeartbeatResp;
import com.alipay.mobile.artvc.dragonfly.transfer.DeviceRegisterReq;
import com.alipay.mobile.artvc.dragonfly.transfer.DeviceRegisterResp;
import com.alipay.mobile.artvc.dragonfly.transfer.EventReportResp;
import com.alipay.mobile.artvc.dragonfly.transfer.OnlineDevicesReq;
import com.alipay.mobile.artvc.dragonfly.transfer.OnlineDevicesResp;
import com.alipay.mobile.artvc.dragonfly.transfer.RoomCodeReq;
import com.alipay.mobile.artvc.dragonfly.transfer.RoomCodeResp;
import com.alipay.mobile.artvc.dragonfly.transfer.RoomInfoReq;
import com.alipay.mobile.artvc.dragonfly.transfer.RoomInfoResp;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.AckReqInfo;
import com.alipay.mobile.artvc.params.BaseResponseInfo;
import com.alipay.mobile.artvc.params.BaseStatisticReportReqInfo;
import com.alipay.mobile.artvc.params.BaseStreamResponseInfo;
import com.alipay.mobile.artvc.params.CreateRoomReqInfo;
import com.alipay.mobile.artvc.params.CreateRoomRespInfo;
import com.alipay.mobile.artvc.params.EventReportReqInfo;
import com.alipay.mobile.artvc.params.HeartbeatReqInfo;
import com.alipay.mobile.artvc.params.InviteNotifyInfo;
import com.alipay.mobile.artvc.params.InviteReqInfo;
import com.alipay.mobile.artvc.params.JoinRoomReqInfo;
import com.alipay.mobile.artvc.params.JoinRoomRespInfo;
import com.alipay.mobile.artvc.params.LeaveRoomReqInfo;
import com.alipay.mobile.artvc.params.Msg4SendReqInfo;
import com.alipay.mobile.artvc.params.P2PInfo;
import com.alipay.mobile.artvc.params.PublishReqInfo;
import com.alipay.mobile.artvc.params.PublishRespInfo;
import com.alipay.mobile.artvc.params.QualityReportReqInfo;
import com.alipay.mobile.artvc.params.ReplyOfInviteReqInfo;
import com.alipay.mobile.artvc.params.SubscribeReqInfo;
import com.alipay.mobile.artvc.params.SubscribeRespInfo;
import com.alipay.mobile.artvc.params.TimeReportReqInfo;
import com.alipay.mobile.artvc.params.UnpublishReqInfo;
import com.alipay.mobile.artvc.params.UnsubscribeReqInfo;
import com.alipay.mobile.artvc.params.UserEventReportNotifyInfo;
import com.alipay.mobile.artvc.transfer.Opcmds;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.RtcContext;

import java.util.concurrent.atomic.AtomicLong;

/**
 * JSON converters of the room-server protocol (fastjson). Every message is one flat JSON object in
 * one text frame; there is no nested envelope.
 *
 * <p>Requests carry {@code opcmd} (int, {@link Opcmds}) and {@code requestId} (a JSON number, unique
 * in the process: the clock in ms at class load plus one per request), then the fields below.
 * Null values are left out. Booleans are JSON booleans.
 * <pre>
 * 1001 CREATE_ROOM        uid, bizName, subBiz, roomType, signature, appId, workspaceId, extra{}
 * 1003 JOIN_ROOM          uid, bizName, subBiz, roomId, rtoken, signature, appId, workspaceId, envType, extraInfo{}
 * 1005 LEAVE_ROOM         sessionId
 * 1007 PUBLISH_STREAM     sessionId, mediaSource, tag, resolution, maxBitrate, fps, audioEnable, videoEnable, dataEnable
 * 1009 SUBSCRIBE_STREAM   sessionId, feedId, audioEnable, videoEnable, dataEnable
 * 1011 TRANSFER_P2P_INFO  sessionId, streamId, type, sdp, candidates[{id, candidate, label}]
 * 1013 UNPUBLISH_STREAM   sessionId, streamId
 * 1015 UNSUBSCRIBE_STREAM sessionId, streamId
 * 1017 HEARTBEAT          sessionId
 * 1019 ACK                sessionId, ackRequestId, ackRequestUuid   (no reply)
 * 1021 STATISTIC_QUALITY  sessionId, streamId, report
 * 1023 STATISTIC_TIME     sessionId, streamId, report
 * 1025 INVITE_TO_JOIN_ROOM sessionId, inviteeUid, channelType, audioEnable, videoEnable, inviteId, extraInfo{}
 * 1027 REPLY_OF_INVITE    bizName, subBiz, roomId, uid, inviterUid, reply, inviteId, audioEnable, videoEnable, appId, workspaceId, extra{}
 * 1029 MSG_SEND           sessionId, users[], msg, msgId, timestamp
 * 1069 MSG_EVENT_REPORT   sessionId, success, eventType, eventDesc, eventExtra, clientTime, eventLogParams{}
 * 1201 DEVICE_REGISTER_REQ  bizName, subBiz, uid, sign
 * 1203 DEVICE_HEARTBEAT_REQ bizName, subBiz, uid, token
 * 1205 ONLINE_DEVICES_REQ   bizName, subBiz, uid, token
 * 1207 ROOM_CODE_REQ        bizName, subBiz, uid, roomId, token
 * 1209 ROOM_INFO_REQ        bizName, subBiz, uid, token, roomCode
 * custom opcmd            the keys of bizContent (JSON object text), then the keys of extInfo
 * </pre>
 * The invite task id travels as {@code inviteId}, the name the replies and REPLY_OF_INVITE_NOTIFY
 * use for it; the publish tag as {@code tag}, the name of the reply and of the feeds.
 *
 * <p>Replies have {@code opcmd} = request opcmd + 1, the request's {@code requestId}, and
 * {@code code} (0 = success) and {@code msg} at the top level, next to the fields read here:
 * <pre>
 * 1002 roomId, rtoken, sessionId, config, extraInfo
 * 1004 sessionId, config, extraInfo
 * 1008 streamId, tag, mediaSource, iceServers, config, uploadUrl
 * 1010 feedId, streamId, iceServers, config   (requestId is kept as SubscribeRespInfo.reqeustId)
 * 1012, 1014, 1016, 1022, 1024  streamId
 * 1006, 1018, 1026, 1028, 1030, 1070, 1204  code and msg only
 * 1202 token, heartbeatInterval
 * 1206 devices[]
 * 1208 roomCode, expired
 * 1210 roomId, rtoken
 * </pre>
 * config, extraInfo and iceServers are kept as text: a JSON value or a string holding JSON both do.
 * Notifications parsed here: 1228 P2P_INFO with the keys of 1011; 1238 INVITE_TO_JOIN_ROOM_NOTIFY
 * roomId, rtoken, inviterUid, extraInfo; 1258 USER_EVENT_REPORT_NOTIFY sessionId, uid, eventType,
 * eventDesc, eventExtra. WebSocketProcessor reads the other notifications itself.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class ProtocolUtils {
    private static final String TAG = "ProtocolUtils";

    /**
     * The seed is the clock in ms at class load; incrementAndGet gives each request the next
     * value, so a load at T yields T+1, T+2 and so on, with no repeats across threads.
     */
    private static final AtomicLong requestIdSeed = new AtomicLong(System.currentTimeMillis());

    /**
     * Signalling protocol version reported in the statistics; the same value the RPC report
     * sends as sdkV.
     */
    public static String getSdkV() {
        // A fixed value that does not depend on the build or on any setting.
        return "8.0";
    }

    private static JSONObject newRequest(int opcmd) {
        JSONObject json = new JSONObject();
        json.put("opcmd", opcmd);
        json.put("requestId", requestIdSeed.incrementAndGet());
        return json;
    }

    /**
     * getIntValue gives 0 for a missing code, so a reply without code reads as success; getString
     * gives null for a missing msg.
     */
    private static BaseResponseInfo toBaseResponseInfo(JSONObject json) {
        BaseResponseInfo info = new BaseResponseInfo();
        info.code = json.getIntValue("code");
        info.msg = json.getString("msg");
        return info;
    }

    public static String convertAckReqInfo(AckReqInfo info) {
        JSONObject json = newRequest(Opcmds.ACK);
        json.put("sessionId", info.sessionId);
        json.put("ackRequestId", info.ackRequestId);
        json.put("ackRequestUuid", info.ackRequestUuid);
        return json.toJSONString();
    }

    public static String convertCreateRoomReqInfo(CreateRoomReqInfo info) {
        JSONObject json = newRequest(Opcmds.CREATE_ROOM);
        json.put("uid", info.uid);
        json.put("bizName", info.bizName);
        json.put("subBiz", info.subBiz);
        json.put("roomType", info.roomType);
        json.put("signature", info.signature);
        json.put("appId", info.appId);
        json.put("workspaceId", info.workspaceId);
        json.put("extra", info.extra);
        return json.toJSONString();
    }

    /**
     * bizContent is the caller's protocol object as JSON text. Returns null when it is not a JSON
     * object, so nothing is sent.
     */
    public static String convertCustomReq(int opcmd, String bizContent, JSONObject extInfo) {
        // Keys are layered in order: bizContent first, extInfo overrides any same keys, and opcmd
        // and requestId are put last so they override both. Example: bizContent {"a":1,"opcmd":5}
        // with extInfo {"a":2} sends a as 2 and opcmd as the argument. A requestId is consumed
        // only after bizContent parses.
        JSONObject json = new JSONObject();
        try {
            // Empty bizContent is skipped, so the message carries only extInfo and the header.
            if (!ToolSet.isStrEmpty(bizContent)) {
                json.putAll(JSON.parseObject(bizContent));
            }
        } catch (Exception e) {
            Log.E(TAG, "convertCustomReq bizContent is not a json object: " + e.getMessage());
            return null;
        }
        if (extInfo != null) {
            json.putAll(extInfo);
        }
        json.put("opcmd", opcmd);
        json.put("requestId", requestIdSeed.incrementAndGet());
        return json.toJSONString();
    }

    public static String convertHeartbeatReqInfo(HeartbeatReqInfo info) {
        JSONObject json = newRequest(Opcmds.HEARTBEAT);
        json.put("sessionId", info.sessionId);
        return json.toJSONString();
    }

    public static String convertInviteReqInfo(InviteReqInfo info) {
        JSONObject json = newRequest(Opcmds.INVITE_TO_JOIN_ROOM);
        json.put("sessionId", info.sessionId);
        json.put("inviteeUid", info.inviteeUid);
        json.put("channelType", info.channelType);
        json.put("audioEnable", info.audioEnable);
        json.put("videoEnable", info.videoEnable);
        json.put("inviteId", info.inviteTaskId);
        json.put("extraInfo", info.extraInfo);
        return json.toJSONString();
    }

    public static String convertJoinRoomReqInfo(JoinRoomReqInfo info) {
        JSONObject json = newRequest(Opcmds.JOIN_ROOM);
        json.put("uid", info.uid);
        json.put("bizName", info.bizName);
        json.put("subBiz", info.subBiz);
        json.put("roomId", info.roomId);
        json.put("rtoken", info.rtoken);
        json.put("signature", info.signature);
        json.put("appId", info.appId);
        json.put("workspaceId", info.workspaceId);
        json.put("envType", info.envType);
        json.put("extraInfo", info.extraInfo);
        return json.toJSONString();
    }

    public static String convertLeaveRoomReqInfo(LeaveRoomReqInfo info) {
        JSONObject json = newRequest(Opcmds.LEAVE_ROOM);
        json.put("sessionId", info.sessionId);
        return json.toJSONString();
    }

    public static String convertMsg4SendReqInfo(Msg4SendReqInfo info) {
        JSONObject json = newRequest(Opcmds.MSG_SEND);
        json.put("sessionId", info.sessionId);
        // users is put as given and serialized as a JSON array.
        json.put("users", info.users);
        json.put("msg", info.msg);
        json.put("msgId", info.msgId);
        json.put("timestamp", info.timestamp);
        return json.toJSONString();
    }

    public static String convertP2PInfo(P2PInfo info) {
        JSONObject json = newRequest(Opcmds.TRANSFER_P2P_INFO);
        json.put("sessionId", info.sessionId);
        json.put("streamId", info.streamId);
        json.put("type", info.type);
        json.put("sdp", info.sdp);
        // candidates is always present, and is an empty array when info.candidates is null.
        JSONArray candidates = new JSONArray();
        if (info.candidates != null) {
            for (P2PInfo.Candidate candidate : info.candidates) {
                JSONObject item = new JSONObject();
                item.put("id", candidate.id);
                item.put("candidate", candidate.candidate);
                item.put("label", candidate.label);
                candidates.add(item);
            }
        }
        json.put("candidates", candidates);
        return json.toJSONString();
    }

    public static String convertPublishReqInfo(PublishReqInfo info) {
        JSONObject json = newRequest(Opcmds.PUBLISH_STREAM);
        json.put("sessionId", info.sessionId);
        json.put("mediaSource", info.mediaSource);
        json.put("tag", info.StreamTag);
        json.put("resolution", info.resolution);
        json.put("maxBitrate", info.maxBitrate);
        json.put("fps", info.fps);
        json.put("audioEnable", info.audioEnable);
        json.put("videoEnable", info.videoEnable);
        json.put("dataEnable", info.dataEnable);
        return json.toJSONString();
    }

    private static String convertStatisticReport(int opcmd, BaseStatisticReportReqInfo info) {
        JSONObject json = newRequest(opcmd);
        // A null report object still yields a message carrying only opcmd and requestId.
        if (info != null) {
            json.put("sessionId", info.sessionId);
            json.put("streamId", info.streamId);
            json.put("report", info.report);
        }
        return json.toJSONString();
    }

    public static String convertQualityReportReqInfo(QualityReportReqInfo info) {
        // The wrapper's info field is unwrapped here; a null wrapper throws NullPointerException.
        return convertStatisticReport(Opcmds.STATISTIC_QUALITY, info.info);
    }

    public static String convertToTimeReportReqInfo(TimeReportReqInfo info) {
        return convertStatisticReport(Opcmds.STATISTIC_TIME, info.info);
    }

    public static String convertReplyOfInviteReqInfo(ReplyOfInviteReqInfo info) {
        JSONObject json = newRequest(Opcmds.REPLY_OF_INVITE);
        json.put("bizName", info.bizName);
        json.put("subBiz", info.subBiz);
        json.put("roomId", info.roomId);
        json.put("uid", info.uid);
        json.put("inviterUid", info.inviterUid);
        json.put("reply", info.reply);
        json.put("inviteId", info.inviteTaskId);
        json.put("audioEnable", info.audioEnable);
        json.put("videoEnable", info.videoEnable);
        json.put("appId", info.appId);
        json.put("workspaceId", info.workspaceId);
        json.put("extra", info.extra);
        return json.toJSONString();
    }

    /**
     * Returns the requestId with the text, so the caller can match the reply to this request.
     */
    public static ProtocalMessage convertSubscribeReqInfo(RtcContext context, SubscribeReqInfo info) {
        JSONObject json = newRequest(Opcmds.SUBSCRIBE_STREAM);
        json.put("sessionId", info.sessionId);
        json.put("feedId", info.feedId);
        json.put("audioEnable", info.audioEnable);
        json.put("videoEnable", info.videoEnable);
        json.put("dataEnable", info.dataEnable);
        // The id is read back from the JSON, so the returned number is the one actually sent.
        // context must be non-null because it supplies the log tag.
        long requestId = json.getLongValue("requestId");
        Log.D(context.logTag(TAG), "convertSubscribeReqInfo feedId=" + info.feedId + " requestId=" + requestId);
        return new ProtocalMessage(requestId, json.toJSONString());
    }

    public static String convertUnpublishReqInfo(UnpublishReqInfo info) {
        JSONObject json = newRequest(Opcmds.UNPUBLISH_STREAM);
        json.put("sessionId", info.sessionId);
        json.put("streamId", info.streamId);
        return json.toJSONString();
    }

    public static String convertUnsubscribeReqInfo(UnsubscribeReqInfo info) {
        JSONObject json = newRequest(Opcmds.UNSUBSCRIBE_STREAM);
        json.put("sessionId", info.sessionId);
        json.put("streamId", info.streamId);
        return json.toJSONString();
    }

    public static String convertToUserEventReportReq(EventReportReqInfo info) {
        JSONObject json = newRequest(Opcmds.MSG_EVENT_REPORT);
        json.put("sessionId", info.sessionId);
        json.put("success", info.success);
        json.put("eventType", info.eventType);
        json.put("eventDesc", info.eventDesc);
        json.put("eventExtra", info.eventExtra);
        json.put("clientTime", info.clientTime);
        json.put("eventLogParams", info.eventLogParams);
        return json.toJSONString();
    }

    public static String convertToDeviceRegisterReq(DeviceRegisterReq info) {
        JSONObject json = newRequest(Opcmds.DEVICE_REGISTER_REQ);
        json.put("bizName", info.bizName);
        json.put("subBiz", info.subBiz);
        json.put("uid", info.uid);
        json.put("sign", info.sign);
        return json.toJSONString();
    }

    public static String convertToDeviceHeartbeatReq(DeviceHeartbeatReq info) {
        JSONObject json = newRequest(Opcmds.DEVICE_HEARTBEAT_REQ);
        json.put("bizName", info.bizName);
        json.put("subBiz", info.subBiz);
        json.put("uid", info.uid);
        json.put("token", info.token);
        return json.toJSONString();
    }

    public static String convertToOnlineDevicesReq(OnlineDevicesReq info) {
        JSONObject json = newRequest(Opcmds.ONLINE_DEVICES_REQ);
        json.put("bizName", info.bizName);
        json.put("subBiz", info.subBiz);
        json.put("uid", info.uid);
        json.put("token", info.token);
        return json.toJSONString();
    }

    public static String convertToRoomCodeReq(RoomCodeReq info) {
        JSONObject json = newRequest(Opcmds.ROOM_CODE_REQ);
        json.put("bizName", info.bizName);
        json.put("subBiz", info.subBiz);
        json.put("uid", info.uid);
        json.put("roomId", info.roomId);
        json.put("token", info.token);
        return json.toJSONString();
    }

    public static String convertToRoomInfoReq(RoomInfoReq info) {
        JSONObject json = newRequest(Opcmds.ROOM_INFO_REQ);
        json.put("bizName", info.bizName);
        json.put("subBiz", info.subBiz);
        json.put("uid", info.uid);
        json.put("token", info.token);
        json.put("roomCode", info.roomCode);
        return json.toJSONString();
    }

    /**
     * Returns null when the text is not a JSON object.
     */
    public static BaseResponseInfo convertToBaseResponseInfo(String message) {
        try {
            // Malformed text, or text that is not a JSON object, makes parseObject throw; the
            // exception is caught and the result is null.
            return toBaseResponseInfo(JSON.parseObject(message));
        } catch (Exception e) {
            Log.E(TAG, "convertToBaseResponseInfo " + e.getMessage());
            return null;
        }
    }

    public static BaseStreamResponseInfo convertToBaseStreamResponseInfo(String message) {
        // Here and in the parsers below, a parse failure is not caught and reaches the caller.
        JSONObject json = JSON.parseObject(message);
        BaseStreamResponseInfo info = new BaseStreamResponseInfo();
        info.info = toBaseResponseInfo(json);
        info.streamId = json.getString("streamId");
        // The requestId is sent as a number but read back as text, so a sent 1234 comes back as
        // "1234".
        info.requestId = json.getString("requestId");
        return info;
    }

    public static CreateRoomRespInfo convertToCreateRoomRespInfo(String message) {
        JSONObject json = JSON.parseObject(message);
        CreateRoomRespInfo info = new CreateRoomRespInfo();
        info.baseResponseInfo = toBaseResponseInfo(json);
        info.roomId = json.getString("roomId");
        info.rtoken = json.getString("rtoken");
        info.sessionId = json.getString("sessionId");
        info.config = json.getString("config");
        info.extraInfo = json.getString("extraInfo");
        return info;
    }

    public static JoinRoomRespInfo convertToJoinRoomRespInfo(String message) {
        JSONObject json = JSON.parseObject(message);
        JoinRoomRespInfo info = new JoinRoomRespInfo();
        info.baseResponseInfo = toBaseResponseInfo(json);
        info.sessionId = json.getString("sessionId");
        info.config = json.getString("config");
        info.extraInfo = json.getString("extraInfo");
        return info;
    }

    public static PublishRespInfo convertToPublishRespInfo(String message) {
        JSONObject json = JSON.parseObject(message);
        PublishRespInfo info = new PublishRespInfo();
        info.baseResponseInfo = toBaseResponseInfo(json);
        info.streamId = json.getString("streamId");
        // tag goes through the setter rather than a field, as the reply's tag name differs from
        // the publish field.
        info.setTag(json.getString("tag"));
        info.mediaSource = json.getString("mediaSource");
        info.iceServers = json.getString("iceServers");
        info.config = json.getString("config");
        info.uploadUrl = json.getString("uploadUrl");
        return info;
    }

    public static SubscribeRespInfo convertToSubscribeRespInfo(String message) {
        JSONObject json = JSON.parseObject(message);
        SubscribeRespInfo info = new SubscribeRespInfo();
        info.baseResponseInfo = toBaseResponseInfo(json);
        info.feedId = json.getString("feedId");
        info.streamId = json.getString("streamId");
        info.iceServers = json.getString("iceServers");
        info.config = json.getString("config");
        // getLongValue gives 0 when requestId is missing, which matches no real request because
        // every id is larger than the load-time clock.
        info.reqeustId = json.getLongValue("requestId");
        return info;
    }

    /**
     * Takes an already parsed object, because the caller has read the opcmd from it before
     * choosing this converter.
     */
    public static P2PInfo convertToP2PInfo(JSONObject json) {
        P2PInfo info = new P2PInfo();
        info.sessionId = json.getString("sessionId");
        info.streamId = json.getString("streamId");
        info.type = json.getString("type");
        info.sdp = json.getString("sdp");
        JSONArray candidates = json.getJSONArray("candidates");
        if (candidates != null) {
            for (int i = 0; i < candidates.size(); i++) {
                JSONObject item = candidates.getJSONObject(i);
                P2PInfo.Candidate candidate = new P2PInfo.Candidate();
                candidate.id = item.getString("id");
                candidate.candidate = item.getString("candidate");
                // A missing label reads as 0; candidates are appended in array order.
                candidate.label = item.getIntValue("label");
                info.candidates.add(candidate);
            }
        }
        return info;
    }

    public static InviteNotifyInfo convertToInviteNotifyInfo(String message) {
        JSONObject json = JSON.parseObject(message);
        InviteNotifyInfo info = new InviteNotifyInfo();
        info.roomId = json.getString("roomId");
        info.rtoken = json.getString("rtoken");
        info.inviterUid = json.getString("inviterUid");
        info.extraInfo = json.getString("extraInfo");
        return info;
    }

    public static UserEventReportNotifyInfo convertToUserEventReportNotifyInfo(String message) {
        JSONObject json = JSON.parseObject(message);
        UserEventReportNotifyInfo info = new UserEventReportNotifyInfo();
        info.sessionId = json.getString("sessionId");
        info.uid = json.getString("uid");
        // A missing eventType reads as 0.
        info.eventType = json.getIntValue("eventType");
        info.eventDesc = json.getString("eventDesc");
        info.eventExtra = json.getString("eventExtra");
        return info;
    }

    public static EventReportResp convertToEventReportResp(String message) {
        JSONObject json = JSON.parseObject(message);
        EventReportResp resp = new EventReportResp();
        resp.code = json.getIntValue("code");
        resp.msg = json.getString("msg");
        return resp;
    }

    public static DeviceRegisterResp convertToDeviceRegisterResp(String message) {
        JSONObject json = JSON.parseObject(message);
        DeviceRegisterResp resp = new DeviceRegisterResp();
        resp.code = json.getIntValue("code");
        resp.msg = json.getString("msg");
        resp.token = json.getString("token");
        // A missing heartbeatInterval reads as 0.
        resp.heartbeatInterval = json.getIntValue("heartbeatInterval");
        return resp;
    }

    public static DeviceHeartbeatResp convertToDeviceHeartbeatResp(String message) {
        JSONObject json = JSON.parseObject(message);
        DeviceHeartbeatResp resp = new DeviceHeartbeatResp();
        resp.code = json.getIntValue("code");
        resp.msg = json.getString("msg");
        return resp;
    }

    public static OnlineDevicesResp convertToOnlineDevicesResp(String message) {
        JSONObject json = JSON.parseObject(message);
        OnlineDevicesResp resp = new OnlineDevicesResp();
        resp.code = json.getIntValue("code");
        resp.msg = json.getString("msg");
        JSONArray devices = json.getJSONArray("devices");
        if (devices != null) {
            for (int i = 0; i < devices.size(); i++) {
                // getString turns each element to text, so non-string entries are kept as their
                // JSON text.
                resp.devices.add(devices.getString(i));
            }
        }
        return resp;
    }

    public static RoomCodeResp convertToRoomCodeResp(String message) {
        JSONObject json = JSON.parseObject(message);
        RoomCodeResp resp = new RoomCodeResp();
        resp.code = json.getIntValue("code");
        resp.msg = json.getString("msg");
        resp.roomCode = json.getString("roomCode");
        // A missing expired value reads as 0.
        resp.expired = json.getIntValue("expired");
        return resp;
    }

    public static RoomInfoResp convertToRoomInfoResp(String message) {
        JSONObject json = JSON.parseObject(message);
        RoomInfoResp resp = new RoomInfoResp();
        resp.code = json.getIntValue("code");
        resp.msg = json.getString("msg");
        resp.roomId = json.getString("roomId");
        resp.rtoken = json.getString("rtoken");
        return resp;
    }
}
