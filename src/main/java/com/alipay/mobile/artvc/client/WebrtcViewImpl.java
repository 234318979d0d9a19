/*
 * Hosts one of two WebRTC renderer views, a SurfaceViewRenderer or a TextureViewRenderer, picked
 * once from the common config's textureView flag while the view is built. Rendering calls such as
 * init, scaling, fps, frame listeners, clearing and release are forwarded to whichever renderer
 * was created. Each forwarding method reads isTextureView to pick its branch, and most of them
 * null-check the renderer, so they do nothing once release() has nulled it. YUV frame listeners
 * are wrapped in an adapter that posts each frame to a handler thread, and are kept in
 * ListenerManager on mContext under the adapter's class name. The pre-process listener is
 * registered the same way and also points Camera1Capturer's static render handler at this view's
 * render thread.
 */
package com.alipay.mobile.artvc.client;

import alipay.webrtc.TextureViewRenderer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.opengl.EGLContext;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.alipay.mobile.artvc.config.ConfigManager;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.AttachFrameMeta;
import com.alipay.mobile.artvc.params.CameraSettings;
import com.alipay.mobile.artvc.params.VideoCaptureInfo;
import com.alipay.mobile.artvc.params.callback.VideoOnFrameListener;
import com.alipay.mobile.artvc.utilities.ListenerManager;
import com.alipay.mobile.artvc.utils.HandlerUtils;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.artvc.video.ArtvcViewWebrtc;
import com.alipay.mobile.artvc.video.BitmapListener;
import com.alipay.mobile.artvc.video.RendererEventsAdapter;
import com.alipay.mobile.artvc.video.YuvFrameListenerAdapter;
import com.alipay.mobile.artvc.video.YuvFramePreProcessListenerAdapter;
import com.alipay.mobile.artvccore.api.enums.APScalingType;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.atomic.AtomicBoolean;

import org.elsavia.Camera1Capturer;
import org.elsavia.EglBase;
import org.elsavia.RendererCommon;
import org.elsavia.RtcContext;
import org.elsavia.SurfaceViewRenderer;
import org.elsavia.VideoCapturer;
import org.elsavia.VideoSink;

@MpaasClassInfo(ExportJarName="api",Level="base-component",BundleName="mobile-artvcs-arm",Product="MRTC")
public class WebrtcViewImpl extends ArtvcViewWebrtc {
    public static final String TAG = "ARTVCViewImpl";

    private SurfaceViewRenderer             mSurfaceView;
    private TextureViewRenderer             textureViewRenderer;
    /**
     * Set only in initView from config and never changed afterwards, so only the matching renderer
     * field is ever created for an instance and the other one stays null.
     */
    private AtomicBoolean                   isTextureView      = new AtomicBoolean(false);

    public WebrtcViewImpl(Context context) {
        super(context);
        initView(context,null);
    }

    public WebrtcViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    /**
     * The RtcContext's activity serves as the Android context for the renderer view.
     */
    public WebrtcViewImpl(RtcContext rtcContext) {
        super(rtcContext);
        initView(rtcContext.getActivity(),null);
    }

    /**
     * Each constructor calls this once. It reads the textureView flag, creates the matching
     * renderer with the layout attributes that were passed in, and adds it at child index 0 so it
     * is drawn beneath any children added later.
     */
    private void initView(Context context, AttributeSet attributeSet){
        // Writes a stats entry marking that the WebRTC renderer path is in use.
        Log.W("stats|a_render_webrtc","true");
        isTextureView.set(ConfigManager.getInstance().getCommonConfig().textureView);
        Log.D(TAG,"initView isTextureView: "+isTextureView.get());
        View view = null;
        if (!isTextureView.get()){
            if (mSurfaceView == null){
                mSurfaceView = new SurfaceViewRenderer(context,attributeSet);
            }
            view = mSurfaceView;
        }else{
            if (textureViewRenderer == null){
                textureViewRenderer = new TextureViewRenderer(context,attributeSet);

            }
            view = textureViewRenderer;
        }
        addView(view,0);
    }

