/*
 * Runnable that sends one text message over its owning processor's connection when run. Both the
 * owner and the text are fixed at construction, so the message sent is the one given then, even if
 * the runnable runs much later. Entry points and redirect checks match the other runnables here.
 */
package com.alipay.mobile.artvc.crossplatform.spi;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSWebScoketProcessor$4 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable 
{
	
	public static ChangeQuickRedirect changeQuickRedirect;
	
	final RTCCSWebScoketProcessor owner;
	
	final String msg;
	
	/* synthetic constructor */ public RTCCSWebScoketProcessor$4(
			final RTCCSWebScoketProcessor processor, final String text
	) {
		if(null != changeQuickRedirect){
			// A redirect's constructor code supplies both fields in order, with owner at index 0
			// and text at index 1.
			ConstructorCode _ctor = com.alipay.instantrun.PatchProxy.proxy(changeQuickRedirect,"0",new Object[]{processor, text}); 
			if(null != _ctor){
				owner = ((RTCCSWebScoketProcessor)_ctor.getFieldValue(0));
				msg = ((String)_ctor.getFieldValue(1));
				_ctor.afterSuper(this);
				return;
			}
		}
		owner = processor;
		msg = text;
	}
	
	
	
	
	
	private void __run_stub_private() {
		if(null != changeQuickRedirect && com.alipay.instantrun.PatchProxy.proxy(this, changeQuickRedirect,"2",void.class).isSupported) return; 
	 
		// The text is passed on unchecked; null or empty values reach sendMessageOverConnection as
		// given.
		owner.sendMessageOverConnection(msg);
	}

	public void __run_stub() {
		if(null != changeQuickRedirect&& com.alipay.instantrun.PatchProxy.proxy(this, changeQuickRedirect,"1",void.class).isSupported) return; 
		__run_stub_private();
	}

	
	
	@Override
	public void run() {if(null != changeQuickRedirect && com.alipay.instantrun.PatchProxy.proxy(this, changeQuickRedirect,"3",void.class).isSupported) return; 
		if((DexAOPCenter.sFlag & 2) != 0 && this.getClass() == RTCCSWebScoketProcessor$4.class){ 
			DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSWebScoketProcessor$4.class,this); 
			return; 
		}
		__run_stub_private();
	}
}
