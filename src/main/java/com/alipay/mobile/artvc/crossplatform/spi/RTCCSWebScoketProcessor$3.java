/*
 * Runnable that handles a connection timeout for its owning processor. It logs the QUIC setting it
 * was built with. Only when that setting is true does it ask the owner to reset to online, tagging
 * the call with "timeoutRunnable"; with QUIC off it does nothing more. Entry points and redirect
 * checks match the other runnables here.
 */
package com.alipay.mobile.artvc.crossplatform.spi;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSWebScoketProcessor$3 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable 
{
	
	public static ChangeQuickRedirect changeQuickRedirect;
	
	final RTCCSWebScoketProcessor owner;
	
	/**
	 * Fixed at construction, so a later change to the owner's own enableQuic does not alter an
	 * instance already created or queued.
	 */
	final boolean enableQuic;
	
	/* synthetic constructor */ public RTCCSWebScoketProcessor$3(
			final RTCCSWebScoketProcessor processor, final boolean quicEnabled
	) {
		if(null != changeQuickRedirect){
			ConstructorCode _ctor = com.alipay.instantrun.PatchProxy.proxy(changeQuickRedirect,"0",new Object[]{processor, quicEnabled}); 
			if(null != _ctor){
				owner = ((RTCCSWebScoketProcessor)_ctor.getFieldValue(0));
				enableQuic = ((Boolean)_ctor.getFieldValue(1));
				_ctor.afterSuper(this);
				return;
			}
		}
		owner = processor;
		enableQuic = quicEnabled;
	}
	
	
	
	
	
	private void __run_stub_private() {
		if(null != changeQuickRedirect && com.alipay.instantrun.PatchProxy.proxy(this, changeQuickRedirect,"2",void.class).isSupported) return; 
	 
		Log.D(owner.TAG, "timeoutRunnable enableQuic=" + enableQuic);
        if (!enableQuic) {
            return;
        }
        // The boolean returned by resetToOnline is ignored here. In the socket close and error
        // callbacks, the same result chooses between a status report and a reconnect.
        owner.resetToOnline("timeoutRunnable");
	}

	public void __run_stub() {
		if(null != changeQuickRedirect&& com.alipay.instantrun.PatchProxy.proxy(this, changeQuickRedirect,"1",void.class).isSupported) return; 
		__run_stub_private();
	}

	
	
	@Override
	public void run() {if(null != changeQuickRedirect && com.alipay.instantrun.PatchProxy.proxy(this, changeQuickRedirect,"3",void.class).isSupported) return; 
		if((DexAOPCenter.sFlag & 2) != 0 && this.getClass() == RTCCSWebScoketProcessor$3.class){ 
			DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSWebScoketProcessor$3.class,this); 
			return; 
		}
		__run_stub_private();
	}
}
