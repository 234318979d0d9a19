/*
 * Event report message with a type, result code, extra data and message text.
 */
package com.alipay.mobile.artvc.params;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api" ,Level = "base-component" ,Product = "MRTC")
public class ReportEventMsg {
    //事件类别
    public int reportEventType;
    /**
     * Set to 1 by the constructor.
     */
    public int eventResult;
    //扩展信息
    public String extra;
    //上报信息
    public String msg;

    public ReportEventMsg() {
        eventResult = 1;
    }

    /**
     * Returns the simple class name followed directly by the fastjson serialization of this
     * object, giving text of the form ReportEventMsg{...}.
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(ReportEventMsg.class.getSimpleName()).append(JSON.toJSONString(this));
        return sb.toString();
    }
}
