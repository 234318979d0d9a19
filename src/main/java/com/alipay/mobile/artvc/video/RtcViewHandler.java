/*
 * Builds view holders that pair a video view with its renderer sink and, for publishing, its
 * capturer. Each factory method chooses between a plugin view from an optional factory and a
 * WebRTC view from the shared ARTVCViewHandler, which also supplies the root EGL base and is torn
 * down by release. The plugin path needs both a true BloxUtils decision and a factory set through
 * setArtvcViewPluginFactory.
 */
package com.alipay.mobile.artvc.video;

import com.alipay.mobile.artvc.client.ARTVCViewHandler;
import com.alipay.mobile.artvc.client.WebrtcViewImpl;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.ICameraCaptureGetor;
import com.alipay.mobile.artvc.plugin.ArtvcViewPlugin;
import com.alipay.mobile.artvc.plugin.ArtvcViewPluginFactory;
import com.alipay.mobile.artvc.utils.BloxUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.EglBase;
import org.elsavia.RtcContext;
import org.elsavia.VideoCapturer;
import org.elsavia.VideoSink;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RtcViewHandler {
	private static final String TAG = "RtcViewHandler";
	private RtcContext mContext;
	private ARTVCViewHandler mARTVCViewHandler;
	private ArtvcViewPluginFactory mArtvcViewPluginFactory;

	public RtcViewHandler(RtcContext aRtcContext) {
		mContext = aRtcContext;
		mARTVCViewHandler = new ARTVCViewHandler(aRtcContext);
	}

	/**
	 * If the WebRTC view cannot be created, the holder is still returned with null view, capturer
	 * and renderer, whereas createSubscribeViewHolder returns null in that case.
	 */
	public ViewHolder createPublishViewHolder(RendererEventsAdapter aRendererEventsAdapter, PublishVideoSource publishVideoSource, String sourceConnName, String sourceStreamID, ICameraCaptureGetor getor) {
		boolean useBloxRenderer = BloxUtils.useBlox(mContext, publishVideoSource, sourceConnName, sourceStreamID);
		ViewHolder holder = new ViewHolder();
		holder.useBlox = useBloxRenderer;
		Log.D(TAG, "createPublishViewHolder useBloxRenderer="+useBloxRenderer+",artvcViewPluginFactory="+mArtvcViewPluginFactory);
		ArtvcViewInner artvcView;
		// A true Blox decision with no factory falls back to the WebRTC view while holder.useBlox
		// stays true, so setFpsReduction skips that view.
		if (useBloxRenderer && null != mArtvcViewPluginFactory) {
			// Passes true here and false in the subscribe path; the optional camera capture getter
			// is attached before the capturer is read.
			ArtvcViewPlugin artvcViewPlugin = mArtvcViewPluginFactory.createView(mContext, true, aRendererEventsAdapter);
			if(getor != null){
				artvcViewPlugin.setCameraCaptureGetor(getor);
			}
			artvcView = artvcViewPlugin;
			holder.capturer = artvcViewPlugin.getVideoCapturer();
			holder.renderer = artvcViewPlugin.getViewRenderer();
		} else {
			ArtvcViewWebrtc artvcViewWebrtc = mARTVCViewHandler.getVideoView(aRendererEventsAdapter);
			if (artvcViewWebrtc == null) {
				Log.E(TAG, "createPublishViewHolder: getVideoView returned null, EGL context may be exhausted");
				artvcView = null;
			} else {
				artvcView = artvcViewWebrtc;
				holder.capturer = artvcViewWebrtc.getVideoCapturer();
				holder.renderer = artvcViewWebrtc.getViewRenderer();
			}
		}
		holder.artvcView = artvcView;
		return holder;
	}

	public ViewHolder createSubscribeViewHolder(RendererEventsAdapter aRendererEventsAdapter, String sourceConnName, String sinkStreamID) {
		boolean useBloxRenderer = BloxUtils.useBlox(mContext, sourceConnName, sinkStreamID);
		ViewHolder holder = new ViewHolder();
		holder.useBlox = useBloxRenderer;
		Log.D(TAG, "createSubscribeViewHolder useBloxRenderer="+useBloxRenderer+",artvcViewPluginFactory="+mArtvcViewPluginFactory);
		ArtvcViewInner artvcView;
		if (useBloxRenderer && null != mArtvcViewPluginFactory) {
			// A subscribe holder gets a renderer only, never a capturer.
			ArtvcViewPlugin artvcViewPlugin = mArtvcViewPluginFactory.createView(mContext, false, aRendererEventsAdapter);
			artvcView = artvcViewPlugin;
			holder.renderer = artvcViewPlugin.getViewRenderer();
		} else {
			ArtvcViewWebrtc artvcViewWebrtc = mARTVCViewHandler.getVideoView(aRendererEventsAdapter);
			if (artvcViewWebrtc == null) {
				Log.E(TAG, "createSubscribeViewHolder: getVideoView returned null, EGL context may be exhausted");
				return null;
			}
			artvcView = artvcViewWebrtc;
			holder.renderer = artvcViewWebrtc.getViewRenderer();
		}
		holder.artvcView = artvcView;
		return holder;
	}

	/**
	 * Ignores Blox settings and always asks for a WebRTC view; if that is null, view and renderer
	 * stay null and useBlox stays false.
	 */
	public ViewHolder createViewHolder(RendererEventsAdapter aRendererEventsAdapter) {
		ViewHolder holder = new ViewHolder();
		ArtvcViewWebrtc artvcViewWebrtc = mARTVCViewHandler.getVideoView(aRendererEventsAdapter);
		if (artvcViewWebrtc != null) {
			holder.renderer = artvcViewWebrtc.getViewRenderer();
		}
		holder.artvcView = artvcViewWebrtc;
		return holder;
	}

	/**
	 * Returns null when the handler has no root EGL base; otherwise that base's context.
	 */
	public EglBase.Context getEglBaseContext() {
		if (mARTVCViewHandler.getRootEglBase() != null) {
			return mARTVCViewHandler.getRootEglBase().getEglBaseContext();
		} else {
			return null;
		}
	}

	public EglBase getRootEglBase() {
		return mARTVCViewHandler.getRootEglBase();
	}

	/**
	 * Delegates teardown to the shared ARTVCViewHandler, the same object that supplies WebRTC
	 * views and the root EGL base.
	 */
	public void release() {
		mARTVCViewHandler.destroy();
	}

	/**
	 * Affects only holders created after this call; while no factory is set, every view comes from
	 * the WebRTC path.
	 */
	public void setArtvcViewPluginFactory(ArtvcViewPluginFactory artvcViewPluginFactory) {
		this.mArtvcViewPluginFactory = artvcViewPluginFactory;
	}

	/**
	 * Result of the factory methods; any reference field may be null, and useBlox records the
	 * BloxUtils decision rather than which view kind was built.
	 */
	@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
	public static class ViewHolder {
		public VideoCapturer	capturer		= null;
		public ArtvcViewInner	artvcView		= null;
		public VideoSink		renderer		= null;
		public boolean			useBlox			= false;

		public void setKeepScreenOn(boolean keep) {
			if (artvcView != null) {
				artvcView.setKeepScreenOn(keep);
			}
		}

		/**
		 * Acts only on non-Blox views whose runtime class is WebrtcViewImpl or a subclass; any
		 * other case ignores the call.
		 */
		public void setFpsReduction(int fps) {
			if (useBlox || artvcView == null) {
				return;
			}
			if (WebrtcViewImpl.class.isAssignableFrom(artvcView.getClass())) {
				((WebrtcViewImpl)artvcView).setFpsReduction(fps);
			}
		}
	}
}
