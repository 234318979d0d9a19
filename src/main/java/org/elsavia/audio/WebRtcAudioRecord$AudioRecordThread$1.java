/*
 * Listener-manager callbacks for an AudioRecordThread that keep the owning WebRtcAudioRecord's
 * audioRecordListener field in step with listeners being added and removed. onAdd accepts only a
 * non-null object whose class is an AudioListener type. It stores that object as the owner's
 * listener and immediately reports the current audio mode to it; any other object is only logged.
 * onRemove clears the field whatever was removed.
 */
package org.elsavia.audio;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.client.AudioListener;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utilities.ListenerManager;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.Logging;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class WebRtcAudioRecord$AudioRecordThread$1
    implements ListenerManager.ListenerEvents
{
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The thread whose this$0 is the WebRtcAudioRecord whose listener field these callbacks
     * update.
     */
    final WebRtcAudioRecord.AudioRecordThread thread;

    public WebRtcAudioRecord$AudioRecordThread$1(WebRtcAudioRecord.AudioRecordThread audiorecordthread)
    {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null)
        {
            ConstructorCode constructorcode = PatchProxy.proxy(redirect, "0", new Object[] {
                audiorecordthread
            });
            if (constructorcode != null)
            {
                thread = (WebRtcAudioRecord.AudioRecordThread)constructorcode.getFieldValue(0);
                constructorcode.afterSuper(this);
                return;
            }
        }
        thread = audiorecordthread;
    }

    @Override
    public void onAdd(Object obj)
    {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(obj, this, redirect, "1", Object.class, void.class).isSupported)
        {
            return;
        }
        // isAssignableFrom on the runtime class accepts any AudioListener implementation, while a
        // null argument falls to the logging branch.
        if (obj != null && AudioListener.class.isAssignableFrom(obj.getClass()))
        {
            Logging.d("WebRtcAudioRecordExternal", (new StringBuilder("audioRecordListener onAdd:")).append(obj).append("current audio mode:").append(thread.this$0.audioManager.getMode()).toString());
            WebRtcAudioRecord webrtcaudiorecord = thread.this$0;
            AudioListener audioListener = (AudioListener)obj;
            webrtcaudiorecord.audioRecordListener = audioListener;
            // Reporting the mode straight away gives a newly added listener the current state
            // without waiting for the next configuration change.
            audioListener.onMonitorRecordingConfigChanged(webrtcaudiorecord.audioManager.getMode());
        } else
        {
            Log.D("WebRtcAudioRecordExternal", (new StringBuilder("audioRecordListener invalid")).append(thread.this$0.audioRecordListener).toString());
        }
    }

    @Override
    public void onRemove()
    {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported)
        {
            return;
        } else
        {
            Log.D("WebRtcAudioRecordExternal", "audioRecordListener onRemove");
            // The field holds a single listener, so a later onAdd replaces it and any removal
            // leaves it null.
            thread.this$0.audioRecordListener = null;
            return;
        }
    }
}
