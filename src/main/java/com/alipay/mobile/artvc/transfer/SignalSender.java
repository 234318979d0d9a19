/*
 * Defines the abstract contract for a signaling channel. Subclasses implement the connection
 * lifecycle (connect, disconnect, close), room calls such as create, join, leave, publish and
 * subscribe, invitations and messages, device registration and heartbeats, and statistics reports.
 * The base class keeps only three pieces of shared state: a server address returned by
 * getInputServerAddr, an in-room flag, and the SignalReceiver stored by setSignalReceiver. Each
 * concrete method here first checks 支; when 支 is non-null and PatchProxy reports the call as
 * supported, PatchProxy's result replaces the plain field access below it.
 */
package com.alipay.mobile.artvc.transfer;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.dragonfly.transfer.DeviceHeartbeatReq;
import com.alipay.mobile.artvc.dragonfly.transfer.DeviceRegisterReq;
import com.alipay.mobile.artvc.dragonfly.transfer.OnlineDevicesReq;
import com.alipay.mobile.artvc.dragonfly.transfer.RoomCodeReq;
import com.alipay.mobile.artvc.dragonfly.transfer.RoomInfoReq;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.CreateRoomReqInfo;
import com.alipay.mobile.artvc.params.EventReportReqInfo;
import com.alipay.mobile.artvc.params.HeartbeatReqInfo;
import com.alipay.mobile.artvc.params.InviteReqInfo;
import com.alipay.mobile.artvc.params.JoinRoomReqInfo;
import com.alipay.mobile.artvc.params.LeaveRoomReqInfo;
import com.alipay.mobile.artvc.params.Msg4SendReqInfo;
import com.alipay.mobile.artvc.params.P2PInfo;
import com.alipay.mobile.artvc.params.PublishReqInfo;
import com.alipay.mobile.artvc.params.QualityReportReqInfo;
import com.alipay.mobile.artvc.params.ReplyOfInviteReqInfo;
import com.alipay.mobile.artvc.params.SubscribeReqInfo;
import com.alipay.mobile.artvc.params.TimeReportReqInfo;
import com.alipay.mobile.artvc.params.UnpublishReqInfo;
import com.alipay.mobile.artvc.params.UnsubscribeReqInfo;
import com.alipay.mobile.artvc.report.ReportManager;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public abstract class SignalSender {
    public static ChangeQuickRedirect 支;
    /**
     * Static and not final, so it is shared by every subclass instance, and reassigning it changes
     * the log tag for all of them.
     */
    protected static String TAG = "SignalSender";
    /**
     * Never assigned in this class, so getInputServerAddr returns null until a subclass sets it.
     */
    protected String inputServerAddr;
    /**
     * Changed only through setInRoom, and never read in the base class.
     */
    protected boolean isInRoom;
    /**
     * Stays null until setSignalReceiver is called.
     */
    protected SignalReceiver signalReceiver;

    public SignalSender() {
        // When PatchProxy supplies a ConstructorCode, afterSuper runs on this instance and the
        // constructor returns before the assignment below. isInRoom then keeps Java's default
        // value of false, so the outcome is the same.
        if (支 != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(支, "1");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.isInRoom = false;
    }

    public abstract boolean canSendMessage();

    public abstract void close();

    public abstract void connect();

    public abstract void createRoom(CreateRoomReqInfo createRoomReqInfo);

    public abstract long customRequest(int type, String name, JSONObject params);

    public abstract void deviceHeartbeat(DeviceHeartbeatReq deviceHeartbeatReq);

    public abstract void deviceRegister(DeviceRegisterReq deviceRegisterReq);

    public abstract void disconnect();

    public abstract void eventReport(EventReportReqInfo eventReportReqInfo);

    public abstract HandlerWrapper getHandlerWrapper();

    public String getInputServerAddr() {
        if (支 != null) {
            // A supported PatchProxy result is returned in place of the field, cast to String.
            PatchProxyResult proxy = PatchProxy.proxy(this, 支, "12", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return this.inputServerAddr;
    }

    public abstract void getOnlineDevices(OnlineDevicesReq onlineDevicesReq);

    public abstract void getRoomCode(RoomCodeReq roomCodeReq);

    public abstract void getRoomInfo(RoomInfoReq roomInfoReq);

    public abstract void heartbeat(HeartbeatReqInfo heartbeatReqInfo);

    public abstract void invite(InviteReqInfo inviteReqInfo);

    public abstract void joinRoom(JoinRoomReqInfo joinRoomReqInfo);

    public abstract void leaveRoom(LeaveRoomReqInfo leaveRoomReqInfo);

    public abstract void publish(PublishReqInfo publishReqInfo);

    public abstract void qualityStatistic(QualityReportReqInfo qualityReportReqInfo);

    public abstract void replayOfInvite(ReplyOfInviteReqInfo replyOfInviteReqInfo);

    public abstract void sendMessage(Msg4SendReqInfo msg4SendReqInfo);

    public abstract void setHandlerWrapper(HandlerWrapper handlerWrapper);

    public void setInRoom(boolean inRoom) {
        // The assignment runs only when 支 is null or PatchProxy reports the call as unsupported;
        // otherwise the flag is left unchanged.
        if (支 == null || !PatchProxy.proxy(Boolean.valueOf(inRoom), this, 支, "25", boolean.class, void.class).isSupported) {
            this.isInRoom = inRoom;
        }
    }

    public abstract void setReportManager(ReportManager reportManager);

    public void setSignalReceiver(SignalReceiver receiver) {
        if (支 == null || !PatchProxy.proxy(receiver, this, 支, "27", SignalReceiver.class, void.class).isSupported) {
            // The receiver is logged through string concatenation before it is stored, so a null
            // receiver is logged as "null" and still accepted.
            Log.I(TAG, "setSignalReceiver receiver=" + receiver);
            this.signalReceiver = receiver;
        }
    }

    public abstract long subscribe(SubscribeReqInfo subscribeReqInfo);

    public abstract void timeStatistic(TimeReportReqInfo timeReportReqInfo);

    public abstract void transferP2PInfo(P2PInfo p2PInfo);

    public abstract void unpublish(UnpublishReqInfo unpublishReqInfo);

    public abstract void unsubscribe(UnsubscribeReqInfo unsubscribeReqInfo);
}
