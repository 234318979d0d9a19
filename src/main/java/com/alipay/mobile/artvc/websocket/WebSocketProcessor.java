/*
 * Sends signaling requests for rooms, streams, invites, messages and devices as JSON over a
 * WssVirtualChannel, and turns server replies and notifications into calls on the inherited
 * signalReceiver. Request methods hand their work to the handler thread. There, sendMessage caches
 * a request under its requestId in msgMap when asked, opens or reuses the link, and parks unsent
 * messages in msgRetry for resendMsg. Reply handlers look up the cached request by the reply's
 * requestId and act only when its opcmd matches the expected code. Notification handlers accept
 * only messages whose sessionId equals the one stored from the last create or join reply. The
 * server address may move to a gray or QUIC address at construction and back to the online one in
 * resetToOnline.
 */
package com.alipay.mobile.artvc.websocket;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.multimedia.serverprovider.ToolUtils;
import com.alipay.mobile.artvc.cloud.CloudManager;
import com.alipay.mobile.artvc.cloud.RTCUUidCheckConfig;
import com.alipay.mobile.artvc.config.ConfigManager;
import com.alipay.mobile.artvc.config.GrayServerConfig;
import com.alipay.mobile.artvc.config.SignalingChannelExperiment;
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
import com.alipay.mobile.artvc.params.BaseResponseInfo;
import com.alipay.mobile.artvc.params.BaseStreamResponseInfo;
import com.alipay.mobile.artvc.params.CreateRoomReqInfo;
import com.alipay.mobile.artvc.params.CreateRoomRespInfo;
import com.alipay.mobile.artvc.params.EventReportReqInfo;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.HeartbeatReqInfo;
import com.alipay.mobile.artvc.params.InviteNotifyInfo;
import com.alipay.mobile.artvc.params.InviteReqInfo;
import com.alipay.mobile.artvc.params.JoinRoomReqInfo;
import com.alipay.mobile.artvc.params.JoinRoomRespInfo;
import com.alipay.mobile.artvc.params.LeaveRoomReqInfo;
import com.alipay.mobile.artvc.params.Msg4Receive;
import com.alipay.mobile.artvc.params.Msg4SendReqInfo;
import com.alipay.mobile.artvc.params.P2PInfo;
import com.alipay.mobile.artvc.params.ParticipantInfo;
import com.alipay.mobile.artvc.params.PublishReqInfo;
import com.alipay.mobile.artvc.params.PublishRespInfo;
import com.alipay.mobile.artvc.params.QualityReportReqInfo;
import com.alipay.mobile.artvc.params.ReplyOfInviteNotifyInfo;
import com.alipay.mobile.artvc.params.ReplyOfInviteReqInfo;
import com.alipay.mobile.artvc.params.SubscribeReqInfo;
import com.alipay.mobile.artvc.params.SubscribeRespInfo;
import com.alipay.mobile.artvc.params.TimeReportReqInfo;
import com.alipay.mobile.artvc.params.UnpublishReqInfo;
import com.alipay.mobile.artvc.params.UnsubscribeReqInfo;
import com.alipay.mobile.artvc.params.UserEventReportNotifyInfo;
import com.alipay.mobile.artvc.report.ReportManager;
import com.alipay.mobile.artvc.report.params.WssBuildLinkReportInfo;
import com.alipay.mobile.artvc.statistic.global.StatsGlobalReportManager;
import com.alipay.mobile.artvc.transfer.SignalReceiver;
import com.alipay.mobile.artvc.transfer.SignalSender;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.artvc.utilities.ServerAddressUtility;
import com.alipay.mobile.artvc.utils.RtcPrivateInfoKVCache;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.artvc.websocket.virtual.WssCallbackInterface;
import com.alipay.mobile.artvc.websocket.virtual.WssVirtualChannel;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import org.elsavia.RtcContext;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Product = "MRTC",
Level = "base-component")
public class WebSocketProcessor extends SignalSender {

    /**
     * Static, so it is shared by every processor in the process; resetToOnline falls back from
     * QUIC only while it is true.
     */
    static boolean enableQuicDegradation = true;
    /**
     * Built and registered with ConfigManager once per process, on the first changeServerAddr that
     * sees the online address; later processors reuse it.
     */
    private static GrayServerConfig grayServerConfig = null;
    private static final String STATIC_TAG = "WebSocketProcessor";

    /**
     * Caches the alipayWssChannel setting across processors; null means not read yet, and
     * cleanWssConfig sets it back to null so the next canUseAlipayWss reads it again.
     */
    private static Boolean isAlipayWssChannelConfigStatic = null;
    /**
     * Built from the biz and subBiz of the first processor that runs changeServerAddr, then kept
     * for all later processors whatever their biz. startConnectionSocket reads its timeout from
     * here, so it must be set before any link is started.
     */
    private static SignalingChannelExperiment signalingChannelExperiment = null;

    /**
     * Null until a create-room or join-room reply arrives; isMessageValid and
     * handleUserEventReportNotify compare incoming session ids against it, so all notifications
     * are dropped while it is null. It is volatile because it is read across threads.
     */
    volatile String currentSessionId = null;
    /**
     * Keeps the online address when the constructor gets a null address; changeServerAddr and
     * resetToOnline may then switch it to the gray, QUIC or online address.
     */
    String mServerAddr = ServerAddressUtility.SERVER_ONLINE;

    /**
     * Null before the first link and after disconnect() tears the link down; needStartConnection
     * treats null as a reason to connect.
     */
    WssVirtualChannel wssChannelVirtual = null;
    HandlerWrapper handlerWrapper = null;

    /**
     * Maps the string form of a requestId to the JSON request sent with it. Reply handlers read
     * back the request's opcmd and msgId from here. Entries stay until removeMsg drops them.
     */
    private LinkedHashMap<String, String> msgMap = new LinkedHashMap<String, String>();
    /**
     * Messages that could not be sent, kept in send order; resendMsg drains it from the front and
     * stops at the first failure.
     */
    ArrayList<String> msgRetry = new ArrayList<String>();
    /**
     * Only the heartbeat that sendMessage puts in front of an empty retry list is checked against
     * this cap.
     */
    private int msgRetry_SIZE_MAX = 1024;

    /**
     * The retry budget. While currentRetryTimes is above zero but below this value, sendMessage
     * treats a reconnect as already under way and does not open a new link.
     */
    int CONNECT_RETRY_TIMES = 3;
    /**
     * Minimum gap in milliseconds between two link attempts to the same address, checked in
     * sendMessage against lastRetryTime.
     */
    private int RETRY_INTERVAL = 2000;
    int currentRetryTimes = CONNECT_RETRY_TIMES;

