/*
 * Captures the manager and a FeedInfo and, when run, passes both to a static RTCCSCallbackManager
 * method. The FeedInfo reference is kept as given, so the call sees its state at run time rather
 * than at construction.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.params.FeedInfo;

public final class RTCCSCallbackManager$$ExternalSyntheticLambda11 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Static, so installing one patch target redirects every instance of this class at once.
     */
    public static ChangeQuickRedirect patchRedirect;
    public RTCCSCallbackManager f$0;
    public FeedInfo f$1;

    public RTCCSCallbackManager$$ExternalSyntheticLambda11(RTCCSCallbackManager rTCCSCallbackManager, FeedInfo feedInfo) {
    if (patchRedirect != null) {
       ConstructorCode patchProxy$ConstructorCode = PatchProxy.proxy(patchRedirect ,"0",new Object[]{rTCCSCallbackManager,feedInfo});
      if(patchProxy$ConstructorCode !=null){
        patchProxy$ConstructorCode.afterSuper(this);
        return;
      }
    }
        this.f$0 = rTCCSCallbackManager;
        this.f$1 = feedInfo;
    }

    private final void __run_stub_private() {
    if (patchRedirect != null && PatchProxy.proxy(this ,patchRedirect,"2",void.class).isSupported) {
      return;
    }
        RTCCSCallbackManager.$r8$lambda$XEEc5M7QZ1055_1ZLsBoxJ9__pA(this.f$0, this.f$1);
    }

    @Override
    public final void run() {
    if (patchRedirect != null && PatchProxy.proxy(this ,patchRedirect,"3",void.class).isSupported) {
      return;
    }
    // Routing depends only on bit value 2: sFlag 6 gives 6 & 2 = 2 and hands off, while sFlag 4
    // gives 0 and falls through to the body.
    if((DexAOPCenter.sFlag & 2) !=0 && getClass()==RTCCSCallbackManager$$ExternalSyntheticLambda11.class) {
      DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$$ExternalSyntheticLambda11.class,this);
      return;
    }
        __run_stub_private();
    }

    public final void __run_stub() {
    if (patchRedirect != null && PatchProxy.proxy(this ,patchRedirect,"1",void.class).isSupported) {
      return;
    }
        __run_stub_private();
    }
}
