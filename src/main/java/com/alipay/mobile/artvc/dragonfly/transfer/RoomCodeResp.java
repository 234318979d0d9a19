/*
 * Holds the reply to a room code request: result code, message, the room code and an expired value
 * whose unit is not stated here. The constructor sets expired to 0 unless the static redirect 支
 * takes over, and toString likewise defers to that redirect first.
 */
package com.alipay.mobile.artvc.dragonfly.transfer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 房间号回复
 *
 */
@MpaasClassInfo(ExportJarName = "api",Product = "MRTC",Level = "base-component",BundleName = "mobile-artvcs-arm")
public class RoomCodeResp {
    // hotpatch redirect, set by the patch framework
    public static ChangeQuickRedirect 支;
    public int code;
    public String msg;
    public String roomCode;
    /**
     * No range check is applied, so any int, including negative values, is stored as given.
     */
    public int expired;

    public RoomCodeResp() {
        ChangeQuickRedirect patchRedirect = 支;
        if (patchRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                // Returning here skips the assignment below; expired still holds the int default 0
                // unless afterSuper changes it.
                return;
            }
        }
        // Assigning 0 matches the int default, so a fresh instance reports expired=0 on either
        // path.
        expired = 0;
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
        // Example: a fresh instance prints RoomCodeResp{code=0, msg='null', roomCode='null',
        // expired=0}.
        return "RoomCodeResp{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", roomCode='" + roomCode + '\'' +
                ", expired=" + expired +
                '}';
    }
}