    /**
     * Set on the first -1004 error from tryToReconnect so the error is reported to the receiver
     * only once.
     */
    boolean isSocketError = false;
    /**
     * Time of the last startConnectionSocket call; -1 means no attempt yet, which turns off the
     * RETRY_INTERVAL check.
     */
    private long lastRetryTime = -1;
    private String lastRetryAddr = "";

    /**
     * Start time of the link attempt now being measured; reportWssLink computes the link time from
     * it and sets it back to -1.
     */
    long wssBuildLinkTimeCostBegin = -1;
    private ReportManager reportManager = null;
    /**
     * Holds the last 500 request ids that isDuplicate has seen. The capacity of 501 covers the
     * moment after an add and before the oldest entry is removed.
     */
    private ArrayList<Long> requestIdQueue = new ArrayList<Long>(500 + 1);
    private ArrayList<String> requestUuidQueue = new ArrayList<String>(500 + 1);

    boolean isClosed = false;
    /**
     * Null means decide from the signaling experiment; changeServerAddr always leaves it true or
     * false, so the code after the constructor unboxes it freely.
     */
    Boolean enableQuic = null;
    /**
     * Set once in the constructor from RTCUUidCheckConfig for this context's biz and subBiz.
     */
    boolean enableUuidCheck = false;

    /**
     * Makes reportWssLink report only once for each processor.
     */
    private boolean isWssLinkReported = false;
    /**
     * The suffix is the current time in milliseconds modulo 10000, for example 1700000123456 gives
     * "WebSocketProcessor3456", so log lines from different processors can be told apart.
     */
    String TAG = "WebSocketProcessor" + System.currentTimeMillis() % 10000;
    RtcContext mContext;
    /**
     * The same wrapped runnable is scheduled by every startConnectionSocket and removed by
     * disconnect(), so at most one timeout per processor is pending in the handler's queue at a
     * time.
     */
    HandlerWrapper.HandlerWrapperRunnable timeoutRunnable;

    /**
     * mContext must be set before the UUID check and changeServerAddr, since both read its biz
     * names. enableQuic must be stored before changeServerAddr, which may replace it.
     */
    public WebSocketProcessor(RtcContext context, String serverAddr, Boolean enableQuic, HandlerWrapper handlerWrapper) {
        mContext = context;
        @SuppressWarnings("SpellCheckingInspection")
        RTCUUidCheckConfig uuIdCheckConfig = CloudManager.getIns().getConfig(RTCUUidCheckConfig.class);
        Log.I(TAG, "RTCUUidCheckConfig: " + uuIdCheckConfig.toString());

        if (uuIdCheckConfig.isEnableUUIDCheck(mContext.getBizName(), mContext.getSubBiz())) {
            enableUuidCheck = true;
        }

        Log.D(TAG, "WebSocketProcessor init" + ",serverAddr=" + serverAddr + " ,enableQuic=" + enableQuic
                + " enableUuidCheck=" + enableUuidCheck);

        // Keeps the address exactly as passed in the inherited inputServerAddr, before
        // changeServerAddr may rewrite mServerAddr.
        inputServerAddr = serverAddr;
        this.enableQuic = enableQuic;
        ToolSet.assertTrue(serverAddr != null, "WebSocketProcessor serverAddr!=null");
        if (serverAddr != null) {
            mServerAddr = serverAddr;
        }
        // Runs before the handler is stored, so the choice of gray, QUIC or online address and the
        // final value of enableQuic are fixed before any request can be posted.
        changeServerAddr();

        this.handlerWrapper = handlerWrapper;
        // The runnable gets the enableQuic argument as passed to the constructor, not the value
        // changeServerAddr may have chosen.
        timeoutRunnable = handlerWrapper.createRunnableWrapper(new WebSocketProcessor$4(this, enableQuic));
    }

    /**
     * Only posts the work to the handler thread; the id and uuid go into a WebSocketProcessor$27.
     */
    void ack(long requestId, String uuid) {
        handlerWrapper.post(new WebSocketProcessor$27(this, requestId, uuid));
    }

    /**
     * Stored under the string form of the id, so getMsg and removeMsg must use String.valueOf with
     * the same long.
     */
    private void addMsgToQueue(long msgId, String msg) {
        msgMap.put(String.valueOf(msgId), msg);
    }

    /**
     * The config value is read once and cached across processors. Without socketcraft the result
     * is false whatever the config says, but the cached config value stays as read.
     */
    public static boolean canUseAlipayWss(RtcContext mContext) {
        boolean result;
        synchronized (WebSocketProcessor.class) {
            if (isAlipayWssChannelConfigStatic == null) {
                isAlipayWssChannelConfigStatic = ConfigManager.getInstance().getCommonConfig().alipayWssChannel;
            }
            result = isAlipayWssChannelConfigStatic;
            if (!ToolSet.isSocketcraftExists()) {
                result = false;
                Log.D(STATIC_TAG, "no socketcraft");
            }
        }
        return result;
    }

    /**
     * Only the online address can be swapped. The gray switch forces enableQuic to false before
     * the null check below, so a gray address never moves to QUIC. The gray choice is also stored
     * under "grayV" in RtcPrivateInfoKVCache.
     */
    private void changeServerAddr() {
        if (ServerAddressUtility.SERVER_ONLINE.equals(mServerAddr)) {
            //传入的是线上地址的时候才走如下的逻辑
            //gray方式的优先级要高于quic的
            if (grayServerConfig == null) {
                Log.I(TAG, "regist GrayServerConfig");
                grayServerConfig = new GrayServerConfig();
                ConfigManager.getInstance().registerSubConfig(grayServerConfig);
            }
            boolean willUseGray = grayServerConfig.enable;
            RtcPrivateInfoKVCache.INS.put("grayV", willUseGray + "");
            Log.I(TAG, "gray=" + willUseGray);
            if (willUseGray) {
                mServerAddr = "wss://signal-preview.example/ws";
                Log.I(TAG, "mServerAddr reset to Gray=" + mServerAddr);
                enableQuic = false;
            }
        }

        if (signalingChannelExperiment == null) {
            signalingChannelExperiment = new SignalingChannelExperiment(mContext.getBizName(), mContext.getSubBiz());
            ConfigManager.getInstance().registerSubConfig(signalingChannelExperiment);
        }

        // With no caller choice, QUIC is used only when the experiment asks for it, the address is
        // still online (so not gray) and socketcraft is usable. For example, isOverQuic true on
        // the gray address yields false.
        if (enableQuic == null) {
            Log.D(TAG, "isOverQuic=" + signalingChannelExperiment.isOverQuic + " ServerAddressUtility.SERVER_ONLINE=" + ServerAddressUtility.SERVER_ONLINE);
            enableQuic = signalingChannelExperiment.isOverQuic
                    && ServerAddressUtility.SERVER_ONLINE.equals(mServerAddr)
                    && canUseAlipayWss(mContext);
            if (enableQuic) {
                mServerAddr = "wss://signal-quic.example/ws";
                Log.I(TAG, "mServerAddr reset to quic=" + mServerAddr);
            }
        } else {
            // A caller who forces QUIC without socketcraft only trips the assertion; the flag is
            // left as given.
            if (enableQuic) {
                if (!canUseAlipayWss(mContext)) {
                    ToolSet.assertTrue(false, "cannot use sockcraft, so Cannot use quic");
                }
            }
        }

        Log.I(TAG, "changeServerAddr " + "enableQuic=" + enableQuic + " mServerAddr=" + mServerAddr);
    }

