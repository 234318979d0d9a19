/*
 * Carries an optional Android Icon for a screen capture service, and the icon stays null until a
 * caller assigns one.
 */
package com.alipay.mobile.artvc.params;

import android.graphics.drawable.Icon;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class ScreenCaptureServiceCfg {

    public Icon icon;

    public ScreenCaptureServiceCfg() {
        this.icon = null;
    }

    @Override
    public String toString() {
        // The icon is appended through its own toString, and a null icon prints as "null".
        return "ScreenCaptureServiceCfg{" + "icon=" + icon + '}';
    }
}
