/*
 * Maps each ENV_TYPE constant to a fixed string. SETTING yields a content URI and the other four
 * yield gateway addresses that EnvSwitcher compares against the debug host's answer.
 */
package com.alipay.mobile.artvc.utilities;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Strings for EnvSwitcher: SETTING is the content URI that a debug host answers with its current
 * environment, and the others are the values that answer can hold. The host's real strings are
 * not known here; these placeholders only need to be distinct.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class URLUtility {

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public enum ENV_TYPE {
        SETTING,
        ONLINE,
        TEST,
        DEV,
        PRE
    }

    /**
     * A null type makes the switch throw NullPointerException before any branch runs. Each of the
     * five constants has its own case, so the default branch is reached only by a constant that
     * has no case.
     */
    public static String getEnvUrl(ENV_TYPE type) {
        switch (type) {
            case SETTING:
                return "content://com.alipay.mobile.artvc.envsetting/env";
            case ONLINE:
                return "https://gateway.example/online";
            case TEST:
                return "https://gateway.example/test";
            case DEV:
                return "https://gateway.example/dev";
            case PRE:
                return "https://gateway.example/pre";
            default:
                return "";
        }
    }
}
