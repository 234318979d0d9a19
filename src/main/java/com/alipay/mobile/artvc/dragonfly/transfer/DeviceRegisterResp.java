/*
 * Holds the registration reply: result code, message, a token string and a heartbeat interval
 * whose unit the code does not state. The fields are public and default to 0 or null. The
 * constructor and toString first defer to the static redirect 支 whenever it provides a
 * replacement.
 */
package com.alipay.mobile.artvc.dragonfly.transfer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 设备注册回复
 *
 */
@MpaasClassInfo(ExportJarName = "api",Product = "MRTC",Level = "base-component",BundleName = "mobile-artvcs-arm")
public class DeviceRegisterResp {
    // hotpatch redirect, set by the patch framework
    public static ChangeQuickRedirect 支;

    public int code;
    public String msg;
    public String token;
    /**
     * A plain int with no range check, so zero or negative values are kept exactly as assigned.
     */
    public int heartbeatInterval;

    public DeviceRegisterResp() {
        ChangeQuickRedirect patchRedirect = 支;
        if (patchRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "0");
            if (constructorCode != null) {
                // afterSuper(this) finishes construction for the redirect, and the return skips
                // the rest of the body.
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
        // Example: a fresh instance renders as DeviceRegisterResp{code=0, msg='null',
        // token='null', heartbeatInterval=0}.
        return "DeviceRegisterResp{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", token='" + token + '\'' +
                ", heartbeatInterval=" + heartbeatInterval +
                '}';
    }
}
