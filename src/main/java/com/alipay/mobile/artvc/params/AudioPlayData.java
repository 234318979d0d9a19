/*
 * One chunk of PCM audio for playback: the bytes, a size, an ssn value and an end flag.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AudioPlayData {
    // Hot-patch hook; when set, calls may be redirected to a patch
    public static ChangeQuickRedirect patchRedirect;
    public boolean isEnd;
    public byte[] pcmData;
    public int size;
    public long ssn;

    public AudioPlayData() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        // Defaults mark an empty chunk: size 0, ssn -1, not the end, no data. They apply only when
        // the patch hook has not already returned from the constructor.
        this.size = 0;
        this.ssn = -1L;
        this.isEnd = false;
        this.pcmData = null;
    }
}
