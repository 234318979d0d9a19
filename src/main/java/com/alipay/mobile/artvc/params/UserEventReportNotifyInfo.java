/*
 * Carries a user event notification: a session id, a user id, an integer event type, and
 * description and extra strings. toString quotes the numeric type like the strings, and its field
 * list begins with a comma.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class UserEventReportNotifyInfo {
    public String sessionId;
    public String uid;
    /**
     * The event type is 0 until it is assigned.
     */
    public int    eventType;
    public String eventDesc;
    public String eventExtra;

    @Override
    public String toString() {
        return "UserEventReportNotifyInfo{" + ", sessionId='" + sessionId + '\'' + ", uid='" + uid + '\'' +
                ", eventType='"
                + eventType + '\'' + ", eventDesc='" + eventDesc + '\'' + ", eventExtra='" + eventExtra + '\'' + '}';
    }
}
