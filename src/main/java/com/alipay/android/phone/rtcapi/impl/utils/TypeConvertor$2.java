/*
 * Bridges custom audio in the opposite direction to TypeConvertor$1. It extends the rtccoreapi
 * RtcCustomAudioListener and forwards each callback to an artvc engine RtcCustomAudioListener
 * given at construction. Start and stop calls pass straight through. The data request turns the
 * engine's CustomAudioResult into the rtcapi bean of the same name. Every method first offers the
 * call to patchRedirect under its own key, and forwards only when no patch reports isSupported.
 */
package com.alipay.android.phone.rtcapi.impl.utils;

import com.alipay.android.phone.multimedia.rtcapi.interf.bean.CustomAudioResult;
import com.alipay.android.phone.multimedia.rtccoreapi.engine.RtcCustomAudioListener;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.nio.ByteBuffer;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class TypeConvertor$2 extends RtcCustomAudioListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The engine-side listener that receives every forward. A null here surfaces as
     * NullPointerException on the first callback, not when the adapter is built.
     */
    final /* synthetic */ com.alipay.mobile.artvc.engine.RtcCustomAudioListener val$customAudioListener;

    public TypeConvertor$2(com.alipay.mobile.artvc.engine.RtcCustomAudioListener rtcCustomAudioListener) {
        // Hot-patch hook: a patched constructor supplies the field value
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0", new Object[]{rtcCustomAudioListener});
            if (code != null) {
                this.val$customAudioListener = (com.alipay.mobile.artvc.engine.RtcCustomAudioListener) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.val$customAudioListener = rtcCustomAudioListener;
    }

    @Override // com.alipay.android.phone.multimedia.rtccoreapi.engine.RtcCustomAudioListener
    public void onCustomAudioRecordStarted(ByteBuffer byteBuffer) {
        // The ByteBuffer is not copied here; the engine listener reads or fills the same buffer
        // the caller supplied.
        if (patchRedirect == null || !PatchProxy.proxy(byteBuffer, this, patchRedirect, "1", ByteBuffer.class, void.class).isSupported) {
            this.val$customAudioListener.onCustomAudioRecordStarted(byteBuffer);
        }
    }

    @Override // com.alipay.android.phone.multimedia.rtccoreapi.engine.RtcCustomAudioListener
    public void onCustomAudioRecordStopped() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "2", void.class).isSupported) {
            this.val$customAudioListener.onCustomAudioRecordStopped();
        }
    }

    @Override // com.alipay.android.phone.multimedia.rtccoreapi.engine.RtcCustomAudioListener
    public CustomAudioResult onNeedCustomAudioData(ByteBuffer byteBuffer) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(byteBuffer, this, patchRedirect, "3", ByteBuffer.class, CustomAudioResult.class);
            if (proxy.isSupported) {
                return (CustomAudioResult) proxy.result;
            }
        }
        // A null engine result stays null. Any other result is rebuilt as a new bean, copying
        // volume, noMoreAudioData and lenth one to one. For example, lenth 1920 stays 1920, and no
        // field is scaled or checked.
        com.alipay.mobile.artvc.engine.CustomAudioResult onNeedCustomAudioData = this.val$customAudioListener.onNeedCustomAudioData(byteBuffer);
        if (onNeedCustomAudioData == null) {
            return null;
        }
        CustomAudioResult customAudioResult = new CustomAudioResult();
        customAudioResult.volume = onNeedCustomAudioData.volume;
        customAudioResult.noMoreAudioData = onNeedCustomAudioData.noMoreAudioData;
        customAudioResult.lenth = onNeedCustomAudioData.lenth;
        return customAudioResult;
    }
}
