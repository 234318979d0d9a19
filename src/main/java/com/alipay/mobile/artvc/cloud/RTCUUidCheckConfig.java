/*
 * Holds the two name lists that decide whether a business and sub-business pair needs a uuid
 * check. Fastjson fills the lists through the @JSONField keys. isEnableUUIDCheck runs
 * checkContains once against each list and needs both to match, and an entry "all" matches any
 * value. Each method first looks at the static changeQuickRedirect hook. When the hook is set and
 * PatchProxy reports isSupported, the method returns the proxy result and skips its own body.
 */
package com.alipay.mobile.artvc.cloud;

import com.alibaba.fastjson.annotation.JSONField;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Arrays;

/**
 * uuid管控配置
 */

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCUUidCheckConfig {
    /**
     * Shared by every instance. While it is null, each method runs its own body. Once it is set,
     * each call offers itself to PatchProxy first.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Filled from the JSON key "bizName". It is matched against the first argument of
     * isEnableUUIDCheck.
     */
    @JSONField(name = "bizName")
    public String[] bizName;

    /**
     * Filled from the JSON key "subbiz". It is matched against the second argument of
     * isEnableUUIDCheck.
     */
    @JSONField(name = "subbiz")
    public String[] subbiz;

    public RTCUUidCheckConfig() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Starting both lists empty makes checkContains return false, so no pair needs a check
        // until a config supplies entries.
        bizName = new String[]{};
        subbiz = new String[]{};
    }

    /**
     * Scans the entries in order and returns true at the first one that equals biz or is "all".
     * For example, with {"live","all"} and "x", the first entry matches neither, and the second is
     * "all", so the result is true.
     */
    private boolean checkContains(String[] bizNames, String biz) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The argument values come first, followed by their parameter types and the return
            // type, in the form PatchProxy expects.
            Object[] args = new Object[]{bizNames, biz, String[].class, String.class, boolean.class};
            PatchProxyResult patchResult = PatchProxy.proxy(args, this, redirect, "1");
            if (patchResult.isSupported) {
                return (Boolean) patchResult.result;
            }
        }
        if (bizNames == null || bizNames.length == 0) {
            return false;
        }
        for (String bizName : bizNames) {
            if (bizName.equals(biz)) {
                return true;
            }
            if ("all".equals(bizName)) {
                return true;
            }
        }
        return false;
    }

    //uuid是否需要检查
    public boolean isEnableUUIDCheck(String bizName, String subbiz) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{bizName, subbiz, String.class, String.class, boolean.class};
            PatchProxyResult patchResult = PatchProxy.proxy(args, this, redirect, "2");
            if (patchResult.isSupported) {
                return (Boolean) patchResult.result;
            }
        }
        boolean needUUidCheck = checkContains(this.bizName, bizName);
        boolean needSubbizUUidCheck = checkContains(this.subbiz, subbiz);
        // Both lists must match. For example, bizName={"all"} with an empty subbiz list gives true
        // && false, which is false.
        return needUUidCheck && needSubbizUUidCheck;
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
        return "RTCUUidCheckConfig{" +
                "bizName=" + Arrays.toString(bizName) +
                ", subbiz=" + Arrays.toString(subbiz) +
                '}';
    }
}
