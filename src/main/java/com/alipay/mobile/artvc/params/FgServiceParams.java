/*
 * Collects options for a foreground service notification: title, text, notification channel name,
 * and two Boolean switches for starting the service and for jumping on click. Both switches are
 * boxed, so each can be null as well as true or false, and unboxing a null one throws
 * NullPointerException. Callers set the public fields after construction.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 前台服务option配置参数
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class FgServiceParams {
    // 热修复补丁的重定向入口
    public static ChangeQuickRedirect changeQuickRedirect;

    //前台服务Title
    public String title;
    //前台服务Text
    public String text;
    //前台服务Channel名字
    public String  notificationChannelName;

    //是否启动前台服务
    public Boolean enable;
    //是否点击进入页面
    public Boolean clickJump;

    public FgServiceParams(){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.title = null;
        this.text = null;
        this.notificationChannelName = null;
        // enable starts null, not false, while clickJump starts true; the strings start null.
        this.enable = null;
        this.clickJump = true;
    }

    @Override
    public String toString() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // The output has no class-name prefix and prints unset values as null, e.g.
        // {title=null,...,enable=null,clickJump=true}.
        return "{" +
                "title=" + title +
                ",text=" + text +
                ",notificationChannelName=" + notificationChannelName +
                ",enable=" + enable +
                ",clickJump=" + clickJump +
                '}';
    }
}
