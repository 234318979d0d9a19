/*
 * Decides whether the blox path is used. markRtcbizRtcEngine stores a flag on the RtcContext from
 * the caller's options, and the useBlox checks later read that flag back and combine it with the
 * remote experiment switch for the platform and biz code.
 */
package com.alipay.mobile.artvc.utils;

import com.alipay.mobile.artvc.config.ConfigManager;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.AlipayRtcOptions;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.RtcContext;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class BloxUtils {

    private static final String TAG = "BloxUtils";

    public static void markRtcbizRtcEngine(RtcContext rtcEngine, AlipayRtcOptions alipayRtcOptions) {
        // Null options return early, which leaves the engine's flag untouched.
        if (null == alipayRtcOptions) {
            return;
        }
        boolean discardBlox = false;
        // Blox is turned off when the extra map holds "notUserBlox" set to "1" or when useBlox is
        // false; either one is enough.
        if ((alipayRtcOptions.extra != null && alipayRtcOptions.extra.containsKey("notUserBlox")
                && alipayRtcOptions.extra.get("notUserBlox").equals("1")) || !alipayRtcOptions.useBlox) {
            discardBlox = true;
        }
        rtcEngine.markUseBlox(!discardBlox);
        Log.D(TAG, "useRtcbizRtcEngine: " + rtcEngine.useBlox() + ",discardBlox:" + discardBlox + ",useBlox:" + alipayRtcOptions.useBlox);
    }

    //判断摄像头是否使用blox
    public static boolean useBlox(RtcContext rtcEngine,PublishVideoSource videoSource,String platformId ,String bizCode) {
        // Only the camera source can use blox; any other source returns false before the config
        // lookup.
        if (videoSource != PublishVideoSource.VIDEO_SOURCE_CAMERA) {
            return false;
        }
        return useBlox(rtcEngine,platformId ,bizCode);
    }

    //判断使用blox
    public static boolean useBlox(RtcContext rtcEngine,String platformId ,String bizCode) {
        boolean enable = ConfigManager.getInstance().getBloxExperiment().getParams(platformId,bizCode).enable;
        // Both must hold: the engine flag set by markRtcbizRtcEngine and the experiment's enable
        // for this platformId and bizCode.
        boolean ret = rtcEngine.useBlox() && enable;
        Log.D(TAG, "useBlox:" + ret+",bizName:"+platformId+",subBiz:"+bizCode);
        return ret;
    }
}
