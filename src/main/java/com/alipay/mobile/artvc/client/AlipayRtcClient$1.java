/*
 * Forwards each of three overloaded event-report callbacks to the AlipayRtcClient given at
 * construction, so code that holds only the ReportEventToServerListener interface reaches that
 * client's own reportEventToServer methods. The constructor and every method first read the static
 * redirect field. If it is set, PatchProxy may supply the field value or handle the call, and the
 * forwarding line runs only when it does not.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.constants.ReportEventEnum;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="api", Level="base-component", Product="MRTC")
public class AlipayRtcClient$1
implements ReportEventToServerListener {
    // Hot-patch redirect; when set, a patch may take over these methods.
    public static ChangeQuickRedirect 支;
    /**
     * Target of every forward; it is assigned once in the constructor and never changed.
     */
    final AlipayRtcClient rtcClient;

    public AlipayRtcClient$1(AlipayRtcClient alipayRtcClient) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            // On this path getFieldValue(0) supplies rtcClient in place of the argument, and the
            // plain assignment below is skipped.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{alipayRtcClient});
            if (code != null) {
                this.rtcClient = (AlipayRtcClient) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.rtcClient = alipayRtcClient;
    }

    @Override
    public void reportEventToServer(ReportEventEnum reportEventEnum, boolean flag, Map map) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            // Argument values fill slots 0 to 2, their declared types slots 3 to 5, and the return
            // type slot 6, so three parameters need seven slots; the two-parameter overload below
            // needs five.
            Object[] args = new Object[7];
            args[0] = reportEventEnum;
            args[3] = ReportEventEnum.class;
            args[1] = flag;
            args[4] = boolean.class;
            args[2] = map;
            args[5] = Map.class;
            args[6] = void.class;
            // A supported result means the call was handled there, so the client is not called.
            if (PatchProxy.proxy(args, this, redirect, "3").isSupported) {
                return;
            }
        }
        this.rtcClient.reportEventToServer(reportEventEnum, flag, map);
    }

    @Override
    public void reportEventToServer(int eventCode, String message, Map map) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            Object[] args = new Object[7];
            args[0] = eventCode;
            args[3] = int.class;
            args[1] = message;
            args[4] = String.class;
            args[2] = map;
            args[5] = Map.class;
            args[6] = void.class;
            // Each overload passes its own id string ("3", "2" or "1"), which is how calls sharing
            // one method name are told apart.
            if (PatchProxy.proxy(args, this, redirect, "2").isSupported) {
                return;
            }
        }
        this.rtcClient.reportEventToServer(eventCode, message, map);
    }

    @Override
    public void reportEventToServer(int eventCode, String message) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = eventCode;
            args[2] = int.class;
            args[1] = message;
            args[3] = String.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        // Without a redirect, or when it declines, the call goes straight to the client with the
        // arguments unchanged.
        this.rtcClient.reportEventToServer(eventCode, message);
    }
}
