/*
 * Reply to a room invitation: room, invitee, reply code, invite ID and whether audio and video are
 * enabled.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api" ,Level = "base-component" ,Product = "MRTC")
public class ReplyOfInviteInfo {

    public String roomId;
    public String inviteeUid;
    // 0：接受， 2：拒绝
    public int reply;
    public String inviteId;
    public boolean enableAudio;
    public boolean enableVideo;

    /**
     * Audio and video default to enabled. reply stays 0, the value the field comment gives for
     * accept.
     */
    public ReplyOfInviteInfo() {
        enableAudio = true;
        enableVideo = true;
    }

    @Override
    public String toString() {
        return "ReplyOfInviteInfo{" +
                "roomId='" + roomId + '\'' +
                ", inviteeUid='" + inviteeUid + '\'' +
                ", reply=" + reply +
                ", inviteId='" + inviteId + '\'' +
                ", enableAudio=" + enableAudio +
                ", enableVideo=" + enableVideo +
                '}';
    }
}
