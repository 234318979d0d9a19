/*
 * Runnable that delivers one received text message to the owning processor's receive callback. It
 * reaches the processor through the socket callback object that created it, logs the message, and
 * calls callbackOnReceiveMessage. Any Exception that call throws is logged and swallowed.
 * RTCCSWebScoketProcessor$5 posts one of these to the owner's handler for each message, so
 * delivery happens wherever that handler runs its posts.
 */
package com.alipay.mobile.artvc.crossplatform.spi;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSWebScoketProcessor$5$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable 
{
	
	public static ChangeQuickRedirect changeQuickRedirect;
	
	/**
	 * Used only to reach callback.owner, for the log tag and the receive callback.
	 */
	final RTCCSWebScoketProcessor$5 callback;
	
	final String message;
	
	/* synthetic constructor */ public RTCCSWebScoketProcessor$5$1(
			final RTCCSWebScoketProcessor$5 socketCallback, final String text
	) {
		if(null != changeQuickRedirect){
			ConstructorCode _ctor = com.alipay.instantrun.PatchProxy.proxy(changeQuickRedirect,"0",new Object[]{socketCallback, text}); 
			if(null != _ctor){
				callback = ((RTCCSWebScoketProcessor$5)_ctor.getFieldValue(0));
				message = ((String)_ctor.getFieldValue(1));
				_ctor.afterSuper(this);
				return;
			}
		}
		callback = socketCallback;
		message = text;
	}
	
	
	
	
	
	private void __run_stub_private() {
		if(null != changeQuickRedirect && com.alipay.instantrun.PatchProxy.proxy(this, changeQuickRedirect,"2",void.class).isSupported) return; 
	 
		Log.D(callback.owner.TAG, "handleRecvMsg message=" + message);
        // Catching Exception keeps a failing receiver from escaping run(). The stack trace, the
        // message and the exception text are each logged, and the message is then dropped.
        // Throwables that are not Exceptions still propagate.
        try {
            callback.owner.callbackOnReceiveMessage(message);
        } catch (Exception exp) {
            Log.E(callback.owner.TAG, ToolSet.getStackTraceString(exp));
            Log.E(callback.owner.TAG, "handleRecvMsg msg = " + message);
            Log.E(callback.owner.TAG, "handleRecvMsg exp=" + exp.toString());
        }
	}

	public void __run_stub() {
		if(null != changeQuickRedirect&& com.alipay.instantrun.PatchProxy.proxy(this, changeQuickRedirect,"1",void.class).isSupported) return; 
		__run_stub_private();
	}

	
	
	@Override
	public void run() {if(null != changeQuickRedirect && com.alipay.instantrun.PatchProxy.proxy(this, changeQuickRedirect,"3",void.class).isSupported) return; 
		if((DexAOPCenter.sFlag & 2) != 0 && this.getClass() == RTCCSWebScoketProcessor$5$1.class){ 
			DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSWebScoketProcessor$5$1.class,this); 
			return; 
		}
		__run_stub_private();
	}
}
