/*
 * An AlipayRtcEngineAudioListener subclass bound to a manager instance. It overrides no callbacks,
 * so every audio event keeps the base class behaviour. It only stores the manager reference.
 */
package com.alipay.mobile.artvc.manager;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineAudioListener;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class ARTVCManager$14 extends AlipayRtcEngineAudioListener {
    public static ChangeQuickRedirect patchRedirect;
    final ARTVCManager this$0;

    /**
     * The patch path restores the manager reference from ConstructorCode index 0 and skips the
     * plain assignment.
     */
    public ARTVCManager$14(ARTVCManager this$0) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{this$0});
            if (code != null) {
                this.this$0 = (ARTVCManager) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = this$0;
    }
}
