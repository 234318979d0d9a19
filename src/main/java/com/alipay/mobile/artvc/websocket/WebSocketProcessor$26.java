/*
 * Runnable that processes one received signalling message for the processor. It parses the JSON
 * and rejects repeats by uuid or numeric requestId. It then routes the raw text by its opcmd to
 * the processor's matching handle method. Next it calls removeMsg with the requestId and, for the
 * branches that set needsAck, sends an ack carrying both ids. An opcmd unknown to OpcmdsUtil goes
 * to handleCustomRawResp. Any exception is logged and stops the steps that remain.
 */
package com.alipay.mobile.artvc.websocket;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.transfer.OpcmdsUtil;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class WebSocketProcessor$26 implements Runnable {
    final /* synthetic */ WebSocketProcessor webSocketProcessor;
    /**
     * Handlers receive this whole text rather than the parsed JSONObject.
     */
    final /* synthetic */ String val$message;

    public WebSocketProcessor$26(WebSocketProcessor webSocketProcessor, String message) {
        this.webSocketProcessor = webSocketProcessor;
        this.val$message = message;
    }

    @Override
    public void run() {
        // Handles one inbound message: drops it if there is no signalReceiver or it was seen before,
        // dispatches by opcmd, then calls removeMsg and sends an ack where needed.
        Log.D(webSocketProcessor.TAG, "handleRecvMsg message=" + val$message);
        try {
            // Returning here skips removeMsg and ack, so nothing is acknowledged while there is no
            // signalReceiver.
            if (webSocketProcessor.getSignalReceiver() == null) {
                Log.D(webSocketProcessor.TAG, "handleRecvMsg signalReceiver is null");
                return;
            }

            // If the text is not valid JSON, fastjson throws here. The catch block logs it, and
            // removeMsg and ack are skipped.
            JSONObject jsonObject = JSON.parseObject(val$message);
            // getInteger returns a boxed Integer. When opcmd is absent, unboxing it to int throws,
            // and the message ends in the catch block.
            int opcmd = jsonObject.getInteger("opcmd");
            // The same requestId field is read twice. The long is used for the numeric duplicate
            // check, removeMsg and ack, and the string is used for the uuid check. For
            // {"requestId":42} that gives 42 and "42".
            long requestId = jsonObject.getLongValue("requestId");
            String requestUuid = jsonObject.getString("requestId");

            // The uuid path is taken only when enableUuidCheck is on and the string is non-empty.
            // Otherwise, for example with the check off, requestId 42 is tested by
            // isDuplicate(42). A duplicate returns before dispatch, so it is neither passed to
            // removeMsg nor acked.
            if (webSocketProcessor.enableUuidCheck && !requestUuid.isEmpty()) {
                if (webSocketProcessor.isDuplicateUuid(requestUuid)) {
                    Log.I(webSocketProcessor.TAG, "enableUuidCheck isDuplicate_uuid msg=" + val$message);
                    return;
                }
            } else {
                if (webSocketProcessor.isDuplicate(requestId)) {
                    Log.I(webSocketProcessor.TAG, "isDuplicate_requestId msg=" + val$message);
                    return;
                }
            }

            // Only the branches marked for ack set this to true. Every other branch leaves it
            // false, so only removeMsg follows.
            boolean needsAck = false;
            // Opcmds are compared with literals in one if-else chain, so each message reaches at
            // most one handler. A new opcmd needs its own branch here, or it falls through to the
            // OpcmdsUtil check at the end.
            if (1070 == opcmd) {
                webSocketProcessor.handlerEventReportReply(val$message);
            } else if (1258 == opcmd) {
                webSocketProcessor.handleUserEventReportNotify(val$message);
            } else if (1002 == opcmd) {
                webSocketProcessor.handleCreateRoomReply(val$message);
            } else if (1004 == opcmd) {
                webSocketProcessor.handleJoinRoomReply(val$message);
            } else if (1006 == opcmd) {
                webSocketProcessor.handleLeaveRoomReply(val$message);
            } else if (1008 == opcmd) {
                webSocketProcessor.handlePublishReply(val$message);
            } else if (1010 == opcmd) {
                webSocketProcessor.handleSubscribeReply(val$message);
            } else if (1012 == opcmd) {
                webSocketProcessor.handleTransferP2PInfoReply(val$message);
            } else if (1014 == opcmd) {
                webSocketProcessor.handleUnpublishReply(val$message);
            } else if (1016 == opcmd) {
                webSocketProcessor.handleUnsubscribeReply(val$message);
            } else if (1018 == opcmd) {
                webSocketProcessor.handleHeartbeatReply(val$message);
            } else if (1022 == opcmd) {
                webSocketProcessor.handleQualityStatisticReply(val$message);
            } else if (1024 == opcmd) {
                webSocketProcessor.handleTimeStatisticReply(val$message);
            } else if (1026 == opcmd) {
                webSocketProcessor.handleInviteReply(val$message);
            } else if (1028 == opcmd) {
                webSocketProcessor.handleReplyOfInviteReply(val$message);
            } else if (1238 == opcmd) {
                webSocketProcessor.handleInviteNotify(val$message);
            } else if (1222 == opcmd) {
                //需要回复ack
                webSocketProcessor.handleOtherUsers(val$message);
                needsAck = true;
            } else if (1224 == opcmd) {
                //需要回复ack
                webSocketProcessor.handleNewUser(val$message);
                needsAck = true;
            } else if (1226 == opcmd) {
                //需要回复ack
                webSocketProcessor.handleNewPublisher(val$message);
                needsAck = true;
            } else if (1228 == opcmd) {
                //需要回复ack
                webSocketProcessor.handleP2PInfo(val$message);
                needsAck = true;
            } else if (1230 == opcmd) {
                //需要回复ack
                webSocketProcessor.handleCancelPublish(val$message);
                needsAck = true;
            } else if (1232 == opcmd) {
                //需要回复ack
                webSocketProcessor.handleNewSubscribe(val$message);
                needsAck = true;
            } else if (1234 == opcmd) {
                //需要回复ack
                webSocketProcessor.handleUserLeaves(val$message);
                needsAck = true;
            } else if (1236 == opcmd) {
                //需要回复ack
                webSocketProcessor.handleCancelSubscribe(val$message);
                needsAck = true;
            } else if (1240 == opcmd) {
                //需要回复ack
                webSocketProcessor.handleReplyOfInviteNotify(val$message);
                needsAck = true;
            } else if (1202 == opcmd) {
                webSocketProcessor.handleDeviceRegisterResponse(val$message);
            } else if (1204 == opcmd) {
                webSocketProcessor.handleDeviceHeartbeatResponse(val$message);
            } else if (1206 == opcmd) {
                webSocketProcessor.handleOnlineDevideResponse(val$message);
            } else if (1208 == opcmd) {
                webSocketProcessor.handleRoomCodeResponse(val$message);
            } else if (1210 == opcmd) {
                webSocketProcessor.handleRoomInfoResponse(val$message);
            } else if (1242 == opcmd) {
                //需要回复ack
                webSocketProcessor.handleMsgNotify(val$message);
                needsAck = true;
            } else if (1030 == opcmd) {
                webSocketProcessor.handleMsgResponse(val$message);
            } else if (1244 == opcmd) {
                //需要回复ack
                webSocketProcessor.handleRecordFinish(val$message);
                needsAck = true;
            }else {
                // An opcmd with no branch above reaches handleCustomRawResp only when OpcmdsUtil
                // does not know it. One that OpcmdsUtil knows but this chain lacks gets no
                // handler, though removeMsg still runs.
                if (!OpcmdsUtil.isOpcmdExist(opcmd)) {
                    webSocketProcessor.handleCustomRawResp(val$message);
                }
            }
            // This runs for every message that passed the duplicate check and whose handler
            // returned normally, whether or not an ack follows. removeMsg always comes before ack.
            webSocketProcessor.removeMsg(requestId);
            if (needsAck) {
                // Both ids are passed on. For a 1224 message with requestId 42 this calls ack(42,
                // "42").
                webSocketProcessor.ack(requestId, requestUuid);
            }
        } catch (Exception e) {
            Log.E(webSocketProcessor.TAG, ToolSet.getStackTraceString(e));
            Log.E(webSocketProcessor.TAG, "handleRecvMsg msg = " + val$message);
            Log.E(webSocketProcessor.TAG, "handleRecvMsg exp=" + e.toString());
        }
    }
}
