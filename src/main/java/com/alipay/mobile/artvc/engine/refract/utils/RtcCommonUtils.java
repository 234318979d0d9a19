/*
 * Static helpers for the RTC engine: clearing per-context listener and config state, registering
 * all configs, installing the global and debug loggers, and deciding whether a session runs on the
 * new engine. useNewEngine checks several sources in a fixed order, and any one of them can turn
 * the new engine on.
 */
package com.alipay.mobile.artvc.engine.refract.utils;

import com.alipay.android.multimedia.serverprovider.impl.AlipayLog;
import com.alipay.mobile.artvc.cloud.CloudManager;
import com.alipay.mobile.artvc.cloud.RTCCSSwitchConfig;
import com.alipay.mobile.artvc.config.ConfigManager;
import com.alipay.mobile.artvc.crossplatform.spi.RTCCSGrayConfigSnapshot;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.log.Logger;
import com.alipay.mobile.artvc.params.AlipayRtcOptions;
import com.alipay.mobile.artvc.utilities.Beta;
import com.alipay.mobile.artvc.utilities.ListenerManager;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.RtcContext;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RtcCommonUtils {

    private static final String TAG = "CommonUtils";

    /**
     * Clear single instance
     */
    public static void clearSingleInstance(RtcContext rtcContext) {
        // Listeners are cleared for the given context only, but the config cleanup on the next
        // line is not tied to any context.
        ListenerManager.clear(rtcContext);
        ConfigManager.getInstance().clean();
    }

    /**
     * Preload or register config
     */
    public static void preloadOrRegisterConfig() {
        // The returned instance is discarded; the call only makes sure CloudManager has been
        // obtained before every config is registered.
        CloudManager.getIns();
        ConfigManager.getInstance().registerAllConfig(true);
    }

    /**
     * reset Logger
     */
    public static void resetLogger() {
        // Stays null when the logger factory class is absent, and that null is still passed on to
        // setLoggerGloble.
        Logger logger = null;
        if (ToolSet.isLoggerFactoryClassExists()) {
            logger = AlipayLog.getLogger();
        }
        setLoggerGloble(logger);
    }

    /**
     * 设置调试日志对象
     */
    @Beta
    public static void setDebugLogger(Logger logger) {
        Log.I(TAG, "setDebugLogger, logger = " + logger);
        Log.setDebugLogger(logger);
    }

    /**
     * 全局设置日志对象
     */
    public static void setLoggerGloble(Logger logger) {
        Log.setLogger(logger);
        // Logged after the swap, so this line goes through the newly set logger.
        Log.I(TAG, "setLoggerGloble done, logger = " + logger);
    }

    /**
     * A null options object means false. AI_Simple or AI_Combine mode means true straight away.
     * Otherwise the result is true when any of these holds: the extra entry "newEngine" equals
     * "1", the mode is AI, the cloud switch config matches bizName/subBiz, or the gray snapshot
     * flag is set. For example, mode AI with null extra returns true whatever the cloud config
     * says, while extra {"newEngine":"0"} with no cloud match and the flag off returns false.
     */
    public static boolean useNewEngine(AlipayRtcOptions options) {
        if (options == null) {
            return false;
        }

        if (options.mode == AlipayRtcOptions.Mode.AI_Simple || options.mode == AlipayRtcOptions.Mode.AI_Combine) {
            return true;
        }

        boolean use = (options.extra != null && options.extra.get("newEngine") != null && options.extra.get("newEngine").equals("1"))
                || options.mode == AlipayRtcOptions.Mode.AI; // 支持通过两种方式切换
        RTCCSSwitchConfig config = CloudManager.getIns().getConfig(RTCCSSwitchConfig.class);
        Log.I(TAG, "RTCCSSwitchConfig: " + config.toString());
        if (config.isNewEngine(options.bizName, options.subBiz)) {
            use = true; // 云端配置命中该业务即启用新引擎
        }

        // This global gray flag overrides everything computed above, including a false result.
        if (RTCCSGrayConfigSnapshot.getInstance().useCrossPlatformAll) {
            return true;
        }

        return use;
    }

}
