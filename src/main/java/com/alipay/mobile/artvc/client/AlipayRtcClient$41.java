/*
 * Audio observer that receives mixed audio buffers and passes each one to the client's noise
 * processor.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.nio.ByteBuffer;

import org.elsavia.PeerConnectionFactory;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AlipayRtcClient$41 extends PeerConnectionFactory.AudioDataObserver {

    /**
     * When non-null, OnMixedData is first offered to PatchProxy under id "1", and processing is
     * skipped if the proxy reports isSupported.
     */
    public static ChangeQuickRedirect $CCInstantRunPatch;

    final AlipayRtcClient client;

    public AlipayRtcClient$41(AlipayRtcClient alipayRtcClient) {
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

    @Override // org.elsavia.PeerConnectionFactory.AudioDataObserver
    public void OnMixedData(ByteBuffer buffer) {
        if ($CCInstantRunPatch == null || !PatchProxy.proxy(buffer, this, $CCInstantRunPatch, "1", ByteBuffer.class, void.class).isSupported) {
            // mNoiseProcessor is read when each callback runs, not when the observer is built. It
            // must be non-null by the time mixed data arrives, and the buffer is handed over as it
            // is, with no copy made here.
            this.client.mNoiseProcessor.processData(buffer);
        }
    }
}
