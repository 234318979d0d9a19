/*
 * Holds the online-devices reply: result code, message and a list of device strings. The
 * constructor normally starts devices as an empty ArrayList, but both the constructor and toString
 * first try the static redirect 支, and a replacement from it changes what runs.
 */
package com.alipay.mobile.artvc.dragonfly.transfer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线设备回复
 *
 */
@MpaasClassInfo(ExportJarName = "api",Product = "MRTC",Level = "base-component",BundleName = "mobile-artvcs-arm")
public class OnlineDevicesResp {
    // hotpatch redirect, set by the patch framework
    public static ChangeQuickRedirect 支;
    public int code;
    public String msg;
    /**
     * A public and mutable field, so callers may replace the list or set it to null.
     */
    public List<String> devices;

    public OnlineDevicesResp() {
        ChangeQuickRedirect patchRedirect = 支;
        if (patchRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                // The early return here skips the list creation below, so on this path the
                // constructor itself leaves devices null.
                return;
            }
        }
        // Runs only when no ConstructorCode is supplied, and gives a fresh instance an empty,
        // non-null list.
        devices = new ArrayList<>();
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
        // The list prints through its own toString, so ids a and b give devices=[a, b], an empty
        // list gives devices=[], and a null field gives devices=null.
        return "OnlineDevicesResp{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", devices=" + devices +
                '}';
    }
}
