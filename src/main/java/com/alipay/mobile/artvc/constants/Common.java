/*
 * Holds DirectType, whose single constant SUBSCRIBE is the one transport direction a peer
 * connection can record.
 */
package com.alipay.mobile.artvc.constants;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class Common {

    /**
     * Direction of a peer connection's transport, kept in PeerConnectionParameters.transportDirect.
     */
    public enum DirectType {
        SUBSCRIBE
    }
}