    private void checkOnNetworkThread() {
        ToolSet.checkOnHandlerThread(handlerWrapper);
    }

    public static void cleanWssConfig() {
        synchronized (WebSocketProcessor.class) {
            isAlipayWssChannelConfigStatic = null;
        }
    }

    private String getMsg(long msgId) {
        return msgMap.containsKey(String.valueOf(msgId)) ? msgMap.get(String.valueOf(msgId)) : null;
    }

    /**
     * Finds the request this reply answers through the reply's requestId and returns the msgId
     * stored in it. It returns -1 when the request is not cached or cannot be parsed.
     */
    private long getMsgId(String msg) {
        JSONObject json = JSON.parseObject(msg);
        long requestId = json.getLongValue("requestId");
        String originMsg = getMsg(requestId);
        long msgId = -1;
        if (originMsg != null) {
            try {
                JSONObject originJson = JSON.parseObject(originMsg);
                msgId = originJson.getLongValue("msgId");
            } catch (Exception e) {
            }
        }
        return msgId;
    }

    /**
     * Returns the opcmd of the cached request this reply answers, or -1. A request without opcmd
     * also gives -1, because the failed unboxing is caught. For example, a reply with requestId 42
     * whose cached request carries opcmd 1003 returns 1003.
     */
    private int getReqMsgOpcmd(String msg) {
        JSONObject json = JSON.parseObject(msg);
        long requestId = json.getLongValue("requestId");
        String originMsg = getMsg(requestId);
        int msgId = -1;
        if (originMsg != null) {
            try {
                JSONObject originJson = JSON.parseObject(originMsg);
                msgId = originJson.getInteger("opcmd");
            } catch (Exception e) {
            }
        }
        return msgId;
    }

    /**
     * Returns 0 when parsing yields no object; otherwise it returns the requestId, or 0 if that
     * field is absent.
     */
    private long getRequestId(String message) {
        JSONObject json = JSON.parseObject(message);
        if (json == null) {
            return 0;
        }
        long requestId = json.getLongValue("requestId");
        return requestId;
    }

    /**
     * A new callback is built on each call.
     */
    private WssCallbackInterface getWssCallbackInterface() {
        return new WebSocketProcessor$28(this);
    }

    /**
     * Null once this processor no longer has a receiver; the socket callbacks then drop their
     * events.
     */
    SignalReceiver getSignalReceiver() {
        return signalReceiver;
    }

    /**
     * If the feed object is missing or malformed, the receiver gets a null feed instead of a
     * partial one.
     */
    final void handleCancelPublish(String message) {
        JSONObject json = JSON.parseObject(message);
        if (isMessageValid(json)) {
            FeedInfo feed = new FeedInfo();
            try {
                JSONObject jsonFeed = json.getJSONObject("feed");
                feed.uid = jsonFeed.getString("uid");
                feed.feedId = jsonFeed.getString("feedId");
                feed.userType = jsonFeed.getIntValue("userType");
            } catch (Exception e) {
                Log.E(TAG, "handleCancelPublish, " + e.getMessage());
                feed = null;
            }
            signalReceiver.recvCancelPublisherNotify(feed);
        }
    }

    final void handleCancelSubscribe(String message) {
        JSONObject json = JSON.parseObject(message);
        if (isMessageValid(json)) {
            FeedInfo feed = new FeedInfo();
            String unsubscriber = null;
            int userType = 0;
            // The catch is empty, so a missing feed leaves the FeedInfo partly filled and the
            // fields read so far are passed on.
            try {
                unsubscriber = json.getString("unsubscriber");
                userType = json.getIntValue("userType");
                JSONObject jsonFeed = json.getJSONObject("feed");
                feed.uid = jsonFeed.getString("uid");
                feed.feedId = jsonFeed.getString("feedId");
            } catch (Exception e) {
            }

            signalReceiver.recvCancelSubscribeNotify(unsubscriber, userType, feed);
        }
    }

    /**
     * Accepts the reply only when the cached request had opcmd 1001. The session id from the reply
     * becomes current here, and later notifications are checked against it.
     */
    final void handleCreateRoomReply(String message) {
        int msgId = getReqMsgOpcmd(message);
        if (1001 == msgId) {
            CreateRoomRespInfo info = ProtocolUtils.convertToCreateRoomRespInfo(message);
            currentSessionId = info.sessionId;
            signalReceiver.recvCreateRoomReply(info);
        }
    }

    /**
     * Unlike the other reply handlers, this one accepts any opcmd as long as the originating
     * request is still cached, and passes that opcmd to the receiver.
     */
    final void handleCustomRawResp(String message) {
        JSONObject json = JSON.parseObject(message);
        int opcmd = getReqMsgOpcmd(message);
        if (opcmd != -1) {
            signalReceiver.recvCustomRawResp(json.getLongValue("requestId"), opcmd, json);
        } else {
            Log.W(TAG, "handleCustomRawResp drop=" + message);
        }
    }

    final void handleDeviceHeartbeatResponse(String message) {
        int msgId = getReqMsgOpcmd(message);
        if (1203 == msgId) {
            DeviceHeartbeatResp resp = ProtocolUtils.convertToDeviceHeartbeatResp(message);
            signalReceiver.recvDeviceHeartbeatReply(resp);
        }
    }

    final void handleDeviceRegisterResponse(String message) {
        int msgId = getReqMsgOpcmd(message);
        if (1201 == msgId) {
            DeviceRegisterResp resp = ProtocolUtils.convertToDeviceRegisterResp(message);
            signalReceiver.recvDeviceRegisterReply(resp);
        }
    }

    final void handleHeartbeatReply(String message) {
        int msgId = getReqMsgOpcmd(message);
        if (1017 == msgId) {
            BaseResponseInfo info = ProtocolUtils.convertToBaseResponseInfo(message);
            signalReceiver.recvHeartbeatReply(info);
        }
    }

    final void handleInviteNotify(String message) {
        InviteNotifyInfo info = ProtocolUtils.convertToInviteNotifyInfo(message);
        signalReceiver.recvInviteNotify(info);
    }

