/*
 * Plain public-field config with no checks of its own. A zero interval, or a step2StartTime below
 * step1StartTime, passes through unchanged.
 */
package com.alipay.mobile.artvc.statistic;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Sampling plan of the periodic quality report (StatisticsManager.setConfig), all in ms. Step one
 * runs from step1StartTime to step2StartTime, sampling every sampleInterval1 and reporting every
 * interval1; step two then samples and reports every sampleInterval2 (interval2 for the native
 * reporter). totalTimerLength bounds the native reporter's timer.
 * The defaults are picked: step one as in StatisticsManager's worked example (60 s, report every
 * 10 s, sample every 5 s), step two every 30 s for an hour. StatisticsManager divides by
 * interval1 and sampleInterval1, so they must not be 0.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class QualityReport {
    public int step1StartTime = 0;
    public int step2StartTime = 60000;
    /**
     * With the defaults, step one gives 60000/5000 = 12 samples and 60000/10000 = 6 reports, which
     * is two samples per report.
     */
    public int interval1 = 10000;
    public int sampleInterval1 = 5000;
    public int interval2 = 30000;
    public int sampleInterval2 = 30000;
    /**
     * 3600000 ms is one hour.
     */
    public int totalTimerLength = 3600000;

    /**
     * Lists all seven values, so the plan in effect can be logged.
     */
    @Override
    public String toString() {
        return "QualityReport{" +
                "step1StartTime=" + step1StartTime +
                ", step2StartTime=" + step2StartTime +
                ", interval1=" + interval1 +
                ", sampleInterval1=" + sampleInterval1 +
                ", interval2=" + interval2 +
                ", sampleInterval2=" + sampleInterval2 +
                ", totalTimerLength=" + totalTimerLength +
                '}';
    }
}
