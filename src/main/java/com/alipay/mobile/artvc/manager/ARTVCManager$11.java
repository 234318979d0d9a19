/*
 * Forwards each client event unchanged to this$0.eventListener, reading that field once for the
 * null check and again for the call. Three events also update this$0.isInRoom before forwarding,
 * whether or not a listener is set: onEnterRoom sets it from the result, onRoomInfo sets it true
 * and onLeaveRoom sets it false. Only enter, leave and error are logged, under the manager's tag.
 * Nothing is queued, so events that arrive while no listener is set are lost for good.
 */
package com.alipay.mobile.artvc.manager;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.alipay.mobile.artvc.client.ARTVCView;
import com.alipay.mobile.artvc.client.AlipayRtcClientEventListener;
import com.alipay.mobile.artvc.client.UnsubscribeFinishListener;
import com.alipay.mobile.artvc.constants.PublishEventCode;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.constants.SubscribeEventCode;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.InviteInfo;
import com.alipay.mobile.artvc.params.Msg4Receive;
import com.alipay.mobile.artvc.params.ParticipantInfo;
import com.alipay.mobile.artvc.params.ParticipantLeaveInfo;
import com.alipay.mobile.artvc.params.PublishConfig;
import com.alipay.mobile.artvc.params.ReplyOfInviteInfo;
import com.alipay.mobile.artvc.params.RoomInfo;
import com.alipay.mobile.artvc.params.UnpublishConfig;
import com.alipay.mobile.artvc.statistic.RealTimeStatisticReport;
import com.alipay.mobile.artvc.statistic.StatisticInfoForDebug;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Relays the RTC client's events to the manager's eventListener, and keeps the manager's
 * isInRoom flag in step with entering and leaving the room. Every callback is dropped silently
 * while that listener is null.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class ARTVCManager$11 implements AlipayRtcClientEventListener {
    /**
     * The outer manager whose eventListener is read and whose isInRoom is written; the constructor
     * stores it and it is never reassigned.
     */
    final ARTVCManager this$0;

    public ARTVCManager$11(ARTVCManager this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onBandwidthImportanceChangeNotify(boolean isPublisher, double valueOfElectricity, FeedInfo feedInfo) {
        // There is no thread hop: each call runs the listener on the thread the client used.
        if (this.this$0.eventListener != null) {
            this.this$0.eventListener.onBandwidthImportanceChangeNotify(isPublisher, valueOfElectricity, feedInfo);
        }
    }

    @Override
    public void onCameraPreviewFirstFrame() {
        if (this.this$0.eventListener != null) {
            this.this$0.eventListener.onCameraPreviewFirstFrame();
        }
    }

    @Override
    public void onCameraPreviewInfo(ARTVCView view) {
        if (this.this$0.eventListener != null) {
            this.this$0.eventListener.onCameraPreviewInfo(view);
        }
    }

    @Override
    public void onCameraPreviewStop() {
        if (this.this$0.eventListener != null) {
            this.this$0.eventListener.onCameraPreviewStop();
        }
    }

    @Override
    public void onCommonEvent(int eventCode, String eventName, Bundle extra) {
        // extra goes through as the same Bundle; nothing is read from it or added to it here.
        if (this.this$0.eventListener != null) {
            this.this$0.eventListener.onCommonEvent(eventCode, eventName, extra);
        }
    }

    @Override
    public void onCurrentOnlineUsers(List<String> users) {
        // The same list object reaches the listener; no copy is made here.
        if (this.this$0.eventListener != null) {
            this.this$0.eventListener.onCurrentOnlineUsers(users);
        }
    }

    @Override
    public void onCustomPublishPreviewFirstFrame(PublishVideoSource videoSource) {
        if (this.this$0.eventListener != null) {
            this.this$0.eventListener.onCustomPublishPreviewFirstFrame(videoSource);
        }
    }

    @Override
    public void onCustomPublishPreviewInfo(PublishVideoSource videoSource, ARTVCView view) {
        if (this.this$0.eventListener != null) {
            this.this$0.eventListener.onCustomPublishPreviewInfo(videoSource, view);
        }
    }

    @Override
    public void onCustomPublishPreviewStop(PublishVideoSource videoSource) {
        if (this.this$0.eventListener != null) {
            this.this$0.eventListener.onCustomPublishPreviewStop(videoSource);
        }
    }

    /**
     * A result of 0 means the room was entered; any other result leaves the manager outside the
     * room.
     */
    @Override
    public void onEnterRoom(int result) {
        // Logged before the flag changes, so the log shows every result, including those dropped
        // for want of a listener.
        Log.I("ARTVCManager", "onEnterRoom, result = " + result);
        // Example: result 0 gives true, while 1 or -1 gives false, so a failed enter also clears a
        // flag set earlier.
        this.this$0.isInRoom = result == 0;
        if (this.this$0.eventListener != null) {
            // Forwarded after isInRoom is set, so the flag already holds the new state when the
            // listener runs.
            this.this$0.eventListener.onEnterRoom(result);
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage, Bundle extra) {
        // Only the code and message are logged; extra goes to the listener alone.
        Log.I("ARTVCManager", "onError, errorCode = " + errorCode + ", errorMessage = " + errorMessage);
        if (this.this$0.eventListener != null) {
            this.this$0.eventListener.onError(errorCode, errorMessage, extra);
        }
    }

    @Override
    public void onInviteNotify(InviteInfo info) {
        if (this.this$0.eventListener != null) {
            this.this$0.eventListener.onInviteNotify(info);
        }
    }

    @Override
    public void onInviteReply(ReplyOfInviteInfo info) {
        if (this.this$0.eventListener != null) {
            this.this$0.eventListener.onInviteReply(info);
        }
    }

    @Override
    public void onInviteResponse(String inviteId, int code, String msg) {
        if (this.this$0.eventListener != null) {
            this.this$0.eventListener.onInviteResponse(inviteId, code, msg);
        }
    }

    @Override
    public void onLeaveRoom(int result) {
        Log.I("ARTVCManager", "onLeaveRoom, result = " + result);
        // Cleared whatever the result is, so a leave that reports an error still counts as out of
        // the room.
        this.this$0.isInRoom = false;
        if (this.this$0.eventListener != null) {
            this.this$0.eventListener.onLeaveRoom(result);
        }
    }

    @Override
    public void onMsgReceive(Msg4Receive msg) {
        if (this.this$0.eventListener != null) {
            this.this$0.eventListener.onMsgReceive(msg);
        }
    }

    @Override
    public void onMsgSend(int code, String msgId, long time) {
        // Code, id and time are forwarded untouched; this class reads none of them.
        if (this.this$0.eventListener != null) {
            this.this$0.eventListener.onMsgSend(code, msgId, time);
        }
    }

    @Override
    public void onParticipantsEnter(List<ParticipantInfo> infos) {
        if (this.this$0.eventListener != null) {
            this.this$0.eventListener.onParticipantsEnter(infos);
        }
    }

    @Override
    public void onParticipantsLeave(List<ParticipantLeaveInfo> infos) {
        if (this.this$0.eventListener != null) {
            this.this$0.eventListener.onParticipantsLeave(infos);
        }
    }

    @Override
    public void onPublishEvent(PublishConfig config, PublishEventCode eventCode, String reason, FeedInfo feedInfo) {
        if (this.this$0.eventListener != null) {
            this.this$0.eventListener.onPublishEvent(config, eventCode, reason, feedInfo);
        }
    }

    @Override
    public void onPublishNotify(FeedInfo feedInfo) {
        if (this.this$0.eventListener != null) {
            this.this$0.eventListener.onPublishNotify(feedInfo);
        }
    }

    @Override
    public void onRealTimeStatisticInfo(RealTimeStatisticReport report, FeedInfo feedInfo) {
        if (this.this$0.eventListener != null) {
            this.this$0.eventListener.onRealTimeStatisticInfo(report, feedInfo);
        }
    }

    @Override
    public void onRecordFinished(String recordId) {
        if (this.this$0.eventListener != null) {
            this.this$0.eventListener.onRecordFinished(recordId);
        }
    }

    @Override
    public void onRecordInfo(String recordInfo) {
        if (this.this$0.eventListener != null) {
            this.this$0.eventListener.onRecordInfo(recordInfo);
        }
    }

    @Override
    public void onRemoteViewFirstFrame(FeedInfo feedInfo, ARTVCView view) {
        if (this.this$0.eventListener != null) {
            this.this$0.eventListener.onRemoteViewFirstFrame(feedInfo, view);
        }
    }

    @Override
    public void onRemoteViewStop(FeedInfo feedInfo, ARTVCView view) {
        if (this.this$0.eventListener != null) {
            this.this$0.eventListener.onRemoteViewStop(feedInfo, view);
        }
    }

    @Override
    public void onReplyOfInviteNotiry(ReplyOfInviteInfo info) {
        if (this.this$0.eventListener != null) {
            this.this$0.eventListener.onReplyOfInviteNotiry(info);
        }
    }

    @Override
    public void onReplyResponse(String inviteId, int code, String msg) {
        if (this.this$0.eventListener != null) {
            this.this$0.eventListener.onReplyResponse(inviteId, code, msg);
        }
    }

    @Override
    public void onRoomCode(String roomCode) {
        if (this.this$0.eventListener != null) {
            this.this$0.eventListener.onRoomCode(roomCode);
        }
    }

    /**
     * Room info arrives once a created room is ready, so the manager counts itself in the room.
     */
    @Override
    public void onRoomInfo(RoomInfo roomInfo) {
        // Set true with no result check, even after an onEnterRoom that set it false.
        this.this$0.isInRoom = true;
        if (this.this$0.eventListener != null) {
            this.this$0.eventListener.onRoomInfo(roomInfo);
        }
    }

    @Override
    public void onSnapShotComplete(Bitmap bitmap, FeedInfo feedInfo) {
        // The bitmap is handed on as it is; this class neither copies nor recycles it.
        if (this.this$0.eventListener != null) {
            this.this$0.eventListener.onSnapShotComplete(bitmap, feedInfo);
        }
    }

    @Override
    public void onStatisticDebugInfo(StatisticInfoForDebug debugInfo, FeedInfo feedInfo) {
        if (this.this$0.eventListener != null) {
            this.this$0.eventListener.onStatisticDebugInfo(debugInfo, feedInfo);
        }
    }

    @Override
    public void onSubscribeEvent(FeedInfo feedInfo, SubscribeEventCode eventCode, String reason, ARTVCView view) {
        if (this.this$0.eventListener != null) {
            this.this$0.eventListener.onSubscribeEvent(feedInfo, eventCode, reason, view);
        }
    }

    @Override
    public void onSubscribeNotify(FeedInfo feedInfo, String roomId) {
        if (this.this$0.eventListener != null) {
            this.this$0.eventListener.onSubscribeNotify(feedInfo, roomId);
        }
    }

    @Override
    public void onUnpublishEvent(UnpublishConfig config, PublishEventCode eventCode, String reason) {
        if (this.this$0.eventListener != null) {
            this.this$0.eventListener.onUnpublishEvent(config, eventCode, reason);
        }
    }

    @Override
    public void onUnpublishNotify(FeedInfo feedInfo) {
        if (this.this$0.eventListener != null) {
            this.this$0.eventListener.onUnpublishNotify(feedInfo);
        }
    }

    @Override
    public void onUnsubscribeEvent(FeedInfo feedInfo, SubscribeEventCode eventCode, String reason) {
        if (this.this$0.eventListener != null) {
            this.this$0.eventListener.onUnsubscribeEvent(feedInfo, eventCode, reason);
        }
    }

    @Override
    public void onUnsubscribeNotify(FeedInfo feedInfo, String roomId) {
        if (this.this$0.eventListener != null) {
            this.this$0.eventListener.onUnsubscribeNotify(feedInfo, roomId);
        }
    }

    @Override
    public void onUnsubscribeWithHandlerEvent(ArrayList<UnsubscribeFinishListener> listeners) {
        if (this.this$0.eventListener != null) {
            // The listeners list is passed on as the same object, and nothing on it is called
            // here.
            this.this$0.eventListener.onUnsubscribeWithHandlerEvent(listeners);
        }
    }
}
