/*
 * Continuation of screen-share publishing, run when a preceding step completes. On failure it
 * clears hasScreen and reports the error. On success it sets hasScreen, starts the engine's screen
 * capture and derives publish options from the config. It then asks nativeAPI to create a screen
 * capturer and render view, and publishes with RTCCSEngine$6$1 handling the result.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.params.PublishConfig;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSEngine$6 implements RTCCSEngineDefine.CommonCompleteCallback {
    public static ChangeQuickRedirect 支;
    final RTCCSEngineDefine.PublishCallback callback;
    final PublishConfig config;
    final RTCCSEngine engine;

    public RTCCSEngine$6(RTCCSEngine ref, PublishConfig publishConfig, RTCCSEngineDefine.PublishCallback publishCallback) {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{ref, publishConfig, publishCallback});
            if (proxy != null) {
                this.engine = (RTCCSEngine) proxy.getFieldValue(0);
                this.callback = (RTCCSEngineDefine.PublishCallback) proxy.getFieldValue(1);
                this.config = (PublishConfig) proxy.getFieldValue(2);
                proxy.afterSuper(this);
                return;
            }
        }
        this.engine = ref;
        this.config = publishConfig;
        this.callback = publishCallback;
    }

    @Override // com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine.CommonCompleteCallback
    public void onComplete(int errCode, String errMsg) {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{Integer.valueOf(errCode), errMsg, Integer.TYPE, String.class, Void.TYPE}, this, changeQuickRedirect, "1").isSupported) {
            // Any non-zero errCode stops here: hasScreen goes false and the error goes to
            // callbackOnError without a Bundle; the caller's PublishCallback is not called on this
            // path.
            if (errCode != 0) {
                this.engine.hasScreen.set(false);
                this.engine.callbackManager.callbackOnError(errCode, errMsg, null);
                return;
            }
            this.engine.hasScreen.set(true);
            // Screen capture is started before the options are parsed and before the capturer is
            // created.
            this.engine.getScreenCapture().startScreenCapture();
            // The options come from the application context and the config; their audioSource int
            // is turned back into an enum for the capturer.
            RTCCSEngineDefine.RTCCSRoomPublishOptions options = RTCCSUtils.parseCSPublishOptions(this.engine.mContext.getApplicationContext(), this.config);
            // The video source is fixed to RTCCSVideoSourceScreen; dataEnable comes from the
            // config, and the last flag is false.
            this.engine.nativeAPI.createCapturerAndRenderView(RTCCSEngineDefine.RTCCSVideoSource.RTCCSVideoSourceScreen, RTCCSEngineDefine.RTCCSAudioSource.parseInt(options.audioSource), this.config.dataEnable, false);
            if (this.engine.nativeAPI != null) {
                this.engine.nativeAPI.publish(options, new RTCCSEngine$6$1(this));
            }
        }
    }
}
