/*
 * Parameters for replying to an invitation: business and room identifiers, the replier's and
 * inviter's user IDs, a reply code, the invite task ID and media flags. It also holds mPaaS
 * workspace and app IDs, an optional timeout and extension JSON. The constructor sets defaults,
 * and toString() prints the main fields.
 */
package com.alipay.mobile.artvc.params;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.artvc.utilities.Region;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 回复邀请参数
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api" ,Level = "base-component" ,Product = "MRTC")
public class ReplyOfInviteParam {
    /** 接受邀请 */
    public final static int  REPLY_ACCEPT = 0 ;

    /** 离线 */
    public final static int REPLY_OFFLINE = 1;

    /**
     * Explicit refusal. The codes skip 3, and REPLY_TIMEOUT is 4.
     */
    public final static int REPLY_REFUSE = 2;
    /** 超时未回复 */
    public final static int REPLY_TIMEOUT = 4;

    //业务标示
    public String bizName;
    //子业务标示
    public String subBiz;
    //房间id
    public String roomId;

    //接收方userId
    public String uid;

    //邀请方
    public String inviterUid;

    //回复邀请时0: 接受
    //1: 离线
    //2: 显式拒绝
    public int reply;

    //对应邀请id
    public String inviteTaskId;

    // 推流时是否打开麦克风
    public boolean enableAudio;

    // 推流时是否打开摄像头
    public boolean enableVideo;

    //mPaaS工作区ID
    @Region("mpaas")
    public String workspaceId;

    //mPaaS应用ID
    @Region("mpaas")
    public String appid;


    //可选
    //邀请超时时间
    public int timeout;

    // 业务扩展信息
    public JSON bizExtendInfo;

    /**
     * Defaults are both media on, mPaaS IDs null and a timeout of 60. reply stays 0, which equals
     * REPLY_ACCEPT, so a reply never set reads as acceptance.
     */
    public ReplyOfInviteParam() {
        enableAudio = true;
        enableVideo = true;
        appid = null;
        workspaceId = null;
        timeout = 60;
    }

    /**
     * workspaceId and appid are not printed.
     */
    @Override
    public String toString() {
        return "ReplyOfInviteParam{" +
                "bizName='" + bizName + '\'' +
                ", subBiz='" + subBiz + '\'' +
                ", uid='" + uid + '\'' +
                ", roomId='" + roomId + '\'' +
                ", inviterUid='" + inviterUid + '\'' +
                ", reply=" + reply +
                ", inviteTaskId='" + inviteTaskId + '\'' +
                ", enableAudio=" + enableAudio +
                ", enableVideo=" + enableVideo +
                ", timeout=" + timeout +
                ", bizExtendInfo=" + bizExtendInfo +
                '}';
    }
}
