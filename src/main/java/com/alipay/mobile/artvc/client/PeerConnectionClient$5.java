/*
 * Sits between a video capturer and the video source: the constructor takes the source's own
 * CapturerObserver, and each capture callback is passed on to it. When val$localDirectRender is
 * true and this$0.localRender is set, each frame is first drawn by localRender. Any Exception from
 * that drawing is logged, so the frame still reaches the source. Capturer start and stop are
 * forwarded unchanged, while camera parameters are not forwarded. Every callback first lets a
 * non-null patch redirect handle it and returns when the redirect reports support.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.artvc.video.VideoFrameAdapter;
import com.alipay.mobile.artvc.video.capture.CapturerObserverAdapter;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.CapturerObserver;
import org.elsavia.DataPriority;
import org.elsavia.RTCCameraParams;

/**
 * Wraps the video source's capturer observer, optionally rendering
 * captured frames locally before passing them on.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class PeerConnectionClient$5
    extends CapturerObserverAdapter
{
	public static ChangeQuickRedirect 支;
	/**
	 * The video source's observer, read in the unpatched constructor. Every forwarded frame and
	 * every start or stop event goes to it.
	 */
	CapturerObserver capturerObserver;
	/**
	 * Fixed at construction. When false, frames go only to the source and localRender is never
	 * called from here.
	 */
	final boolean val$localDirectRender;
	final PeerConnectionClient this$0;

    public PeerConnectionClient$5(PeerConnectionClient peerConnectionClient, boolean localDirectRender) {
		super();
		// Hot-patch hook: a patched constructor supplies the field values itself.
		ChangeQuickRedirect redirect = 支;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{peerConnectionClient, Boolean.valueOf(localDirectRender)});
			if (code != null) {
				this.this$0 = (PeerConnectionClient) code.getFieldValue(0);
				this.val$localDirectRender = (Boolean) code.getFieldValue(1);
				code.afterSuper(this);
				return;
			}
		}
		this.this$0 = peerConnectionClient;
		this.val$localDirectRender = localDirectRender;
		// videoSource must already exist when this wrapper is built, because its observer is read
		// immediately.
		capturerObserver = peerConnectionClient.videoSource.getCapturerObserver();
	}


	@Override
	public void onCameraParams(RTCCameraParams params) {
		ChangeQuickRedirect redirect = 支;
		if (redirect != null && PatchProxy.proxy(params, this, redirect, "1", RTCCameraParams.class, void.class).isSupported) {
			return;
		}
	}

	@Override
	public void onFrameCaptured(VideoFrameAdapter data) {
		ChangeQuickRedirect redirect = 支;
		if (redirect != null && PatchProxy.proxy(data, this, redirect, "4", VideoFrameAdapter.class, void.class).isSupported) {
			return;
		}
		// Local rendering runs before the frame is handed on, and a failure there is contained so
		// the forward below still runs.
		try {
			if (this$0.localRender != null && val$localDirectRender) {
				this$0.localRender.onFrame(data);
			}
		} catch (Exception e) {
			Log.E("PCRTCClient", "wrapper.onFrameCaptured catched e=" + e.getMessage());
			Log.E("PCRTCClient", ToolSet.getStackTraceString(e));
		}
		// The frame is forwarded even when local rendering threw, and even when rendering was
		// skipped.
		capturerObserver.onFrameCaptured(data);
	}

	@Override
	public void onFrameCaptured(VideoFrameAdapter data, DataPriority encodePriority, String videoExt) {
		ChangeQuickRedirect redirect = 支;
		if (redirect != null) {
			// Arguments first, then their types, then the return type.
			Object[] args = new Object[7];
			args[0] = data;
			args[3] = VideoFrameAdapter.class;
			args[1] = encodePriority;
			args[4] = DataPriority.class;
			args[2] = videoExt;
			args[5] = String.class;
			args[6] = void.class;
			if (PatchProxy.proxy(args, this, redirect, "5").isSupported) {
				return;
			}
		}

		// Same contained local-render step as the single-argument overload.
		try {
			if (this$0.localRender != null && val$localDirectRender) {
				this$0.localRender.onFrame(data);
			}
		} catch (Exception e) {
			Log.E("PCRTCClient", "wrapper.onFrameCaptured catched e=" + e.getMessage());
			Log.E("PCRTCClient", ToolSet.getStackTraceString(e));
		}
		final String LTAG = "PCRTCClient";
		// Unlike the single-argument overload, this one logs each frame's priority at info level
		// before passing data, priority and videoExt on unchanged.
		Log.I(LTAG, "onFrameCaptured, priority = " + encodePriority);
		capturerObserver.onFrameCaptured(data, encodePriority, videoExt);
	}

	@Override
	public void onCapturerStarted(boolean success) {
		ChangeQuickRedirect redirect = 支;
		if (redirect != null && PatchProxy.proxy(Boolean.valueOf(success), this, redirect, "2", boolean.class, void.class).isSupported) {
			return;
		}
		// The success flag is passed through as received.
		capturerObserver.onCapturerStarted(success);
	}

	@Override
	public void onCapturerStopped() {
		ChangeQuickRedirect redirect = 支;
		if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
			return;
		}
		capturerObserver.onCapturerStopped();
	}
}
