/*
 * A thread factory that wraps Executors.defaultThreadFactory and renames each new thread as
 * WebRtcAudioRecordScheduler followed by two ids. The first id comes from the static counter
 * WebRtcAudioRecord.nextSchedulerId, and the second from the AtomicInteger passed to the
 * constructor.
 */
package org.elsavia.audio;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class WebRtcAudioRecord$3
    implements ThreadFactory
{
    public static ChangeQuickRedirect patchRedirect;
    /**
     * A counter supplied by the creator; getAndIncrement gives each thread from this counter a
     * distinct value, even when threads are created concurrently.
     */
    final AtomicInteger nextThreadId;

    public WebRtcAudioRecord$3(AtomicInteger atomicinteger)
    {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null)
        {
            ConstructorCode constructorcode = PatchProxy.proxy(redirect, "0", new Object[] {
                atomicinteger
            });
            if (constructorcode != null)
            {
                nextThreadId = (AtomicInteger)constructorcode.getFieldValue(0);
                constructorcode.afterSuper(this);
                return;
            }
        }
        nextThreadId = atomicinteger;
    }

    @Override
    public Thread newThread(Runnable runnable)
    {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null)
        {
            PatchProxyResult patchproxyresult = PatchProxy.proxy(runnable, this, redirect, "1", Runnable.class, Thread.class);
            if (patchproxyresult.isSupported)
            {
                return (Thread)patchproxyresult.result;
            }
        }
        Thread thread = Executors.defaultThreadFactory().newThread(runnable);
        // Both counters advance on every thread. With nextSchedulerId at 3 and this counter at 0,
        // the first thread is named WebRtcAudioRecordScheduler-3-0 and the next
        // WebRtcAudioRecordScheduler-4-1.
        thread.setName(String.format("WebRtcAudioRecordScheduler-%s-%s", new Object[] {
            Integer.valueOf(WebRtcAudioRecord.nextSchedulerId.getAndIncrement()), Integer.valueOf(nextThreadId.getAndIncrement())
        }));
        return thread;
    }

}
