/*
 * A Callable holding a WebRtcAudioRecord and one AudioRecord. When run, it logs that AudioRecord's
 * recording configurations, but only if the owner still holds the same instance; otherwise it logs
 * that the record has changed. Both call() and __call_stub() end in __call_stub_private. call()
 * can instead route through DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set and the object is
 * exactly this class. Each entry point first lets patchRedirect's proxy return a result in place
 * of the body.
 */
package org.elsavia.audio;

import android.media.AudioRecord;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.util.concurrent.Callable_call__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.Callable;

import org.elsavia.Logging;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class WebRtcAudioRecord$2
    implements Callable_call__stub, Callable
{
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The AudioRecord captured at construction, compared by identity with the owner's current one
     * when the task runs.
     */
    final AudioRecord initialAudioRecord;
    final WebRtcAudioRecord outer$0;

    public WebRtcAudioRecord$2(WebRtcAudioRecord webrtcaudiorecord, AudioRecord audiorecord)
    {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null)
        {
            ConstructorCode constructorcode = PatchProxy.proxy(redirect, "0", new Object[] {
                webrtcaudiorecord, audiorecord
            });
            if (constructorcode != null)
            {
                outer$0 = (WebRtcAudioRecord)constructorcode.getFieldValue(0);
                initialAudioRecord = (AudioRecord)constructorcode.getFieldValue(1);
                constructorcode.afterSuper(this);
                return;
            }
        }
        outer$0 = webrtcaudiorecord;
        initialAudioRecord = audiorecord;
    }

    private Object __call_stub_private()
    {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null)
        {
            PatchProxyResult patchproxyresult = PatchProxy.proxy(this, redirect, "2", Object.class);
            if (patchproxyresult.isSupported)
            {
                return patchproxyresult.result;
            }
        }
        AudioRecord audiorecord = outer$0.audioRecord;
        AudioRecord audiorecord1 = initialAudioRecord;
        // This is a reference comparison, so if the owner has replaced or cleared audioRecord
        // since construction, the task only logs.
        if (audiorecord == audiorecord1)
        {
            outer$0.logRecordingConfigurations(audiorecord1, true);
        } else
        {
            Logging.d("WebRtcAudioRecordExternal", "audio record has changed");
        }
        // The same fixed string is returned whichever branch ran.
        return "Scheduled task is done";
    }

    public Object __call_stub()
    {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null)
        {
            PatchProxyResult patchproxyresult = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (patchproxyresult.isSupported)
            {
                return patchproxyresult.result;
            }
        }
        return __call_stub_private();
    }

    @Override
    public Object call()
    {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null)
        {
            PatchProxyResult patchproxyresult = PatchProxy.proxy(this, redirect, "3", Object.class);
            if (patchproxyresult.isSupported)
            {
                return patchproxyresult.result;
            }
        }
        // The exact-class check keeps subclasses out of the proxy route, so they always run the
        // private body directly.
        if ((DexAOPCenter.sFlag & 2) != 0 && ((Object) this).getClass() == WebRtcAudioRecord$2.class)
        {
            return DexAOPEntry.java_util_concurrent_Callable_call_proxy(WebRtcAudioRecord$2.class, this);
        } else
        {
            return __call_stub_private();
        }
    }

}
