/*
 * Carries one locally reported event: its type, its result, an extra text and a message.
 */
package com.alipay.android.phone.multimedia.rtccoreapi.params;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * A locally reported event.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class ReportEventMsg {
    public int reportEventType;
    public int eventResult;
    public String extra;
    public String msg;

    public ReportEventMsg() {
        // A new message starts with a result of 1, and keeps it until the sender sets its own.
        eventResult = 1;
    }
}
