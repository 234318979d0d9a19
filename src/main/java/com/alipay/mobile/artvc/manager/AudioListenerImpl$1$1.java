/*
 * Runnable posted to the audio handler that hands one captured-audio info object to the engine
 * audio listener and then lowers the owner's count of pending capture tasks under its lock. Each
 * entry point first checks the static changeQuickRedirect, and when a patch reports the call as
 * supported, the original body is skipped. run() goes through the DexAOPEntry proxy when bit 2 of
 * DexAOPCenter.sFlag is set and the runtime class is exactly this one. Otherwise it calls the
 * private body directly. __run_stub reaches the same body behind its own patch check.
 */
package com.alipay.mobile.artvc.manager;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.AlipayRtcAudioInfo;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AudioListenerImpl$1$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Owning listener, which supplies both the engine listener reached through access$000 and the
     * counter and lock shared with onWebRtcAudioCapturered.
     */
    final AudioListenerImpl$1 audioListener;

    final AlipayRtcAudioInfo alipayRtcAudioInfo;

    /**
     * When a patch returns a ConstructorCode, both final fields are taken from it instead of from
     * the arguments.
     */
    public AudioListenerImpl$1$1(AudioListenerImpl$1 l, AlipayRtcAudioInfo a) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{l, a});
            if (code != null) {
                audioListener = (AudioListenerImpl$1) code.getFieldValue(0);
                alipayRtcAudioInfo = (AlipayRtcAudioInfo) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        audioListener = l;
        alipayRtcAudioInfo = a;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        try {
            AudioListenerImpl$1.access$000(audioListener).onWebRtcAudioCapturered(alipayRtcAudioInfo);
            // Pairs with the increment made under the same lock just before this task was posted,
            // so the count tracks queued capture tasks for the 32-task warning.
            synchronized (audioListener.lockOnWebRtcAudioCapturered) {
                audioListener.numOnWebRtcAudioCapturered--;
            }
        } catch (Exception e) {
            // The exception is logged with its stack trace and not rethrown, so the handler's
            // thread keeps running later posts.
            Log.E(AudioListenerImpl.TAG, "onWebRtcAudioCapturered() exception:" + e.getMessage());
            Log.E(AudioListenerImpl.TAG, ToolSet.getStackTraceString(e));
        }
    }

    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Only an exact instance of this class is routed to the proxy; subclasses fall through to
        // the direct call.
        if ((DexAOPCenter.sFlag & 2) != 0 && this.getClass() == AudioListenerImpl$1$1.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AudioListenerImpl$1$1.class, this);
        } else {
            __run_stub_private();
        }
    }
}
