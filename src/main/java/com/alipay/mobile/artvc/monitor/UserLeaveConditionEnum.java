/*
 * Maps the two int conditions defined on UserLeaveHintMonitor to enum constants and back: each
 * constant keeps its int in value, and valueOfInt turns an int into the matching constant.
 */
package com.alipay.mobile.artvc.monitor;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public enum UserLeaveConditionEnum {
    USER_LEAVE(UserLeaveHintMonitor.USER_LEAVE),
    USER_RETURN(UserLeaveHintMonitor.USER_RETURN);

    /**
     * The int form, as valueOfInt reads it.
     */
    public final int value;

    UserLeaveConditionEnum(int value) {
        this.value = value;
    }

    /**
     * Reads the int form used by onUserLeaveOrReturn: UserLeaveHintMonitor.USER_LEAVE (0) or
     * USER_RETURN (1). Any other value gives null.
     */
    public static UserLeaveConditionEnum valueOfInt(int value) {
        // Only these two constants map, so any other int gives null, which callers must check for.
        if (value == UserLeaveHintMonitor.USER_LEAVE) {
            return USER_LEAVE;
        }
        if (value == UserLeaveHintMonitor.USER_RETURN) {
            return USER_RETURN;
        }
        return null;
    }
}
