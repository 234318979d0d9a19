/*
 * Holds the details of a room invitation: room id and its rtoken, inviter uid, audio and video
 * switches, pass-through extra info and an invite id. Unless a patch takes over, the constructor
 * enables both audio and video and leaves the strings null. Callers fill the rest through the
 * public fields, and toString renders all seven fields.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
* 邀请信息
*/
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class InviteInfo {
    // 热修复补丁的重定向入口
    public static ChangeQuickRedirect changeQuickRedirect;
    public String roomId;       // 房间号
    public String rtoken;       // 房间的rtoken
    public String inviterUid;   // 邀请人id
    public boolean enableAudio; // 是否能Set音频
    public boolean enableVideo; // 是否能Set视频

    public String extraInfo;    // 透传信息
    public String inviteId;     // 邀请Id

    public InviteInfo() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Returned constructor code runs on this object and skips the audio and video
            // defaults, which then stay false.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.enableAudio = true;
        this.enableVideo = true;
    }

    @Override
    public String toString() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // String fields are wrapped in single quotes, so an unset one prints as 'null'.
        return "InviteInfo{" +
                "roomId='" + roomId + '\'' +
                ", rtoken='" + rtoken + '\'' +
                ", inviterUid='" + inviterUid + '\'' +
                ", extraInfo='" + extraInfo + '\'' +
                ", inviteId='" + inviteId + '\'' +
                ", enableAudio=" + enableAudio +
                ", enableVideo=" + enableVideo +
                '}';
    }
}
