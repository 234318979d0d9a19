/*
 * Runnable that runs an environment check when the engine is not in a room. It gets the Java audio
 * device module from mediaService, builds an RtcEnvChecker from the engine context and that
 * module, releases the module, runs the check with the stored parameters and listener, and
 * delivers the result to the listener. In a room it instead reports an exception and an empty
 * RtcEnvCheckResult.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.client.RtcEnvChecker;
import com.alipay.mobile.artvc.engine.RtcEnvCheckListener;
import com.alipay.mobile.artvc.params.RtcEnvCheckParam;
import com.alipay.mobile.artvc.params.RtcEnvCheckResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.audio.JavaAudioDeviceModule;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSEngine$12 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect 支;
    final RtcEnvCheckParam checkParam;
    final RTCCSEngine engine;
    /**
     * The listener handed to the checker and told the final result.
     */
    final RtcEnvCheckListener listener;

    public RTCCSEngine$12(RTCCSEngine ref, RtcEnvCheckListener listener, RtcEnvCheckParam checkParam) {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{ref, listener, checkParam});
            if (proxy != null) {
                this.engine = (RTCCSEngine) proxy.getFieldValue(0);
                this.checkParam = (RtcEnvCheckParam) proxy.getFieldValue(1);
                this.listener = (RtcEnvCheckListener) proxy.getFieldValue(2);
                proxy.afterSuper(this);
                return;
            }
        }
        this.engine = ref;
        this.listener = listener;
        this.checkParam = checkParam;
    }

    public void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
            __run_stub_private();
        }
    }

    private void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            // In a room the check is refused: onCheckException comes first, then a
            // default-constructed result, so the listener still gets onCheckResult.
            if (this.engine.isInRoom()) {
                this.listener.onCheckException("cannot check in room");
                this.listener.onCheckResult(new RtcEnvCheckResult());
                return;
            }
            JavaAudioDeviceModule audioDevice = this.engine.mediaService.getJavaAudioDeviceModule();
            RtcEnvChecker checker = new RtcEnvChecker(this.engine.mContext, audioDevice);
            // The module may be null; it is released only when present, and only after the checker
            // has been constructed with it.
            if (audioDevice != null) {
                audioDevice.release();
            }
            RtcEnvCheckResult result = checker.check(this.checkParam, this.listener);
            this.listener.onCheckResult(result);
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", Void.TYPE).isSupported) {
            // When the 2 bit of DexAOPCenter.sFlag is set and the class is exactly this one, run
            // is routed through DexAOPEntry; otherwise the check runs on whatever thread calls
            // run.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RTCCSEngine$12.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSEngine$12.class, this);
            } else {
                __run_stub_private();
            }
        }
    }
}
