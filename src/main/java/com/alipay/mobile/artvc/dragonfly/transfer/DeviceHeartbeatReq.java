/*
 * Plain data holder for a heartbeat request: business name, sub-business, user id and token sit in
 * public mutable fields that callers fill in directly. The constructor and toString both check the
 * static redirect 支 first, and when it supplies a replacement, that replacement runs instead of
 * the normal body.
 */
package com.alipay.mobile.artvc.dragonfly.transfer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 设备心跳包请求
 *
 */
@MpaasClassInfo(ExportJarName = "api",Product = "MRTC",Level = "base-component",BundleName = "mobile-artvcs-arm")
public class DeviceHeartbeatReq {
    // hotpatch redirect, set by the patch framework
    public static ChangeQuickRedirect 支;
    public String bizName;
    public String uid;
    public String token;
    public String subBiz;

    public DeviceHeartbeatReq() {
        // The static field is read once into a local, so the null check and the proxy call see the
        // same value.
        ChangeQuickRedirect patchRedirect = 支;
        if (patchRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "0");
            if (constructorCode != null) {
                // A non-null ConstructorCode takes over initialisation: afterSuper(this) receives
                // the new instance and the constructor returns at once.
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
        // Fields print in the order bizName, subBiz, uid, token, and a null field shows as
        // uid='null'.
        return "DeviceHeartbeatReq{" +
                "bizName='" + bizName + '\'' +
                ", subBiz='" + subBiz + '\'' +
                ", uid='" + uid + '\'' +
                ", token='" + token + '\'' +
                '}';
    }
}
