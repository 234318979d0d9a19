/*
 * Result of a send, made of a numeric code and an error message. The constructor sets both, but
 * they stay public and writable.
 */
package com.alipay.android.phone.multimedia.rtccoreapi.params;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Result of a data channel send: code 0 is success.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class ResultType {
    public int code;
    public String errMsg;

    public ResultType(int code, String errMsg) {
        this.code = code;
        this.errMsg = errMsg;
    }
}
