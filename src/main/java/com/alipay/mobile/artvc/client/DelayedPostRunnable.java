/*
 * Reschedules a task on the client's handlerCostly queue: running this object removes any pending
 * post of its runnable, then posts it again delayMillis later. Every entry point consults the
 * hot-patch redirect 支 first and skips its body if the patch handled the call. run() may detour
 * through DexAOP's Runnable proxy. Otherwise run() and __run_stub both reach __run_stub_private,
 * which does the remove-then-post.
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
public class DelayedPostRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
	// Hot-patch redirect; when a patch handles a call, the original body is skipped.
	public static ChangeQuickRedirect 支;
	final AlipayRtcClient client;
	final HandlerWrapper.HandlerWrapperRunnable runnable;
	final int delayMillis;

	/**
	 * On the patched path, delayMillis is read from slot 1 and runnable from slot 2, which is not
	 * the order of the arguments (client, runnable, delayMillis). Keep the slots matched to the
	 * patch if fields change.
	 */
	public DelayedPostRunnable(final AlipayRtcClient client, HandlerWrapper.HandlerWrapperRunnable runnable,
			int delayMillis) {
		super();
		ChangeQuickRedirect redirect = 支;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0",
					new Object[]{client, runnable, Integer.valueOf(delayMillis)});
			if (code != null) {
				this.client = (AlipayRtcClient) code.getFieldValue(0);
				this.delayMillis = (Integer) code.getFieldValue(1);
				this.runnable = (HandlerWrapper.HandlerWrapperRunnable) code.getFieldValue(2);
				code.afterSuper(this);
				return;
			}
		}
		this.client = client;
		this.runnable = runnable;
		this.delayMillis = delayMillis;
	}

	private void __run_stub_private() {
		ChangeQuickRedirect redirect = 支;
		if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
			return;
		}
		// Removal must come before posting. Reversed, the fresh post would itself be cancelled and
		// the task would never run.
		client.handlerCostly.removeCallbacks(runnable);
		// delayMillis is passed as the postDelayed delay. For example, 500 schedules runnable half
		// a second after this run.
		client.handlerCostly.postDelayed(runnable, delayMillis);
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
		if ((DexAOPCenter.sFlag & 2) != 0 && ((Object) this).getClass() == DelayedPostRunnable.class) {
			DexAOPEntry.java_lang_Runnable_run_proxy(DelayedPostRunnable.class, this);
			return;
		}
		__run_stub_private();
	}
}
