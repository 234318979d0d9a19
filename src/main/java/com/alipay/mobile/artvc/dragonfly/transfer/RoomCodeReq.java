/*
 * Request for a room code, carrying business name, sub-business, user id, a room id and a token as
 * public Strings. The constructor and toString consult the static redirect 支 first, and they keep
 * their normal behaviour when it is null or supplies nothing.
 */
package com.alipay.mobile.artvc.dragonfly.transfer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 房间号请求
 *
 */
@MpaasClassInfo(ExportJarName = "api",Product = "MRTC",Level = "base-component",BundleName = "mobile-artvcs-arm")
public class RoomCodeReq {
    // hotpatch redirect, set by the patch framework
    public static ChangeQuickRedirect 支;
    public String bizName;
    public String uid;
    /**
     * Set by the caller; nothing in this class checks it for null or empty values.
     */
    public String roomId;
    public String token;
    public String subBiz;

    public RoomCodeReq() {
        ChangeQuickRedirect patchRedirect = 支;
        if (patchRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "0");
            if (constructorCode != null) {
                // afterSuper(this) performs the redirected initialisation, and the return prevents
                // any further constructor code.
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
        // The order is bizName, subBiz, uid, roomId, token, so an unset roomId shows as
        // roomId='null'.
        return "RoomCodeReq{" +
                "bizName='" + bizName + '\'' +
                ", subBiz='" + subBiz + '\'' +
                ", uid='" + uid + '\'' +
                ", roomId='" + roomId + '\'' +
                ", token='" + token + '\'' +
                '}';
    }
}
