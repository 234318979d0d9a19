/*
 * Defines the callbacks an application extends to receive room, publish, subscribe, invite,
 * messaging, camera preview, recording, snapshot and statistics events. Every hook except onError
 * has a default body whose only work is to hand the call to the static changeQuickRedirect patch
 * proxy when one is set, and it ignores the proxy's result. A subclass therefore overrides just
 * the events it handles and must implement onError. The hooks keep no instance state. The only
 * shared value is the static redirect, which each call reads once into a local, so the null check
 * and the proxy call see the same object.
 */
package com.alipay.mobile.artvc.manager;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.client.ARTVCView;
import com.alipay.mobile.artvc.client.UnsubscribeFinishListener;
import com.alipay.mobile.artvc.constants.PublishEventCode;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.constants.SubscribeEventCode;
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
import java.util.Set;

/**
 * ARTVC事件监听
 *
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public abstract class ARTVCEventListener {
    // Hot-patch hook; when set, each method is first offered to the patch proxy.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The constructor follows the same pattern: with a redirect present, any ConstructorCode the
     * proxy returns gets afterSuper with the new instance, and a null result leaves construction
     * untouched.
     */
    public ARTVCEventListener() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    public void onPublishEvent(PublishConfig publishConfig, PublishEventCode publishEventCode, String reason, FeedInfo remoteFeedInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Multi-argument hooks pack the arguments first, then their parameter types, then
            // void.class, into one Object array, and pass the method's id string separately. For
            // example, four arguments become an array of nine entries.
            PatchProxy.proxy(new Object[]{publishConfig, publishEventCode, reason, remoteFeedInfo,
                    PublishConfig.class, PublishEventCode.class, String.class, FeedInfo.class, void.class}, this, redirect, "22");
        }
    }

    public void onPublishNotify(FeedInfo RemoteFeedInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Single-argument hooks use the overload that takes the argument, the instance, the
            // redirect, the id, the parameter type and void.class, so no array is built.
            PatchProxy.proxy(RemoteFeedInfo, this, redirect, "23", FeedInfo.class, void.class);
        }
    }

    public void onUnpublishEvent(UnpublishConfig unpublishConfig, PublishEventCode unpublishEventCode, String reason) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // onUnpublishEvent reuses PublishEventCode.class for its event code, matching the
            // declared parameter type rather than a separate unpublish enum.
            PatchProxy.proxy(new Object[]{unpublishConfig, unpublishEventCode, reason,
                    UnpublishConfig.class, PublishEventCode.class, String.class, void.class}, this, redirect, "37");
        }
    }

    public void onUnpublishNotify(FeedInfo remoteFeedInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // onPublishNotify and onUnpublishNotify pass identical type signatures, so only their
            // id strings tell the two calls apart.
            PatchProxy.proxy(remoteFeedInfo, this, redirect, "38", FeedInfo.class, void.class);
        }
    }

    public void onSubscribeNotify(FeedInfo remoteFeedInfo, String roomId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // onSubscribeNotify and onUnsubscribeNotify also build identical arrays and differ
            // only in id, "36" versus "40".
            PatchProxy.proxy(new Object[]{remoteFeedInfo, roomId, FeedInfo.class, String.class, void.class}, this, redirect, "36");
        }
    }

    public void onUnsubscribeNotify(FeedInfo remoteFeedInfo, String roomId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(new Object[]{remoteFeedInfo, roomId, FeedInfo.class, String.class, void.class}, this, redirect, "40");
        }
    }

    public void onSubscribeEvent(FeedInfo remoteFeedInfo, SubscribeEventCode eventCode, String reason, ARTVCView renderView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The render view is passed through alongside the feed so an override can attach it to
            // the UI for that remote feed.
            PatchProxy.proxy(new Object[]{remoteFeedInfo, eventCode, reason, renderView,
                    FeedInfo.class, SubscribeEventCode.class, String.class, ARTVCView.class, void.class}, this, redirect, "35");
        }
    }

    /**
     * Unsubscribe finish callback.
     *
     * @param unsubscribeFinishList complete unsubscribe info
     */
    public void onUnsubscribeWithHandlerEvent(ArrayList<UnsubscribeFinishListener> unsubscribeFinishList) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The type passed is ArrayList.class, the exact declared parameter type, not the List
            // interface.
            PatchProxy.proxy(unsubscribeFinishList, this, redirect, "41", ArrayList.class, void.class);
        }
    }

    public void onUnsubscribeEvent(FeedInfo remoteFeedInfo, SubscribeEventCode unsubscribeEventCode, String reason) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(new Object[]{remoteFeedInfo, unsubscribeEventCode, reason,
                    FeedInfo.class, SubscribeEventCode.class, String.class, void.class}, this, redirect, "39");
        }
    }

    public void onInviteNotify(InviteInfo notification) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(notification, this, redirect, "14", InviteInfo.class, void.class);
        }
    }

    public void onInviteResponse(String inviteId, int inviteResult, String message) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // inviteResult is autoboxed to Integer inside the array, while int.class still records
            // the primitive parameter type.
            PatchProxy.proxy(new Object[]{inviteId, inviteResult, message,
                    String.class, int.class, String.class, void.class}, this, redirect, "16");
        }
    }

    public void onEnterRoom(int responseCode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The int is boxed explicitly with Integer.valueOf because the single-argument
            // overload takes an object, and int.class keeps the primitive signature.
            PatchProxy.proxy(Integer.valueOf(responseCode), this, redirect, "12", int.class, void.class);
        }
    }

    public void onCurrentNetworkType(int currentNetworkType) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(Integer.valueOf(currentNetworkType), this, redirect, "7", int.class, void.class);
        }
    }

    public void onCurrentOnlineUsers(List<String> onlineUserIds) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Only the erased List.class is sent, so the element type String does not reach the
            // proxy.
            PatchProxy.proxy(onlineUserIds, this, redirect, "8", List.class, void.class);
        }
    }

    public void onLeaveRoom(int responseCode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(Integer.valueOf(responseCode), this, redirect, "17", int.class, void.class);
        }
    }

    public void onInviteReply(ReplyOfInviteInfo notification) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // onInviteReply and onReplyOfInviteNotiry share the ReplyOfInviteInfo signature and
            // are told apart only by ids "15" and "29".
            PatchProxy.proxy(notification, this, redirect, "15", ReplyOfInviteInfo.class, void.class);
        }
    }

    public void onReplyOfInviteNotiry(ReplyOfInviteInfo notification) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(notification, this, redirect, "29", ReplyOfInviteInfo.class, void.class);
        }
    }

    public void onReplyResponse(String inviteId, int result, String reason) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // onReplyResponse has the same String, int, String shape as onInviteResponse, and only
            // its id "30" distinguishes it.
            PatchProxy.proxy(new Object[]{inviteId, result, reason,
                    String.class, int.class, String.class, void.class}, this, redirect, "30");
        }
    }

    public void onCameraPreviewFirstFrame() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // No-argument hooks use the shortest overload: the instance, the redirect, the id and
            // void.class.
            PatchProxy.proxy(this, redirect, "2", void.class);
        }
    }

    public void onCameraPreviewInfo(ARTVCView previewView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The preview view arrives here, separately from the first-frame signal, so an
            // override can place the local camera view before or after frames start.
            PatchProxy.proxy(previewView, this, redirect, "3", ARTVCView.class, void.class);
        }
    }

    public void onCameraPreviewStop() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(this, redirect, "4", void.class);
        }
    }

    public void onCurrentAudioPlayoutMode(int outputType, Set<Integer> terminalSet) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // outputType is autoboxed, and the Set is passed under its erased type Set.class.
            PatchProxy.proxy(new Object[]{outputType, terminalSet, int.class, Set.class, void.class}, this, redirect, "6");
        }
    }

    public void onMsgReceive(Msg4Receive msg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(msg, this, redirect, "18", Msg4Receive.class, void.class);
        }
    }

    public void onMsgSend(int response, String sendPartnerId, long sendTime) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // sendTime is autoboxed to Long and recorded as long.class. Declaring it as int.class
            // instead would break the signature match for this hook.
            PatchProxy.proxy(new Object[]{response, sendPartnerId, sendTime,
                    int.class, String.class, long.class, void.class}, this, redirect, "19");
        }
    }

    /**
     * onError is the only abstract hook. Every concrete listener must handle errors, and this
     * method is never offered to the patch proxy because it has no body here.
     */
    public abstract void onError(int errorCode, String message, Bundle extras);

    public void onRemoteViewFirstFrame(FeedInfo feedInfo, ARTVCView render) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // onRemoteViewFirstFrame and onRemoteViewStop carry the same feed and view pair and
            // differ only in ids "27" and "28".
            PatchProxy.proxy(new Object[]{feedInfo, render, FeedInfo.class, ARTVCView.class, void.class}, this, redirect, "27");
        }
    }

    public void onRemoteViewStop(FeedInfo feedInfo, ARTVCView render) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(new Object[]{feedInfo, render, FeedInfo.class, ARTVCView.class, void.class}, this, redirect, "28");
        }
    }

    public void onParticipantsEnter(List<ParticipantInfo> joinedIds) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // As with the other list hooks, only the erased List.class reaches the proxy, not the
            // ParticipantInfo element type.
            PatchProxy.proxy(joinedIds, this, redirect, "20", List.class, void.class);
        }
    }

    public void onParticipantsLeave(List<ParticipantLeaveInfo> leavedIds) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The leave hook mirrors the enter hook, with ParticipantLeaveInfo elements and id
            // "21".
            PatchProxy.proxy(leavedIds, this, redirect, "21", List.class, void.class);
        }
    }

    public void onRealTimeStatisticInfo(RealTimeStatisticReport commonReport, FeedInfo subscriberFeedInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // subscriberFeedInfo names the remote feed that the report belongs to, so one listener
            // can tell apart the statistics of several subscriptions.
            PatchProxy.proxy(new Object[]{commonReport, subscriberFeedInfo,
                    RealTimeStatisticReport.class, FeedInfo.class, void.class}, this, redirect, "24");
        }
    }

    public void onBandwidthImportanceChangeNotify(boolean isPublisher, double valueOfElectricity, FeedInfo remoteFeedInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Both primitives are autoboxed, to Boolean and Double, while boolean.class and
            // double.class keep the declared types.
            PatchProxy.proxy(new Object[]{isPublisher, valueOfElectricity, remoteFeedInfo,
                    boolean.class, double.class, FeedInfo.class, void.class}, this, redirect, "1");
        }
    }

    /**
     * 统计信息debug
     */
    public void onStatisticDebugInfo(StatisticInfoForDebug debugInfo, FeedInfo remoteFeedInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The debug statistics hook has the same two-object layout as onRealTimeStatisticInfo
            // but uses the separate id "34".
            PatchProxy.proxy(new Object[]{debugInfo, remoteFeedInfo,
                    StatisticInfoForDebug.class, FeedInfo.class, void.class}, this, redirect, "34");
        }
    }

    public void onRecordInfo(String recordInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // onRecordInfo and onRecordFinished both take a single String and are distinguished
            // only by ids "26" and "25".
            PatchProxy.proxy(recordInfo, this, redirect, "26", String.class, void.class);
        }
    }

    public void onRecordFinished(String recordFilePath) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(recordFilePath, this, redirect, "25", String.class, void.class);
        }
    }

    public void onRoomCode(String roomCode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The room code and room info arrive through separate hooks with ids "31" and "32", so
            // an override may receive them independently.
            PatchProxy.proxy(roomCode, this, redirect, "31", String.class, void.class);
        }
    }

    public void onRoomInfo(RoomInfo roomInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(roomInfo, this, redirect, "32", RoomInfo.class, void.class);
        }
    }

    public void onSnapShotComplete(Bitmap finalBitmap, FeedInfo renderFeedInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The bitmap and the feed it was rendered from arrive together, so an override can
            // match a snapshot to its source feed.
            PatchProxy.proxy(new Object[]{finalBitmap, renderFeedInfo, Bitmap.class, FeedInfo.class, void.class}, this, redirect, "33");
        }
    }

    /******************** custom publish start ******************************/
    public void onCustomPublishPreviewFirstFrame(PublishVideoSource publishVideoSource) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The custom publish hooks mirror the camera preview trio (first frame, info and
            // stop), each keyed by the PublishVideoSource that produced it.
            PatchProxy.proxy(publishVideoSource, this, redirect, "9", PublishVideoSource.class, void.class);
        }
    }

    public void onCustomPublishPreviewInfo(PublishVideoSource publishVideoSource, ARTVCView artvcView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(new Object[]{publishVideoSource, artvcView,
                    PublishVideoSource.class, ARTVCView.class, void.class}, this, redirect, "10");
        }
    }

    public void onCustomPublishPreviewStop(PublishVideoSource publishVideoSource) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Like onCameraPreviewStop, this hook only signals that the preview has ended. Unlike
            // the camera version, it identifies the source that stopped.
            PatchProxy.proxy(publishVideoSource, this, redirect, "11", PublishVideoSource.class, void.class);
        }
    }

    public void onCommonEvent(int eventCode, String eventName, Bundle eventExtra) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // onCommonEvent is a generic channel: the code, the name and the Bundle of extras
            // travel together, with the int autoboxed inside the array.
            PatchProxy.proxy(new Object[]{eventCode, eventName, eventExtra,
                    int.class, String.class, Bundle.class, void.class}, this, redirect, "5");
        }
    }
}
