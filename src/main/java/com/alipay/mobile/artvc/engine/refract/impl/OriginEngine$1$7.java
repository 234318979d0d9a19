/*
 * Holds a record id string and, when executed while the engine's event listener is set, writes a
 * debug log line naming that id. run either hands the task to the DexAOP proxy or calls the
 * private body. It hands the task over only when flag bit 2 is set and the object is exactly this
 * class. __run_stub reaches the body without that test. Every member is skipped in favour of a
 * PatchProxy redirect that reports support.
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
public class OriginEngine$1$7 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    final OriginEngine$1 this$1;

    final String val$recordId;

    public OriginEngine$1$7(OriginEngine$1 outer, String recordId) {
        if (changeQuickRedirect != null) {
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
            // A null listener leaves the task without any effect.
            if (this.this$1.engine.engineEventListener != null) {
                Log.D("OriginEngine", "onRecordFinished inner, recordId = " + this.val$recordId);
            }
        }
    }

    public void __run_stub() {
        // Identifier 1 here is distinct from the 2 used by the body, so a patch can replace either
        // one on its own.
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public void run() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", Void.TYPE).isSupported) {
            // Route through the DexAOP proxy when run interception is enabled
            if ((DexAOPCenter.sFlag & 2) != 0 && ((Object) this).getClass() == OriginEngine$1$7.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(OriginEngine$1$7.class, this);
                return;
            }
            __run_stub_private();
        }
    }
}
