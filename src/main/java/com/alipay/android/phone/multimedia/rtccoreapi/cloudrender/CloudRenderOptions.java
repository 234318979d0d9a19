/*
 * Extends the engine options with a cloud-render session's tid and uid, push and pull addresses,
 * plugin address id and audio switches. It also declares the start, stop and time-ping callbacks
 * that IRtcCloudRenderApi takes. The constructor runs super() for the inherited fields first, then
 * sets its own strings to null, pluginAddrId to 0 and the flags to false.
 */
package com.alipay.android.phone.multimedia.rtccoreapi.cloudrender;

import com.alipay.android.phone.multimedia.rtccoreapi.params.AlipayRtcOptions;
import com.alipay.android.phone.multimedia.rtccoreapi.params.RoomInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Options for a cloud-render engine, and its callbacks.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class CloudRenderOptions extends AlipayRtcOptions {
    public String tid;
    public String uid;
    public String pullAddress;
    public String pushAddress;
    public long pluginAddrId;
    public boolean enableAudio;
    public boolean enableStereo;
    public boolean disableRTCReqBlueTooth;
    /**
     * The constructor does not touch this field, so it stays null until assigned. startCloudRender
     * also accepts a callback of this same type as an argument.
     */
    public CloudRenderStartCallback startCallback;

    public CloudRenderOptions() {
        tid = null;
        uid = null;
        pushAddress = null;
        pullAddress = null;
        pluginAddrId = 0L;
        enableAudio = false;
        enableStereo = false;
        disableRTCReqBlueTooth = false;
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public interface CloudRenderTimePingCallback {
        /**
         * Carries the heartbeat response status as a separate int next to the error code and
         * message.
         */
        void onComplete(int errorCode, String errorMsg, int heartbeatRspStatus);
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public interface CloudRenderStopCallback {
        void event_onCloudRenderStopComplete();
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public interface CloudRenderStartCallback {
        void event_onCloudRenderStartComplete(int errorCode, String errorMsg, RoomInfo roomInfo);
    }
}
