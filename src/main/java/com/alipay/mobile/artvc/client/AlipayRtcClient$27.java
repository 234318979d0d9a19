/*
 * Runnable that runs an environment check and reports through the given listener. If the client is
 * already in a room, it reports an exception message and then an empty RtcEnvCheckResult, skipping
 * the check. Otherwise it creates an audio device module from the client and builds an
 * RtcEnvChecker from the client's context and that module. It then releases the module, runs check
 * with the parameters and listener, and delivers the returned result. On both paths, onCheckResult
 * is the last call made.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.engine.RtcEnvCheckListener;
import com.alipay.mobile.artvc.params.RtcEnvCheckParam;
import com.alipay.mobile.artvc.params.RtcEnvCheckResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.audio.JavaAudioDeviceModule;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AlipayRtcClient$27 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeRedirect;
    final RtcEnvCheckParam checkParam;
    final RtcEnvCheckListener listener;
    final AlipayRtcClient client;
    /**
     * A patch-supplied ConstructorCode provides the fields by slot and afterSuper runs; otherwise
     * listener and checkParam are stored as passed.
     */
    public AlipayRtcClient$27(AlipayRtcClient anon, RtcEnvCheckListener listener, RtcEnvCheckParam checkParam) {
        if (changeRedirect != null) {
            Object[] objArr = {anon, listener, checkParam};
            ConstructorCode proxy = PatchProxy.proxy(changeRedirect, "0", objArr);
            if (proxy != null) {
                this.client = (AlipayRtcClient) proxy.getFieldValue(0);
                this.checkParam = (RtcEnvCheckParam) proxy.getFieldValue(1);
                this.listener = (RtcEnvCheckListener) proxy.getFieldValue(2);
                proxy.afterSuper(this);
                return;
            }
        }
        this.client = anon;
        this.listener = listener;
        this.checkParam = checkParam;
    }

    private void __run_stub_private() {
        if (changeRedirect != null && PatchProxy.proxy(this, changeRedirect, "2", void.class).isSupported) {
            return;
        }
        if (this.client.isInRoom()) {
            // onCheckException comes first, so the listener sees the reason before the default
            // result arrives.
            this.listener.onCheckException("cannot check in room");
            RtcEnvCheckResult rtcEnvCheckResult = new RtcEnvCheckResult();
            this.listener.onCheckResult(rtcEnvCheckResult);
            return;
        }
        JavaAudioDeviceModule createJavaAudioDevice = this.client.createJavaAudioDevice();
        RtcEnvChecker rtcEnvChecker = new RtcEnvChecker(this.client.mContext, createJavaAudioDevice);
        createJavaAudioDevice.release();
        // check receives the same listener that then gets the final onCheckResult with the
        // returned result.
        RtcEnvCheckResult check = rtcEnvChecker.check(this.checkParam, this.listener);
        this.listener.onCheckResult(check);
    }

    public void __run_stub() {
        if (changeRedirect != null && PatchProxy.proxy(this, changeRedirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        if (changeRedirect != null && PatchProxy.proxy(this, changeRedirect, "3", void.class).isSupported) {
            return;
        }
        // Route through the DexAOP proxy when run interception is enabled
        if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != AlipayRtcClient$27.class) {
            __run_stub_private();
        } else {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcClient$27.class, this);
        }
    }
}
