/*
 * Declares the callbacks through which client events reach the application: camera and
 * custom-source preview, room entry and exit, participants, publish and subscribe results and
 * notices, invites and replies, messages, recording, snapshots, statistics and errors. Every
 * method is abstract, so a concrete implementer must supply each one, even with an empty body.
 * Feeds are identified to the implementer through FeedInfo, and views through ARTVCView where one
 * applies.
 */
package com.alipay.mobile.artvc.client;

import android.graphics.Bitmap;
import android.os.Bundle;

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

@MpaasClassInfo(ExportJarName = "api", BundleName = "mobile-artvcs-arm", Product = "MRTC", Level = "base-component")
public abstract interface AlipayRtcClientEventListener
{
  public abstract void onBandwidthImportanceChangeNotify(boolean paramBoolean, double paramDouble, FeedInfo paramFeedInfo);
  
  /**
   * The camera preview callbacks cover the first frame, the ARTVCView showing the preview, and
   * stop; none of the three takes a FeedInfo.
   */
  public abstract void onCameraPreviewFirstFrame();
  
  public abstract void onCameraPreviewInfo(ARTVCView paramARTVCView);
  
  public abstract void onCameraPreviewStop();
  
  /**
   * onCommonEvent and onError share one shape: an int code, a String and a Bundle of extra values.
   */
  public abstract void onCommonEvent(int paramInt, String paramString, Bundle paramBundle);
  
  public abstract void onCurrentOnlineUsers(List<String> paramList);
  
  /**
   * These custom-source counterparts take the PublishVideoSource each event concerns, so one
   * implementation can tell several sources apart.
   */
  public abstract void onCustomPublishPreviewFirstFrame(PublishVideoSource paramPublishVideoSource);
  
  public abstract void onCustomPublishPreviewInfo(PublishVideoSource paramPublishVideoSource, ARTVCView paramARTVCView);
  
  public abstract void onCustomPublishPreviewStop(PublishVideoSource paramPublishVideoSource);
  
  public abstract void onEnterRoom(int paramInt);
  
  public abstract void onError(int paramInt, String paramString, Bundle paramBundle);
  
  public abstract void onInviteNotify(InviteInfo paramInviteInfo);
  
  public abstract void onInviteReply(ReplyOfInviteInfo paramReplyOfInviteInfo);
  
  public abstract void onInviteResponse(String paramString1, int paramInt, String paramString2);
  
  public abstract void onLeaveRoom(int paramInt);
  
  public abstract void onMsgReceive(Msg4Receive paramMsg4Receive);
  
  public abstract void onMsgSend(int paramInt, String paramString, long paramLong);
  
  /**
   * Arrivals and departures come as lists, so one call may report several participants.
   */
  public abstract void onParticipantsEnter(List<ParticipantInfo> paramList);
  
  public abstract void onParticipantsLeave(List<ParticipantLeaveInfo> paramList);
  
  /**
   * Publish results pair the requested PublishConfig with a PublishEventCode and a FeedInfo, while
   * unpublish results carry an UnpublishConfig and no FeedInfo.
   */
  public abstract void onPublishEvent(PublishConfig paramPublishConfig, PublishEventCode paramPublishEventCode, String paramString, FeedInfo paramFeedInfo);
  
  public abstract void onPublishNotify(FeedInfo paramFeedInfo);
  
  /**
   * Both statistics callbacks name the FeedInfo their report describes.
   */
  public abstract void onRealTimeStatisticInfo(RealTimeStatisticReport paramRealTimeStatisticReport, FeedInfo paramFeedInfo);
  
  public abstract void onRecordFinished(String paramString);
  
  public abstract void onRecordInfo(String paramString);
  
  public abstract void onRemoteViewFirstFrame(FeedInfo paramFeedInfo, ARTVCView paramARTVCView);
  
  public abstract void onRemoteViewStop(FeedInfo paramFeedInfo, ARTVCView paramARTVCView);
  
  public abstract void onReplyOfInviteNotiry(ReplyOfInviteInfo paramReplyOfInviteInfo);
  
  public abstract void onReplyResponse(String paramString1, int paramInt, String paramString2);
  
  public abstract void onRoomCode(String paramString);
  
  public abstract void onRoomInfo(RoomInfo paramRoomInfo);
  
  public abstract void onSnapShotComplete(Bitmap paramBitmap, FeedInfo paramFeedInfo);
  
  public abstract void onStatisticDebugInfo(StatisticInfoForDebug paramStatisticInfoForDebug, FeedInfo paramFeedInfo);
  
  /**
   * Subscribe results are keyed by FeedInfo and also hand over an ARTVCView, while the unsubscribe
   * result carries no view.
   */
  public abstract void onSubscribeEvent(FeedInfo paramFeedInfo, SubscribeEventCode paramSubscribeEventCode, String paramString, ARTVCView paramARTVCView);
  
  public abstract void onSubscribeNotify(FeedInfo paramFeedInfo, String paramString);
  
  public abstract void onUnpublishEvent(UnpublishConfig paramUnpublishConfig, PublishEventCode paramPublishEventCode, String paramString);
  
  public abstract void onUnpublishNotify(FeedInfo paramFeedInfo);
  
  public abstract void onUnsubscribeEvent(FeedInfo paramFeedInfo, SubscribeEventCode paramSubscribeEventCode, String paramString);
  
  public abstract void onUnsubscribeNotify(FeedInfo paramFeedInfo, String paramString);
  
  /**
   * Receives UnsubscribeFinishListener objects as an ArrayList, unlike the List parameters of the
   * participant callbacks.
   */
  public abstract void onUnsubscribeWithHandlerEvent(ArrayList<UnsubscribeFinishListener> paramArrayList);
}
