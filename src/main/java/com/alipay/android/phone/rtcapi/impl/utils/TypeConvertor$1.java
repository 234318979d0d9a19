/*
 * Bridges custom audio from the artvc engine listener type to a rtccoreapi RtcCustomAudioListener
 * held since construction. Each engine callback is forwarded to that wrapped listener. Start and
 * stop notifications pass straight through. The data request converts the wrapped listener's
 * answer into the engine's CustomAudioResult. Every method first offers the call to patchRedirect
 * under its own key, and runs the forwarding body only when no patch claims it.
 */
package com.alipay.android.phone.rtcapi.impl.utils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.engine.CustomAudioResult;
import com.alipay.mobile.artvc.engine.RtcCustomAudioListener;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.nio.ByteBuffer;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class TypeConvertor$1 extends RtcCustomAudioListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The target of every forward. It is not null-checked, so a null listener fails with
     * NullPointerException at the first callback rather than at construction.
     */
    final /* synthetic */ com.alipay.android.phone.multimedia.rtccoreapi.engine.RtcCustomAudioListener val$customAudioListener;

    public TypeConvertor$1(com.alipay.android.phone.multimedia.rtccoreapi.engine.RtcCustomAudioListener rtcCustomAudioListener) {
        // Hot-patch hook: a patched constructor supplies the field value
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0", new Object[]{rtcCustomAudioListener});
            if (code != null) {
                this.val$customAudioListener = (com.alipay.android.phone.multimedia.rtccoreapi.engine.RtcCustomAudioListener) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.val$customAudioListener = rtcCustomAudioListener;
    }

    @Override // com.alipay.mobile.artvc.engine.RtcCustomAudioListener
    public void onCustomAudioRecordStarted(ByteBuffer byteBuffer) {
        // The engine's ByteBuffer reference is handed on as received, so whatever the wrapped
        // listener writes into it is what the engine sees.
        if (patchRedirect == null || !PatchProxy.proxy(byteBuffer, this, patchRedirect, "1", ByteBuffer.class, void.class).isSupported) {
            this.val$customAudioListener.onCustomAudioRecordStarted(byteBuffer);
        }
    }

    @Override // com.alipay.mobile.artvc.engine.RtcCustomAudioListener
    public void onCustomAudioRecordStopped() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "2", void.class).isSupported) {
            this.val$customAudioListener.onCustomAudioRecordStopped();
        }
    }

    @Override // com.alipay.mobile.artvc.engine.RtcCustomAudioListener
    public CustomAudioResult onNeedCustomAudioData(ByteBuffer byteBuffer) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(byteBuffer, this, patchRedirect, "3", ByteBuffer.class, CustomAudioResult.class);
            if (proxy.isSupported) {
                return (CustomAudioResult) proxy.result;
            }
        }
        // A null answer from the wrapped listener is returned as null. Otherwise a fresh engine
        // CustomAudioResult is built on each call and its three fields are copied across. For
        // example, volume 80 and lenth 960 come out as 80 and 960.
        com.alipay.android.phone.multimedia.rtcapi.interf.bean.CustomAudioResult onNeedCustomAudioData = this.val$customAudioListener.onNeedCustomAudioData(byteBuffer);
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
