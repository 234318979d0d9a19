/*
 * Abstract base for the RTC service. onCreate and onDestroy do nothing unless overridden, while
 * subclasses must supply engine creation, server URL lookup, context updates, the native library
 * checks and the cloud-render service.
 */
package com.alipay.android.phone.multimedia.rtccoreapi;

import android.content.Context;

import com.alipay.android.phone.multimedia.rtccoreapi.params.AlipayRtcOptions;
import com.alipay.android.phone.multimedia.rtccoreapi.params.ServerType;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * The RTC service the host's service framework creates: hands out engines and the cloud-render
 * service. onCreate and onDestroy are the service's lifecycle calls.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public abstract class IRtcCoreApiService {

    public void onCreate() {
    }

    public void onDestroy() {
    }

    public abstract IRtcEngineApi obtainRtcCoreApiInstance(Context context, AlipayRtcOptions options);

    public abstract String getRtcServerUrl(ServerType serverType);

    public abstract void updateContext(Context appContext);

    /**
     * isLoadedMrtcNativeSo only reports the state. loadMrtcNativeSo also returns a boolean, so
     * callers can test the load first or act on its result.
     */
    public abstract boolean isLoadedMrtcNativeSo();

    public abstract boolean loadMrtcNativeSo();

    public abstract boolean isDynamicJniMode();

    public abstract IRtcCloudRenderService obtainCloudRenderService();
}
