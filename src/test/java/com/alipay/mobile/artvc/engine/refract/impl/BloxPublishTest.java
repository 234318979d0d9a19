/*
 * Runs one host engine through a camera preview and then a camera publish, and checks that the
 * publish hands its capture getor to the view the preview made. The plugin factory is the only way
 * views get into the list, and PluginView's setter is the only place a getor is kept, so the final
 * wait links the two. The order is needed: the factory is set before the preview, the preview must
 * report before the room is made, and the publish comes last.
 */
package com.alipay.mobile.artvc.engine.refract.impl;

import static com.alipay.mobile.artvc.engine.refract.impl.EngineHost.awaitTrue;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

import com.alipay.mobile.artvc.engine.refract.impl.EngineHost.Host;
import com.alipay.mobile.artvc.engine.refract.impl.EngineHost.HostApp;
import com.alipay.mobile.artvc.params.ICameraCaptureGetor;
import com.alipay.mobile.artvc.params.PublishConfig;
import com.alipay.mobile.artvc.params.callback.VideoOnFrameListener;
import com.alipay.mobile.artvc.plugin.ArtvcViewPlugin;
import com.alipay.mobile.artvc.video.BitmapListener;
import com.alipay.mobile.artvc.video.RendererEventsAdapter;
import com.alipay.mobile.artvc.video.VideoSinkAdapter;
import com.alipay.mobile.artvc.video.YuvFrameListenerAdapter;
import com.alipay.mobile.artvccore.api.enums.APScalingType;

import org.elsavia.RtcContext;
import org.elsavia.VideoCapturer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Publishing with the host's view plugin: the host's two Blox classes are on the classpath (src/test/blox,
 * in this test's own JVM only: pom.xml), so camera views are the plugin's.
 */
@RunWith(RobolectricTestRunner.class)
public class BloxPublishTest {
    /**
     * Before each test the rule sets up camera, microphone, Activity and room server; after it,
     * the engines made through host(...) are destroyed.
     */
    @Rule
    public final HostApp hostApp = new HostApp().withFrontCamera();

    /** A camera publish that takes over the preview's plugin view hands it the publish's SEI getor. */
    @Test
    public void aCameraPublishAfterThePreviewHandsItsGetorToThePluginView() {
        // The factory may run on an engine thread while awaitTrue reads the list on the test
        // thread, so a copy-on-write list keeps both sides consistent.
        List<PluginView> views = new CopyOnWriteArrayList<>();
        // Multi-instance options that signal the rule's room server; the rule destroys this engine
        // after the test.
        Host a = hostApp.host("A", hostApp.options(true));
        // Set before startCameraPreview so that the preview's view is built by this factory and
        // recorded.
        a.engine.setArtvcViewPluginFactory((context, publish, events) -> {
            PluginView view = new PluginView(context);
            views.add(view);
            return view;
        });
        a.engine.startCameraPreview();
        // Waiting here means the preview's view exists before the publish can look for one.
        a.await("onCameraPreviewInfo");
        a.createRoom("userA", "media", "test");
        PublishConfig config = new PublishConfig();
        // An empty anonymous implementation: only its identity matters, and the final check
        // compares it with ==.
        config.cameraCaptureGetor = new ICameraCaptureGetor() {
        };
        a.engine.publish(config);
        // A size of exactly one shows that the publish reused the preview's view instead of
        // building a second one.
        awaitTrue("the publish's getor at the preview's plugin view",
                () -> views.size() == 1 && views.get(0).getor == config.cameraCaptureGetor);
    }

    /** The host's plugin view: keeps the getor it is given, draws nothing. */
    private static final class PluginView extends ArtvcViewPlugin {
        /**
         * Written on whatever thread the engine calls setCameraCaptureGetor on and polled from the
         * test thread, hence volatile.
         */
        volatile ICameraCaptureGetor getor;

        PluginView(RtcContext context) {
            super(context);
        }

        @Override
        public void setCameraCaptureGetor(ICameraCaptureGetor getor) {
            this.getor = getor;
        }

        @Override
        public void init(RendererEventsAdapter events) {
        }

        /**
         * Hands back no capturer and no renderer; the test relies only on the getor handoff.
         */
        @Override
        public VideoCapturer getVideoCapturer() {
            return null;
        }

        @Override
        public VideoSinkAdapter getViewRenderer() {
            return null;
        }

        @Override
        public void release() {
        }

        @Override
        public void setAPScalingType(APScalingType scalingType) {
        }

        @Override
        public void changeFocusMode(String mode) {
        }

        @Override
        public void setZOrderMediaOverlay(boolean isMediaOverlay) {
        }

        @Override
        public void setOnClickListener(View.OnClickListener l) {
        }

        @Override
        public void setOnYuvFrameListener(YuvFrameListenerAdapter listener) {
        }

        @Override
        public void setOnFrameListener(VideoOnFrameListener listener) {
        }

        @Override
        public void removeOnFrameListenr(VideoOnFrameListener listener) {
        }

        @Override
        public byte[] getFrameYUVData(Rect srcRect, boolean needScale) {
            return null;
        }

        @Override
        public void getBitmap(BitmapListener listener) {
        }

        @Override
        public void setBackgroundImage(Bitmap bitmap) {
        }

        @Override
        public void setBackgroundReplaceColor(int color) {
        }

        @Override
        public void setBeautyLevel(float level) {
        }

        @Override
        public void setLocalBackgroundColor(int color) {
        }

        @Override
        public void setLocalBackgroundImage(Bitmap bitmap) {
        }

        @Override
        public void setLocalSmoothing(float smoothing) {
        }

        @Override
        public void setSmoothing(float smoothing) {
        }
    }
}
