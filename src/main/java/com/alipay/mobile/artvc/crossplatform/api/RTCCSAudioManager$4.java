/*
 * Main-thread task posted by releaseAudioMonitor that stops the InterruptMonitor and the
 * AppRTCAudioManager and clears both fields. Each step checks for null, so a second release, or
 * one that runs before any init task, does nothing.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSAudioManager$4 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RTCCSAudioManager this$0;

    public RTCCSAudioManager$4(RTCCSAudioManager arg0) {
        this$0 = arg0;
    }

    public void __run_stub() {
        if (null == changeQuickRedirect || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    private void __run_stub_private() {
        if (null != changeQuickRedirect) {
            boolean isPatch = PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported;
            if (isPatch) {
                return;
            }
        }
        this$0.printLog("[Crossplatform] RTCCSAudioManager", "releaseAudioMonitor inner");
        if (this$0.interruptMonitor != null) {
            this$0.interruptMonitor.stopMonitor(this$0.mContext);
            // Clearing the field makes later focus and recording callbacks fall back to
            // InterruptMonitor.getInstance instead of using the stopped monitor.
            this$0.interruptMonitor = null;
        }
        if (this$0.audioManager != null) {
            this$0.audioManager.stop();
            // With audioManager null, the speaker, device and focus methods of the manager only
            // update stored flags or return until the next init task.
            this$0.audioManager = null;
        }
    }

    @Override
    public void run() {
        if (null == changeQuickRedirect || !PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
            if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != RTCCSAudioManager$4.class) {
                __run_stub_private();
            } else {
                DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSAudioManager$4.class, this);
            }
        }
    }
}
