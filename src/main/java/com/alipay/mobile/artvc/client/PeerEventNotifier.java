/*
 * Adapts PeerConnectionHandler events for one stream. Errors and generic events go to
 * client.notifyError and client.notifyEvent. View size changes go to eventExtendListener together
 * with this stream's view and feed. Render, stutter and close callbacks feed a StatisticsManager.
 * statisticsManager starts null and is set only through setStatisticManager. onClose,
 * onRemoteVideoFrameRender and onRemoteVideoStutter call it without a check, so it must be set
 * before they arrive. onFirstFrameArrived and onRemoteVideoCation only consult the patch redirect
 * and do nothing else.
 */
package com.alipay.mobile.artvc.client;

import android.os.Bundle;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.statistic.StatisticsManager;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class PeerEventNotifier implements PeerConnectionHandler.EventNotifier {
	// Hot-patch redirect; when a patch handles a call, the original body is skipped.
	public static ChangeQuickRedirect 支;

	public PeerEventNotifier(AlipayRtcClient client, StreamHandlerInfo handlerInfo) {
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
		// On the patched path this assignment is skipped, but the field still holds its default of
		// null until setStatisticManager runs.
		statisticsManager = null;
	}

	final AlipayRtcClient client;
	final StreamHandlerInfo handlerInfo;

	@Override
	public void onError(int what, String msg, Bundle extra) {
		ChangeQuickRedirect redirect = 支;
		if (redirect != null && PatchProxy.proxy(new Object[]{what, msg, extra,
				int.class, String.class, Bundle.class, void.class}, this, redirect, "2").isSupported) {
			return;
		}
		client.notifyError(what, msg, extra);
	}

	@Override
	public void onClose() {
		ChangeQuickRedirect redirect = 支;
		if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
			return;
		}
		// Precondition: setStatisticManager has already supplied a manager.
		statisticsManager.uploadStatisticOnDemand();
	}

	@Override
	public void onFirstFrameArrived() {
		ChangeQuickRedirect redirect = 支;
		if (redirect != null) {
			// The patch result is ignored. With or without a patch, this callback has no body of
			// its own.
			PatchProxy.proxy(this, redirect, "4", void.class);
		}
	}

	@Override
	public void onRemoteVideoFrameRender(long param) {
		ChangeQuickRedirect redirect = 支;
		// param is boxed only for the patch call. The primitive value goes unchanged to the
		// statistics as the render timestamp.
		if (redirect != null && PatchProxy.proxy(Long.valueOf(param), this, redirect, "6", long.class,
				void.class).isSupported) {
			return;
		}
		statisticsManager.updateVideoRenderTimestamp(param);
	}

	@Override
	public void onEvent(int what, String msg, Bundle extra) {
		ChangeQuickRedirect redirect = 支;
		if (redirect != null && PatchProxy.proxy(new Object[]{what, msg, extra,
				int.class, String.class, Bundle.class, void.class}, this, redirect, "3").isSupported) {
			return;
		}
		client.notifyEvent(what, msg, extra);
	}

	@Override
	public void onViewFrameSizeChanged(int viewWidth, int viewHeight) {
		ChangeQuickRedirect redirect = 支;
		if (redirect != null && PatchProxy.proxy(new Object[]{viewWidth, viewHeight,
				int.class, int.class, void.class}, this, redirect, "8").isSupported) {
			return;
		}
		if (client.eventExtendListener != null) {
			// The view and feed are passed along so the app can tell which remote view changed
			// size. Nothing is sent when no extended listener is set.
			client.eventExtendListener.onVideoSizeChangedTo(viewWidth, viewHeight, handlerInfo.artvcView, handlerInfo.feedInfo);
		}
	}

	@Override
	public void onRemoteVideoStutter(long stutterStart, long stutterDuration) {
		ChangeQuickRedirect redirect = 支;
		if (redirect != null && PatchProxy.proxy(new Object[]{stutterStart, stutterDuration,
				long.class, long.class, void.class}, this, redirect, "7").isSupported) {
			return;
		}
		// Both values are forwarded as received; their units are whatever the caller used.
		statisticsManager.updateVideoStutterInfo(stutterStart, stutterDuration);
	}

	@Override
	public void onRemoteVideoCation(long timeStamp) {
		ChangeQuickRedirect redirect = 支;
		if (redirect != null) {
			PatchProxy.proxy(Long.valueOf(timeStamp), this, redirect, "5", long.class, void.class);
		}
	}

	/**
	 * The field is shared by all statistics callbacks. The constructor clears it and
	 * setStatisticManager is the only setter.
	 */
	private StatisticsManager statisticsManager;

	@Override
	public void setStatisticManager(StatisticsManager manager) {
		ChangeQuickRedirect redirect = 支;
		if (redirect != null && PatchProxy.proxy(manager, this, redirect, "9", StatisticsManager.class,
				void.class).isSupported) {
			return;
		}
		// Replaces any earlier manager. Later statistics callbacks go to the new one.
		statisticsManager = manager;
	}
}