    @Override
    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
        // Z-order overlay is a SurfaceView feature, so the call is ignored when the TextureView
        // renderer is active.
        if (!isTextureView.get() && mSurfaceView != null){
            mSurfaceView.setZOrderMediaOverlay(isMediaOverlay);
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // The click listener goes to the inner renderer, not to this container. The method returns
        // without effect if the active renderer is null.
        View view  = null;
        if (!isTextureView.get()){
            if (mSurfaceView != null){
                view = mSurfaceView;
            }else{
                return;
            }
        }else{
            if (textureViewRenderer != null){
                view = textureViewRenderer;
            }else{
                return;
            }
        }

        view.setOnClickListener(onClickListener);
    }

    @Override
    public void setSmoothing(float f3) {

    }

    @Override
    public void setLocalBackgroundImage(Bitmap bitmap) {

    }

    @Override
    public void setLocalBackgroundColor(int color) {

    }

    @Override
    public void setLocalSmoothing(float f3) {

    }

    @Override
    public byte[] getFrameYUVData(Rect rect, boolean mirror) {
        return null;
    }

    @Override
    public void setBeautyLevel(float f) {

    }

    @Override
    public VideoSink getViewRenderer() {
        // The active renderer serves as the sink for incoming frames. This returns null after
        // release(), because release() nulls the active field.
        return isTextureView.get()? textureViewRenderer: mSurfaceView;
    }

    @Override
    public void init(EglBase.Context shareContext, RendererEventsAdapter rendererEvents) {
        // Passes the shared EGL context and event callbacks to the active renderer only; the
        // inactive field is null anyway.
        if (!isTextureView.get()){
            if (mSurfaceView != null){
                mSurfaceView.init(shareContext,rendererEvents);
            }
        }else if (textureViewRenderer != null){
            textureViewRenderer.init(shareContext,rendererEvents);
        }
    }

    @Override
    public void init(EglBase.Context shareContext, RendererEventsAdapter rendererEvents, int[] configAttributes, RendererCommon.GlDrawer drawer) {
        // Same as the two-argument init, but also forwards the EGL config attributes and a custom
        // GL drawer.
        if (!isTextureView.get()){
            if (mSurfaceView != null){
                mSurfaceView.init(shareContext,rendererEvents,configAttributes,drawer);
            }
        }else if (textureViewRenderer != null){
            textureViewRenderer.init(shareContext,rendererEvents,configAttributes,drawer);
        }
    }

    @Override
    public void release() {
        // Releases only the active renderer and nulls its field. Later calls that null-check
        // become no-ops.
        if (!isTextureView.get()){
            if (mSurfaceView != null){
                mSurfaceView.release();
                mSurfaceView = null;
            }
        }else if (textureViewRenderer != null){
            textureViewRenderer.release();
            textureViewRenderer = null;
        }
    }

    @Override
    public void setOnFrameListener(VideoOnFrameListener listener) {
        if (!isTextureView.get()){
            // A null listener is ignored, as is a call made after release.
            if (listener != null && mSurfaceView != null){
                mSurfaceView.addFrameListener(listener, 1);
            }
        }else{
            if (listener != null && textureViewRenderer != null){
                textureViewRenderer.addFrameListener(listener, 1);
            }
        }
    }

    @Override
    public void removeOnFrameListenr(VideoOnFrameListener listener) {
        // Removes the listener from the active renderer only, mirroring setOnFrameListener.
        if (!isTextureView.get()){
            if (listener != null && mSurfaceView != null){
                mSurfaceView.removeFrameListener(listener);
            }
        }else{
            if (listener != null && textureViewRenderer != null){
                textureViewRenderer.removeFrameListener(listener);
            }
        }
    }

    @Override
    public void removeOnYuvFrameListener() {
        Log.I(TAG, "removeOnYuvFrameListener");
        // Lookup and unregistration use the same class-name key that setOnYuvFrameListener
        // registers under. onRemove runs before unregistering so the wrapper can notify the
        // caller's listener and quit its own looper.
        String ownListenerName = YuvFrameListenerAdapter.class.getName();
        YuvFrameListenerAdapter listener = (YuvFrameListenerAdapter) ListenerManager.getListenerByName(mContext, ownListenerName);
        if (listener != null){
            listener.onRemove();
        }
        ListenerManager.unregistListenerByName(mContext, ownListenerName);
    }

    @Override
    public void setOnYuvFrameListener(final YuvFrameListenerAdapter listener) {
        setOnYuvFrameListener(listener,null);
    }

