/*
 * Holds eight values, the manager, a FeedInfo, an extended listener, a byte array, two booleans, a
 * long and a String, and passes them in that order to a static RTCCSCallbackManager method when
 * run. Both entry points end in __run_stub_private(), unless a PatchProxy replacement or, for
 * run(), the DexAOPEntry hand-off takes over.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineEventExtendListener;
import com.alipay.mobile.artvc.params.FeedInfo;

public final class RTCCSCallbackManager$$ExternalSyntheticLambda1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    public RTCCSCallbackManager f$0;
    public FeedInfo f$1;
    public AlipayRtcEngineEventExtendListener f$2;
    /**
     * Only the array reference is stored, so writes the caller makes to the array before the
     * Runnable runs are seen by the forwarded call.
     */
    public byte[] f$3;
    public boolean f$4;
    public boolean f$5;
    public long f$6;
    public String f$7;

    public RTCCSCallbackManager$$ExternalSyntheticLambda1(RTCCSCallbackManager rTCCSCallbackManager, FeedInfo feedInfo, AlipayRtcEngineEventExtendListener alipayRtcEngineEventExtendListener, byte[] data, boolean firstFlag, boolean secondFlag, long longValue, String str) {
    if (patchRedirect != null) {
       // The booleans and the long are boxed because the proxy takes its arguments as an Object
       // array.
       ConstructorCode patchProxy$ConstructorCode = PatchProxy.proxy(patchRedirect ,"0",new Object[]{rTCCSCallbackManager,feedInfo,alipayRtcEngineEventExtendListener,data,Boolean.valueOf(firstFlag),Boolean.valueOf(secondFlag),Long.valueOf(longValue),str});
      if(patchProxy$ConstructorCode !=null){
        patchProxy$ConstructorCode.afterSuper(this);
        return;
      }
    }
        this.f$0 = rTCCSCallbackManager;
        this.f$1 = feedInfo;
        this.f$2 = alipayRtcEngineEventExtendListener;
        this.f$3 = data;
        this.f$4 = firstFlag;
        this.f$5 = secondFlag;
        this.f$6 = longValue;
        this.f$7 = str;
    }

    private final void __run_stub_private() {
    // When the replacement reports isSupported, the forwarding call below is skipped and nothing
    // reaches RTCCSCallbackManager from here.
    if (patchRedirect != null && PatchProxy.proxy(this ,patchRedirect,"2",void.class).isSupported) {
      return;
    }
        RTCCSCallbackManager.$r8$lambda$pXSuCIiKthpLAwSHtFdaMKM7FhE(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7);
    }

    @Override
    public final void run() {
    if (patchRedirect != null && PatchProxy.proxy(this ,patchRedirect,"3",void.class).isSupported) {
      return;
    }
    if((DexAOPCenter.sFlag & 2) !=0 && getClass()==RTCCSCallbackManager$$ExternalSyntheticLambda1.class) {
      DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$$ExternalSyntheticLambda1.class,this);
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
