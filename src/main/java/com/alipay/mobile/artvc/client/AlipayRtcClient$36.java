/*
 * Runnable that, once a publish preview shows its first frame, tells the client's event listener
 * and marks the stream's view as rendered. A camera source gets onCameraPreviewFirstFrame and any
 * other source gets onCustomPublishPreviewFirstFrame with the source passed along. run() either
 * hands the call to DexAOPEntry or runs __run_stub_private directly, and __run_stub is a second
 * way into the same body. Each method first checks the static patch hook, so the object has no
 * state beyond its three final fields.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AlipayRtcClient$36 implements Runnable_run__stub, Runnable {

    /**
     * When non-null, each method first offers its call to PatchProxy under its own id ("0" for the
     * constructor, "1" to "3" for the methods), and a result whose isSupported is true replaces
     * the local body.
     */
    public static ChangeQuickRedirect $CCInstantRunPatch;

    final AlipayRtcClient client;
    final StreamHandlerInfo publishStreamHandlerInfo;
    final PublishVideoSource videoSource;

    public AlipayRtcClient$36(AlipayRtcClient alipayRtcClient, PublishVideoSource publishVideoSource, StreamHandlerInfo streamHandlerInfo) {
        if ($CCInstantRunPatch != null) {
            Object[] objArr = {alipayRtcClient, publishVideoSource, streamHandlerInfo};
            // A non-null ConstructorCode supplies all three field values and runs afterSuper, and
            // the normal assignments below are then skipped.
            ConstructorCode constructorCode = PatchProxy.proxy($CCInstantRunPatch, "0", objArr);
            if (constructorCode != null) {
                this.client = (AlipayRtcClient) constructorCode.getFieldValue(0);
                this.publishStreamHandlerInfo = (StreamHandlerInfo) constructorCode.getFieldValue(1);
                this.videoSource = (PublishVideoSource) constructorCode.getFieldValue(2);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.client = alipayRtcClient;
        this.videoSource = publishVideoSource;
        this.publishStreamHandlerInfo = streamHandlerInfo;
    }

    private void __run_stub_private() {
        if ($CCInstantRunPatch != null && PatchProxy.proxy(this, $CCInstantRunPatch, "2", void.class).isSupported) {
            return;
        }
        // Nothing happens without a listener, and that includes viewIsRendered, which stays
        // unchanged in that case.
        if (this.client.eventListener != null) {
            if (this.videoSource == PublishVideoSource.VIDEO_SOURCE_CAMERA) {
                this.client.eventListener.onCameraPreviewFirstFrame();
            } else {
                this.client.eventListener.onCustomPublishPreviewFirstFrame(this.videoSource);
            }
            StreamHandlerInfo info = this.publishStreamHandlerInfo;
            // The flag is only ever raised here, never cleared, so running this twice leaves it
            // true.
            if (info != null && !info.viewIsRendered) {
                info.viewIsRendered = true;
            }
        }
    }

    public void __run_stub() {
        if ($CCInstantRunPatch != null && PatchProxy.proxy(this, $CCInstantRunPatch, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public void run() {
        if ($CCInstantRunPatch != null && PatchProxy.proxy(this, $CCInstantRunPatch, "3", void.class).isSupported) {
            return;
        }
        // Only when bit 2 of sFlag is set and the object is exactly this class (not a subclass)
        // does the call go through the DexAOP proxy, which is given the class and this instance;
        // otherwise the body runs inline.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcClient$36.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcClient$36.class, this);
        } else {
            __run_stub_private();
        }
    }
}
