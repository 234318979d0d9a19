/*
 * Adapts a plain Runnable to HandlerWrapper.HandlerWrapperRunnable. run either hands this wrapper
 * to the DexAOP run proxy or calls the wrapped runnable directly through __run_stub_private.
 * __run_stub exposes the same direct path for the stub interface.
 */
package com.alipay.mobile.artvc.crossplatform.handler;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class NoImplRunnableWrapper extends HandlerWrapper.HandlerWrapperRunnable implements Runnable_run__stub {
    final HandleWrapperNoImpl owner;
    final Runnable runnable;

    public NoImplRunnableWrapper(HandleWrapperNoImpl owner, Runnable runnable) {
        this.owner = owner;
        this.runnable = runnable;
    }

    private void __run_stub_private() {
        // A null runnable throws NullPointerException here, when run is called, not when the
        // wrapper is built.
        this.runnable.run();
    }

    public void __run_stub() {
        __run_stub_private();
    }

    @Override
    public void run() {
        // Route through the DexAOP proxy when run interception is enabled for this exact class
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == NoImplRunnableWrapper.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(NoImplRunnableWrapper.class, this);
            return;
        }
        __run_stub_private();
    }
}
