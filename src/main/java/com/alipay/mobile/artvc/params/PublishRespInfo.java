/*
 * Holds a publish response: base response info, stream ID, tag, media source, ICE server and
 * config strings, and an upload URL. The tag is reached through its getter and setter. toString()
 * quotes the string fields and omits uploadUrl.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api" ,Level = "base-component" ,Product = "MRTC")
public class PublishRespInfo {
    public BaseResponseInfo baseResponseInfo;
    public String streamId;
    private String tag;
    public String mediaSource;
    public String iceServers;
    public String config;
    public String uploadUrl;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return "PublishRespInfo{" +
                "baseResponseInfo=" + baseResponseInfo +
                ", streamId='" + streamId + '\'' +
                ", tag='" + tag + '\'' +
                ", mediaSource='" + mediaSource + '\'' +
                ", iceServers='" + iceServers + '\'' +
                ", config='" + config + '\'' +
                '}';
    }
}
