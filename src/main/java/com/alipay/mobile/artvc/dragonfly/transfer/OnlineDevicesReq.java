/*
 * Request for the list of online devices, carrying business name, sub-business, user id and token
 * as public Strings that callers set before sending. The constructor and toString first check the
 * static redirect 支, and they use a replacement from it when one exists.
 */
package com.alipay.mobile.artvc.dragonfly.transfer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 在线设备请求
 *
 */
@MpaasClassInfo(ExportJarName = "api",Product = "MRTC",Level = "base-component",BundleName = "mobile-artvcs-arm")
public class OnlineDevicesReq {
    // hotpatch redirect, set by the patch framework
    public static ChangeQuickRedirect 支;
    public String bizName;
    public String uid;
    public String token;
    public String subBiz;

    public OnlineDevicesReq() {
        // The local copy keeps the check and the proxy call on one consistent value of the static
        // field.
        ChangeQuickRedirect patchRedirect = 支;
        if (patchRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "0");
            if (constructorCode != null) {
                // When the redirect yields a ConstructorCode, it initialises this object and the
                // method returns right away.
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
        // Fields print as bizName, subBiz, uid, token, and unset ones appear as 'null'.
        return "OnlineDevicesReq{" +
                "bizName='" + bizName + '\'' +
                ", subBiz='" + subBiz + '\'' +
                ", uid='" + uid + '\'' +
                ", token='" + token + '\'' +
                '}';
    }
}