    /**
     * inviteId is read from the reply only when the reply parsed into an info object; otherwise
     * the receiver gets two nulls.
     */
    final void handleInviteReply(String message) {
        int msgId = getReqMsgOpcmd(message);
        if (1025 == msgId) {
            BaseResponseInfo info = ProtocolUtils.convertToBaseResponseInfo(message);
            String inviteTaskId = null;
            if (info != null) {
                JSONObject json = JSON.parseObject(message);
                inviteTaskId = json.getString("inviteId");
            }

            signalReceiver.recvInviteReply(info, inviteTaskId);
        }
    }

    /**
     * Like the create-room reply, this replaces currentSessionId, so notifications from an earlier
     * session stop passing isMessageValid.
     */
    final void handleJoinRoomReply(String message) {
        int msgId = getReqMsgOpcmd(message);
        if (1003 == msgId) {
            JoinRoomRespInfo info = ProtocolUtils.convertToJoinRoomRespInfo(message);
            currentSessionId = info.sessionId;
            signalReceiver.recvJoinRoomReply(info);
        }
    }

    final void handleLeaveRoomReply(String message) {
        int msgId = getReqMsgOpcmd(message);
        if (1005 == msgId) {
            BaseResponseInfo info = ProtocolUtils.convertToBaseResponseInfo(message);
            signalReceiver.recvLeaveRoomReply(info);
        }
    }

    /**
     * Fields absent from the JSON come through as null strings or 0 values; nothing here rejects
     * them.
     */
    final void handleMsgNotify(String message) {
        JSONObject json = JSON.parseObject(message);
        if (isMessageValid(json)) {
            Msg4Receive msg4Receive = new Msg4Receive();
            msg4Receive.msg = json.getString("msg");
            msg4Receive.user = json.getString("uid");
            msg4Receive.msgId = json.getLongValue("msgId");
            msg4Receive.timestamp = json.getLongValue("timestamp");
            signalReceiver.recvMsgNotify(msg4Receive);
        }
    }

    /**
     * Hands the receiver the msgId from the original send request, not from the reply, so the
     * caller can match the reply to the message it sent.
     */
    final void handleMsgResponse(String message) {
        int msgId = getReqMsgOpcmd(message);
        if (1029 == msgId) {
            BaseResponseInfo info = ProtocolUtils.convertToBaseResponseInfo(message);
            long msgId2 = getMsgId(message);
            signalReceiver.recvMsgSendReply(info, msgId2);
        }
    }

    /**
     * A missing or malformed feed is logged and the receiver gets null.
     */
    final void handleNewPublisher(String message) {
        JSONObject json = JSON.parseObject(message);
        if (isMessageValid(json)) {
            FeedInfo feed = null;
            try {
                JSONObject jsonFeed = json.getJSONObject("feed");
                feed = new FeedInfo(jsonFeed);
            } catch (Exception e) {
                Log.E(TAG, "handleNewPublisher, " + e.getMessage());
            }
            signalReceiver.recvNewPublisherNotify(feed);
        }
    }

    final void handleNewSubscribe(String message) {
        JSONObject json = JSON.parseObject(message);

        if (isMessageValid(json)) {
            FeedInfo feed = new FeedInfo();
            String subscriber = null;
            int userType = 0;
            // On any parse failure all three values are set back to null or 0 together, so the
            // receiver never gets a partial result.
            try {
                subscriber = json.getString("subscriber");
                userType = json.getIntValue("userType");
                JSONObject jsonFeed = json.getJSONObject("feed");
                feed.uid = jsonFeed.getString("uid");
                feed.feedId = jsonFeed.getString("feedId");
            } catch (Exception e) {
                Log.E(TAG, "handleNewSubscribe, " + e.getMessage());
                feed = null;
                userType = 0;
                subscriber = null;
            }

            signalReceiver.recvNewSubscriberNotify(subscriber, userType, feed);
        }
    }

    final void handleNewUser(String message) {
        JSONObject json = JSON.parseObject(message);
        if (isMessageValid(json)) {
            String uid = json.getString("participant");
            int userType = json.getIntValue("userType");
            String extra = json.getString("extra");
            signalReceiver.recvNewParticipantNotify(uid, userType, extra);
        }
    }

    final void handleOnlineDevideResponse(String message) {
        int msgId = getReqMsgOpcmd(message);
        if (1205 == msgId) {
            OnlineDevicesResp resp = ProtocolUtils.convertToOnlineDevicesResp(message);
            signalReceiver.recvOnlineDevices(resp);
        }
    }

    /**
     * Each participant's published feeds take the participant's uid, while subscribed feeds take
     * the feedUid from each entry. The participant, publish and subscribe arrays are used without
     * null checks, so a missing array ends the call with an exception.
     */
    final void handleOtherUsers(String message) {
        JSONObject json = JSON.parseObject(message);
        List<ParticipantInfo> users = new ArrayList<ParticipantInfo>();
        if (isMessageValid(json)) {
            JSONArray jsonArray = json.getJSONArray("participants");
            for (int i = 0; i < jsonArray.size(); i++) {
                ParticipantInfo pi = new ParticipantInfo();
                pi.uid = jsonArray.getJSONObject(i).getString("uid");
                pi.userType = jsonArray.getJSONObject(i).getIntValue("userType");
                JSONArray array = jsonArray.getJSONObject(i).getJSONArray("publish");
                for (int j = 0; j < array.size(); j++) {
                    JSONObject feed = array.getJSONObject(j);
                    pi.feedList.add(new FeedInfo(pi.uid, feed.getString("feedId"), feed.getString("tag"), ToolSet.StringToVideoSource(feed.getString("mediaSource"))));
                }

                array = jsonArray.getJSONObject(i).getJSONArray("subscribe");
                for (int j = 0; j < array.size(); j++) {
                    JSONObject feed = array.getJSONObject(j);
                    pi.subscribeIdList.add(new FeedInfo(feed.getString("feedUid"), feed.getString("feedId"), feed.getString("tag"), ToolSet.StringToVideoSource(feed.getString("mediaSource"))));
                }
                users.add(pi);
            }
            signalReceiver.recvParticipantsInfoNotify(users);
        }
    }

    final void handleP2PInfo(String message) {
        JSONObject json = JSON.parseObject(message);
        if (isMessageValid(json)) {
            P2PInfo info = ProtocolUtils.convertToP2PInfo(json);
            signalReceiver.recvP2PInfoNotify(info);
        }
    }

    final void handlePublishReply(String message) {
        int msgId = getReqMsgOpcmd(message);
        if (1007 == msgId) {
            PublishRespInfo info = ProtocolUtils.convertToPublishRespInfo(message);
            signalReceiver.recvPublishReply(info);
        }
    }

    final void handleQualityStatisticReply(String message) {
        int msgId = getReqMsgOpcmd(message);
        if (1021 == msgId) {
            BaseStreamResponseInfo info = ProtocolUtils.convertToBaseStreamResponseInfo(message);
            signalReceiver.recvQualityStatisticReply(info);
        }
    }

