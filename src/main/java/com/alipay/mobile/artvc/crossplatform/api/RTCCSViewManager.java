/*
 * Serves the native engine's per-feed requests for render views and forwards its frames to Android
 * view holders. createRenderView returns an RTCCSRenderView at once on the native thread; that
 * view posts its holder creation to the main thread and is cached in renderViews by
 * addRenderViewToCache, which keeps one view per feed. Native frames pass through
 * RTCCSRenderView.onFrame into the holder's renderer, and gaps between remote frames are reported
 * as stutters on the main thread. renderViews is guarded by its own monitor, and destroyed is set
 * under that monitor, so a view cached after destroy is released instead. Releasing views always
 * happens outside the lock.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.plugin.ArtvcViewPluginFactory;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.artvc.video.ArtvcViewInner;
import com.alipay.mobile.artvc.video.RendererEventsAdapter;
import com.alipay.mobile.artvc.video.RtcViewHandler;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.EglBase;
import org.elsavia.VideoFrame;
import org.elsavia.VideoSink;

import java.util.ArrayList;
import java.util.List;

/**
 * Render views of the cross-platform engine. The native engine asks for one per feed
 * (createRenderView) and pushes that feed's frames into it; the view holder behind it is made on
 * the main thread (RTCCSViewManager$RTCCSRenderView$2) and cached here for snapshots, stutter
 * control and destroy.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSViewManager extends RTCCSEngineDelegate {
    private static final String TAG = "[Crossplatform] RTCCSViewManager";
    /**
     * Gap between two rendered frames of a remote feed that counts as a stutter. The vendor's
     * threshold is not known; 500 ms is well above a normal frame interval even at low frame rates.
     */
    static final long STUTTER_THRESHOLD_MS = 500;
    /**
     * Code given to a snapshot of a feed that has no render view.
     */
    private static final int SNAPSHOT_NO_VIEW = -1;

    /**
     * Supplies the EGL context and the view plugin factory. This manager only passes those through
     * to it.
     */
    final RtcViewHandler artvcViewHandler;
    /**
     * Set when a render view shows its first frame (renderer events); firstFrameCallbackMills when
     * the remote first frame is handed to the listener.
     */
    public volatile long firstFrameMills = 0;
    public volatile long firstFrameCallbackMills = 0;
    /**
     * Guarded by synchronizing on the list itself. It holds at most one view per feed in the sense
     * of isSameFeed.
     */
    private final List<RTCCSRenderView> renderViews = new ArrayList<RTCCSRenderView>();
    /**
     * Volatile so createRenderView can check it without the lock. The deciding check is the one in
     * addRenderViewToCache, made under the lock.
     */
    private volatile boolean destroyed = false;

    public RTCCSViewManager(RTCCSEngine engine, RtcViewHandler viewHandler) {
        super(engine);
        this.artvcViewHandler = viewHandler;
    }

    public void setArtvcViewPluginFactory(ArtvcViewPluginFactory factory) {
        artvcViewHandler.setArtvcViewPluginFactory(factory);
    }

    public EglBase.Context getEglBaseContext() {
        return artvcViewHandler.getEglBaseContext();
    }

    /**
     * Called by the native engine (EngineCallback.onRenderViewCreate) on its own thread; the view
     * itself is created later on the main thread.
     */
    public RTCCSEngineDefine.RTCCSViewInterface createRenderView(RTCCSEngineDefine.RTCCSFeed feed) {
        if (feed == null || destroyed) {
            printLog(TAG, "createRenderView ignored, feed=" + feed + " destroyed=" + destroyed);
            return null;
        }
        printLog(TAG, "createRenderView feedId=" + feed.feedId + " uid=" + feed.uid + " isLocal=" + feed.isLocal
                + " videoSource=" + feed.videoSource);
        // The view is returned before its holder exists, so frames that arrive in between are
        // dropped by onFrame.
        return new RTCCSRenderView(this, feed);
    }

    /**
     * A newer view of the same feed replaces the cached one, which is released.
     */
    void addRenderViewToCache(RTCCSRenderView view) {
        RTCCSRenderView old = null;
        synchronized (renderViews) {
            if (destroyed) {
                // Created after destroy: never cached, released at once.
                old = view;
            } else {
                // An index loop allows remove(i) without an iterator. Only the first match is
                // removed, which is enough because the list never holds two views of one feed.
                for (int i = 0; i < renderViews.size(); i++) {
                    if (renderViews.get(i).isSameFeed(view)) {
                        old = renderViews.remove(i);
                        break;
                    }
                }
                renderViews.add(view);
            }
        }
        // The replaced or rejected view is released after the lock is dropped, so its listener
        // callback and main-thread post happen without holding renderViews.
        if (old != null) {
            old.release();
        }
    }

    public void snapshot(FeedInfo feedInfo, RTCCSEngineDefine.SnapshotCallback callback) {
        // Every outcome goes through wrapCallback, including the not-found path below.
        RTCCSEngineDefine.SnapshotCallback wrapCallback = new RTCCSViewManager$1(this, feedInfo, callback);
        RTCCSRenderView view = findRenderView(feedInfo);
        // A cached view whose renderView is still null has its holder not yet created on the main
        // thread, and that counts as no view.
        if (view == null || view.renderView == null) {
            printLog(TAG, "snapshot: no render view for " + feedInfo);
            wrapCallback.onSnapShotComplete(SNAPSHOT_NO_VIEW, "render view not found", null);
            return;
        }
        // The capture runs on the main thread, where the view holder lives.
        mContext.getMainThreadHandler().post(new RTCCSViewManager$2(this, view, wrapCallback));
    }

    /**
     * After unmuting all remote video, the first gap of every remote view is not a stutter.
     */
    public void ignoreStutterOnce() {
        printLog(TAG, "ignoreStutterOnce");
        synchronized (renderViews) {
            for (RTCCSRenderView view : renderViews) {
                // Local views are skipped because onFrame never checks them for stutters anyway.
                if (!view.feed.isLocal) {
                    view.ignoreNextStutter = true;
                }
            }
        }
    }

    /**
     * Same for the remote views of one user.
     */
    public void ignoreStutterOnce(String userId) {
        printLog(TAG, "ignoreStutterOnce userId=" + userId);
        synchronized (renderViews) {
            for (RTCCSRenderView view : renderViews) {
                // A null userId matches no view, so nothing is flagged.
                if (!view.feed.isLocal && userId != null && userId.equals(view.feed.uid)) {
                    view.ignoreNextStutter = true;
                }
            }
        }
    }

    /**
     * A remote user event (its video paused, resumed, sent to background...) makes the next gap
     * expected.
     */
    public void ignoreRemoteStutter(int type) {
        printLog(TAG, "ignoreRemoteStutter type=" + type);
        // type is only logged. Every event type flags all remote views, not only those of the user
        // concerned.
        ignoreStutterOnce();
    }

    @Override
    public void destroy() {
        printLog(TAG, "destroy");
        List<RTCCSRenderView> views;
        synchronized (renderViews) {
            // Setting the flag and clearing the list under one lock means a concurrent
            // addRenderViewToCache either sees destroyed or has its view in this copy, so no view
            // escapes release.
            destroyed = true;
            views = new ArrayList<RTCCSRenderView>(renderViews);
            renderViews.clear();
        }
        for (RTCCSRenderView view : views) {
            view.release();
        }
    }

    /**
     * Matches by feedId when both have one, otherwise by uid and video source; a FeedInfo without
     * uid matches the local view of that source.
     */
    private RTCCSRenderView findRenderView(FeedInfo info) {
        if (info == null) {
            return null;
        }
        synchronized (renderViews) {
            for (RTCCSRenderView view : renderViews) {
                FeedInfo viewInfo = view.feedInfo;
                if (viewInfo == null) {
                    continue;
                }
                // When both sides have a feedId, only equality counts. A mismatch moves on to the
                // next view and never falls back to uid.
                if (!ToolSet.isStrEmpty(info.feedId) && !ToolSet.isStrEmpty(viewInfo.feedId)) {
                    if (info.feedId.equals(viewInfo.feedId)) {
                        return view;
                    }
                    continue;
                }
                // Example: a FeedInfo with empty feedId and uid and a null mediaSource returns the
                // first local view in the list, whatever its source.
                boolean sameUser = ToolSet.isStrEmpty(info.uid) ? view.feed.isLocal : info.uid.equals(viewInfo.uid);
                if (sameUser && (info.mediaSource == null || info.mediaSource == viewInfo.mediaSource)) {
                    return view;
                }
            }
        }
        return null;
    }

    /**
     * The view the native engine renders one feed into. Frames pushed by the engine go to the
     * renderer of the view holder once it exists; for remote feeds the gaps between frames are
     * watched for stutters.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public static class RTCCSRenderView implements RTCCSEngineDefine.RTCCSViewInterface, VideoSink {
        final RTCCSViewManager manager;
        final RTCCSEngineDefine.RTCCSFeed feed;
        final FeedInfo feedInfo;
        /**
         * Computed once by comparing with the camera value 0, so a later change to
         * feed.videoSource does not affect it.
         */
        final boolean isCameraSource;
        volatile ArtvcViewInner renderView;
        /**
         * Null until the holder's renderer is set, and null again after release. onFrame reads it
         * once into a local so the field cannot change between the check and the use.
         */
        volatile VideoSink renderer;
        /**
         * Wall-clock time of the last frame handed to the renderer; 0 before the first.
         */
        volatile long lastRenderTime = 0;
        volatile boolean ignoreNextStutter = false;
        private volatile boolean released = false;
        /**
         * Not volatile because only onFrame, on the render thread, reads or writes it.
         */
        private boolean firstFrameSeen = false;

        RTCCSRenderView(RTCCSViewManager manager, RTCCSEngineDefine.RTCCSFeed feed) {
            this.manager = manager;
            this.feed = feed;
            this.feedInfo = RTCCSUtils.convertToFeedInfo(feed);
            this.isCameraSource = feed.videoSource == RTCCSEngineDefine.RTCCSVideoSource.RTCCSVideoSourceCamera.value();
            RendererEventsAdapter events = new RTCCSViewManager$RTCCSRenderView$1(this, manager, feed);
            // The holder has to be created on the main thread, so the constructor only posts the
            // work and returns.
            manager.mContext.getMainThreadHandler().post(
                    new RTCCSViewManager$RTCCSRenderView$2(this, manager, feed, events, isCameraSource));
        }

        /**
         * The local camera view is the camera capture's own holder: its renderer is bound there so
         * the capture's mirroring applies to it.
         */
        void onRenderCreated(VideoSink renderer) {
            manager.printLog(TAG, "onRenderCreated feedId=" + feed.feedId + " renderer=" + renderer);
            // Only a local camera view that got a renderer binds it. If there is no camera
            // capture, nothing is bound.
            if (feed.isLocal && isCameraSource && renderer != null) {
                RTCCSCameraCapture cameraCapture = manager.csEngine.getCameraCapture();
                if (cameraCapture != null) {
                    cameraCapture.bindRenderView(renderer);
                }
            }
        }

        boolean isSameFeed(RTCCSRenderView other) {
            // A local view never matches a remote one, even with equal ids.
            if (feed.isLocal != other.feed.isLocal) {
                return false;
            }
            if (feed.isLocal) {
                // Local views match on source alone, so a second local camera view replaces the
                // first in the cache.
                return feed.videoSource == other.feed.videoSource;
            }
            if (!ToolSet.isStrEmpty(feed.feedId) || !ToolSet.isStrEmpty(other.feed.feedId)) {
                // Example: feedId "f1" against a null or empty feedId gives false. This branch
                // runs only when at least one side has a feedId.
                return feed.feedId != null && feed.feedId.equals(other.feed.feedId);
            }
            return feed.uid != null && feed.uid.equals(other.feed.uid) && feed.videoSource == other.feed.videoSource;
        }

        /**
         * Frames of the native engine, on its render thread. Frames that arrive before the view
         * holder exists are dropped.
         */
        @Override
        public void onFrame(VideoFrame frame) {
            if (released) {
                return;
            }
            VideoSink sink = renderer;
            if (sink == null) {
                return;
            }
            // The time is stamped before the stutter check, so every gap runs from the previous
            // rendered frame. Frames dropped while renderer was null never touch it.
            long now = System.currentTimeMillis();
            long last = lastRenderTime;
            lastRenderTime = now;
            sink.onFrame(frame);
            // The first frame is never a stutter: last is still 0 here and would otherwise give a
            // huge gap.
            if (!firstFrameSeen) {
                firstFrameSeen = true;
                // The camera holder's renderer events belong to the capture, so this view reports
                // its own first frame.
                if (feed.isLocal && isCameraSource) {
                    manager.mContext.getMainThreadHandler().post(new RTCCSViewManager$RTCCSRenderView$4(this, renderView, feed));
                }
                return;
            }
            if (feed.isLocal) {
                return;
            }
            // The flag is spent on the next remote frame, whatever the length of its gap.
            if (ignoreNextStutter) {
                ignoreNextStutter = false;
                return;
            }
            // Example: last 1000 and now 1600 give 600, which is at least 500, so a stutter of 600
            // ms is reported. A gap of 499 is not reported.
            long duration = now - last;
            if (duration >= STUTTER_THRESHOLD_MS) {
                Log.D(TAG, "remote render stutter feedId=" + feed.feedId + " duration=" + duration);
                // The report is posted to the main thread so the render thread never runs listener
                // code.
                manager.mContext.getMainThreadHandler().post(new RTCCSViewManager$RTCCSRenderView$3(this,
                        manager.csEngine.getCalbackManager(), duration, true));
            }
        }

        /**
         * Stops rendering and tells the listeners the view stopped. The view is released on the
         * main thread unless it is the camera capture's own.
         */
        @Override
        public void release() {
            if (released) {
                return;
            }
            released = true;
            // Clearing renderer first makes any later onFrame return at its null check.
            renderer = null;
            final ArtvcViewInner view = renderView;
            manager.printLog(TAG, "release render view feedId=" + feed.feedId + " view=" + view);
            // A view whose holder was never created gets no stopped callback.
            if (view == null) {
                return;
            }
            manager.csEngine.getCalbackManager().callbackOnRenderViewStoped(feed, view);
            // The camera holder belongs to the camera capture, so only the stopped callback is
            // sent for it and it is not released here.
            if (feed.isLocal && isCameraSource) {
                return;
            }
            // Holder release is posted because view holders are only touched on the main thread.
            manager.mContext.getMainThreadHandler().post(() -> view.release());
        }
    }
}
