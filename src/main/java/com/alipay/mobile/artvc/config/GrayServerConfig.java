/*
 * Reads one on/off switch from the JSON sub-config under MRTC_GrayServer into the public enable
 * field and mirrors it into RtcPrivateInfoKVCache. parseConfig sets enable true only when "enable"
 * is the integer 1, then stores "true" or "false" under "grayParse"; callers read enable
 * afterwards. Each method first defers to PatchProxy when the static redirect is set.
 */
package com.alipay.mobile.artvc.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.utils.RtcPrivateInfoKVCache;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="mobile-artvcs-arm",Level="base-component",ExportJarName="api",Product="MRTC")
public class GrayServerConfig implements SubConfigInterface {
    public static final String alipayConfigKey ="MRTC_GrayServer";
    public static ChangeQuickRedirect 支;


    /**
     * False until parseConfig runs; each parse overwrites it.
     */
    public boolean enable;

    public GrayServerConfig() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        enable = false;
    }

    @Override
    public String getAlipayConfigKey() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return alipayConfigKey;
    }



    @Override
    public boolean parseConfig(String jsonStr) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(jsonStr, this, redirect, "2", String.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Malformed JSON is not caught, so it throws to the caller and the cache is left
        // untouched.
        JSONObject configObject = JSON.parseObject(jsonStr);
        // A missing key reads as 0, so {} disables, {"enable":1} enables and {"enable":2}
        // disables.
        enable = (configObject.getIntValue("enable")==1);

        // Stored as text after every successful parse, so the cache holds the latest result, e.g.
        // "false" for {}.
        RtcPrivateInfoKVCache.INS.put("grayParse",""+enable);

        return true;
    }

    @Override
    public String toString() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return "GrayServerConfig{" +

                "enable=" + enable +
                '}';
    }

    @Override
    public boolean updateFromRoom() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "4", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Returns false, with no state change.
        return false;
    }


}
