/*
 * Close-finish listener that hands the release notifications to the client's handlerWrapper. It
 * captures the client, two optional listeners and a label string. When onFinish fires, it creates
 * an AlipayRtcClient$29$1 around itself, reports the new Runnable to DexAOPEntry, and passes it to
 * client.handlerWrapper.post. As a result, the listeners are not called inside onFinish itself.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AlipayRtcClient$29 implements OnPcCloseFinishListener {
    public static ChangeQuickRedirect changeRedirect;
    final UnpublishFinishAutoListener unpublishFinishAutoListener;
    final ResourceReleaseCompleteListener releaseCompleteListener;
    final String finalSubpubstr;
    final AlipayRtcClient client;
    /**
     * Without a patch redirect the four arguments are stored unchanged; with one, each field is
     * read from a slot of the returned ConstructorCode before afterSuper runs.
     */
    public AlipayRtcClient$29(AlipayRtcClient anon, UnpublishFinishAutoListener unpublishFinishAutoListener, ResourceReleaseCompleteListener releaseCompleteListener, String finalSubpubstr) {
        if (changeRedirect != null) {
            Object[] objArr = {anon, unpublishFinishAutoListener, releaseCompleteListener, finalSubpubstr};
            ConstructorCode proxy = PatchProxy.proxy(changeRedirect, "0", objArr);
            if (proxy != null) {
                this.client = (AlipayRtcClient) proxy.getFieldValue(0);
                this.finalSubpubstr = (String) proxy.getFieldValue(1);
                this.releaseCompleteListener = (ResourceReleaseCompleteListener) proxy.getFieldValue(2);
                this.unpublishFinishAutoListener = (UnpublishFinishAutoListener) proxy.getFieldValue(3);
                proxy.afterSuper(this);
                return;
            }
        }
        this.client = anon;
        this.unpublishFinishAutoListener = unpublishFinishAutoListener;
        this.releaseCompleteListener = releaseCompleteListener;
        this.finalSubpubstr = finalSubpubstr;
    }

    @Override
    public void onFinish() {
        if (changeRedirect != null && PatchProxy.proxy(this, changeRedirect, "1", void.class).isSupported) {
            return;
        }
        HandlerWrapper handlerWrapper = this.client.handlerWrapper;
        AlipayRtcClient$29$1 anon = new AlipayRtcClient$29$1(this);
        // The Runnable is reported to DexAOPEntry right after construction and before it is
        // posted.
        DexAOPEntry.java_lang_Runnable_newInstance_Created(anon);
        handlerWrapper.post(anon);
    }
}
