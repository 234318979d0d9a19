/*
 * Watches this$0.dataChannel and, on each state change, logs the label and state and then reports
 * them to this$0.onMessageListener as an integer code. The buffered-amount and message callbacks
 * only run the redirect check. Each callback first lets a non-null redirect handle the call and
 * returns at once when the redirect reports support.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.DataChannel;

/**
 * Reports data channel state changes to the client's message listener.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class PeerConnectionClient$2
    implements DataChannel.Observer
{
	public static ChangeQuickRedirect 支;
	final PeerConnectionClient this$0;

    public PeerConnectionClient$2(PeerConnectionClient peerConnectionClient) {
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
	public void onStateChange() {
		ChangeQuickRedirect redirect = 支;
		if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
			return;
		}
		// dataChannel is dereferenced for the log before the listener check, so it must be set
		// whenever this observer fires.
		Log.D("PCRTCClient", "Datachannel state changed: " + this$0.dataChannel.label() + ": " + this$0.dataChannel.state());
		if(this$0.onMessageListener != null){
			// Any state outside the four listed, including a null state, maps to 0, the same code
			// as connecting. For example, OPEN gives 1 and CLOSED gives 3.
			DataChannel.State dataChannelState1 = DataChannel.State.CONNECTING;

			// 0 = connecting, 1 = open, 2 = closing, 3 = closed
			int dataChannelState =dataChannelState1 == this$0.dataChannel.state() ? 0: (DataChannel.State.OPEN == this$0.dataChannel.state()? 1:(DataChannel.State.CLOSING == this$0.dataChannel.state()? 2:(DataChannel.State.CLOSED == this$0.dataChannel.state()? 3 : 0)));

			// The last argument passed here is always true.
			this$0.onMessageListener.onDatachannelState(this$0.dataChannel.label(), dataChannelState, true);
		}

	}

	@Override
	public void onBufferedAmountChange(long previousAmount) {
		ChangeQuickRedirect redirect = 支;
		if (redirect != null && PatchProxy.proxy(Long.valueOf(previousAmount), this, redirect, "1", long.class, void.class).isSupported) {
			return;
		}
	}

	@Override
	public void onMessage(final DataChannel.Buffer buffer) {
		ChangeQuickRedirect redirect = 支;
		if (redirect != null && PatchProxy.proxy(buffer, this, redirect, "2", DataChannel.Buffer.class, void.class).isSupported) {
			return;
		}
	}
}
