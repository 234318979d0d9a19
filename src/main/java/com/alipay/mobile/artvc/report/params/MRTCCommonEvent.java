/*
 * Event record filled entirely by its constructor, though its fields stay public and can be
 * changed afterwards.
 */
package com.alipay.mobile.artvc.report.params;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm",ExportJarName = "api",Level = "base-component", Product = "MRTC")
public class MRTCCommonEvent {
    public String seedId;
    public String caseId;
    public String reportContent;
    public int logLevel;
    /**
     * The arguments come as caseId, then seedId, the reverse of the field order; toString prints
     * the three strings but not logLevel.
     */
    public MRTCCommonEvent(String caseId, String seedId, String reportContent, int logLevel){
        this.caseId = caseId;
        this.seedId = seedId;
        this.reportContent = reportContent;
        this.logLevel = logLevel;
    }

    @Override
    public String toString() {
        return String.format("MRTCCommonEvent {caseId=[%s] seedId=[%s] reportContent=[%s] }", caseId, seedId, reportContent);
    }
}
