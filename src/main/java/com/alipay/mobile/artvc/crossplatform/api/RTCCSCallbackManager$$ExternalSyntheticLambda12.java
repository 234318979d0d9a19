/*
 * Bundles the manager, a FeedInfo, a SubscribeEventCode and a String so a static
 * RTCCSCallbackManager method can receive them later from run() or __run_stub(). Each entry point
 * checks patchRedirect first; run() also checks DexAOPCenter.sFlag and may pass control to
 * DexAOPEntry instead of the body.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.constants.SubscribeEventCode;
import com.alipay.mobile.artvc.params.FeedInfo;

public final class RTCCSCallbackManager$$ExternalSyntheticLambda12 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    public RTCCSCallbackManager f$0;
    public FeedInfo f$1;
    public SubscribeEventCode f$2;
    public String f$3;

    public RTCCSCallbackManager$$ExternalSyntheticLambda12(RTCCSCallbackManager rTCCSCallbackManager, FeedInfo feedInfo, SubscribeEventCode subscribeEventCode, String str) {
    if (patchRedirect != null) {
       ConstructorCode patchProxy$ConstructorCode = PatchProxy.proxy(patchRedirect ,"0",new Object[]{rTCCSCallbackManager,feedInfo,subscribeEventCode,str});
      // A non-null ConstructorCode means the replacement built the object; afterSuper(this) is
      // given the instance and the four assignments below are skipped.
      if(patchProxy$ConstructorCode !=null){
        patchProxy$ConstructorCode.afterSuper(this);
        return;
      }
    }
        this.f$0 = rTCCSCallbackManager;
        this.f$1 = feedInfo;
        this.f$2 = subscribeEventCode;
        this.f$3 = str;
    }

    private final void __run_stub_private() {
    if (patchRedirect != null && PatchProxy.proxy(this ,patchRedirect,"2",void.class).isSupported) {
      return;
    }
        // Arguments go out in capture order, f$0 to f$3; any of them is null if the constructor
        // returned early above.
        RTCCSCallbackManager.$r8$lambda$rVBg4fYZsIyEWF9A3qM7wu9ljmU(this.f$0, this.f$1, this.f$2, this.f$3);
    }

    @Override
    public final void run() {
    if (patchRedirect != null && PatchProxy.proxy(this ,patchRedirect,"3",void.class).isSupported) {
      return;
    }
    if((DexAOPCenter.sFlag & 2) !=0 && getClass()==RTCCSCallbackManager$$ExternalSyntheticLambda12.class) {
      DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$$ExternalSyntheticLambda12.class,this);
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
