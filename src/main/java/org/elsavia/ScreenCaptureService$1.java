/*
 * Runs ScreenCaptureService.doStart on a separate thread with the intent, flags, start id and
 * start count captured when onStartCommand created it. The service builds this thread when the
 * child-thread config switch is on and starts it through the DexAOP thread proxy. run either hands
 * off to DexAOPEntry's thread run proxy or calls the private body directly, and __run_stub is a
 * public entry into that same body. Each method first consults the class's patch redirect and
 * returns early if a patch handles the call.
 */
package org.elsavia;

import android.content.Intent;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", Product = "MRTC", BundleName = "mobile-artvcs-arm", Level = "base-component")
public class ScreenCaptureService$1 extends Thread implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub,
        com.alipay.dexaop.stub.java.lang.Thread_run__stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These values are fixed at construction, so the thread always starts capture for the command
     * that created it, even if later start commands arrive before it runs.
     */
    final int flags;
    final Integer finalStartTime;
    final Intent intent;
    final ScreenCaptureService screenCaptureService;
    final int startId;

    /**
     * Consults the patch redirect before delegating; a null ConstructorCode means the unpatched
     * path, which assigns the arguments directly.
     */
    public ScreenCaptureService$1(ScreenCaptureService screenCaptureService, Intent intent, int flags, int startId, Integer finalStartTime) {
        this(changeQuickRedirect != null
                        ? PatchProxy.proxy(changeQuickRedirect, "0",
                        new Object[]{screenCaptureService, intent, Integer.valueOf(flags), Integer.valueOf(startId), finalStartTime})
                        : null,
                screenCaptureService, intent, flags, startId, finalStartTime);
    }

    // A patched constructor supplies the field values itself
    private ScreenCaptureService$1(ConstructorCode code, ScreenCaptureService screenCaptureService, Intent intent, int flags,
                                   int startId, Integer finalStartTime) {
        super();
        if (code != null) {
            // Patched values are read by index in a different order from the parameters (service,
            // start count, flags, intent, start id), and the plain assignments below are skipped.
            this.screenCaptureService = (ScreenCaptureService) code.getFieldValue(0);
            this.finalStartTime = (Integer) code.getFieldValue(1);
            this.flags = (Integer) code.getFieldValue(2);
            this.intent = (Intent) code.getFieldValue(3);
            this.startId = (Integer) code.getFieldValue(4);
            code.afterSuper(this);
            return;
        }
        this.screenCaptureService = screenCaptureService;
        this.intent = intent;
        this.flags = flags;
        this.startId = startId;
        this.finalStartTime = finalStartTime;
    }

    private void __run_stub_private() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        Log.I(ScreenCaptureService.TAG, "child thread doStart");
        // finalStartTime is unboxed into doStart's int parameter, so it must be non-null;
        // onStartCommand always passes a boxed value read from the counter.
        this.screenCaptureService.doStart(this.intent, this.flags, this.startId, this.finalStartTime);
    }

    public void __run_stub() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
            return;
        }
        // Only an exact instance of this class with that flag bit set is routed through the proxy;
        // otherwise the body runs directly on this thread.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == ScreenCaptureService$1.class) {
            DexAOPEntry.java_lang_Thread_run_proxy(ScreenCaptureService$1.class, this);
            return;
        }
        __run_stub_private();
    }
}
