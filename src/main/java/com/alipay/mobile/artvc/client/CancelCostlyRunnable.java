/*
 * Cancels a queued task on the client's handlerCostly queue: running this object removes its
 * HandlerWrapperRunnable from that queue, so a task posted there earlier does not execute. Each
 * entry point first offers the call to the hot-patch redirect 支 and skips its own body when the
 * patch reports it handled the call. run() can instead hand the call to DexAOP's Runnable proxy.
 * __run_stub is a second public entry, and both paths end in __run_stub_private, where the removal
 * happens.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class CancelCostlyRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
	// Hot-patch redirect; when a patch handles a call, the original body is skipped.
	public static ChangeQuickRedirect 支;
	final AlipayRtcClient client;
	final HandlerWrapper.HandlerWrapperRunnable runnable;

	/**
	 * When a patch supplies a ConstructorCode, both fields come from its slots 0 and 1 instead of
	 * the arguments, and afterSuper runs before returning. Because the fields are final, each path
	 * must assign both exactly once.
	 */
	public CancelCostlyRunnable(final AlipayRtcClient client, HandlerWrapper.HandlerWrapperRunnable runnable) {
		super();
		ChangeQuickRedirect redirect = 支;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{client, runnable});
			if (code != null) {
				this.client = (AlipayRtcClient) code.getFieldValue(0);
				this.runnable = (HandlerWrapper.HandlerWrapperRunnable) code.getFieldValue(1);
				code.afterSuper(this);
				return;
			}
		}
		this.client = client;
		this.runnable = runnable;
	}

	private void __run_stub_private() {
		ChangeQuickRedirect redirect = 支;
		if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
			return;
		}
		// The target is handlerCostly, not handlerWrapper. CancelRunnable performs the same
		// removal on the other queue.
		client.handlerCostly.removeCallbacks(runnable);
	}

	public void __run_stub() {
		ChangeQuickRedirect redirect = 支;
		if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
			return;
		}
		__run_stub_private();
	}

	@Override
	public void run() {
		ChangeQuickRedirect redirect = 支;
		if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
			return;
		}
		// Routes through DexAOP when its Runnable hook is enabled.
		if ((DexAOPCenter.sFlag & 2) != 0 && ((Object) this).getClass() == CancelCostlyRunnable.class) {
			DexAOPEntry.java_lang_Runnable_run_proxy(CancelCostlyRunnable.class, this);
			return;
		}
		__run_stub_private();
	}
}
