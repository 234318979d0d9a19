/*
 * Reacts to rendering events for one remote stream. When the first frame is rendered, it marks the
 * global room report as established and asks the client to report call status. If both an
 * eventListener and a view exist, it also notifies the app, sends VIDEO_FIRST_FRAME (503) and
 * FIRST_VIDEO_COSTTIME with a computed duration, and flags the view as rendered. Whether or not
 * that branch runs, it records the first-frame time in subscribeReportInfo. Resolution changes are
 * only logged.
 */
package com.alipay.mobile.artvc.client;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.constants.ReportEventEnum;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.statistic.global.SGRoomReporter;
import com.alipay.mobile.artvc.statistic.global.StatsGlobalReportManager;
import com.alipay.mobile.artvc.video.RendererEventsAdapter;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RemoteRendererEvents implements RendererEventsAdapter {
	private static final String TAG = "AlipayRtcClient";

	// Hot-patch redirect; when a patch handles a call, the original body is skipped.
	public static ChangeQuickRedirect 支;

	public RemoteRendererEvents(final AlipayRtcClient client, final String feedId, StreamHandlerInfo handlerInfo,
			FeedInfo feedInfo) {
		super();
		ChangeQuickRedirect redirect = 支;
		if (redirect != null) {
			// The patched path reads feedInfo from slot 2 and handlerInfo from slot 3, which is
			// the reverse of their argument order.
			ConstructorCode code = PatchProxy.proxy(redirect, "0",
					new Object[]{client, feedId, handlerInfo, feedInfo});
			if (code != null) {
				this.client = (AlipayRtcClient) code.getFieldValue(0);
				this.feedId = (String) code.getFieldValue(1);
				this.feedInfo = (FeedInfo) code.getFieldValue(2);
				this.handlerInfo = (StreamHandlerInfo) code.getFieldValue(3);
				code.afterSuper(this);
				return;
			}
		}
		this.client = client;
		this.feedId = feedId;
		this.handlerInfo = handlerInfo;
		this.feedInfo = feedInfo;
	}

	final AlipayRtcClient client;
	final String feedId;
	final StreamHandlerInfo handlerInfo;
	final FeedInfo feedInfo;

	@Override
	public void onFirstFrameRendered() {
		ChangeQuickRedirect redirect = 支;
		if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
			return;
		}

		Log.I(TAG, "onFirstFrameRendered, feedInfo = " + feedId);

		// The status is set before reportMrtcCallStatus is called, so any read of it during that
		// call already sees success.
		StatsGlobalReportManager.getInstance().roomReporter.mrtcCallEstablishStatus =
				SGRoomReporter.MRTCCallEstablishStatus.MRTCCallEstablishStatusSuccess;
		client.reportMrtcCallStatus();
		// The listener and the view are both required. Without either, no app callback or server
		// report is sent and viewIsRendered is left unchanged, but firstFrame below is still
		// recorded.
		if (client.eventListener != null && handlerInfo.artvcView != null) {
			client.eventListener.onRemoteViewFirstFrame(feedInfo, handlerInfo.artvcView);
			HashMap<String, Object> report = new HashMap<String, Object>();
			report.put("streamId", handlerInfo.streamId);
			// When no feedInfo is set, the literal string "null" is reported instead of a missing
			// value.
			report.put("feedId", handlerInfo.feedInfo == null ? "null":handlerInfo.feedInfo.feedId);
			client.reportEventToServer(503, "VIDEO_FIRST_FRAME", report);

			JSONObject jsonObject = new JSONObject();
			jsonObject.put("streamId", handlerInfo.streamId);
			jsonObject.put("feedId", handlerInfo.feedInfo == null ? "null":handlerInfo.feedInfo.feedId);
			// This is the time between leaving the room-entry phase (inRoomE) and the first
			// subscribe (fstSubscribeB), which is subtracted from the delay below. A negative gap
			// is clamped to 0.
			long roomWaitTime = StatsGlobalReportManager.getInstance().roomReporter.fstSubscribeB
					- StatsGlobalReportManager.getInstance().roomReporter.inRoomE;
			Log.I(TAG, "video roomWaitTime=" + roomWaitTime);
			if (roomWaitTime < 0) {
				roomWaitTime = 0;
			}
			long firstFrameDelay = System.currentTimeMillis()
					- StatsGlobalReportManager.getInstance().roomReporter.inRoomB;
			// Example: inRoomB=1000, inRoomE=1400, fstSubscribeB=1600 and now=2500 give
			// roomWaitTime 200, firstFrameDelay 1500 and duration 1300. With fstSubscribeB=1300
			// the gap is -100, which is clamped to 0, so duration is 1500.
			jsonObject.put("duration", firstFrameDelay - roomWaitTime);
			client.reportEventToServer(ReportEventEnum.FIRST_VIDEO_COSTTIME, true, jsonObject);

			// The flag only ever goes from false to true here; the check just skips rewriting it.
			if (!handlerInfo.viewIsRendered) {
				handlerInfo.viewIsRendered = true;
			}
		}
		// The time elapsed since beginTimeStamp, in milliseconds, is cast to int, so a span beyond
		// the int range would wrap. For example, a beginTimeStamp 800 ms ago stores 800.
		handlerInfo.subscribeReportInfo.firstFrame =
				(int) (System.currentTimeMillis() - handlerInfo.subscribeReportInfo.beginTimeStamp);
	}

	@Override
	public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
		ChangeQuickRedirect redirect = 支;
		if (redirect != null && PatchProxy.proxy(new Object[]{videoWidth, videoHeight, rotation,
				int.class, int.class, int.class, void.class}, this, redirect, "2").isSupported) {
			return;
		}
		// This only logs; no state or listener is touched on a resolution change.
		Log.I(TAG, "onFrameResolutionChanged, feedInfo = " + feedId + ", videoWidth = " + videoWidth
				+ ", videoHeight = " + videoHeight + ", rotation = " + rotation);
	}
}
