/*
 * Builds and drives the cross-platform RTC engine: createEngine makes an RTCCSEngine stamped with
 * this object's start time, and the other methods hand role connect, video-source switching,
 * playout volume, camera and audio-focus calls to the csEngine field from the base class. Building
 * the object reports ACTION_CREATE to the listener, and destroy tears the engine down, restores
 * default auto-publish and auto-subscribe settings, then reports ACTION_DESTROY.
 */
package com.alipay.mobile.artvc.engine.refract.impl;

import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngine;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine;
import com.alipay.mobile.artvc.engine.RoleConnectConfig;
import com.alipay.mobile.artvc.engine.SwitchVideoSourceOptions;
import com.alipay.mobile.artvc.engine.refract.interf.IRtcEngineActionListener;
import com.alipay.mobile.artvc.engine.refract.interf.RtcType;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.AlipayRtcOptions;
import com.alipay.mobile.artvc.params.PublishConfig;
import com.alipay.mobile.artvc.params.SubscribeConfig;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.RtcContext;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class NewEngine extends BaseNewEngine{

    /**
     * Wall-clock time in ms when this object's field initializers ran; it is used as the engine
     * start mark and as a fallback start time for measuring startup delay.
     */
    private long mEngineStartMs = System.currentTimeMillis() ;

    public NewEngine(RtcContext context, AlipayRtcOptions engineOptions, IRtcEngineActionListener listener) {
        super(context, engineOptions, listener);

        notifyAction(RtcType.Action.ACTION_CREATE);
    }

    @Override
    public RTCCSEngine createEngine(RtcContext context, AlipayRtcOptions engineOptions) {
        // Zero means the caller gave no start time, so one the caller set is kept; markStarted
        // below uses mEngineStartMs either way.
        if(engineOptions.engineStartMills == 0) {
            engineOptions.engineStartMills = mEngineStartMs; // 用来计算引擎启动时延
        }
        
        RTCCSEngine rtccsEngine = RTCCSEngine.createEngine(context, engineOptions);

        //设置开始时间
        rtccsEngine.markStarted(mEngineStartMs);

        // A null engineInitOptions is treated as a failed init, and null is returned instead of
        // the engine.
        return rtccsEngine.engineInitOptions == null ? null : rtccsEngine;
    }

    @Override
    public void startRoleConnect(RoleConnectConfig config, RTCCSEngineDefine.CommonCompleteCallback callback){
        Log.D(TAG,"startRoleConnect  config:"+config);
        // A null config is skipped with no native call, and the callback is not invoked.
        if(config != null)
            csEngine.getNativeAPI().startRoleConnect(config.role, config.tidInex, callback);
    }

    @Override
    public void stopRoleConnect(String role, RTCCSEngineDefine.CommonCompleteCallback callback) {
        Log.D(TAG,"stopRoleConnect  role:"+role);
        csEngine.getNativeAPI().stopRoleConnect(role, callback);
    }

    @Override
    public void switchVideoSource(SwitchVideoSourceOptions options) {
        // Same switch with no completion callback.
        switchVideoSource(options, null);
    }

    @Override
    public void switchVideoSource(SwitchVideoSourceOptions options, final RTCCSEngineDefine.CommonCompleteCallback callback){
        Log.D(TAG,"switchVideoSource options:"+(options != null? options.videoSource:"SOURCE_NULL"));
        if(options != null) {
            PublishConfig config = new PublishConfig();

            config.videoSource = options.videoSource;

            // Turning video off stops both capture paths and reports success at once; the native
            // layer is not told of the switch.
            if(config.videoSource == PublishVideoSource.VIDEO_SOURCE_NULL) {
                csEngine.getScreenCapture().stopScreenCapture();
                csEngine.getMediaService().stopCameraPreview();
                if (callback != null) {
                    callback.onComplete(0, "success");
                }
            }

            // Screen capture is stopped before camera capture starts. The PublishConfig carries
            // only videoSource, and success is reported as soon as the calls return, without
            // waiting on capture.
            if(config.videoSource == PublishVideoSource.VIDEO_SOURCE_CAMERA) {
                csEngine.getScreenCapture().stopScreenCapture();
                csEngine.getMediaService().startMediaCapture(config);
                csEngine.getNativeAPI().switchVideoSource(options);
                if (callback != null) {
                    callback.onComplete(0, "success");
                }
            }

            if(config.videoSource == PublishVideoSource.VIDEO_SOURCE_SCREEN) {
                // camera preview is stopped only once screen capture has started
                csEngine.getMediaService().startScreenCap(new RTCCSEngineDefine.CommonCompleteCallback(){
                    @Override
                    public void onComplete(int code, String msg) {
                        // On a nonzero code the camera preview and native source stay as they
                        // were; the caller still gets the original code and message.
                        if(code == 0){
                            csEngine.getMediaService().stopCameraPreview();
                            csEngine.getNativeAPI().switchVideoSource(options);
                        }
                        if(callback != null)
                            callback.onComplete(code, msg);
                    }
                });
            }

        }else{
            // Missing options report code -1 instead of failing silently.
            if(callback != null)
                callback.onComplete(-1, "options is null");
        }
    }

    @Override
    public void interruptSpeaking(String layoutId) {
        csEngine.getNativeAPI().interruptSpeaking(layoutId);
    }

    @Override
    public void setPlayoutVolume(int volume, String layoutId) {
        csEngine.getNativeAPI().setPlayoutVolume(volume, layoutId);
    }

    @Override
    public void setCameraFocus(float pos) {
        csEngine.setCameraFocus(pos);
    }

    @Override
    public void setCameraExposure(float pos) {
        csEngine.setCameraExposure(pos);
    }

    @Override
    public RtcType.Engine type() {
        return RtcType.Engine.RTC_New_Engine;
    }

    @Override
    public void destroy(int unmount) {
        // Camera and audio-listener state is reset even when csEngine is null.
        setBackCameraDefault(false);

        removeAlipayRtcEngineAudioListener();

        if(csEngine != null){
            // With unmount set to 1, callbacks get a forced -1014 error before the engine is
            // destroyed, so they see the room being left while the engine still exists.
            if(unmount == 1){
                csEngine.getCalbackManager().forcecallbackOnError(-1014, "forcecall Leave Room", null);
            }

            csEngine.destroy();
        }

        // 配置默认
        configAutoPublish(new PublishConfig());

        // 配置默认
        configAutoSubscribe(new SubscribeConfig.Option());

        // The destroy notice goes out only after the engine and the default configs have been
        // reset.
        notifyAction(RtcType.Action.ACTION_DESTROY);
    }

    @Override
    public void requestAudioFocusMode(int type) {
        csEngine.requestAudioFocusMode(type);
    }

    @Override
    public void abandonAudioFocusMode() {
        csEngine.abandonAudioFocusMode();
    }
}
