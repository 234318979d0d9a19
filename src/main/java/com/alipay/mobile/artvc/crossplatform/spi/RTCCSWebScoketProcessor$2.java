/*
 * Runnable that starts a socket connection for its owning processor when one is needed. It rejects
 * an empty server address and clears the owner's closed flag. Only if needStartConnection agrees
 * does it record a start time, start the socket and report the link as opened. Entry points and
 * redirect checks follow the same pattern as the other runnables of this processor.
 */
package com.alipay.mobile.artvc.crossplatform.spi;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.artvc.websocket.virtual.WssCallbackInterface;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSWebScoketProcessor$2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable 
{
	
	public static ChangeQuickRedirect changeQuickRedirect;
	
	final RTCCSWebScoketProcessor owner;
	
	/* synthetic constructor */ public RTCCSWebScoketProcessor$2(
			final RTCCSWebScoketProcessor processor
	) {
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
	 
		// An empty address stops the run before isClosed is touched, so a processor marked closed
		// stays closed.
		if (ToolSet.isStrEmpty(owner.mServerAddr)) {
			Log.I(owner.TAG, "connect mServerAddr invalid");
			return;
		}
		// The flag is cleared even when needStartConnection then declines, so any run with a
		// usable address leaves the processor marked not closed.
		owner.isClosed.set(false);
		if (owner.needStartConnection()) {
			owner.wssBuildLinkTimeCostBegin = System.currentTimeMillis();
			owner.startConnectionSocket();
			// The open event is reported as soon as startConnectionSocket returns, whether or not
			// the socket later reports itself connected.
			owner.reportWssLink(WssCallbackInterface.SocketCode.SOCKET_OPEN.value, "open");
		}
	}

	public void __run_stub() {
		if(null != changeQuickRedirect&& com.alipay.instantrun.PatchProxy.proxy(this, changeQuickRedirect,"1",void.class).isSupported) return; 
		__run_stub_private();
	}

	
	
	@Override
	public void run() {if(null != changeQuickRedirect && com.alipay.instantrun.PatchProxy.proxy(this, changeQuickRedirect,"3",void.class).isSupported) return; 
		if((DexAOPCenter.sFlag & 2) != 0 && this.getClass() == RTCCSWebScoketProcessor$2.class){ 
			DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSWebScoketProcessor$2.class,this); 
			return; 
		}
		__run_stub_private();
	}
}
