/*
 * Mutable record of one gRPC link attempt; callers set its public fields directly, and toString
 * renders them on one line.
 */
package com.alipay.mobile.artvc.report.params;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm",ExportJarName = "api",Level = "base-component", Product = "MRTC")
public class GrpcLinkReportInfo {

    public String mrtcUid = null;
    //业务名
    public String bizName = null;
    public String subBiz = null;
    public String grpcLinkTime = "";
    /**
     * linkCode starts at -44444, mrtcUid, bizName and subBiz start null, and the other strings
     * start empty; toString prints any unassigned value as it is, with null shown as the word
     * null.
     */
    public int linkCode = -44444;
    public String linkMsg = "";

    @Override
    public String toString() {
        return "GrpcLinkReportInfo{" +
                "mrtcUid='" + mrtcUid + '\'' +
                "bizName='" + bizName + '\'' +
                "subBiz='" + subBiz + '\'' +
                "grpcLinkTime='" + grpcLinkTime + '\'' +
                ", linkCode='" + linkCode + '\'' +
                ", linkMsg='" + linkMsg + '\'' +
                '}';
    }
}
