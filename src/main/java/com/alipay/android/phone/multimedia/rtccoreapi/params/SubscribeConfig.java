/*
 * Subscription settings: the feed to receive and an options object. The constructor always creates
 * options, so it is non-null unless a caller clears it.
 */
package com.alipay.android.phone.multimedia.rtccoreapi.params;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 订阅配置
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class SubscribeConfig {
    public FeedInfo info;
    public Option options;

    public SubscribeConfig() {
        this.options = new Option();
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public static class Option {
        public boolean recvAudio;
        public boolean recvDatachannel;
        public int timeout;

        /**
         * Defaults turn audio and data channel reception on. The timeout starts at 60, in whatever
         * unit the code reading it applies.
         */
        public Option() {
            recvAudio = true;
            recvDatachannel = true;
            timeout = 60;
        }
    }
}
