/*
 * Reads the JSON config stored under "MRTC_AudioProcessing" into a single on-device AI
 * noise-suppression switch. parseConfig sets the switch and reports success, and updateFromRoom
 * returns true. Every method defers to PatchProxy when the static hook is set and supported.
 */
package com.alipay.mobile.artvc.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AudioProcessConfig implements SubConfigInterface {
    public static final String alipayConfigKey = "MRTC_AudioProcessing";

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Java runs this initializer before the constructor body, so the field is false even when the
     * constructor returns early through the proxy branch.
     */
    public boolean enableAINoiseSuppression = false;//开启端上AI降噪

    public AudioProcessConfig() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        enableAINoiseSuppression = false;
    }

    @Override
    public String getAlipayConfigKey() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(this, redirect, "1", String.class);
            if (patchResult.isSupported) {
                return (String) patchResult.result;
            }
        }
        return alipayConfigKey;
    }

    @Override
    public boolean parseConfig(String config) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(config, this, redirect, "2", String.class, boolean.class);
            if (patchResult.isSupported) {
                return (Boolean) patchResult.result;
            }
        }
        JSONObject json = JSON.parseObject(config);
        // The value is overwritten on every parse. A missing key gives 0, so a config without the
        // key turns suppression off. Only an exact 1 turns it on.
        enableAINoiseSuppression = json.getIntValue("enableAINoiseSuppression") == 1;
        // Any parse that does not throw reports true. Malformed JSON throws out of this method
        // instead.
        return true;
    }

    @Override
    public boolean updateFromRoom() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(this, redirect, "4", boolean.class);
            if (patchResult.isSupported) {
                return (Boolean) patchResult.result;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(this, redirect, "3", String.class);
            if (patchResult.isSupported) {
                return (String) patchResult.result;
            }
        }
        return "AudioProcessConfig{" +
                "enableAINoiseSuppression=" + enableAINoiseSuppression +
                '}';
    }
}
