/*
 * Builds an org.elsavia VideoCapturer for a publish source. Camera sources go through a Camera1 or
 * Camera2 enumerator, screen sources through ScreenCapturerAndroid, and custom sources get a
 * CustomVideoCapturer. The Camera2 and texture choices come from a cloud Camera2ControlConfig
 * matched on business name and sub-business, falling back to local key-value flags. The held
 * CameraCaptureParams supplies the preferred facing and the manager callback, and setCameraFront
 * changes that facing for later creations. Each method and constructor first checks the static
 * ChangeQuickRedirect and returns PatchProxy's result when it reports the call supported.
 */
package com.alipay.mobile.artvc.video.capture;

import android.media.projection.MediaProjection;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.client.AlipayRtcClient;
import com.alipay.mobile.artvc.cloud.Camera2ControlConfig;
import com.alipay.mobile.artvc.cloud.CloudManager;
import com.alipay.mobile.artvc.constants.PublishEventCode;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utils.RtcPrivateInfoKVCache;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.artvc.video.CustomVideoCapturer;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.Camera1Enumerator;
import org.elsavia.Camera2Enumerator;
import org.elsavia.CameraEnumerator;
import org.elsavia.CameraVideoCapturer;
import org.elsavia.RtcContext;
import org.elsavia.ScreenCapturerAndroid;
import org.elsavia.VideoCapturer;

/**
 * @ClassName: CaptureCameraFactory
 * @Description: 创建webrtc的VideoCapturer
 */
@MpaasClassInfo(BundleName="mobile-artvcs-arm",ExportJarName="api",Level="base-component",Product="MRTC")
public class CaptureCameraFactory {

    private static final String TAG = "CaptureCameraFactory";

    public static ChangeQuickRedirect 支;