    @Override
    public void setOnYuvFrameListener(final YuvFrameListenerAdapter listener, Handler handler) {
        Log.I(TAG, "setOnYuvFrameListener listener=" + (listener));
        // Passing null acts as a remove request.
        if (listener == null){
            removeOnYuvFrameListener();
            return;
        }
        // Records whether the handler is created here. Only a handler this method created has its
        // looper quit in onRemove.
        final boolean quitOnRemove = handler == null;
        if (handler == null){
            handler = HandlerUtils.createHandler("OnYuvFrame_handler");
        }
        final Handler ownHandlerInner = handler;
        // Camera metadata and SEI queries are forwarded synchronously on the calling thread, but
        // onYuvData is moved to the handler so the frame producer does not wait on the consumer.
        YuvFrameListenerAdapter listenerWrapper = new YuvFrameListenerAdapter() {
            // num counts frames posted but not yet finished. It is incremented on the producer
            // thread and decremented on the handler thread, so every access holds lockOnYuvData.
            Object lockOnYuvData = new Object();
            int num = 0;
            @Override
            public AttachFrameMeta onAttachCameraFrameMeta(CameraSettings cameraSettings) {
                return listener.onAttachCameraFrameMeta(cameraSettings);
            }

            @Override
            public String onNeedCameraCaptureSei() {
                return listener.onNeedCameraCaptureSei();
            }

            @Override
            public void onYuvData(final VideoCaptureInfo info) {
                // No frames are delivered at all while the context reports that YUV data is
                // intercepted.
                if (mContext != null && mContext.isYuvIntercepted()){
                    return;
                }
                // drop the frame while two are still pending on the handler
                {
                    // Example: two frames are posted and neither has run, so num is 2 and a third
                    // frame is dropped with a warning. When the first one finishes, num falls to 1
                    // and the next frame is posted again.
                    int num_ = 0;
                    synchronized (lockOnYuvData){
                        num_ = num;
                    }
                    if (num_ >= 2){
                        Log.W(TAG, "drop:onYuvData:pending=" + num_);
                        return;
                    }
                    synchronized (lockOnYuvData){
                        num++;
                    }
                }

                ownHandlerInner.post(new Runnable() {
                    @Override
                    public void run() {
                        // Exceptions from the consumer are logged and swallowed so the handler
                        // thread keeps running.
                        try
                        {
                            listener.onYuvData(info);
                        }
                        catch ( Exception e)
                        {
                            Log.E(TAG, "listenerWrapper:onYuvData:" + e.getMessage());
                            Log.E(TAG, ToolSet.getStackTraceString(e));
                        }
                        finally {
                            // Always runs, even after an exception. Without it the counter would
                            // stay at 2 and every later frame would be dropped.
                            synchronized (lockOnYuvData){
                                num --;
                            }
                        }
                    }
                });
            }

            @Override
            public void onRemove() {
                // Failures are logged rather than thrown, so removeOnYuvFrameListener still goes
                // on to unregister the wrapper.
                try {
                    Log.I(TAG, "listenerWrapper onRemove");
                    listener.onRemove();
                    Log.I(TAG, "listenerWrapper onRemove quit");
                    // Only the looper of the handler created here is quit; a caller's handler is
                    // left running.
                    if (quitOnRemove) {
                        ownHandlerInner.getLooper().quit();
                    }
                    Log.I(TAG, "listenerWrapper remove end");
                }catch (Exception e)
                {
                    Log.E(TAG, "YuvFrameListener:" + e.getMessage());
                    Log.E(TAG, ToolSet.getStackTraceString(e));
                }
            }
        };
        // Registered under the adapter class name, the key that removeOnYuvFrameListener looks up.
        ListenerManager.registListenerByName(mContext, YuvFrameListenerAdapter.class.getName(), listenerWrapper);
    }

    @Override
    public void setAPScalingType(APScalingType scalingType) {
        // Converts the API scaling enum to the WebRTC scaling type and applies it to the active
        // renderer only.
        if (!isTextureView.get()){
            if (mSurfaceView != null){
                RendererCommon.ScalingType type = scalingType.getWebrtcScalingType();
                mSurfaceView.setScalingType(type);
            }
        }else{
            if (textureViewRenderer != null){
                RendererCommon.ScalingType type = scalingType.getWebrtcScalingType();
                textureViewRenderer.setScalingType(type);
            }
        }
    }

    @Override
    public void setBackgroundReplaceColor(int color) {

    }