    final void handleRecordFinish(String message) {
        JSONObject json = JSON.parseObject(message);
        if (isMessageValid(json)) {
            String recordId = json.getString("recordId");
            signalReceiver.recvRecordFinishNotify(recordId);
        }
    }

    /**
     * Audio and video stay at their defaults when inviteInfo is absent; otherwise only the value 1
     * counts as enabled.
     */
    final void handleReplyOfInviteNotify(String message) {
        JSONObject json = JSON.parseObject(message);
        if (isMessageValid(json)) {
            ReplyOfInviteNotifyInfo info = new ReplyOfInviteNotifyInfo();

            info.roomId = json.getString("roomId");
            info.invitee = json.getString("invitee");
            info.reply = json.getIntValue("reply");

            info.inviteTaskId = json.getString("inviteId");

            JSONObject settings = json.getJSONObject("inviteInfo");
            if (settings != null) {
                info.audioEnable = (settings.getIntValue("audioEnable") == 1);
                info.videoEnable = (settings.getIntValue("videoEnable") == 1);
            }
            signalReceiver.recvReplyOfInviteNotify(info);
        }
    }

    final void handleReplyOfInviteReply(String message) {
        int msgId = getReqMsgOpcmd(message);
        if (1027 == msgId) {
            BaseResponseInfo info = ProtocolUtils.convertToBaseResponseInfo(message);
            String inviteTaskId = null;
            if (info != null) {
                JSONObject json = JSON.parseObject(message);
                inviteTaskId = json.getString("inviteId");
            }
            signalReceiver.recvReplyOfInviteReply(info, inviteTaskId);
        }
    }

    final void handleRoomCodeResponse(String message) {
        int msgId = getReqMsgOpcmd(message);
        if (1207 == msgId) {
            RoomCodeResp resp = ProtocolUtils.convertToRoomCodeResp(message);
            signalReceiver.recvRoomCode(resp);
        }
    }

    final void handleRoomInfoResponse(String message) {
        int msgId = getReqMsgOpcmd(message);
        if (1209 == msgId) {
            RoomInfoResp resp = ProtocolUtils.convertToRoomInfoResp(message);
            signalReceiver.recvRoomInfo(resp);
        }
    }

    final void handleSubscribeReply(String message) {
        int msgId = getReqMsgOpcmd(message);
        if (1009 == msgId) {
            SubscribeRespInfo info = ProtocolUtils.convertToSubscribeRespInfo(message);
            signalReceiver.recvSubscribeReply(info);
        }
    }

    final void handleTimeStatisticReply(String message) {
        int msgId = getReqMsgOpcmd(message);
        if (1023 == msgId) {
            BaseStreamResponseInfo info = ProtocolUtils.convertToBaseStreamResponseInfo(message);
            signalReceiver.recvTimeStatisticReply(info);
        }
    }

    final void handleTransferP2PInfoReply(String message) {
        int msgId = getReqMsgOpcmd(message);
        if (1011 == msgId) {
            BaseStreamResponseInfo info = ProtocolUtils.convertToBaseStreamResponseInfo(message);
            signalReceiver.recvTransferP2PInfoReply(info);
        }
    }

    final void handleUnpublishReply(String message) {
        int msgId = getReqMsgOpcmd(message);
        if (1013 == msgId) {
            BaseStreamResponseInfo info = ProtocolUtils.convertToBaseStreamResponseInfo(message);
            signalReceiver.recvUnpublishReply(info);
        }
    }

    final void handleUnsubscribeReply(String message) {
        int msgId = getReqMsgOpcmd(message);
        if (1015 == msgId) {
            BaseStreamResponseInfo info = ProtocolUtils.convertToBaseStreamResponseInfo(message);
            signalReceiver.recvUnsubscribeReply(info);
        }
    }

    /**
     * Checked directly against currentSessionId instead of through isMessageValid; an empty or
     * null session id is dropped.
     */
    final void handleUserEventReportNotify(String message) {
        UserEventReportNotifyInfo info = ProtocolUtils.convertToUserEventReportNotifyInfo(message);
        if (!ToolSet.isStrEmpty(info.sessionId) && info.sessionId.equals(currentSessionId)) {
            signalReceiver.recvUserEventReportNotify(info);
        }
    }

    final void handleUserLeaves(String message) {
        JSONObject json = JSON.parseObject(message);
        if (isMessageValid(json)) {
            String participant = null;
            int exitType = 0;
            int userType = 0;
            try {
                participant = json.getString("participant");
                exitType = json.getIntValue("exitType");
                userType = json.getIntValue("userType");
            } catch (Exception e) {
                Log.E(TAG, "handleUserLeaves, " + e.getMessage());
                exitType = 0;
                participant = null;
                userType = 0;
            }

            signalReceiver.recvLeaveRoomParticipantNotify(participant, exitType, userType);
        }
    }

    final void handlerEventReportReply(String message) {
        int msgId = getReqMsgOpcmd(message);
        if (1069 == msgId) {
            EventReportResp resp = ProtocolUtils.convertToEventReportResp(message);
            signalReceiver.recvEventReoprtReply(resp);
        }
    }

    /**
     * Records the id on first sight and keeps only the newest 500. For example, the 501st distinct
     * id pushes out the first, which would then be treated as new again. The list is searched
     * linearly.
     */
    final boolean isDuplicate(long requestId) {
        if (requestIdQueue.contains(requestId)) {
            Log.I(TAG, "isDuplicate requestId=" + requestId);
            return true;
        } else {
            Log.I(TAG, "is not isDuplicate requestId=" + requestId);
            requestIdQueue.add(requestId);
            if (requestIdQueue.size() > 500) {
                requestIdQueue.remove(0);
            }
        }
        return false;
    }

    /**
     * Same bounded first-in-first-out window as isDuplicate, but kept separately for uuids.
     */
    final boolean isDuplicateUuid(String uuid) {
        if (requestUuidQueue.contains(uuid)) {
            Log.I(TAG, "isDuplicate uuid=" + uuid);
            return true;
        } else {
            Log.I(TAG, "is not isDuplicate uuid=" + uuid);
            requestUuidQueue.add(uuid);
            if (requestUuidQueue.size() > 500) {
                requestUuidQueue.remove(0);
            }
        }
        return false;
    }

    /**
     * Any failure while reading, including a null json, counts as invalid. Before a session
     * exists, equals(null) is false, so everything is rejected.
     */
    private boolean isMessageValid(JSONObject json) {
        boolean bl = false;
        try {
            String recvSessionId = (String) json.getString("sessionId");
            if (recvSessionId != null) {
                bl = recvSessionId.equals(this.currentSessionId);
            }
        } catch (Exception exception) {
            // empty catch block
        }
        return bl;
    }

    private boolean isOnNetworkThread() {
        return ToolSet.isOnHandlerThread(handlerWrapper);
    }

