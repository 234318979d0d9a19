/*
 * Forwards one stream's data-channel callbacks to the client's eventExtendListener and tags
 * received data with this stream's feedInfo. Logging of received messages is throttled by a
 * TimesLimiter. The three-argument state callback always calls super. For non-mix channels it also
 * triggers the two-argument state callback and then onDataChannelChange, in that order. Every
 * listener call checks for null first, because the client may have no extended listener.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utils.TimesLimiter;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class DataChannelMessageListener extends OnMessageListener {
	private static final String TAG = "AlipayRtcClient";

	// Hot-patch redirect; when a patch handles a call, the original body is skipped.
	public static ChangeQuickRedirect 支;

	public DataChannelMessageListener(final AlipayRtcClient client, final StreamHandlerInfo handlerInfo) {
		super();
		ChangeQuickRedirect redirect = 支;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{client, handlerInfo});
			if (code != null) {
				this.client = (AlipayRtcClient) code.getFieldValue(0);
				this.handlerInfo = (StreamHandlerInfo) code.getFieldValue(1);
				code.afterSuper(this);
				return;
			}
		}
		this.client = client;
		this.handlerInfo = handlerInfo;
	}

	final AlipayRtcClient client;
	final StreamHandlerInfo handlerInfo;

	/**
	 * Limits how often onDataChannelRecv logs: a line is written only when updateAndCheck returns
	 * true. The values 3000 and 3 are interpreted by TimesLimiter.
	 */
	TimesLimiter timesLimiter = new TimesLimiter(3000, 3);

	@Override
	public void onDataChannelRecv(byte[] data, boolean binary) {
		ChangeQuickRedirect redirect = 支;
		if (redirect != null && PatchProxy.proxy(new Object[]{data, binary,
				byte[].class, boolean.class, void.class}, this, redirect, "1").isSupported) {
			return;
		}
		// The limiter is updated on every message, even when no listener is set to receive it.
		if (timesLimiter.updateAndCheck()) {
			Log.I(TAG, "onDataChannelRecv " + data.length);
		}
		// Exceptions thrown by the app's listener are caught and logged here, so they do not
		// propagate to whoever delivered the message.
		try {
			if (client.eventExtendListener != null) {
				client.eventExtendListener.onDatachannelMsg(handlerInfo.feedInfo, data, binary,
						false);
			}
		} catch (Exception e) {
			Log.E(TAG, "onDataChannelRecv: " + e);
		}
	}

	@Override
	public void onDatachannelState(String channelKey, int stateKey) {
		ChangeQuickRedirect redirect = 支;
		if (redirect != null && PatchProxy.proxy(new Object[]{channelKey, stateKey,
				String.class, int.class, void.class}, this, redirect, "2").isSupported) {
			return;
		}

		if (client.eventExtendListener != null) {
			// Only the int state is forwarded; channelKey is dropped.
			client.eventExtendListener.onDatachannelState(stateKey);
		}
	}

	@Override
	public void onDatachannelState(String stateValue, int channelKey, boolean isMix) {
		ChangeQuickRedirect redirect = 支;
		if (redirect != null && PatchProxy.proxy(new Object[]{stateValue, channelKey, isMix,
				String.class, int.class, boolean.class, void.class}, this, redirect, "3").isSupported) {
			return;
		}
		// super is called for every state change. Mixed channels stop after it and reach no
		// listener.
		super.onDatachannelState(stateValue, channelKey, isMix);
		if (!isMix) {
			// The int argument, named channelKey here, arrives as stateKey in the two-argument
			// overload. The listener therefore gets onDatachannelState with that int before
			// onDataChannelChange.
			onDatachannelState(stateValue, channelKey);
		}
		if (client.eventExtendListener != null && !isMix) {
			client.eventExtendListener.onDataChannelChange(stateValue, channelKey, false);
		}
	}
}
