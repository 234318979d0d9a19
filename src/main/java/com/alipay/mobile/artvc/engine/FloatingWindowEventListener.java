/*
 * Base callback for a floating window: subclasses override onClick to react to taps, and override
 * the two boolean methods to choose whether the window opens and closes on its own. If they are
 * not overridden, the window opens automatically and is not closed automatically. Every method
 * first routes through the static changeQuickRedirect hook when it is set.
 */
package com.alipay.mobile.artvc.engine;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 悬浮窗交互回调
 */
@MpaasClassInfo(ExportJarName = "api", Level = "base-component", Product = "MRTC", BundleName = "mobile-artvcs-arm")
public abstract class FloatingWindowEventListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 点击悬浮窗
     */
    public void onClick() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            boolean isSupported = PatchProxy.proxy(this, redirect, "1", void.class).isSupported;
        }
    }

    /**
     * 是否自动关闭悬浮窗，默认不关闭。
     * @return true 自动关闭，false 不关闭
     */
    public boolean willCloseAutomaticly() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult _r = PatchProxy.proxy(this, redirect, "2", boolean.class);
            if (_r.isSupported) return (Boolean)_r.result;
        }
        // Returning false keeps the window open unless a subclass returns true.
        return false;
    }

    /**
     * 是否自动打开悬浮窗，默认打开。
     * @return true 自动打开，false 不打开
     */
    public boolean willOpenAutomaticly() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult _r = PatchProxy.proxy(this, redirect, "3", boolean.class);
            if (_r.isSupported) return (Boolean)_r.result;
        }
        // Returning true opens the window without a request unless a subclass returns false.
        return true;
    }

    /**
     * The class is abstract, so this runs only through a subclass constructor.
     */
    public FloatingWindowEventListener () {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }
}
