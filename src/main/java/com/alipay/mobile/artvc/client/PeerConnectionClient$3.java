/*
 * Receives the stats reports gathered for the peer connection and passes the array unchanged to
 * this$0.events.onPeerConnectionStatsReady. The owning client is stored at construction, or taken
 * from the patch redirect's field values when a redirect builds the instance. A redirect that
 * reports support for onComplete stops the forward.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.StatsObserver;
import org.elsavia.StatsReport;

/**
 * Passes collected stats reports to the client's peer connection events.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class PeerConnectionClient$3
    implements StatsObserver
{
	public static ChangeQuickRedirect 支;
	final PeerConnectionClient this$0;

    public PeerConnectionClient$3(PeerConnectionClient peerConnectionClient) {
		super();
		// Hot-patch hook: a patched constructor supplies the field values itself.
		ChangeQuickRedirect redirect = 支;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{peerConnectionClient});
			if (code != null) {
				this.this$0 = (PeerConnectionClient) code.getFieldValue(0);
				code.afterSuper(this);
				return;
			}
		}
		this.this$0 = peerConnectionClient;
	}


	@Override
	public void onComplete(final StatsReport[] reports) {
		ChangeQuickRedirect redirect = 支;
		if (redirect != null && PatchProxy.proxy(reports, this, redirect, "1", StatsReport[].class, void.class).isSupported) {
			return;
		}
		// The array is not checked here, so a null or empty array reaches events as it is, and
		// events must be set by the time stats complete.
		this$0.events.onPeerConnectionStatsReady(reports);
	}
}
