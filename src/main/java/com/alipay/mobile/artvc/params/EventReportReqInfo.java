/*
 * Holds one event report request: the session id, a success flag, event type, description, extra
 * text, client timestamp and a map of custom log parameters. The constructor assigns nothing, so
 * the strings and the map start null and the numbers start at 0 unless a patch sets them. Callers
 * fill the public fields directly.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class EventReportReqInfo {
    // 热修复补丁的重定向入口
    public static ChangeQuickRedirect changeQuickRedirect;
    public String sessionId;  //房间号
    public int success;//是否成功 0 失败；1成功
    public int eventType;//事件类型
    public String eventDesc;//事件描述
    public String eventExtra;//上报的额外信息
    public long clientTime;//客户端时间戳
    public Map<String,String> eventLogParams; // 用来记录eventType的的部分自定义参 key-value键值对

    public EventReportReqInfo(){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public String toString() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // eventLogParams is left out of the string. Fields are joined by commas without spaces and
        // null strings print as null, e.g. EventReportReqInfo{sessionId=null,success=0,...}.
        return "EventReportReqInfo{" +
                "sessionId=" + sessionId +
                ",success=" + success +
                ",eventType=" + eventType +
                ",eventDesc=" + eventDesc +
                ",eventExtra=" + eventExtra +
                ",clientTime=" + clientTime +
                '}';
    }
}