    /**
     * Supplies the application context for the Camera2 support check, and the context handed to
     * enumerators, custom capturers and screen capturers.
     */
    private RtcContext mContext;
    /**
     * Not copied: setCameraFront writes into the same CameraCaptureParams the caller passed in,
     * and the capture paths read isFrontCamera and mManagerFunctionCallback from it.
     */
    private CameraCaptureParams mParams;
    /**
     * Passed to every enumerator-created capturer; null when the one-argument constructor is used.
     */
    private CameraVideoCapturer.CameraEventsHandler mCameraEventsHandlerAdapter;
    public CaptureCameraFactory(RtcContext context) {
        // Delegates with default params (back-facing, no manager callback) and no events handler.
        // The three-argument constructor's redirect check runs before the one below.
        this(context, CameraCaptureParams.create(), null);
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{context, null, null});
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    public CaptureCameraFactory(RtcContext context, CameraCaptureParams params, CameraVideoCapturer.CameraEventsHandler cameraEventsHandler) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "2", new Object[]{context, params, cameraEventsHandler});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        mParams = params;
        mContext = context;
        mCameraEventsHandlerAdapter = cameraEventsHandler;
    }

    /**
     * Returns true if capture method uses Camera2.
     *
     */
    private boolean useCamera2() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "10", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // A cloud config that enables Camera2 for the current business and sub-business wins
        // outright, without checking device support.
        Camera2ControlConfig config = CloudManager.getIns().getConfig(Camera2ControlConfig.class);
        if (config != null && config.isUseCamera2(ToolSet.getBizName(), ToolSet.getSubBiz())) {
            Log.D(TAG, "useCamera2 true");
            return true;
        }
        // Otherwise both the local enablecaptureCamera2 flag and device support are required. When
        // the flag is false, isSupported is never queried.
        return !RtcPrivateInfoKVCache.INS.getBool("enablecaptureCamera2")
                ? false : Camera2Enumerator.isSupported(mContext.getApplicationContext());
    }

    /**
     * Returns true if capture method capture to Texture.
     *
     */
    private boolean captureToTexture() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // The same cloud rule forces texture capture, so a cloud-enabled Camera2 is always paired
        // with texture output.
        Camera2ControlConfig config = CloudManager.getIns().getConfig(Camera2ControlConfig.class);
        if (config != null && config.isUseCamera2(ToolSet.getBizName(), ToolSet.getSubBiz())) {
            Log.D(TAG, "useCamera2  captureToTexture true");
            return true;
        }
        // Without the cloud rule, the local enablecaptureTexture flag alone decides.
        return RtcPrivateInfoKVCache.INS.getBool("enablecaptureTexture");
    }

    private VideoCapturer createVideoCapturer() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "8", VideoCapturer.class);
            if (result.isSupported) {
                return (VideoCapturer) result.result;
            }
        }
        Log.W("stats|a_capture_webrtc", "true");
        CameraEnumerator cameraEnumerator;
        // Camera2 is used only together with texture capture. Example: with no cloud rule,
        // enablecaptureCamera2 set, a supporting device and enablecaptureTexture unset, this
        // returns null instead of falling back to Camera1.
        if (useCamera2()) {
            if (!captureToTexture()) {
                return null;
            }

            Log.D(TAG, "createVideoCapturer using camera2 API.");
            cameraEnumerator = new Camera2Enumerator(mContext);
        } else {
            Log.D(TAG, "createVideoCapturer using camera1 API.");
            // Camera1 receives the texture choice as a constructor argument instead of requiring
            // it.
            cameraEnumerator = new Camera1Enumerator(mContext,captureToTexture());
        }

        return this.createCameraCapturer(cameraEnumerator);
    }

    private VideoCapturer createCameraCapturer(CameraEnumerator enumerator) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(enumerator, this, redirect, "6", CameraEnumerator.class,
                    VideoCapturer.class);
            if (result.isSupported) {
                return (VideoCapturer) result.result;
            }
        }
        // Makes two passes over the device names in enumerator order: first cameras matching the
        // preferred facing from mParams, then the rest. A device whose createCapturer returns null
        // is skipped, and null is returned only when every device yields null or the list is
        // empty.
        String[] deviceNames = enumerator.getDeviceNames();
        String deviceName;
        CameraVideoCapturer videoCapturer;
        int namesLength;
        int deviceIndex;
        if (mParams.isFrontCamera) {
            Log.D(TAG, "Looking for front facing cameras.");
            namesLength = deviceNames.length;

            for (deviceIndex = 0; deviceIndex < namesLength; ++deviceIndex) {
                deviceName = deviceNames[deviceIndex];
                if (enumerator.isFrontFacing(deviceName)) {
                    Log.D(TAG, "Creating front facing camera capturer.");
                    videoCapturer = enumerator.createCapturer(deviceName, mCameraEventsHandlerAdapter);
                    if (videoCapturer != null) {
                        return videoCapturer;
                    }
                }
            }

            // Fallback when front is preferred. Example: with names [back0, front1], if
            // createCapturer returns null for front1, this pass returns the capturer for back0.
            Log.D(TAG, "Looking for other cameras.");
            namesLength = deviceNames.length;

            for (deviceIndex = 0; deviceIndex < namesLength; ++deviceIndex) {
                deviceName = deviceNames[deviceIndex];
                if (!enumerator.isFrontFacing(deviceName)) {
                    Log.D(TAG, "Creating other camera capturer.");
                    videoCapturer = enumerator.createCapturer(deviceName, mCameraEventsHandlerAdapter);
                    if (videoCapturer != null) {
                        return videoCapturer;
                    }
                }
            }

            return null;
        } else {
            Log.D(TAG, "Looking for back facing camera.");
            namesLength = deviceNames.length;

            for (deviceIndex = 0; deviceIndex < namesLength; ++deviceIndex) {
                deviceName = deviceNames[deviceIndex];
                if (!enumerator.isFrontFacing(deviceName)) {
                    Log.D(TAG, "Creating other camera capturer.");
                    videoCapturer = enumerator.createCapturer(deviceName, mCameraEventsHandlerAdapter);
                    if (videoCapturer != null) {
                        return videoCapturer;
                    }
                }
            }
            // The same fallback for the back-preferred case: front cameras are tried only after
            // every back camera yielded null.
            Log.D(TAG, "Looking for front facing cameras.");
            namesLength = deviceNames.length;

            for (deviceIndex = 0; deviceIndex < namesLength; ++deviceIndex) {
                deviceName = deviceNames[deviceIndex];
                if (enumerator.isFrontFacing(deviceName)) {
                    Log.D(TAG, "Creating front facing camera capturer.");
                    videoCapturer = enumerator.createCapturer(deviceName, mCameraEventsHandlerAdapter);
                    if (videoCapturer != null) {
                        return videoCapturer;
                    }
                }
            }
            return null;
        }
    }

    public VideoCapturer createCameraCapture(PublishVideoSource videoSource) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(videoSource, this, redirect, "4", PublishVideoSource.class,
                    VideoCapturer.class);
            if (result.isSupported) {
                return (VideoCapturer) result.result;
            }
        }
        // Passes no callback, so a screen capture created this way has no one to notify when the
        // projection stops.
        return createCameraCapture( videoSource, null);
    }

    public VideoCapturer createCameraCapture(PublishVideoSource videoSource, ICreateCaptureCallback callback)
    {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            Object[] args = new Object[]{videoSource, callback, PublishVideoSource.class,
                    ICreateCaptureCallback.class, VideoCapturer.class};
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "5");
            if (result.isSupported) {
                return (VideoCapturer) result.result;
            }
        }
        // A null videoSource throws NullPointerException from the enum switch. The callback is
        // used only by the screen branch.
        switch (videoSource){
            case VIDEO_SOURCE_CAMERA:
                return createVideoCapturer();
            case VIDEO_SOURCE_SCREEN:
                return createScreenCapture(mContext,callback);
            case VIDEO_SOURCE_CUSTOM:
                return new CustomVideoCapturer(mContext);
        }
        // Reached for any source value without a case above.
        return null;
    }

    private VideoCapturer createScreenCapture(RtcContext context,ICreateCaptureCallback callback) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            Object[] args = new Object[]{context, callback, RtcContext.class, ICreateCaptureCallback.class,
                    VideoCapturer.class};
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "7");
            if (result.isSupported) {
                return (VideoCapturer) result.result;
            }
        }
        // The projection permission data is read from AlipayRtcClient's static field at call time,
        // and the manager callback comes from mParams.
        VideoCapturer screenCapture =  ScreenCapturerAndroid.getInstance(context, AlipayRtcClient.mediaProjectionPermissionResultData, new MediaProjection.Callback() {
            @Override
            public void onStop() {
                // When the projection stops, a non-null callback receives PUBLISH_FAIL with a
                // fixed message and null as its third argument.
                if (callback!= null){
                    callback.onFailed(PublishEventCode.PUBLISH_FAIL.getVal(),"User revoked permission to capture the screen.",null);
                }
            }
        },mParams.mManagerFunctionCallback);
        return screenCapture;
    }

    public void setCameraFront(boolean isCameraFront) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(Boolean.valueOf(isCameraFront), this, redirect, "9", boolean.class,
                void.class).isSupported) {
            return;
        }
        // Writes into the shared params object, so it affects only capturers created afterwards
        // and is also visible to the caller that supplied the params.
        this.mParams.isFrontCamera = isCameraFront;
    }
}
