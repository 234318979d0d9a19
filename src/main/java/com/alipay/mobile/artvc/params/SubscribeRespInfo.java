/*
 * Holds the result of a subscribe request: a base response, feed and stream ids, ICE server and
 * config strings, and a request id. toString leaves out config and prints feedId under the label
 * feedInfo.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class SubscribeRespInfo {

    public BaseResponseInfo baseResponseInfo;
    public String           feedId;
    public String           streamId;
    public String           iceServers;
    public String config;
    /**
     * This long field is 0 until it is assigned.
     */
    public long reqeustId;

    @Override
    public String toString() {
        return "SubscribeRespInfo{" + "baseResponseInfo=" + baseResponseInfo + ", feedInfo='" + feedId + '\'' +
                ", streamId='" + streamId + '\'' + ", iceServers='" + iceServers + '\'' + ", reqeustId='" + reqeustId
                + '\'' +
                '}';
    }
}