    @Override
    public void setOnYuvDataPreProcessListener(YuvFramePreProcessListenerAdapter listener) {
        // Stores this view's render-thread handler in a static Camera1Capturer field, which all
        // capturers share. It is null if the active renderer is gone. The listener is then
        // registered by class name.
        Camera1Capturer.renderHandler = getRenderThread();
        ListenerManager.registListenerByName(mContext, YuvFramePreProcessListenerAdapter.class.getName(), listener);

    }

    @Override
    public void setOnYuvDataPreProcessListener(YuvFramePreProcessListenerAdapter listener, long preProcessFps) {
        // Only values from 1 to 30 are applied. For example, 0 or 60 leaves the static
        // Camera1Capturer.TARGET_FPS unchanged, while 15 sets it to 15.
        if (preProcessFps > 0 && preProcessFps <= 30){
            Camera1Capturer.TARGET_FPS = preProcessFps;
        }
        Camera1Capturer.renderHandler = getRenderThread();
        ListenerManager.registListenerByName(mContext, YuvFramePreProcessListenerAdapter.class.getName(), listener);
    }

    @Override
    public void setBackgroundImage(Bitmap bitmap) {

    }

    @Override
    public VideoCapturer getVideoCapturer() {
        return null;
    }

    @Override
    public void changeFocusMode(String modeString) {

    }

    @Override
    public void getBitmap(BitmapListener listener) {
        // The listener is removed before it is added again, so a repeated bitmap request does not
        // stack two registrations of the same listener.
        if (!isTextureView.get()){
            mSurfaceView.removeFrameListener(listener);
            mSurfaceView.addFrameListener(listener,1);
        }else{
            textureViewRenderer.removeFrameListener(listener);
            textureViewRenderer.addFrameListener(listener,1);
        }
    }

    /**
     * Forwards the fps value to the active renderer's setFpsReduction. It is skipped when that
     * renderer is null.
     */
    public void setFpsReduction(float fps) {
        if (!isTextureView.get()){
            if (mSurfaceView != null){
                mSurfaceView.setFpsReduction(fps);
            }
        }else{
            if (textureViewRenderer != null){
                textureViewRenderer.setFpsReduction(fps);
            }
        }
    }

    @Override
    public void setRenderFps(float fps) {
        // Has the same effect as setFpsReduction, with an added log line.
        if (!isTextureView.get()){
            if (mSurfaceView != null){
                Log.I(TAG, "mSurfaceView setFpsReduction " + fps);
                mSurfaceView.setFpsReduction(fps);
            }
        }else{
            if (textureViewRenderer != null){
                Log.I(TAG, "textureViewRenderer setFpsReduction " + fps);
                textureViewRenderer.setFpsReduction(fps);
            }
        }

    }

    @Override
    public void clearOldImage() {
        // Clears the last drawn image on the active renderer.
        if (!isTextureView.get()){
            if (mSurfaceView != null){
                Log.I(TAG, "mSurfaceView clearOldImage");
                mSurfaceView.clearImage();
            }
        }else{
            if (textureViewRenderer != null){
                Log.I(TAG, "textureViewRenderer clearOldImage");
                textureViewRenderer.clearImage();
            }
        }
    }

    @Override
    public EGLContext getSharedEglContext() {
        // Returns the active renderer's shared EGL context, or null when that renderer was never
        // created or has been released.
        if (!isTextureView.get()){
            if (mSurfaceView != null){
                Log.I(TAG, "mSurfaceView getEglContext");
                return mSurfaceView.getRenderSharedEglConText();
            }
        }else{
            if (textureViewRenderer != null){
                Log.I(TAG, "textureViewRenderer getEglContext");
                return textureViewRenderer.getRenderSharedEglConText();
            }
        }
        return null;
    }

    /**
     * Returns the handler for the active renderer's render thread, or null.
     * setOnYuvDataPreProcessListener hands this value to Camera1Capturer.
     */
    public Handler getRenderThread(){
        if (!isTextureView.get()){
            if (mSurfaceView != null){
                Log.I(TAG, "mSurfaceView clearOldImage");
                return mSurfaceView.getRenderThread();
            }
        }else{
            if (textureViewRenderer != null){
                Log.I(TAG, "textureViewRenderer clearOldImage");
                return textureViewRenderer.getRenderThread();
            }
        }
        return null;
    }
}
