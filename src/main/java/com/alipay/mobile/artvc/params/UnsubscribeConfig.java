/*
 * Names the feed to unsubscribe from, and feedInfo starts null. equals and hashCode depend only on
 * feedInfo and rely on FeedInfo's own equality and hashing.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Objects;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class UnsubscribeConfig {

    public FeedInfo feedInfo;

    public UnsubscribeConfig() {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) { return true; }
        if (obj == null || getClass() != obj.getClass()) { return false; }
        UnsubscribeConfig that = (UnsubscribeConfig) obj;
        // Objects.equals treats two null feeds as equal and does not throw when this feedInfo is
        // null.
        return Objects.equals(feedInfo, that.feedInfo);
    }

    @Override
    public int hashCode() {
        return Objects.hash(feedInfo);
    }

    @Override
    public String toString() {
        return "UnsubscribeConfig{" + "feedInfo='" + feedInfo + '\'' + '}';
    }
}
