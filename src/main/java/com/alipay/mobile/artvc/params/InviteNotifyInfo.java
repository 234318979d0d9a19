/*
 * Holds the fields of an invitation notice: room id, rtoken, inviter uid and extra info, without
 * the invite id and audio/video switches that InviteInfo carries. The constructor assigns nothing,
 * so all four stay null until set.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class InviteNotifyInfo {
    // 热修复补丁的重定向入口
    public static ChangeQuickRedirect changeQuickRedirect;
    public String roomId;
    public String rtoken;
    public String inviterUid;
    public String extraInfo;

    public InviteNotifyInfo() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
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
        // Output takes the form InviteNotifyInfo{, roomId='r1', rtoken='t', inviterUid='u',
        // extraInfo='null'}, with a comma right after the brace and unset fields shown as 'null'.
        return "InviteNotifyInfo{" +
                ", roomId='" + roomId + '\'' +
                ", rtoken='" + rtoken + '\'' +
                ", inviterUid='" + inviterUid + '\'' +
                ", extraInfo='" + extraInfo + '\'' +
                '}';
    }
}