    /**
     * A channel that is still connecting does not need a new link, so repeated sends during a
     * handshake do not stack connections.
     */
    final boolean needStartConnection() {
        boolean need = null == wssChannelVirtual || (wssChannelVirtual.isDisconnected() && !wssChannelVirtual.isConnecting());
        Log.I(TAG, "needStartConnection " + need + " wssChannelVirtual=" + wssChannelVirtual);
        return need;
    }

    final void removeMsg(long msgId) {
        if (msgMap.containsKey(String.valueOf(msgId))) {
            msgMap.remove(String.valueOf(msgId));
        }
    }

    /**
     * Needs setReportManager to have been called first. Link type is reported as 1 for QUIC, 0 for
     * non-QUIC and -1 if undecided. For example, begin at 10000 and now 10350 gives "350" ms.
     */
    final void reportWssLink(int resultCode, String resultMsg) {
        if (isWssLinkReported) {
            Log.D(TAG, "reportWssLink return");
        } else {
            Log.D(TAG, "reportWssLink");
            isWssLinkReported = true;
            long wssConnTime = System.currentTimeMillis() - wssBuildLinkTimeCostBegin;
            StatsGlobalReportManager.getInstance().roomReporter.wssConnTime = wssConnTime;

            WssBuildLinkReportInfo info = new WssBuildLinkReportInfo();
            info.wssLinkResult = resultCode;
            info.wssLinkTime = wssConnTime + "";
            info.wssLinkResultMsg = resultMsg;
            Boolean socketCraft = enableQuic;
            info.wssLinkType = socketCraft == null ? -1 : (socketCraft ? 1 : 0);
            info.mrtcUid = mContext.infoManager().getString("uid");
            reportManager.reportData(2, info);
            wssBuildLinkTimeCostBegin = -1;

            Log.D(TAG, "wssConnTime:" + wssConnTime);
        }
    }

    /**
     * Messages are removed only after they are sent, so a failure keeps that message and all later
     * ones in their original order for the next attempt.
     */
    final void resendMsg() {
        for (Iterator<String> it = msgRetry.iterator(); it.hasNext(); ) {
            String msg = it.next();
            Log.I(TAG, "resendMsg:" + msg);
            if (!sendMessageOverConnectionInner(msg)) {
                Log.W(TAG, "resend fail");
                break;
            }
            it.remove();
        }
    }

