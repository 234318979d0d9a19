/*
 * Timer task that does not fetch stats itself. Each run wraps this task in a
 * PeerConnectionClient$4$$ExternalSyntheticLambda0 and posts it with this$0.postInner. When that
 * runnable executes, it calls the static invokeGetStats, which calls the private requestStats,
 * which calls this$0.getStats, so the stats call happens only after the post is processed. Every
 * method first lets a non-null patch redirect handle the call and returns when the redirect
 * reports support.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.TimerTask;

/**
 * Timer task that posts a stats request to the client's looper thread.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class PeerConnectionClient$4 extends TimerTask
    implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub
{
	public static ChangeQuickRedirect 支;
	final PeerConnectionClient this$0;

	/**
	 * Static entry point that lets the posted runnable reach the private requestStats from outside
	 * this class.
	 */
	public static void invokeGetStats(PeerConnectionClient$4 task) {
		ChangeQuickRedirect redirect = 支;
		if (redirect != null && PatchProxy.proxy(task, null, redirect, "0", PeerConnectionClient$4.class, void.class).isSupported) {
			return;
		}
		task.requestStats();
	}

    public PeerConnectionClient$4(PeerConnectionClient peerConnectionClient) {
		super();
		// Hot-patch hook: a patched constructor supplies the field values itself.
		ChangeQuickRedirect redirect = 支;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{peerConnectionClient});
			if (code != null) {
				this.this$0 = (PeerConnectionClient) code.getFieldValue(0);
				code.afterSuper(this);
				return;
			}
		}
		this.this$0 = peerConnectionClient;
	}

	private void __run_stub_private() {
		ChangeQuickRedirect redirect = 支;
		if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
			return;
		}
		PeerConnectionClient client = this$0;
		PeerConnectionClient$4$$ExternalSyntheticLambda0 task = new PeerConnectionClient$4$$ExternalSyntheticLambda0(this);
		// The new runnable is reported to DexAOPEntry before it is posted.
		DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
		client.postInner(task);
	}

	private void requestStats() {
		ChangeQuickRedirect redirect = 支;
		if (redirect != null && PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
			return;
		}
		// getStats finishes elsewhere in the client, and its reports are expected to come back
		// through a StatsObserver such as PeerConnectionClient$3.
		this$0.getStats();
	}

	public void __run_stub() {
		ChangeQuickRedirect redirect = 支;
		if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
			return;
		}
		__run_stub_private();
	}

	@Override
	public void run() {
		ChangeQuickRedirect redirect = 支;
		if (redirect != null && PatchProxy.proxy(this, redirect, "5", void.class).isSupported) {
			return;
		}
		// Route through DexAOP when Runnable interception is enabled.
		if ((DexAOPCenter.sFlag & 2) != 0 && ((Object) this).getClass() == PeerConnectionClient$4.class) {
			DexAOPEntry.java_lang_Runnable_run_proxy(PeerConnectionClient$4.class, this);
			return;
		}
		// Reached when the flag bit is clear, or when the runtime class is a subclass, since the
		// class test uses exact equality.
		__run_stub_private();
	}
}
