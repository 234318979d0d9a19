/*
 * Looks up a user id string in two stages: ToolUtils.getAlipayUid when ToolSet reports the
 * launcher application agent class present, then, only if that left the id empty,
 * ToolUtils.getUserId when ToolSet reports the logger factory class present. Any Throwable from
 * either lookup is logged with its stack trace and swallowed, so the caller gets whatever the
 * earlier stage produced, starting from an empty string.
 */
package com.alipay.mobile.artvc.alipayUserInfo;

import com.alipay.android.multimedia.serverprovider.ToolUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AlipayUserInfo {
    public static ChangeQuickRedirect 支;

    public AlipayUserInfo() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    public static String getUserId() {
        // With a redirect set, PatchProxy is offered the call first, and its result is returned
        // only when it reports the call supported.
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "1", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // Starting empty means a skipped or failed first stage still lets the second stage run.
        String uid = "";
        if (ToolSet.isLauncherApplicationAgentExists()) {
            try {
                uid = ToolUtils.getAlipayUid();
            } catch (Throwable tr) {
                Log.E("AlipayUserInfo", "getUserId failed, " + tr.getMessage());
                Log.E("AlipayUserInfo", ToolSet.getStackTraceString(tr));
            }
        }

        // Fall back to the user id of the log context
        if (ToolSet.isStrEmpty(uid) && ToolSet.isLoggerFactoryClassExists()) {
            try {
                String userId = ToolUtils.getUserId();
                // An empty second result is ignored, keeping the first stage's value.
                if (!ToolSet.isStrEmpty(userId)) {
                    uid = userId;
                    Log.I("AlipayUserInfo", "use LoggerFactory.getLogContext().getUserId() :" + uid);
                }
            } catch (Throwable tr) {
                Log.E("AlipayUserInfo", "LoggerFactory getUserId failed, " + tr.getMessage());
                Log.E("AlipayUserInfo", ToolSet.getStackTraceString(tr));
            }
        }

        Log.D("AlipayUserInfo", "getUid=" + uid);
        return uid;
    }

}
