/*
 * Cloud-render listener that inherits every RtcEnginEventListener callback, so an implementer must
 * also provide all of that interface's non-default methods, and it adds two of its own.
 */
package com.alipay.android.phone.multimedia.rtccoreapi.cloudrender;

import com.alipay.android.phone.multimedia.rtccoreapi.engine.RtcEnginEventListener;
import com.alipay.android.phone.multimedia.rtccoreapi.params.FeedInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Engine events of a cloud-render engine, plus its weak-network and render notices.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public interface RtcCloudRenderListener extends RtcEnginEventListener {
    void onWeakNetDetected();

    /**
     * Takes ownerType and renderFPS as longs. An implementer must match the method name
     * onRemoteVieoRender exactly as written.
     */
    void onRemoteVieoRender(FeedInfo feedInfo, long ownerType, long renderFPS, boolean decoderImplementation);
}
