/*
 * Holds the manager, a FeedInfo, an RTCCSEngineDefine.RTCCSFeed and an ARTVCView and, when run,
 * passes all four to a static RTCCSCallbackManager method in that order. The object only stores
 * and forwards; each entry point may be replaced through patchRedirect, and run() may hand off to
 * DexAOPEntry.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.client.ARTVCView;
import com.alipay.mobile.artvc.params.FeedInfo;

public final class RTCCSCallbackManager$$ExternalSyntheticLambda16 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    public RTCCSCallbackManager f$0;
    public FeedInfo f$1;
    /**
     * Nested type of RTCCSEngineDefine in this same package, which is why it needs no import.
     */
    public RTCCSEngineDefine.RTCCSFeed f$2;
    public ARTVCView f$3;

    public RTCCSCallbackManager$$ExternalSyntheticLambda16(RTCCSCallbackManager rTCCSCallbackManager, FeedInfo feedInfo, RTCCSEngineDefine.RTCCSFeed rTCCSFeed, ARTVCView aRTVCView) {
    if (patchRedirect != null) {
       ConstructorCode patchProxy$ConstructorCode = PatchProxy.proxy(patchRedirect ,"0",new Object[]{rTCCSCallbackManager,feedInfo,rTCCSFeed,aRTVCView});
      if(patchProxy$ConstructorCode !=null){
        patchProxy$ConstructorCode.afterSuper(this);
        return;
      }
    }
        this.f$0 = rTCCSCallbackManager;
        this.f$1 = feedInfo;
        this.f$2 = rTCCSFeed;
        this.f$3 = aRTVCView;
    }

    /**
     * Reached from both run() and __run_stub(); key "2" lets a patch replace the forwarding alone
     * while the entry points stay as they are.
     */
    private final void __run_stub_private() {
    if (patchRedirect != null && PatchProxy.proxy(this ,patchRedirect,"2",void.class).isSupported) {
      return;
    }
        RTCCSCallbackManager.$r8$lambda$nvjMqNPXc4_sEvttks5fQorjlVM(this.f$0, this.f$1, this.f$2, this.f$3);
    }

    @Override
    public final void run() {
    if (patchRedirect != null && PatchProxy.proxy(this ,patchRedirect,"3",void.class).isSupported) {
      return;
    }
    if((DexAOPCenter.sFlag & 2) !=0 && getClass()==RTCCSCallbackManager$$ExternalSyntheticLambda16.class) {
      DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$$ExternalSyntheticLambda16.class,this);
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
