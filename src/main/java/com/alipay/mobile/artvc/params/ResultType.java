/*
 * Outcome of an operation: a numeric code and an error message.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api" ,Level = "base-component" ,Product = "MRTC")
public class ResultType {
    //0是成功
    public int code;

    public String errMsg;

    public ResultType(int dresult, String msg) {
        code = dresult;
        errMsg = msg;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        // Only code 0 prints as success; for example, code 3 with message x gives
        // {dcResult:fail:x}.
        sb.append("{dcResult:").append(code == 0?"success":"fail")
                .append(":").append(errMsg)
                .append("}");
        return sb.toString();
    }

}
