/*
 * Unlike the wrappers that hold the manager, this one captures only an extended listener and a
 * String and passes those two to a static RTCCSCallbackManager method, so running it needs no
 * manager instance. Control flow matches the other wrappers: patch check, optional DexAOPEntry
 * hand-off in run(), then the forwarding body.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineEventExtendListener;

public final class RTCCSCallbackManager$$ExternalSyntheticLambda14 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    public AlipayRtcEngineEventExtendListener f$0;
    public String f$1;

    public RTCCSCallbackManager$$ExternalSyntheticLambda14(AlipayRtcEngineEventExtendListener alipayRtcEngineEventExtendListener, String str) {
    if (patchRedirect != null) {
       ConstructorCode patchProxy$ConstructorCode = PatchProxy.proxy(patchRedirect ,"0",new Object[]{alipayRtcEngineEventExtendListener,str});
      if(patchProxy$ConstructorCode !=null){
        patchProxy$ConstructorCode.afterSuper(this);
        return;
      }
    }
        // Plain field stores with no null checks; a null listener or String is kept and forwarded
        // later.
        this.f$0 = alipayRtcEngineEventExtendListener;
        this.f$1 = str;
    }

    private final void __run_stub_private() {
    if (patchRedirect != null && PatchProxy.proxy(this ,patchRedirect,"2",void.class).isSupported) {
      return;
    }
        RTCCSCallbackManager.$r8$lambda$iNYKkUe90GSLB7ano8TFxk2pPiI(this.f$0, this.f$1);
    }

    @Override
    public final void run() {
    if (patchRedirect != null && PatchProxy.proxy(this ,patchRedirect,"3",void.class).isSupported) {
      return;
    }
    // If this branch is taken, __run_stub_private() is not called from run(); the body runs here
    // only when bit 2 of sFlag is clear.
    if((DexAOPCenter.sFlag & 2) !=0 && getClass()==RTCCSCallbackManager$$ExternalSyntheticLambda14.class) {
      DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$$ExternalSyntheticLambda14.class,this);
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
