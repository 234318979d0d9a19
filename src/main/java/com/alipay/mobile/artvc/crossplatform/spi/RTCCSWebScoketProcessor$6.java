/*
 * Runnable that retries the owning processor's socket link. It does nothing when
 * needStartConnection declines. Otherwise it builds a new socket when there is no channel or when
 * the channel's server address differs from the owner's current one. When the address is
 * unchanged, it reports Connecting and then reuses the existing channel. Entry points and redirect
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
public class RTCCSWebScoketProcessor$6 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable 
{
	
	public static ChangeQuickRedirect changeQuickRedirect;
	
	final RTCCSWebScoketProcessor owner;
	
	/* synthetic constructor */ public RTCCSWebScoketProcessor$6(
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
	 
		Log.D(owner.TAG, ""+"retry wss link " + owner.wssChannelVirtual);
		// When needStartConnection returns false at run time, the retry only logs, whatever the
		// state was when the runnable was queued.
		if (!owner.needStartConnection()) {
			Log.D(owner.TAG, ""+"retry wss link:do not need restart " + owner.wssChannelVirtual);
			return;
		}
		// For example, a channel address "a" with mServerAddr now "b" takes the new-socket branch,
		// while equal addresses reconnect the same channel. This runnable reports Connecting
		// itself only on the reuse branch.
		if (owner.wssChannelVirtual == null
				|| !owner.wssChannelVirtual.getServerAddr().equals(owner.mServerAddr)) {
			owner.startConnectionSocket();
		} else {
			owner.callbackOnConnectStatusChanged(RTCCSWebScoketProcessor.NetConnectStatus.Connecting);
			owner.wssChannelVirtual.connect();
		}
	}

	public void __run_stub() {
		if(null != changeQuickRedirect&& com.alipay.instantrun.PatchProxy.proxy(this, changeQuickRedirect,"1",void.class).isSupported) return; 
		__run_stub_private();
	}

	
	
	@Override
	public void run() {if(null != changeQuickRedirect && com.alipay.instantrun.PatchProxy.proxy(this, changeQuickRedirect,"3",void.class).isSupported) return; 
		if((DexAOPCenter.sFlag & 2) != 0 && this.getClass() == RTCCSWebScoketProcessor$6.class){ 
			DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSWebScoketProcessor$6.class,this); 
			return; 
		}
		__run_stub_private();
	}
}
