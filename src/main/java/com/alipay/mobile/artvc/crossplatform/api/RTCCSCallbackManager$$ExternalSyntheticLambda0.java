/*
 * Wraps a call to a static RTCCSCallbackManager method in a Runnable, holding the manager, an int,
 * a listener, an extended listener and a Set until it runs. run() and __run_stub() both reach
 * __run_stub_private(), which passes the five fields in the order they were given; run() may
 * instead hand itself to DexAOPEntry.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineEventExtendListener;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineEventListener;

import java.util.Set;

public final class RTCCSCallbackManager$$ExternalSyntheticLambda0 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Shared by every instance; while it is null each method skips the PatchProxy lookup and runs
     * its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    public RTCCSCallbackManager f$0;
    public int f$1;
    public AlipayRtcEngineEventListener f$2;
    public AlipayRtcEngineEventExtendListener f$3;
    public Set f$4;

    public RTCCSCallbackManager$$ExternalSyntheticLambda0(RTCCSCallbackManager rTCCSCallbackManager, int i, AlipayRtcEngineEventListener alipayRtcEngineEventListener, AlipayRtcEngineEventExtendListener alipayRtcEngineEventExtendListener, Set set) {
    if (patchRedirect != null) {
       ConstructorCode patchProxy$ConstructorCode = PatchProxy.proxy(patchRedirect ,"0",new Object[]{rTCCSCallbackManager,Integer.valueOf(i),alipayRtcEngineEventListener,alipayRtcEngineEventExtendListener,set});
      if(patchProxy$ConstructorCode !=null){
        // A supplied replacement constructor ends construction here, before the assignments below,
        // so the f$ fields stay null or 0 unless that replacement sets them.
        patchProxy$ConstructorCode.afterSuper(this);
        return;
      }
    }
        this.f$0 = rTCCSCallbackManager;
        this.f$1 = i;
        this.f$2 = alipayRtcEngineEventListener;
        this.f$3 = alipayRtcEngineEventExtendListener;
        this.f$4 = set;
    }

    private final void __run_stub_private() {
    if (patchRedirect != null && PatchProxy.proxy(this ,patchRedirect,"2",void.class).isSupported) {
      return;
    }
        RTCCSCallbackManager.$r8$lambda$G9WFUl3FPlAfLCuvAqSgLhSew1I(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4);
    }

    @Override
    public final void run() {
    if (patchRedirect != null && PatchProxy.proxy(this ,patchRedirect,"3",void.class).isSupported) {
      return;
    }
    // With sFlag 3, 3 & 2 is 2, so the call goes to DexAOPEntry instead; with sFlag 1 the result
    // is 0 and the body runs here.
    if((DexAOPCenter.sFlag & 2) !=0 && getClass()==RTCCSCallbackManager$$ExternalSyntheticLambda0.class) {
      DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$$ExternalSyntheticLambda0.class,this);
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
