/*
 * Controls one engine video view. It can clear the view's last image, hand out the view's shared
 * EGL context, set how frames are scaled and whether the view is drawn as a media overlay, and
 * register listeners. One listener gets captured frames before they are encoded, and another gets
 * the frames the view shows.
 */
package com.alipay.android.phone.multimedia.rtccoreapi.video;

import android.opengl.EGLContext;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Access to an engine video view (from IRtcEngineApi.getViewAdapter).
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public interface IARTVCViewAdapter {
    void clearOldImage();

    EGLContext getSharedEglContext();

    void setAPScalingType(APScalingType type);

    void setOnYuvDataPreProcessListener(YuvFramePreProcessListenerAdapter adapter);

    void setOnYuvDataPreProcessListener(YuvFramePreProcessListenerAdapter adapter, long userData);

    void setOnYuvFrameListener(YuvFrameListenerAdapter adapter);

    void setZOrderMediaOverlay(boolean overlay);
}
