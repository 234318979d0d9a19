/*
 * Carries a device registration request made of business name, sub-business, user id and a sign
 * value, all public Strings set directly by callers. As in the other request types, the
 * constructor and toString consult the static redirect 支 before running their own code.
 */
package com.alipay.mobile.artvc.dragonfly.transfer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 设备注册请求
 *
 */
@MpaasClassInfo(ExportJarName = "api",Product = "MRTC",Level = "base-component",BundleName = "mobile-artvcs-arm")
public class DeviceRegisterReq {
    // hotpatch redirect, set by the patch framework
    public static ChangeQuickRedirect 支;
    public String bizName;
    public String uid;
    public String sign;
    public String subBiz;

    public DeviceRegisterReq() {
        ChangeQuickRedirect patchRedirect = 支;
        if (patchRedirect != null) {
            // Asks the proxy for a replacement constructor body; null means the normal, empty
            // initialisation stands.
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "0");
            if (constructorCode != null) {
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
                // A supported result is cast to String and returned as it is, in place of the
                // built text.
                return (String) proxyResult.result;
            }
        }
        // Output order is bizName, subBiz, uid, sign rather than declaration order, so all-null
        // fields give DeviceRegisterReq{bizName='null', subBiz='null', uid='null', sign='null'}.
        return "DeviceRegisterReq{" +
                "bizName='" + bizName + '\'' +
                ", subBiz='" + subBiz + '\'' +
                ", uid='" + uid + '\'' +
                ", sign='" + sign + '\'' +
                '}';
    }
}
