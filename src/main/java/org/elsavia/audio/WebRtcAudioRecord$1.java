/*
 * Reacts to system recording-configuration changes on behalf of an enclosing WebRtcAudioRecord: it
 * logs how many recordings are reported, tells the owner's AudioListener the current audio mode,
 * and then asks the owner to check for conflicts. The owner's audioRecordListener and audioManager
 * fields are read on each callback, so a listener set or cleared elsewhere takes effect on the
 * next event.
 */
package org.elsavia.audio;

import android.media.AudioManager;
import android.media.AudioRecordingConfiguration;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.client.AudioListener;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class WebRtcAudioRecord$1 extends AudioManager.AudioRecordingCallback {
    public static ChangeQuickRedirect patchRedirect;
    final WebRtcAudioRecord outer$0;

    public WebRtcAudioRecord$1(WebRtcAudioRecord webrtcaudiorecord) {
        super();
        ChangeQuickRedirect redirect = patchRedirect;
        // When patchRedirect is set and the proxy returns constructor code, the field comes from
        // that code instead of the argument.
        if (redirect != null) {
            ConstructorCode constructorcode = PatchProxy.proxy(redirect, "0", new Object[]{webrtcaudiorecord});
            if (constructorcode != null) {
                this.outer$0 = (WebRtcAudioRecord)constructorcode.getFieldValue(0);
                constructorcode.afterSuper(this);
                return;
            }
        }
        outer$0 = webrtcaudiorecord;
    }

    @Override
    public void onRecordingConfigChanged(List<AudioRecordingConfiguration> list) {
        ChangeQuickRedirect redirect = patchRedirect;
        // The body runs unless a proxy is installed and reports that it handled the call.
        if (redirect == null || !PatchProxy.proxy(list, this, redirect, "1", List.class, void.class).isSupported) {
            super.onRecordingConfigChanged(list);
            // The list may be null, in which case the count is logged as null.
            Log.W("debug", new StringBuilder("numof audioRecord=").append(list != null ? Integer.valueOf(list.size()) : null).toString());
            AudioListener audioRecordListener = outer$0.audioRecordListener;
            // The listener is read once into a local, so the null check and the call use the same
            // reference.
            if (audioRecordListener != null) {
                audioRecordListener.onMonitorRecordingConfigChanged(outer$0.audioManager.getMode());
            }
            outer$0.checkConflict();
        }
    }
}
