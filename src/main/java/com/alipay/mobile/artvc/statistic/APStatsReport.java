/*
 * Only namespaces the nested Value, an immutable name/value string pair. Both strings are final,
 * set once in the constructor, and may be null.
 */
package com.alipay.mobile.artvc.statistic;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Holder of the name/value pair of a stats report that StatisticsManager parses.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class APStatsReport {

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public static class Value {
        public final String name;
        public final String value;

        public Value(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }
}
