/*
 * Arrives in a list through onParticipantsLeave. exitType is a plain int code, and uid is null
 * until set.
 */
package com.alipay.android.phone.multimedia.rtccoreapi.params;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * A user that left the room and how it left.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class ParticipantLeaveInfo {
    public String uid;
    public int exitType;
}
