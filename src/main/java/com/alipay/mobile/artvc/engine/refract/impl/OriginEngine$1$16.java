/*
 * Delivers a participants-entered event to the engine's event listener as a Runnable. The
 * constructor stores the owning OriginEngine$1 and the list. Later, run() or __run_stub() reaches
 * __run_stub_private(). That method reads this$1.engine.engineEventListener at that moment, logs
 * the list, builds a new list from copy() of each non-null element and passes it to
 * onParticipantsEnter. Each method first checks whether $redirectTarget is set; if so it asks
 * PatchProxy whether a patch handles the call and returns when one does.
 */
package com.alipay.mobile.artvc.engine.refract.impl;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.ParticipantInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="api", Level="base-component", Product="MRTC")
public class OriginEngine$1$16 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect $redirectTarget;
    final OriginEngine$1 this$1;
    /**
     * The list is stored as given. Its elements are cast to ParticipantInfo only when the task
     * runs, so an element of another type fails with ClassCastException then, not at construction.
     */
    final List val$infos;

    public OriginEngine$1$16(OriginEngine$1 outer, List list) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // A hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer, list});
            if (code != null) {
                this.this$1 = (OriginEngine$1) code.getFieldValue(0);
                this.val$infos = (List) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = outer;
        this.val$infos = list;
    }

    /**
     * Key "2" is checked here too, so a patch on this key covers both the run() path and the
     * __run_stub() path.
     */
    private void __run_stub_private() {
        Object object = $redirectTarget;
        if (object != null && PatchProxy.proxy(this, (ChangeQuickRedirect)object, "2", Void.TYPE).isSupported) {
            return;
        }
        // When no listener is set, the task does nothing at all, not even log.
        if (this.this$1.engine.engineEventListener != null) {
            Log.D("OriginEngine", "onParticipantsEnter inner, infos = " + String.valueOf(this.val$infos));
            List<ParticipantInfo> participantInfos = new ArrayList<>();
            // val$infos must be non-null because iterator() is called without a check. Null
            // elements are dropped, so [a, null, b] gives the listener two copies. An empty list
            // still triggers the callback, with an empty list.
            Iterator iterator = this.val$infos.iterator();
            while (iterator.hasNext()) {
                ParticipantInfo participantInfo = (ParticipantInfo)iterator.next();
                if (participantInfo == null) continue;
                participantInfos.add(participantInfo.copy());
            }
            this.this$1.engine.engineEventListener.onParticipantsEnter(participantInfos);
        }
    }

    @Override
    public void __run_stub() {
        Object object = $redirectTarget;
        if (object != null && PatchProxy.proxy(this, (ChangeQuickRedirect)object, "1", Void.TYPE).isSupported) {
            return;
        }
        this.__run_stub_private();
    }

    @Override
    public void run() {
        Object object = $redirectTarget;
        if (object != null && PatchProxy.proxy(this, (ChangeQuickRedirect)object, "3", Void.TYPE).isSupported) {
            return;
        }
        // Route through the DexAOP proxy when Runnable interception is enabled
        if ((DexAOPCenter.sFlag & 2) != 0) {
            Class<?> currentClass = ((Object)this).getClass();
            object = OriginEngine$1$16.class;
            // The proxy is used only on an exact class match; an instance of a subclass bypasses
            // it and runs the body directly.
            if (currentClass == object) {
                DexAOPEntry.java_lang_Runnable_run_proxy((Class<?>)object, this);
                return;
            }
        }
        this.__run_stub_private();
    }
}
