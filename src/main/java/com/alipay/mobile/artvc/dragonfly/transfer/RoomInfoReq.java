/*
 * Request for room information, carrying business name, sub-business, user id, token and a room
 * code as public Strings filled in by callers. The constructor and toString first check the static
 * redirect 支 and run a replacement when it provides one, falling back to their own bodies
 * otherwise.
 */
package com.alipay.mobile.artvc.dragonfly.transfer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 获取房间信息请求
 *
 */
@MpaasClassInfo(ExportJarName = "api",Product = "MRTC",Level = "base-component",BundleName = "mobile-artvcs-arm")
public class RoomInfoReq {
    // hotpatch redirect, set by the patch framework
    public static ChangeQuickRedirect 支;
    public String bizName;
    public String uid;
    public String token;
    /**
     * A plain String that this class never validates, so null or empty values pass through
     * unchanged.
     */
    public String roomCode;
    public String subBiz;

    public RoomInfoReq() {
        ChangeQuickRedirect patchRedirect = 支;
        if (patchRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "0");
            if (constructorCode != null) {
                // A non-null ConstructorCode finishes construction through afterSuper(this), and
                // the constructor returns immediately.
                constructorCode.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public String toString() {
        ChangeQuickRedirect patchRedirect = 支;
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "1", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // The output order is bizName, subBiz, uid, token, roomCode, which differs from the
        // declaration order; unset fields print as 'null'.
        return "RoomInfoReq{" +
                "bizName='" + bizName + '\'' +
                ", subBiz='" + subBiz + '\'' +
                ", uid='" + uid + '\'' +
                ", token='" + token + '\'' +
                ", roomCode='" + roomCode + '\'' +
                '}';
    }
}
