/*
 * Holds the room-information reply: result code, message, a room id and an rtoken string, all
 * public with defaults 0 or null. The constructor and toString each consult the static redirect 支
 * before doing their own work.
 */
package com.alipay.mobile.artvc.dragonfly.transfer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 获取房间信息回复
 *
 */
@MpaasClassInfo(ExportJarName = "api",Product = "MRTC",Level = "base-component",BundleName = "mobile-artvcs-arm")
public class RoomInfoResp {
    // hotpatch redirect, set by the patch framework
    public static ChangeQuickRedirect 支;
    public int code;
    public String msg;
    public String roomId;
    /**
     * Kept as given; the class applies no checks to it.
     */
    public String rtoken;

    public RoomInfoResp() {
        ChangeQuickRedirect patchRedirect = 支;
        if (patchRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "0");
            if (constructorCode != null) {
                // When the redirect supplies a ConstructorCode, afterSuper(this) completes the
                // object and the constructor stops here.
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
                // A supported result is returned as the string form, bypassing the concatenation
                // below.
                return (String) proxyResult.result;
            }
        }
        // Example: a fresh instance prints RoomInfoResp{code=0, msg='null', roomId='null',
        // rtoken='null'}.
        return "RoomInfoResp{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", roomId='" + roomId + '\'' +
                ", rtoken='" + rtoken + '\'' +
                '}';
    }
}
