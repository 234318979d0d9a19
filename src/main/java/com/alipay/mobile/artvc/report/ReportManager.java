/*
 * Routes reports to a pluggable ReportInterface and holds them in two parallel lists while none is
 * set. reportData forwards at once if a reporter exists and appends otherwise. setReporter
 * installs the reporter, replays the backlog in arrival order and empties both lists. Every access
 * goes through synchronized(this).
 */
package com.alipay.mobile.artvc.report;

import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm",ExportJarName = "api",Level = "base-component", Product = "MRTC")
public class ReportManager {
    private static final String TAG = "MrtcReportManager";
    private ReportInterface reportInterface = null;
    /**
     * Kept parallel to cacheReportData: index i in both lists is one pending report, so the two
     * lists must grow and clear together.
     */
    private ArrayList<Integer> cacheReportType = new ArrayList<>();
    private ArrayList<Object> cacheReportData = new ArrayList<>();
    private void clean(){
        cacheReportType.clear();
        cacheReportData.clear();
    }
    public ReportInterface getReport(){
        synchronized (this){
            return reportInterface;
        }
    }
    public <T> void reportData(int type, T data){
        synchronized (this){
            Log.D(TAG, "reportData type=" + type + ",data=" + data + " reportInterface=" + reportInterface);
            if (reportInterface != null){
                reportInterface.reportData(type, data);
            }else{
                // Cache until a reporter is set
                cacheReportData.add(data);
                cacheReportType.add(type);
            }
        }
    }

    public void setReporter(ReportInterface reportInterface){
        synchronized (this){
            Log.D(TAG, "setReporter reportInterface=" + reportInterface);
            this.reportInterface = reportInterface;
            if (reportInterface != null){
                // Flush cached reports to the new reporter
                if (cacheReportData.size() == cacheReportType.size()){
                    for (int i = 0; i < cacheReportType.size(); i ++){
                        // The reporter is assigned before this loop, so reportData forwards
                        // instead of caching again; the monitor is reentrant, so this nested call
                        // does not block.
                        reportData(cacheReportType.get(i), cacheReportData.get(i));
                    }
                }
                clean();
            }else{
                // Setting null drops any backlog; only reports made after this call are cached for
                // the next reporter.
                clean();
            }
        }


    }
}
