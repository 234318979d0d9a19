/*
 * Defers a call to a static RTCCSCallbackManager method that takes the manager and one int, both
 * captured when the object is built. The int is stored as a primitive and only boxed when handed
 * to PatchProxy.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class RTCCSCallbackManager$$ExternalSyntheticLambda10 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    public RTCCSCallbackManager f$0;
    public int f$1;

    public RTCCSCallbackManager$$ExternalSyntheticLambda10(RTCCSCallbackManager rTCCSCallbackManager, int i) {
    if (patchRedirect != null) {
       // Key "0" names the constructor to the patch lookup; __run_stub, __run_stub_private and run
       // use "1", "2" and "3".
       ConstructorCode patchProxy$ConstructorCode = PatchProxy.proxy(patchRedirect ,"0",new Object[]{rTCCSCallbackManager,Integer.valueOf(i)});
      if(patchProxy$ConstructorCode !=null){
        patchProxy$ConstructorCode.afterSuper(this);
        return;
      }
    }
        this.f$0 = rTCCSCallbackManager;
        this.f$1 = i;
    }

    private final void __run_stub_private() {
    if (patchRedirect != null && PatchProxy.proxy(this ,patchRedirect,"2",void.class).isSupported) {
      return;
    }
        RTCCSCallbackManager.$r8$lambda$MZ82p03DphwERxDFJmBX7aTfv9g(this.f$0, this.f$1);
    }

    @Override
    public final void run() {
    if (patchRedirect != null && PatchProxy.proxy(this ,patchRedirect,"3",void.class).isSupported) {
      return;
    }
    if((DexAOPCenter.sFlag & 2) !=0 && getClass()==RTCCSCallbackManager$$ExternalSyntheticLambda10.class) {
      DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$$ExternalSyntheticLambda10.class,this);
      return;
    }
        __run_stub_private();
    }

    /**
     * Second way in that skips the DexAOPCenter flag test, so it always reaches the private body
     * unless a patch replacement handles key "1".
     */
    public final void __run_stub() {
    if (patchRedirect != null && PatchProxy.proxy(this ,patchRedirect,"1",void.class).isSupported) {
      return;
    }
        __run_stub_private();
    }
}
