/*
 * Holds a record id string and, when executed, writes a debug line with it and forwards it to the
 * engine's event listener through onRecordInfo. The id is stored as given, so a null id reaches
 * the log as the text null and reaches the listener as null. Control passes through the PatchProxy
 * check in every member, then through the DexAOP flag test in run, before the private body
 * delivers the id.
 */
package com.alipay.mobile.artvc.engine.refract.impl;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class OriginEngine$1$6 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    final OriginEngine$1 this$1;

    final String val$recordId;

    public OriginEngine$1$6(OriginEngine$1 outer, String recordId) {
        if (changeQuickRedirect != null) {
            // When the patch supplies a ConstructorCode, afterSuper is called on the object after
            // both fields are set from it, and the constructor then returns.
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{outer, recordId});
            if (code != null) {
                this.this$1 = (OriginEngine$1) code.getFieldValue(0);
                this.val$recordId = (String) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = outer;
        this.val$recordId = recordId;
    }

    private void __run_stub_private() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            // The listener is fetched through the outer object when the task runs, so changes made
            // after the task was created are seen.
            if (this.this$1.engine.engineEventListener != null) {
                Log.D("OriginEngine", "onRecordInfo inner, recordId = " + this.val$recordId);
                this.this$1.engine.engineEventListener.onRecordInfo(this.val$recordId);
            }
        }
    }

    public void __run_stub() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public void run() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", Void.TYPE).isSupported) {
            // Route through the DexAOP proxy when run interception is enabled
            if ((DexAOPCenter.sFlag & 2) != 0 && ((Object) this).getClass() == OriginEngine$1$6.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(OriginEngine$1$6.class, this);
                return;
            }
            __run_stub_private();
        }
    }
}
