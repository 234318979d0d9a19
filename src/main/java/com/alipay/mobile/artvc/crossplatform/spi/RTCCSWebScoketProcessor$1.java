/*
 * Runnable that, when run, tells its owning processor to disconnect, and it holds nothing but that
 * owner. The public run() and __run_stub() both end in the same private body. Every entry point,
 * the constructor included, first offers the call to the installed ChangeQuickRedirect and returns
 * early when the proxy reports it handled it.
 */
package com.alipay.mobile.artvc.crossplatform.spi;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSWebScoketProcessor$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable 
{
	
	public static ChangeQuickRedirect changeQuickRedirect;
	
	final RTCCSWebScoketProcessor owner;
	
	/* synthetic constructor */ public RTCCSWebScoketProcessor$1(
			final RTCCSWebScoketProcessor processor
	) {
		// When a redirect supplies constructor code, owner is taken from its field 0 and
		// afterSuper runs; otherwise the argument is stored.
		if(null != changeQuickRedirect){
			ConstructorCode _ctor = com.alipay.instantrun.PatchProxy.proxy(changeQuickRedirect,"0",new Object[]{processor}); 
			if(null != _ctor){
				owner = ((RTCCSWebScoketProcessor)_ctor.getFieldValue(0));
				_ctor.afterSuper(this);
				return;
			}
		}
		owner = processor;
	}
	
	
	
	
	
	private void __run_stub_private() {
		if(null != changeQuickRedirect && com.alipay.instantrun.PatchProxy.proxy(this, changeQuickRedirect,"2",void.class).isSupported) return; 
	 
		owner.disconnect();
	}

	public void __run_stub() {
		if(null != changeQuickRedirect&& com.alipay.instantrun.PatchProxy.proxy(this, changeQuickRedirect,"1",void.class).isSupported) return; 
		__run_stub_private();
	}

	
	
	@Override
	public void run() {if(null != changeQuickRedirect && com.alipay.instantrun.PatchProxy.proxy(this, changeQuickRedirect,"3",void.class).isSupported) return; 
		// With bit 2 of the flag set, only an instance of exactly this class goes through the
		// DexAOP run proxy; a subclass runs the body directly.
		if((DexAOPCenter.sFlag & 2) != 0 && this.getClass() == RTCCSWebScoketProcessor$1.class){ 
			DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSWebScoketProcessor$1.class,this); 
			return; 
		}
		__run_stub_private();
	}
}
