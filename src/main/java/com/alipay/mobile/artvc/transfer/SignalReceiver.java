/*
 * Declares the callbacks a receiver of signalling traffic implements: one method per reply or
 * notification kind, an error callback, and a raw fallback carrying sequence number, opcode and
 * JSON. Reply callbacks mostly take a response-info object. Notification callbacks take a user id
 * with a type, a feed description or a notify-info object.
 */
package com.alipay.mobile.artvc.transfer;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.artvc.dragonfly.transfer.DeviceHeartbeatResp;
import com.alipay.mobile.artvc.dragonfly.transfer.DeviceRegisterResp;
import com.alipay.mobile.artvc.dragonfly.transfer.EventReportResp;
import com.alipay.mobile.artvc.dragonfly.transfer.OnlineDevicesResp;
import com.alipay.mobile.artvc.dragonfly.transfer.RoomCodeResp;
import com.alipay.mobile.artvc.dragonfly.transfer.RoomInfoResp;
import com.alipay.mobile.artvc.params.BaseResponseInfo;
import com.alipay.mobile.artvc.params.BaseStreamResponseInfo;
import com.alipay.mobile.artvc.params.CreateRoomRespInfo;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.InviteNotifyInfo;
import com.alipay.mobile.artvc.params.JoinRoomRespInfo;
import com.alipay.mobile.artvc.params.Msg4Receive;
import com.alipay.mobile.artvc.params.P2PInfo;
import com.alipay.mobile.artvc.params.ParticipantInfo;
import com.alipay.mobile.artvc.params.PublishRespInfo;
import com.alipay.mobile.artvc.params.ReplyOfInviteNotifyInfo;
import com.alipay.mobile.artvc.params.SubscribeRespInfo;
import com.alipay.mobile.artvc.params.UserEventReportNotifyInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(ExportJarName="api", Level="base-component", Product="MRTC", BundleName="mobile-artvcs-arm")
public abstract interface SignalReceiver
{
  /**
   * Receives a numeric error code with a text message, separate from the status carried inside
   * reply objects.
   */
  public abstract void onError(int errorCode, String errorMessage);
  
  public abstract void recvCancelPublisherNotify(FeedInfo feedInfo);
  
  /**
   * Carries the subscriber's user id and type along with the feed that subscription was for.
   */
  public abstract void recvCancelSubscribeNotify(String uid, int type, FeedInfo feedInfo);
  
  public abstract void recvCreateRoomReply(CreateRoomRespInfo respInfo);
  
  /**
   * Carries the request's sequence number and opcode with the undecoded JSON body, for replies
   * passed through without a typed object.
   */
  public abstract void recvCustomRawResp(long seq, int opcmd, JSONObject json);
  
  public abstract void recvDeviceHeartbeatReply(DeviceHeartbeatResp resp);
  
  public abstract void recvDeviceRegisterReply(DeviceRegisterResp resp);
  
  /**
   * Called with the event-report reply object; the method name is used as declared.
   */
  public abstract void recvEventReoprtReply(EventReportResp resp);
  
  public abstract void recvHeartbeatReply(BaseResponseInfo responseInfo);
  
  public abstract void recvInviteNotify(InviteNotifyInfo notifyInfo);
  
  /**
   * Pairs the generic reply with an extra string that the base response-info type does not carry.
   */
  public abstract void recvInviteReply(BaseResponseInfo responseInfo, String extra);
  
  public abstract void recvJoinRoomReply(JoinRoomRespInfo respInfo);
  
  /**
   * Identifies who left by user id and type, with a numeric reason.
   */
  public abstract void recvLeaveRoomParticipantNotify(String uid, int type, int reason);
  
  public abstract void recvLeaveRoomReply(BaseResponseInfo responseInfo);
  
  public abstract void recvMsgNotify(Msg4Receive msg);
  
  /**
   * Returns the message id along with the generic reply, so a sent message can be matched to its
   * result.
   */
  public abstract void recvMsgSendReply(BaseResponseInfo responseInfo, long msgId);
  
  /**
   * Announces a participant by user id and type, with an extra string.
   */
  public abstract void recvNewParticipantNotify(String uid, int type, String extra);
  
  public abstract void recvNewPublisherNotify(FeedInfo feedInfo);
  
  public abstract void recvNewSubscriberNotify(String uid, int type, FeedInfo feedInfo);
  
  public abstract void recvOnlineDevices(OnlineDevicesResp resp);
  
  public abstract void recvP2PInfoNotify(P2PInfo p2pInfo);
  
  /**
   * Receives the whole participant list in one call rather than one callback per user.
   */
  public abstract void recvParticipantsInfoNotify(List<ParticipantInfo> participants);
  
  public abstract void recvPublishReply(PublishRespInfo respInfo);
  
  public abstract void recvQualityStatisticReply(BaseStreamResponseInfo responseInfo);
  
  /**
   * The record result arrives as a plain string.
   */
  public abstract void recvRecordFinishNotify(String recordInfo);
  
  public abstract void recvReplyOfInviteNotify(ReplyOfInviteNotifyInfo notifyInfo);
  
  /**
   * Like recvInviteReply, adds an extra string to the generic reply.
   */
  public abstract void recvReplyOfInviteReply(BaseResponseInfo responseInfo, String extra);
  
  public abstract void recvRoomCode(RoomCodeResp resp);
  
  public abstract void recvRoomInfo(RoomInfoResp resp);
  
  public abstract void recvSubscribeReply(SubscribeRespInfo respInfo);
  
  /**
   * Statistics, P2P-transfer, unpublish and unsubscribe replies share the stream response-info
   * type.
   */
  public abstract void recvTimeStatisticReply(BaseStreamResponseInfo responseInfo);
  
  public abstract void recvTransferP2PInfoReply(BaseStreamResponseInfo responseInfo);
  
  public abstract void recvUnpublishReply(BaseStreamResponseInfo responseInfo);
  
  public abstract void recvUnsubscribeReply(BaseStreamResponseInfo responseInfo);
  
  public abstract void recvUserEventReportNotify(UserEventReportNotifyInfo notifyInfo);
}
