/*
 * Holds the reply to a heartbeat: an integer code and a message, both public fields that stay 0
 * and null until assigned. Its constructor and toString defer to the static redirect 支 first, and
 * they fall back to their own bodies only when no replacement is given.
 */
package com.alipay.mobile.artvc.dragonfly.transfer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 设备心跳包回复
 *
 */
@MpaasClassInfo(ExportJarName = "api",Product = "MRTC",Level = "base-component",BundleName = "mobile-artvcs-arm")
public class DeviceHeartbeatResp {
    // hotpatch redirect, set by the patch framework
    public static ChangeQuickRedirect 支;

    public int code;
    public String msg;

    public DeviceHeartbeatResp() {
        ChangeQuickRedirect patchRedirect = 支;
        if (patchRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "0");
            if (constructorCode != null) {
                // When a ConstructorCode is present, afterSuper(this) does the initialisation and
                // the early return leaves nothing else to run.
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
            // Only a supported proxy result replaces the text built below; an unsupported one
            // falls through.
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // Example: code 0 with msg null renders as DeviceHeartbeatResp{code=0, msg='null'}.
        return "DeviceHeartbeatResp{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
