/*
 * Plain mutable holder of the opened camera's exposure range, minEv to maxEv, its focus range,
 * minFocus to maxFocus, and an int cameraApi.
 */
package com.alipay.android.phone.multimedia.rtcapi.interf.bean;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Capabilities of the opened camera.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class CameraParams {
    public int cameraApi;
    public int minEv;
    public int maxEv;
    public float minFocus;
    public float maxFocus;
}
