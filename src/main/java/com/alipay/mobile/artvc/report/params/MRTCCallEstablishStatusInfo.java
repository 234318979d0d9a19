/*
 * Mutable record of a call-establishment status for a business and sub-business, rendered on one
 * line by toString.
 */
package com.alipay.mobile.artvc.report.params;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm",ExportJarName = "api",Level = "base-component", Product = "MRTC")
public class MRTCCallEstablishStatusInfo {
    /**
     * status defaults to 1 and hasInitiateSubscribe to 0; neither has a range check, so toString
     * prints whatever value a caller assigned.
     */
    public int status = 1;

    public String bizName = "";
    public String subbiz = "";
    public int hasInitiateSubscribe = 0;

    @Override
    public String toString() {
        return "MRTCCallEstablishStatusInfo{" +
                "status=" + status +
                ", bizName='" + bizName + '\'' +
                ", subbiz='" + subbiz + '\'' +
                ", hasInitiateSubscribe=" + hasInitiateSubscribe +
                '}';
    }
}
