/*
 * Collects string key constants covering audio device and speaker choice, audio focus, Bluetooth
 * and phone-state requests, call interruption, monitor pre-init and muting local camera video in
 * the background. The class keeps no instance state; its constructor only consults the patch hook.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AlipayRtcConfigKey {
    /**
     * Each constant's string value, not its Java name, is what callers pass around, so editing a
     * value changes which setting it refers to while every caller still compiles.
     */
    public static final String DISABLE_AUDO_REQ_BLUETOOTH = "disableBTReqAuto";
    public static final String DISABLE_AUDO_REQ_PHONE_STATE = "disablePhontStateReqAuto";
    public static final String DISABLE_DEFAULT_SPEAKERPHONE_DEVICE = "disableDefaultAudioDeviceSpeakPhone";
    public static final String DISABLE_DEFAULT_START_REQUEST_FOCUS = "disableStartRequestAudioFocus";
    public static final String DISABLE_PHONE_CALL_INTERRUPT = "disablePhoneCallInterrupt";
    public static final String ENABLE_PHONE_STATE_CHECK_WITHOUT_REQ = "phoneStateCheckEnable";
    public static final String ENABLE_PRE_INIT_MONITOR = "preInitMonitorEnable";
    public static final String NEW_AUDIO_OUT_SWITCH_API = "enableNewAudioOutSwitchApi";
    public static final String NOT_MUTE_LOCAL_CAMERA_VIDEO_WHEN_BG = "disableMuteLocalVideoWhenBG";
    public static final String WIREHEADSET_EXITSWITH_SPEAKER = "headsetWithSpeaker";
    // Hot-patch hook; when set, calls may be redirected to a patch
    public static ChangeQuickRedirect patchRedirect;

    /**
     * The constructor only defers to the patch hook, which may run replacement code and return.
     */
    public AlipayRtcConfigKey() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }
}
