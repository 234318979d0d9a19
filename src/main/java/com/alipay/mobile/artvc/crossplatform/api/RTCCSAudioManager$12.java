/*
 * Recording-configuration callback that addAudioRecordingCallback attaches to each AudioListener
 * it is given. Every change of recording source is passed, together with the manager's context, to
 * the manager's InterruptMonitor.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.monitor.InterruptMonitor;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.audio.JavaAudioDeviceModule;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSAudioManager$12 implements JavaAudioDeviceModule.AudioRecordingCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RTCCSAudioManager this$0;

    public RTCCSAudioManager$12(RTCCSAudioManager arg0) {
        this$0 = arg0;
    }

    @Override
    public void onRecordingConfigChanged(int source) {
        if (null == changeQuickRedirect
                || !PatchProxy.proxy(Integer.valueOf(source), this,
                changeQuickRedirect, "1", int.class, void.class).isSupported) {
            // The monitor is null before the init task $3 and after the release task $4; this
            // fallback stores the getInstance result on the manager so this path still has a
            // monitor in those windows.
            if (this$0.interruptMonitor == null) {
                this$0.interruptMonitor = InterruptMonitor.getInstance();
            }
            this$0.interruptMonitor.handleRecordingConfigChanged(this$0.mContext, source);
        }
    }
}