    /**
     * From the gray address it always falls back to online while not closed. From the QUIC address
     * it does so only while degradation is enabled, and it also turns QUIC off. Returns true only
     * when a new link was started.
     */
    final boolean resetToOnline(String description) {
        Log.I(TAG, "resetToOnline description=" + description);
        if ("wss://signal-preview.example/ws".equals(mServerAddr)) {
            if (!isClosed) {
                Log.I(TAG, "use grayAddr,reset to online");
                mServerAddr = ServerAddressUtility.SERVER_ONLINE;
                startConnectionSocket();
                Log.D(TAG, "isDegraded:2");
                return true;
            }
        } else if (enableQuic && "wss://signal-quic.example/ws".equals(mServerAddr)) {
            if (!isClosed) {
                if (enableQuicDegradation == true) {
                    mServerAddr = ServerAddressUtility.SERVER_ONLINE;
                    enableQuic = false;
                    startConnectionSocket();
                    Log.D(TAG, "isDegraded:1");

                    // Only the first degradation records its reason; later ones leave the stored
                    // reason alone.
                    if (StatsGlobalReportManager.getInstance().roomReporter.isDegraded == null
                            || !StatsGlobalReportManager.getInstance().roomReporter.isDegraded) {
                        StatsGlobalReportManager.getInstance().roomReporter.isDegraded = true;
                        StatsGlobalReportManager.getInstance().roomReporter.quicDegradedReason = description;
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Always caches the request. When the MOCK_MSG_DOUBLE config returns "1", the same message is
     * sent a second time.
     */
    private void sendMessage(String msg) {
        sendMessage(msg, true);
        if ("1".equals(ToolUtils.getAlipayConfig("MOCK_MSG_DOUBLE"))) {
            sendMessage(msg, true);
        }
    }

    final void sendMessage(String msg, boolean needCache) {
        sendMessage(msg, needCache, false);
    }

    /**
     * Must run on the handler thread. The message is cached first, so a reply can be matched even
     * if it is sent later from msgRetry.
     */
    final void sendMessage(String msg, boolean needCache, boolean heartMsg) {
        boolean sendStatus = false;
        Log.D(TAG, "sendMessage msg=" + msg + " needCache=" + needCache + " heart=" + heartMsg);
        if (null == msg) {
            Log.D(TAG, "sendMessage failed with msg == null");
            return;
        }
        if (needCache) {
            JSONObject json = JSON.parseObject(msg);
            addMsgToQueue(json.getLongValue("requestId"), msg);
        }

        if (needStartConnection()) {
            // With a budget of 3, a counter of 2 or 1 means retries are pending and no link is
            // started. A counter of 3 or 0 allows a new link unless the last attempt to this
            // address was under 2000 ms ago.
            if ((currentRetryTimes > 0 && currentRetryTimes != CONNECT_RETRY_TIMES)) {
                //启动了重试机制却未结束
                Log.D(TAG, "in retry or isfirst " + currentRetryTimes);
            } else {
                //新建连接
                if (lastRetryAddr.equals(mServerAddr) && lastRetryTime != -1 && (System.currentTimeMillis() - lastRetryTime < RETRY_INTERVAL)) {
                    Log.D(TAG, "RETRY_INTERVAL limit");
                } else {
                    startConnectionSocket();
                }
            }
        }

        if (canSendMessage()) {
            Log.D(TAG, "canSendMessage");
            sendStatus = sendMessageOverConnection(msg);
        }

        if (!sendStatus) {
            Log.I(TAG, "sendMessage cannot");
            // When the retry list is empty and the client is in a room, a heartbeat for the
            // current session goes in first, so the session is refreshed before the queued
            // requests replay.
            if (msgRetry.size() == 0 && isInRoom) {
                HeartbeatReqInfo info = new HeartbeatReqInfo();
                info.sessionId = this.currentSessionId;
                String temp = ProtocolUtils.convertHeartbeatReqInfo(info);
                if (msgRetry.size() < msgRetry_SIZE_MAX) {
                    msgRetry.add(temp);
                } else {
                    Log.W(TAG, "msgRetry_SIZE_MAX limit!");
                }
            }
            // Heartbeat-flagged messages are never queued, so they are lost if the link is down.
            if (!heartMsg) {
                msgRetry.add(msg);
            }
        }
    }

    private boolean sendMessageOverConnection(String msg) {
        Log.I(TAG, "sendMessageOverConnection msg=" + msg);
        return sendMessageOverConnectionInner(msg);
    }

    private boolean sendMessageOverConnectionInner(String msg) {
        ToolSet.assertTrue(wssChannelVirtual != null, "wssChannelVirtual != null");

        if (wssChannelVirtual != null) {
            return wssChannelVirtual.sendMessage(msg);
        }
        return false;
    }

    /**
     * The attempt time and address are recorded even when an existing link is reused, which also
     * restarts the RETRY_INTERVAL window in sendMessage.
     */
    final void startConnectionSocket() {
        Log.I(TAG, "startConnectionSocket mServerAddr=" + mServerAddr);
        lastRetryTime = System.currentTimeMillis();
        lastRetryAddr = mServerAddr;
        // Only the first link attempt sets this global start time; later attempts leave it as it
        // is.
        if (StatsGlobalReportManager.isInvalid(StatsGlobalReportManager.getInstance().roomReporter.fstWssSucBT)) {
            StatsGlobalReportManager.getInstance().roomReporter.fstWssSucBT = System.currentTimeMillis();
        }

        // A link is reused only when it is connected and points at the current address; after
        // resetToOnline changes the address, a new channel is built.
        if (wssChannelVirtual != null && wssChannelVirtual.isConnected() && wssChannelVirtual.getServerAddr().equals(mServerAddr)) {
            Log.W(TAG, "no need to create startConnectionSocket wss=" + wssChannelVirtual);
            return;
        }

        wssBuildLinkTimeCostBegin = System.currentTimeMillis();
        ToolSet.assertTrue(enableQuic != null, "enableQuic != null");
        wssChannelVirtual = new WssVirtualChannel(mServerAddr, handlerWrapper, getWssCallbackInterface(), enableQuic, canUseAlipayWss(mContext));
        // The timeout is the experiment's value in seconds times 1000; for example, 5 gives a 5000
        // ms delay.
        handlerWrapper.postDelayed(timeoutRunnable, signalingChannelExperiment.quicTimeoutDegradeIntervalSec * 1000);
    }

    /**
     * Each remaining retry waits 2000 ms, then restarts the link if it is still needed. With a
     * budget of 3, three retries are scheduled, and the next failure reports -1004 once.
     * onSocketConnected restores the budget.
     */
    final void tryToReconnect(int from, String msg) {
        Log.D(TAG, "currentRetryTimes=" + currentRetryTimes);
        if (!isClosed) {//人为调用了close
            if (!needStartConnection()) {
                Log.D(TAG, "no need reTry/callback");
                return;
            }
            // Each pass spends one unit of budget and posts a WebSocketProcessor$29 after 2000 ms.
            // from and msg only end up in the error text.
            if (currentRetryTimes > 0) {
                handlerWrapper.postDelayed(new WebSocketProcessor$29(this), 1000 * 2);
                --currentRetryTimes;
            } else if (null != signalReceiver && !isSocketError) {
                isSocketError = true;
                signalReceiver.onError(-1004, "onSocketError:msg=" + msg + " from=" + from);
            }
        }
    }

    @Override
    public boolean canSendMessage() {
        return wssChannelVirtual != null && wssChannelVirtual.isConnected();
    }

    /**
     * isClosed stops reconnects and fallbacks; the link itself is dropped by disconnect().
     */
    @Override
    public void close() {
        Log.W("event@sig", "close");
        // When called off the handler thread, this post is queued ahead of the one disconnect()
        // makes, so it runs first. On the handler thread, disconnect() runs at once and the posted
        // work runs afterwards.
        handlerWrapper.post(new WebSocketProcessor$1(this));
        disconnect();
    }

    /**
     * 压缩
     */
    public byte[] compress(byte[] input) {
        try {
            Deflater deflater = new Deflater();
            deflater.setInput(input);
            deflater.finish();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            try {
                while (!deflater.finished()) {
                    int index = deflater.deflate(buf);
                    bos.write(buf, 0, index);
                }
                deflater.end();
            } finally {
                bos.close();
            }
            return bos.toByteArray();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public void connect() {
        Log.I(TAG, "connect");
        handlerWrapper.post(new WebSocketProcessor$3(this));
    }

    @Override
    public void createRoom(final CreateRoomReqInfo info) {
        handlerWrapper.post(new Runnable() {
            @Override
            public void run() {
                String testStr = ProtocolUtils.convertCreateRoomReqInfo(info);
                sendMessage(testStr);
            }
        });
    }

    /**
     * The request is built on the calling thread so its requestId can be returned at once; the
     * actual send happens later on the handler thread.
     */
    @Override
    public long customRequest(int opcmd, String bizContent, JSONObject extInfo) {
        final String testStr = ProtocolUtils.convertCustomReq(opcmd, bizContent, extInfo);
        handlerWrapper.post(new Runnable() {
            @Override
            public void run() {
                sendMessage(testStr);
            }
        });
        return getRequestId(testStr);
    }

    /**
     * Stops when inflate returns 0 bytes, which happens when it needs more input or a dictionary.
     * In that case, and when it throws, whatever was inflated so far is returned.
     */
    public byte[] decompress(byte[] data) {
        try {
            Inflater decompresser = new Inflater();
            decompresser.setInput(data);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            try {
                while (!decompresser.finished()) {
                    int i = decompresser.inflate(buf);
                    if (i == 0) break;
                    bos.write(buf, 0, i);
                }
                decompresser.end();
            } catch (Exception e) {
                Log.E(TAG, "decompress:" + e.getMessage());
                Log.E(TAG, ToolSet.getStackTraceString(e));
            } finally {
                bos.close();
            }
            return bos.toByteArray();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public void deviceHeartbeat(final DeviceHeartbeatReq info) {
        handlerWrapper.post(new Runnable() {
            @Override
            public void run() {
                String testStr = ProtocolUtils.convertToDeviceHeartbeatReq(info);
                // Cached like the room heartbeat: the reply is matched to it through msgMap.
                sendMessage(testStr, true, true);
            }
        });
    }

    @Override
    public void deviceRegister(final DeviceRegisterReq info) {
        handlerWrapper.post(new Runnable() {
            @Override
            public void run() {
                String testStr = ProtocolUtils.convertToDeviceRegisterReq(info);
                sendMessage(testStr);
            }
        });
    }

    /**
     * Runs itself again on the handler thread when called from elsewhere. A channel that already
     * reports disconnected is neither cleared nor set to null.
     */
    @Override
    public void disconnect() {
        if (!isOnNetworkThread()) {
            handlerWrapper.post(new WebSocketProcessor$2(this));
            return;
        }
        Log.I(TAG, "disconnect");
        // Cancels the pending timeout first, so it cannot fire against a channel that is about to
        // be dropped.
        handlerWrapper.removeCallbacks(timeoutRunnable);
        if (wssChannelVirtual != null && !wssChannelVirtual.isDisconnected()) {
            wssChannelVirtual.disconnect();
            wssChannelVirtual.clear();
            wssChannelVirtual = null;
        }
    }

    @Override
    public void eventReport(final EventReportReqInfo info) {
        Log.D(TAG, "eventReport " + info);
        handlerWrapper.post(new Runnable() {
            @Override
            public void run() {
                String testStr = ProtocolUtils.convertToUserEventReportReq(info);
                sendMessage(testStr);
            }
        });
    }

    @Override
    public HandlerWrapper getHandlerWrapper() {
        return this.handlerWrapper;
    }

    @Override
    public void getOnlineDevices(final OnlineDevicesReq info) {
        handlerWrapper.post(new Runnable() {
            @Override
            public void run() {
                String testStr = ProtocolUtils.convertToOnlineDevicesReq(info);
                // Marked as a heartbeat, so if the link is down the request is cached but not
                // queued for resend.
                sendMessage(testStr, true, true);
            }
        });
    }

    @Override
    public void getRoomCode(final RoomCodeReq info) {
        handlerWrapper.post(new Runnable() {
            @Override
            public void run() {
                String testStr = ProtocolUtils.convertToRoomCodeReq(info);
                sendMessage(testStr);
            }
        });
    }

    @Override
    public void getRoomInfo(final RoomInfoReq info) {
        handlerWrapper.post(new Runnable() {
            @Override
            public void run() {
                String testStr = ProtocolUtils.convertToRoomInfoReq(info);
                sendMessage(testStr);
            }
        });
    }

    /**
     * Raw incoming text is processed only on the handler thread, inside a WebSocketProcessor$26.
     */
    public void handleRecvMsg(String msg) {
        handlerWrapper.post(new WebSocketProcessor$26(this, msg));
    }

    @Override
    public void heartbeat(final HeartbeatReqInfo info) {
        handlerWrapper.post(new WebSocketProcessor$13(this, info));
    }

    @Override
    public void invite(final InviteReqInfo info) {
        handlerWrapper.post(new Runnable() {
            @Override
            public void run() {
                String testStr = ProtocolUtils.convertInviteReqInfo(info);
                sendMessage(testStr);
            }
        });
    }

    @Override
    public void joinRoom(final JoinRoomReqInfo info) {
        // Logs whether the handler's looper thread is alive and its state before posting, since a
        // dead thread would never run the join.
        Log.I(TAG, "joinRoom thread alive=" + handlerWrapper.getHandler().getLooper().getThread().isAlive() + ",state=" + handlerWrapper.getHandler().getLooper().getThread().getState());
        handlerWrapper.post(new Runnable() {
            @Override
            public void run() {
                String testStr = ProtocolUtils.convertJoinRoomReqInfo(info);
                sendMessage(testStr);
            }
        });
    }

    @Override
    public void leaveRoom(final LeaveRoomReqInfo info) {
        handlerWrapper.post(new Runnable() {
            @Override
            public void run() {
                String testStr = ProtocolUtils.convertLeaveRoomReqInfo(info);
                sendMessage(testStr);
            }
        });
    }

    @Override
    public void publish(final PublishReqInfo info) {
        handlerWrapper.post(new Runnable() {
            @Override
            public void run() {
                String testStr = ProtocolUtils.convertPublishReqInfo(info);
                sendMessage(testStr);
            }
        });
    }

    @Override
    public void qualityStatistic(final QualityReportReqInfo info) {
        handlerWrapper.post(new Runnable() {
            @Override
            public void run() {
                String testStr = ProtocolUtils.convertQualityReportReqInfo(info);
                sendMessage(testStr);
            }
        });
    }

    @Override
    public void replayOfInvite(final ReplyOfInviteReqInfo info) {
        handlerWrapper.post(new Runnable() {
            @Override
            public void run() {
                String testStr = ProtocolUtils.convertReplyOfInviteReqInfo(info);
                sendMessage(testStr);
            }
        });
    }

    @Override
    public void sendMessage(final Msg4SendReqInfo info) {
        handlerWrapper.post(new Runnable() {
            @Override
            public void run() {
                String testStr = ProtocolUtils.convertMsg4SendReqInfo(info);
                sendMessage(testStr);
            }
        });
    }

    /**
     * Only the reference is replaced; timeoutRunnable stays the one created from the constructor's
     * wrapper.
     */
    @Override
    public void setHandlerWrapper(HandlerWrapper handlerWrapper) {
        Log.I(TAG, "setHandlerWrapper handlerWrapper=" + handlerWrapper);
        this.handlerWrapper = handlerWrapper;
    }

    @Override
    public void setReportManager(ReportManager reportManager) {
        this.reportManager = reportManager;
    }

    /**
     * Changes only the budget the retry guard compares against; currentRetryTimes keeps its
     * current value.
     */
    public void setRetryConnetTimes(int times) {
        Log.D(TAG, "WebSocketProcessor setRetryConnetTimes " + times);
        this.CONNECT_RETRY_TIMES = times;
    }

    @Override
    public long subscribe(final SubscribeReqInfo info) {
        // Converted on the caller's thread with the context so the requestId is known before the
        // send is posted.
        final ProtocalMessage message = ProtocolUtils.convertSubscribeReqInfo(mContext, info);
        handlerWrapper.post(new Runnable() {
            @Override
            public void run() {
                sendMessage(message.msg);
            }
        });
        return message.requestId;
    }

    @Override
    public void timeStatistic(final TimeReportReqInfo info) {
        handlerWrapper.post(new Runnable() {
            @Override
            public void run() {
                String testStr = ProtocolUtils.convertToTimeReportReqInfo(info);
                sendMessage(testStr);
            }
        });
    }

    @Override
    public String toString() {
        // Adds the timestamp-suffixed TAG, so log output can tell processors apart.
        return super.toString() + "@=" + TAG;
    }

    @Override
    public void transferP2PInfo(final P2PInfo info) {
        handlerWrapper.post(new Runnable() {
            @Override
            public void run() {
                String testStr = ProtocolUtils.convertP2PInfo(info);
                sendMessage(testStr);
            }
        });
    }


    @Override
    public void unpublish(final UnpublishReqInfo info) {
        handlerWrapper.post(new Runnable() {
            @Override
            public void run() {
                String testStr = ProtocolUtils.convertUnpublishReqInfo(info);
                sendMessage(testStr);
            }
        });
    }

    @Override
    public void unsubscribe(final UnsubscribeReqInfo info) {
        handlerWrapper.post(new Runnable() {
            @Override
            public void run() {
                String testStr = ProtocolUtils.convertUnsubscribeReqInfo(info);
                sendMessage(testStr);
            }
        });
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased at runtime, so the original throwable leaves as it is;
        // the RuntimeException return type only lets callers write throw rethrow(t).
        throw (T) thrown;
    }

}
