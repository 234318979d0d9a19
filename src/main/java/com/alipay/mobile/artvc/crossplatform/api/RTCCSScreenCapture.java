/*
 * Handles screen capture for the cross-platform engine: it obtains the screen-capture permission,
 * builds and runs a screen video capturer, and tears it down.
 * activeScreenCapturePermissionFragment picks one of two permission routes: a PermissionFragment
 * attached to the caller's Activity, or ScreenCapturePermissionActivity. On a grant, each route's
 * result handler calls initScreenCapturer and then reports to the caller's callback. Captured
 * frames pass through RTCCSScreenCaptureObserverAdapter to RTCCSScreenCaptureFrameObserver, which
 * uses isDestroyed, screenCaptureGetor and notifyFirstFrameAvailable from this object before
 * handing each frame to the native API. startScreenCapture has an effect only once a capturer
 * exists, and destroy releases it.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.constants.State;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.IScreenCaptureGetor;
import com.alipay.mobile.artvc.utilities.PermissionFragment;
import com.alipay.mobile.artvc.utilities.ScreenCapturePermissionActivity;
import com.alipay.mobile.artvc.video.capture.CaptureCameraFactory;
import com.alipay.mobile.artvc.video.capture.CapturerObserverAdapter;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.atomic.AtomicBoolean;

import org.elsavia.SurfaceTextureHelper;
import org.elsavia.VideoCapturer;
import org.elsavia.VideoFrame;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSScreenCapture extends RTCCSEngineDelegate {
    private static final String TAG = "[Crossplatform] RTCCSScreenCapture";
    /**
     * Patch hook shared by every method here; while it is null, each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private CaptureCameraFactory captureCameraFactory;
    /**
     * The frame observer reads this on every frame that has no user data; while it is null, frames
     * get no added user data.
     */
    IScreenCaptureGetor screenCaptureGetor;
    private SurfaceTextureHelper surfaceTextureHelper;
    /**
     * Set when the fragment route is taken, so that RTCCSScreenCapturePermissionResult can remove
     * this same fragment after the result arrives.
     */
    PermissionFragment fragment = null;
    /**
     * Set first in destroy; the frame observer checks it and drops frames that arrive once
     * teardown has begun.
     */
    AtomicBoolean isDestroyed = new AtomicBoolean(false);
    /**
     * Flips to true on the first frame only, so the first-frame media state is reported once per
     * instance; nothing here resets it.
     */
    private AtomicBoolean notifyFirstFrame = new AtomicBoolean(false);
    /**
     * Null until a permission grant builds it, and null again after destroy; start and stop check
     * it before use.
     */
    private VideoCapturer videoCapturer;

    public RTCCSScreenCapture(RTCCSEngine engine) {
        super(engine);
        if (changeQuickRedirect != null) {
            // A non-null ConstructorCode means a hot patch takes over the rest of this constructor.
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "5", new Object[]{engine});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // The factory is built from the engine's RTC context and later makes the screen capturer;
        // a patched constructor skips this step.
        this.captureCameraFactory = new CaptureCameraFactory(engine.getRtcContext());
    }

    /**
     * Each call returns a new adapter bound to this object, so every capturer built here gets its
     * own observer chain.
     */
    private CapturerObserverAdapter createCapturerObserver() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "7", CapturerObserverAdapter.class);
            if (proxy.isSupported) {
                return (CapturerObserverAdapter) proxy.result;
            }
        }
        return new RTCCSScreenCaptureObserverAdapter(this);
    }

    /**
     * Called by the permission result handlers after a grant. It builds a screen-source capturer
     * and a SurfaceTextureHelper on its own named thread that shares the view manager's EGL
     * context, then initializes the capturer with both; capture only begins when
     * startScreenCapture runs.
     */
    final void initScreenCapturer() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "9", void.class).isSupported) {
            this.videoCapturer = this.captureCameraFactory.createCameraCapture(PublishVideoSource.VIDEO_SOURCE_SCREEN);
            this.surfaceTextureHelper = SurfaceTextureHelper.create("CSSCreenCaptureThread", this.csEngine.getViewManager().getEglBaseContext());
            this.videoCapturer.initialize(this.surfaceTextureHelper, this.csEngine.getRtcContext().getApplicationContext(), createCapturerObserver());
        }
    }

    /**
     * Runs for every delivered frame: addTime is applied to each one, while compareAndSet lets
     * only the first frame report video_first_frame_available, stamped with the current wall-clock
     * time. Any error is logged and swallowed so that frame delivery continues.
     */
    final void notifyFirstFrameAvailable(VideoFrame frame) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(frame, this, changeQuickRedirect, "10", VideoFrame.class, void.class).isSupported) {
            try {
                RTCCSUtils.addTime(frame);
                if (this.notifyFirstFrame.compareAndSet(false, true)) {
                    this.csEngine.getCalbackManager().callbackMediaStateChanged(State.MediaState.video_first_frame_available.setTimestampMs(System.currentTimeMillis()));
                }
            } catch (Throwable e) {
                Log.E(TAG, "notifyFirstFrameAvailable error: ", e);
            }
        }
    }

    /**
     * The result comes back through RTCCSScreenCapturePermissionCallback, which also answers the
     * caller's callback.
     */
    private void requestPermissionViaActivity(Context context, RTCCSEngineDefine.CommonCompleteCallback callback) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{context, callback, Context.class, RTCCSEngineDefine.CommonCompleteCallback.class, void.class}, this, changeQuickRedirect, "12").isSupported) {
            printLog(TAG, "requestPermissionViaActivity: using ScreenCapturePermissionActivity");
            ScreenCapturePermissionActivity.request(context, new RTCCSScreenCapturePermissionCallback(this, callback));
        }
    }

    /**
     * executePendingTransactions attaches the fragment at once, so a failing transaction throws
     * here and reaches the caller's catch, which then falls back to the activity route.
     */
    private void requestPermissionViaFragment(Activity activity, FragmentManager fragmentManager, RTCCSEngineDefine.CommonCompleteCallback callback) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{activity, fragmentManager, callback, Activity.class, FragmentManager.class, RTCCSEngineDefine.CommonCompleteCallback.class, void.class}, this, changeQuickRedirect, "13").isSupported) {
            this.fragment = PermissionFragment.newInstance();
            this.fragment.setResultCallback(new RTCCSScreenCapturePermissionResult(this, callback, fragmentManager));
            fragmentManager.beginTransaction().add(this.fragment, "TAG_PERMISSION").commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
    }

    /**
     * Chooses a permission route. A null context answers -1012 at once. A finishing or destroyed
     * Activity, or any context that is not an Activity, goes to ScreenCapturePermissionActivity. A
     * live Activity with a FragmentManager uses the fragment route and falls back to the activity
     * route if that throws. Errors raised while setting up a route also answer -1012.
     */
    public void activeScreenCapturePermissionFragment(Context context, RTCCSEngineDefine.CommonCompleteCallback callback) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{context, callback, Context.class, RTCCSEngineDefine.CommonCompleteCallback.class, void.class}, this, changeQuickRedirect, "6").isSupported) {
            try {
                if (context == null) {
                    printLog(TAG, "activeScreenCapturePermissionFragment failed, context is null");
                    callback.onComplete(-1012, "Context is null, can not get Screen Capture Permission!");
                    return;
                }
                if (Activity.class.isAssignableFrom(context.getClass())) {
                    Activity activity = (Activity) context;
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        printLog(TAG, "activity is finishing or destroyed, fallback to ScreenCapturePermissionActivity");
                        requestPermissionViaActivity(activity, callback);
                        return;
                    }
                    FragmentManager fragmentManager = activity.getFragmentManager();
                    if (fragmentManager != null && !activity.isDestroyed()) {
                        try {
                            // Returning inside the try means the activity fallback below runs only
                            // when the fragment route throws or no FragmentManager is available.
                            requestPermissionViaFragment(activity, fragmentManager, callback);
                            return;
                        } catch (Throwable e) {
                            printLog(TAG, "FragmentManager unavailable, fallback to ScreenCapturePermissionActivity, " + e.getMessage());
                        }
                    }
                    requestPermissionViaActivity(activity, callback);
                    return;
                }
                printLog(TAG, "activeScreenCapturePermissionFragment context is not Activity, fallback to ScreenCapturePermissionActivity");
                requestPermissionViaActivity(context, callback);
            } catch (Throwable e2) {
                printLog(TAG, "activeScreenCapturePermissionFragment failed, " + e2.getMessage());
                callback.onComplete(-1012, "Can not get Screen Capture Permission!");
            }
        }
    }

    @Override
    public void destroy() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "8", void.class).isSupported) {
            // Set before anything is released, so frames still being delivered are dropped rather
            // than used against a disposed capturer.
            this.isDestroyed.set(true);
            if (this.videoCapturer != null) {
                Log.I(TAG, "destroy");
                // stopCapture errors are logged and ignored, so dispose and the helper's disposal
                // still run.
                try {
                    this.videoCapturer.stopCapture();
                } catch (Exception e) {
                    Log.E(TAG, "stopCapture error: " + e.getMessage());
                }
                this.videoCapturer.dispose();
                // Nulling the fields turns repeated destroy calls, and later start or stop calls,
                // into no-ops.
                this.videoCapturer = null;
            }
            if (this.surfaceTextureHelper != null) {
                this.surfaceTextureHelper.dispose();
                this.surfaceTextureHelper = null;
            }
        }
    }

    /**
     * Builds the capturer inline, and only for request code 1027 with resultCode -1
     * (Activity.RESULT_OK). Unlike the permission result handlers, this path neither stores the
     * result in AlipayRtcClient nor calls a completion callback. Any other result is only logged.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{requestCode, resultCode, data, int.class, int.class, Intent.class, void.class}, this, changeQuickRedirect, "11").isSupported) {
            Log.I(TAG, "111 onActivityResult, requestCode = " + requestCode + ", resultCode = " + resultCode);
            if (1027 == requestCode && resultCode == -1) {
                Log.I(TAG, "onActivityResult, createScreenCapture ");
                this.videoCapturer = this.captureCameraFactory.createCameraCapture(PublishVideoSource.VIDEO_SOURCE_SCREEN);
                this.surfaceTextureHelper = SurfaceTextureHelper.create("CSSCreenCaptureThread", this.csEngine.getViewManager().getEglBaseContext());
                this.videoCapturer.initialize(this.surfaceTextureHelper, this.csEngine.getRtcContext().getApplicationContext(), createCapturerObserver());
                return;
            }
            Log.I(TAG, "onActivityResult, createScreenCapture failed " + resultCode + " " + requestCode);
            Log.I(TAG, "onActivityResult, createScreenCapture failed 1027 -1");
        }
    }

    public void setScreenCaptureGetor(IScreenCaptureGetor screenCaptureGetor) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(screenCaptureGetor, this, changeQuickRedirect, "14", IScreenCaptureGetor.class, void.class).isSupported) {
            this.screenCaptureGetor = screenCaptureGetor;
        }
    }

    public void startScreenCapture() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "15", void.class).isSupported) {
            if (this.videoCapturer != null) {
                Log.I(TAG, "startScreenCapture");
                // Passes the fixed arguments 720, 1280 and 30; with no capturer, whether before
                // permission or after destroy, the call does nothing.
                this.videoCapturer.startCapture(720, 1280, 30);
            }
        }
    }

    /**
     * Stops capture but keeps the capturer, so a later startScreenCapture calls startCapture on
     * the same object; only destroy disposes of it.
     */
    public void stopScreenCapture() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "16", void.class).isSupported) {
            if (this.videoCapturer != null) {
                Log.I(TAG, "destroy");
                try {
                    this.videoCapturer.stopCapture();
                } catch (Exception e) {
                    Log.E(TAG, "stopCapture error: " + e.getMessage());
                }
            }
        }
    }
}
