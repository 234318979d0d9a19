/*
 * Carries the manager and a received Msg4Receive to a static RTCCSCallbackManager method when run.
 * The same private body is reached through run() or __run_stub(); the two differ only in the
 * DexAOPCenter check.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.params.Msg4Receive;

public final class RTCCSCallbackManager$$ExternalSyntheticLambda13 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    public RTCCSCallbackManager f$0;
    public Msg4Receive f$1;

    public RTCCSCallbackManager$$ExternalSyntheticLambda13(RTCCSCallbackManager rTCCSCallbackManager, Msg4Receive msg4Receive) {
    if (patchRedirect != null) {
       ConstructorCode patchProxy$ConstructorCode = PatchProxy.proxy(patchRedirect ,"0",new Object[]{rTCCSCallbackManager,msg4Receive});
      if(patchProxy$ConstructorCode !=null){
        patchProxy$ConstructorCode.afterSuper(this);
        return;
      }
    }
        this.f$0 = rTCCSCallbackManager;
        this.f$1 = msg4Receive;
    }

    private final void __run_stub_private() {
    if (patchRedirect != null && PatchProxy.proxy(this ,patchRedirect,"2",void.class).isSupported) {
      return;
    }
        // Forwards both fields unchanged; this class does no checking of its own, so a null
        // message is passed on as is.
        RTCCSCallbackManager.$r8$lambda$UtKGfNS_GqsrPhy_wS2hS_WVI00(this.f$0, this.f$1);
    }

    @Override
    public final void run() {
    if (patchRedirect != null && PatchProxy.proxy(this ,patchRedirect,"3",void.class).isSupported) {
      return;
    }
    // The class comparison holds for every instance, since the class is final, so the decision
    // rests on bit 2 of sFlag alone.
    if((DexAOPCenter.sFlag & 2) !=0 && getClass()==RTCCSCallbackManager$$ExternalSyntheticLambda13.class) {
      DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$$ExternalSyntheticLambda13.class,this);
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
