/*
 * Error listener that sends each error to the client's reportError with a null extra, after the
 * usual patch check.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AlipayRtcClient$39 extends ErrorEventListener {

    /**
     * When non-null, onError is first offered to PatchProxy under id "1", and forwarding is
     * skipped if the proxy reports isSupported.
     */
    public static ChangeQuickRedirect $CCInstantRunPatch;

    final AlipayRtcClient client;

    public AlipayRtcClient$39(AlipayRtcClient alipayRtcClient) {
        if ($CCInstantRunPatch != null) {
            Object[] objArr = {alipayRtcClient};
            ConstructorCode constructorCode = PatchProxy.proxy($CCInstantRunPatch, "0", objArr);
            if (constructorCode != null) {
                this.client = (AlipayRtcClient) constructorCode.getFieldValue(0);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.client = alipayRtcClient;
    }

    @Override // com.alipay.mobile.artvc.client.ErrorEventListener
    public void onError(int errCode, String errMsg) {
        if ($CCInstantRunPatch == null || !PatchProxy.proxy(new Object[]{errCode, errMsg, int.class, String.class, void.class}, this, $CCInstantRunPatch, "1").isSupported) {
            // Passing null as the third argument means errors from this path never carry extra
            // data.
            this.client.reportError(errCode, errMsg, null);
        }
    }
}
