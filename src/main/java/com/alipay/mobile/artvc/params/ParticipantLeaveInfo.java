/*
 * Records which participant left and the exit type, with a method to copy the record.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm",ExportJarName = "api",Level = "base-component",Product = "MRTC")
public class ParticipantLeaveInfo {
    public String uid;
    public int exitType;

    public ParticipantLeaveInfo() {

    }

    /**
     * Makes a field-by-field copy; uid is a String, and since Strings are immutable, sharing the
     * reference is enough.
     */
    public ParticipantLeaveInfo copy() {
        ParticipantLeaveInfo mInfo =new ParticipantLeaveInfo();
        mInfo.uid = uid;
        mInfo.exitType = exitType;
        return mInfo;
    }
}
