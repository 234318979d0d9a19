/*
 * Captures an extended listener and a boolean, with no manager instance, and later forwards both
 * to a static RTCCSCallbackManager method. The boolean is fixed at construction, so one instance
 * always delivers the same value however many times it runs.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineEventExtendListener;

public final class RTCCSCallbackManager$$ExternalSyntheticLambda15 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    public AlipayRtcEngineEventExtendListener f$0;
    public boolean f$1;

    public RTCCSCallbackManager$$ExternalSyntheticLambda15(AlipayRtcEngineEventExtendListener alipayRtcEngineEventExtendListener, boolean flag) {
    if (patchRedirect != null) {
       // The boolean is boxed with Boolean.valueOf for the Object array the patch lookup receives.
       ConstructorCode patchProxy$ConstructorCode = PatchProxy.proxy(patchRedirect ,"0",new Object[]{alipayRtcEngineEventExtendListener,Boolean.valueOf(flag)});
      if(patchProxy$ConstructorCode !=null){
        patchProxy$ConstructorCode.afterSuper(this);
        return;
      }
    }
        this.f$0 = alipayRtcEngineEventExtendListener;
        this.f$1 = flag;
    }

    private final void __run_stub_private() {
    if (patchRedirect != null && PatchProxy.proxy(this ,patchRedirect,"2",void.class).isSupported) {
      return;
    }
        RTCCSCallbackManager.$r8$lambda$_R23MJCAfs5I98J4_HUhFvV1jxM(this.f$0, this.f$1);
    }

    @Override
    public final void run() {
    if (patchRedirect != null && PatchProxy.proxy(this ,patchRedirect,"3",void.class).isSupported) {
      return;
    }
    if((DexAOPCenter.sFlag & 2) !=0 && getClass()==RTCCSCallbackManager$$ExternalSyntheticLambda15.class) {
      DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$$ExternalSyntheticLambda15.class,this);
      return;
    }
        __run_stub_private();
    }

    /**
     * Runs the same body as run() but never consults DexAOPCenter, so with bit 2 of sFlag set the
     * two entry points take different paths.
     */
    public final void __run_stub() {
    if (patchRedirect != null && PatchProxy.proxy(this ,patchRedirect,"1",void.class).isSupported) {
      return;
    }
        __run_stub_private();
    }
}
