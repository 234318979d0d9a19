/*
 * Maps a report's logger level number to a constant and back: each constant stores its number,
 * level() returns it, and getLevel searches values() for a match.
 */
package com.alipay.android.multimedia.serverprovider.bean;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Logger level of a behaviour report: HIGH 1, MEDIUM 2, LOW 3, the same numbers that the
 * MRTC_event_report_log_level config uses in AlipayReporter.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "base-component", Product = "MRTC")
public enum ReportLevel {
    HIGH(1),
    MEDIUM(2),
    LOW(3);

    private final int level;

    ReportLevel(int level) {
        this.level = level;
    }

    public int level() {
        return level;
    }

    /**
     * An unknown number gives MEDIUM, as an unmapped config value does; never null, since
     * ToolUtils.report dereferences the level.
     */
    public static ReportLevel getLevel(int level) {
        // This is a linear scan over the three constants. For example, getLevel(2) returns MEDIUM
        // here, and getLevel(0) or getLevel(7) also reach MEDIUM through the fallback below.
        for (ReportLevel reportLevel : values()) {
            if (reportLevel.level == level) {
                return reportLevel;
            }
        }
        return MEDIUM;
    }
}
