/*
 * Android Handler bound to a caller-supplied Looper that routes client messages by their what
 * code. Message 1024 goes to the call time-cost report, 1025 to the call quality statistics
 * report, and 1026 as well as 0 to 665 go to onTimeout. For the two report codes, message.obj must
 * be a StatisticsManager.ReportInfo. handleMessage sends the call through the DexAOP proxy or
 * straight to the private dispatcher, and every message is logged before it is dispatched.
 */
package com.alipay.mobile.artvc.client;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.os.Handler_handleMessage_androidosMessage_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.statistic.StatisticsManager;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AlipayRtcClient$4 extends Handler implements Handler_handleMessage_androidosMessage_stub {

    /**
     * When non-null, each method first goes to PatchProxy under its own id, and the local body is
     * skipped if the proxy reports isSupported.
     */
    public static ChangeQuickRedirect $CCInstantRunPatch;

    final AlipayRtcClient client;

    public AlipayRtcClient$4(AlipayRtcClient alipayRtcClient, Looper looper) {
        // super(looper) must run first, so it sits outside the patch branch, and messages are then
        // handled on that looper's thread.
        super(looper);
        if ($CCInstantRunPatch != null) {
            Object[] objArr = {alipayRtcClient, looper};
            ConstructorCode constructorCode = PatchProxy.proxy($CCInstantRunPatch, "0", objArr);
            if (constructorCode != null) {
                this.client = (AlipayRtcClient) constructorCode.getFieldValue(0);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.client = alipayRtcClient;
    }

    private void __handleMessage_stub_private(Message message) {
        if ($CCInstantRunPatch != null && PatchProxy.proxy(message, this, $CCInstantRunPatch, "2", Message.class, void.class).isSupported) {
            return;
        }
        Log.I("AlipayRtcClient", "handleMessage msg=" + message.what);
        switch (message.what) {
            case 1024:
                // The cast throws ClassCastException if a 1024 message carries any other type of
                // obj. A null obj passes the cast and reaches the client as null.
                this.client.sendCallTimeCostInfo((StatisticsManager.ReportInfo) message.obj);
                break;
            case 1025:
                this.client.sendCallQualityStatsticsInfo((StatisticsManager.ReportInfo) message.obj);
                break;
            case 1026:
                // Handling 1026 separately lets this code, which lies outside 0 to 665, still
                // reach onTimeout, and the code itself is passed along.
                this.client.onTimeout(message.what, message.obj);
                break;
            default:
                // Message ids 0..665 are timeout notifications
                if (message.what >= 0 && message.what <= 665) {
                    // For example, what = 300 becomes onTimeout(300, obj). Any what below 0, or
                    // between 666 and 1023, or above 1026, is only logged.
                    this.client.onTimeout(message.what, message.obj);
                    break;
                }
        }
    }

    @Override // com.alipay.dexaop.stub.android.os.Handler_handleMessage_androidosMessage_stub
    public void __handleMessage_stub(Message message) {
        if ($CCInstantRunPatch != null && PatchProxy.proxy(message, this, $CCInstantRunPatch, "1", Message.class, void.class).isSupported) {
            return;
        }
        __handleMessage_stub_private(message);
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        if ($CCInstantRunPatch == null || !PatchProxy.proxy(message, this, $CCInstantRunPatch, "3", Message.class, void.class).isSupported) {
            // The DexAOP proxy is used only when bit 2 of sFlag is set and the handler is exactly
            // this class. Otherwise the private dispatcher runs directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcClient$4.class) {
                DexAOPEntry.android_os_Handler_handleMessage_proxy(AlipayRtcClient$4.class, this, message);
            } else {
                __handleMessage_stub_private(message);
            }
        }
    }
}
