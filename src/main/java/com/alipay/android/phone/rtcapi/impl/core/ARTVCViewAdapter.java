/*
 * Wraps an ARTVCView behind the IARTVCViewAdapter interface, forwarding each call to the view and
 * converting between the interface's enum, listener, callback and frame-bean types and the view's
 * own package types. Every method first checks the wrapped view and does nothing, or returns null,
 * when it is absent, so an adapter built with a null view is inert instead of throwing. The frame
 * listeners bridge both ways: the view calls a wrapper, the wrapper copies the raw frame into an
 * interface bean for the caller's adapter, and a nested callback copies the processed result back
 * into the view's callback types.
 */
package com.alipay.android.phone.rtcapi.impl.core;

import android.opengl.EGLContext;

import com.alipay.android.multimedia.serverprovider.ToolUtils;
import com.alipay.android.phone.multimedia.rtccoreapi.video.APScalingType;
import com.alipay.android.phone.multimedia.rtccoreapi.video.IARTVCViewAdapter;
import com.alipay.android.phone.multimedia.rtccoreapi.video.YuvFrameListenerAdapter;
import com.alipay.android.phone.multimedia.rtccoreapi.video.YuvFramePreProcessListenerAdapter;
import com.alipay.android.phone.multimedia.rtcapi.interf.bean.ProcessedTextureFrame;
import com.alipay.android.phone.multimedia.rtcapi.interf.bean.VideoCapturePreProcessInfo;
import com.alipay.mobile.artvc.client.ARTVCView;
import com.alipay.mobile.artvc.params.VideoCaptureInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class ARTVCViewAdapter implements IARTVCViewAdapter {

    /**
     * Set only by the constructor and possibly null; every method below guards on it before use.
     */
    ARTVCView mView;

    public ARTVCViewAdapter(ARTVCView view) {
        this.mView = view;
    }

    @Override
    public void clearOldImage() {
        if (this.mView != null) {
            this.mView.clearOldImage();
        }
    }

    @Override
    public EGLContext getSharedEglContext() {
        if (this.mView == null) {
            // Callers must be ready for a null context when no view was supplied.
            return null;
        }
        return this.mView.getSharedEglContext();
    }

    @Override
    public void setAPScalingType(APScalingType type) {
        if (this.mView == null) {
            return;
        }
        // Translates between two distinct enum types with identical constant names; a null type or
        // any constant not listed here reaches the else branch and returns without calling the
        // view.
        com.alipay.mobile.artvccore.api.enums.APScalingType targetType = null;

        if (type == APScalingType.SCALE_ASPECT_BALANCED) {
            targetType = com.alipay.mobile.artvccore.api.enums.APScalingType.SCALE_ASPECT_BALANCED;
        } else if (type == APScalingType.SCALE_ASPECT_FIT) {
            targetType = com.alipay.mobile.artvccore.api.enums.APScalingType.SCALE_ASPECT_FIT;
        } else if (type == APScalingType.SCALE_ASPECT_FILL) {
            targetType = com.alipay.mobile.artvccore.api.enums.APScalingType.SCALE_ASPECT_FILL;
        } else {
            return;
        }
        this.mView.setAPScalingType(targetType);
    }

    @Override
    public void setOnYuvDataPreProcessListener(final YuvFramePreProcessListenerAdapter adapter) {
        // Pre-processing is only enabled when the config switch is "1"
        if (!"1".equals(ToolUtils.getAlipayConfig("MRTC_enablePreProcess"))) {
            // Any other value, including a null from a missing config key (for which "1".equals
            // yields false), returns here before the view is touched, so no pre-process listener
            // is installed.
            return;
        }
        if (this.mView == null) {
            return;
        }
        // The view drives this wrapper per frame; the caller's adapter receives the frame as a
        // VideoCapturePreProcessInfo and must invoke one of the nested callback's methods to hand
        // a result back to the view's callback.
        this.mView.setOnYuvDataPreProcessListener(new com.alipay.mobile.artvc.video.YuvFramePreProcessListenerAdapter() {
            @Override
            public void onYuvData(byte[] yuvData, boolean isBackCamera, int width, int height, long timestamp, int rotate, final com.alipay.mobile.artvc.video.YuvDataProcessedCallback callback) {
                VideoCapturePreProcessInfo info = new VideoCapturePreProcessInfo();
                // The byte array is assigned by reference, so the adapter sees and may edit the
                // same buffer the view passed in.
                info.yuvData = yuvData;
                info.isBackCamera = isBackCamera;
                info.width = width;
                info.height = height;
                info.timestamp = timestamp;
                info.rotation = rotate;
                adapter.onYuvData(info, new com.alipay.android.phone.multimedia.rtccoreapi.video.YuvDataProcessedCallback() {
                    @Override
                    public void onProcessComplete(VideoCapturePreProcessInfo info) {
                        // Reads from the info the adapter hands back, not the one built above, so
                        // the adapter may return changed data, size, rotation or timestamp;
                        // argument order is data, width, height, rotation, timestamp.
                        callback.onProcessComplete(info.yuvData, info.width, info.height, info.rotation, info.timestamp);
                    }

                    @Override
                    public void onProcessCompleteTexture(ProcessedTextureFrame frame) {
                        // Field-by-field copy between the two ProcessedTextureFrame classes; a
                        // field added to the interface bean is lost unless copied here and in the
                        // second overload.
                        com.alipay.mobile.artvc.video.ProcessedTextureFrame targetFrame = new com.alipay.mobile.artvc.video.ProcessedTextureFrame();
                        targetFrame.frameIndex = frame.frameIndex;
                        targetFrame.width = frame.width;
                        targetFrame.height = frame.height;
                        targetFrame.timeStamp = frame.timeStamp;
                        targetFrame.outGLFence = frame.outGLFence;
                        targetFrame.isMirrorY = frame.isMirrorY;
                        targetFrame.orientation = frame.orientation;
                        targetFrame.textureId = frame.textureId;
                        callback.onProcessCompleteTexture(targetFrame);
                    }
                });
            }
        });
    }

    /**
     * Same bridging as the overload above, with userData passed unchanged as the extra argument to
     * the view's setter.
     */
    @Override
    public void setOnYuvDataPreProcessListener(final YuvFramePreProcessListenerAdapter adapter, long userData) {
        // Pre-processing is only enabled when the config switch is "1"
        if (!"1".equals(ToolUtils.getAlipayConfig("MRTC_enablePreProcess"))) {
            return;
        }
        if (this.mView == null) {
            return;
        }
        this.mView.setOnYuvDataPreProcessListener(new com.alipay.mobile.artvc.video.YuvFramePreProcessListenerAdapter() {
            @Override
            public void onYuvData(byte[] yuvData, boolean isBackCamera, int width, int height, long timestamp, int rotate, final com.alipay.mobile.artvc.video.YuvDataProcessedCallback callback) {
                VideoCapturePreProcessInfo info = new VideoCapturePreProcessInfo();
                info.yuvData = yuvData;
                info.isBackCamera = isBackCamera;
                info.width = width;
                info.height = height;
                info.timestamp = timestamp;
                info.rotation = rotate;
                adapter.onYuvData(info, new com.alipay.android.phone.multimedia.rtccoreapi.video.YuvDataProcessedCallback() {
                    @Override
                    public void onProcessComplete(VideoCapturePreProcessInfo info) {
                        callback.onProcessComplete(info.yuvData, info.width, info.height, info.rotation, info.timestamp);
                    }

                    @Override
                    public void onProcessCompleteTexture(ProcessedTextureFrame frame) {
                        com.alipay.mobile.artvc.video.ProcessedTextureFrame targetFrame = new com.alipay.mobile.artvc.video.ProcessedTextureFrame();
                        targetFrame.frameIndex = frame.frameIndex;
                        targetFrame.width = frame.width;
                        targetFrame.height = frame.height;
                        targetFrame.timeStamp = frame.timeStamp;
                        targetFrame.outGLFence = frame.outGLFence;
                        targetFrame.isMirrorY = frame.isMirrorY;
                        targetFrame.orientation = frame.orientation;
                        targetFrame.textureId = frame.textureId;
                        callback.onProcessCompleteTexture(targetFrame);
                    }
                });
            }
        }, userData);
    }

    @Override
    public void setOnYuvFrameListener(final YuvFrameListenerAdapter adapter) {
        if (this.mView == null) {
            return;
        }
        // Both events are relayed to the caller's adapter: onRemove as is, and each frame after
        // conversion.
        this.mView.setOnYuvFrameListener(new com.alipay.mobile.artvc.video.YuvFrameListenerAdapter() {
            @Override
            public void onRemove() {
                adapter.onRemove();
            }

            @Override
            public void onYuvData(VideoCaptureInfo info) {
                // A null frame from the view is dropped, so the caller's adapter never receives a
                // null bean.
                if (info == null) {
                    return;
                }
                // Only yuvData, width, height and userData are carried into the interface bean;
                // the data array is shared, not copied.
                com.alipay.android.phone.multimedia.rtcapi.interf.bean.VideoCaptureInfo targetInfo = new com.alipay.android.phone.multimedia.rtcapi.interf.bean.VideoCaptureInfo();
                targetInfo.yuvData = info.yuvData;
                targetInfo.width = info.width;
                targetInfo.height = info.height;
                targetInfo.userData = info.userData;
                adapter.onYuvData(targetInfo);
            }
        });
    }

    @Override
    public void setZOrderMediaOverlay(boolean overlay) {
        if (this.mView == null) {
            return;
        }
        // Passed straight through; takes effect only when a view is present.
        this.mView.setZOrderMediaOverlay(overlay);
    }

}
