/*
 * Notification that an invitee has replied, with named reply codes for accept, offline and refuse.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 收到邀请回复通知结构体
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api" ,Level = "base-component" ,Product = "MRTC")
public class ReplyOfInviteNotifyInfo {

    /** 收到接受的消息 */
    public final static int  REPLY_ACCEPT = 0 ;

    /** 还没有加入进来（离线）*/
    public final static int REPLY_OFFLINE = 1;

    /**
     * Refusal code; with 0 for accept and 1 for offline these name the values of reply.
     */
    public final static int REPLY_REFUSE = 2;
    //房间id
    public String roomId;
    //被邀请者
    public String invitee;

    /**
     * Reply code, named by the REPLY_ constants above.
     */
    public int reply;

    //本次邀请的唯一标示
    public String inviteTaskId;

    // 推流时是否打开摄像头
    public boolean videoEnable;

    // 推流时是否打开麦克风
    public boolean audioEnable;

    /**
     * Prints only room, invitee and reply; the task ID and the audio and video flags are omitted.
     */
    @Override
    public String toString() {
        return "ReplyOfInviteNotifyInfo{" +
                "roomId='" + roomId + '\'' +
                ", invitee='" + invitee + '\'' +
                ", reply=" + reply +
                '}';
    }
}
