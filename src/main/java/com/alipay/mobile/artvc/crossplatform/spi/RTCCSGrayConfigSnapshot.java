/*
 * Caches the cross-platform gray-release switches read from ConfigManager in one shared instance.
 * The instance is built on the first getInstance call and loads the switches in its constructor;
 * refresh reloads them. Callers pick event routing through the two circle-event queries, and
 * registerJniRegister registers the engine's SPI provider at most once.
 */
package com.alipay.mobile.artvc.crossplatform.spi;

import com.alipay.mobile.artvc.config.ConfigManager;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngine;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSGrayConfig;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.atomic.AtomicBoolean;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSGrayConfigSnapshot {

    public boolean useCrossPlatformCircleEventLoggerProccessor = false;

    public boolean useCrossPlatformLoggerProccessor = false;

    public boolean useNativePlatformCircleEventLoggerProccessor  = true;

    public boolean useNativePlatformLoggerProccessor = true;

    public boolean isSwitchOn = false;

    public boolean useCrossPlatformAll = false;

    public RTCCSGrayConfigSnapshot() {
        init();
    }

    private AtomicBoolean hasRegisterJni = new AtomicBoolean(false);

    private static final String TAG = "RTCCSGrayConfigSnapshot";

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public static class InnerClass {
        /**
         * The JVM initializes this holder class only when getInstance first touches it, so the
         * instance is created lazily and once, even with concurrent callers.
         */
        private static RTCCSGrayConfigSnapshot instance = new RTCCSGrayConfigSnapshot();
    }

    public static RTCCSGrayConfigSnapshot getInstance() {
        return RTCCSGrayConfigSnapshot.InnerClass.instance;
    }

    private void init() {
        RTCCSGrayConfig grayConfig = ConfigManager.getInstance().getCrossplatformGrayConfig();
        this.useCrossPlatformCircleEventLoggerProccessor = grayConfig.useCrossPlatformCircleEventLoggerProccessor;
        this.useNativePlatformCircleEventLoggerProccessor = grayConfig.useNativePlatformCircleEventLoggerProccessor;
        this.useCrossPlatformLoggerProccessor = grayConfig.useCrossPlatformLoggerProccessor;
        this.useNativePlatformLoggerProccessor = grayConfig.useNativePlatformLoggerProccessor;
        this.isSwitchOn = grayConfig.isSwitchOn;
        this.useCrossPlatformAll = grayConfig.useCrossPlatformAll;

        Log.D(TAG,"initConfig " + this.isSwitchOn);
    }

    /**
     * Ignores isSwitchOn and is true only when cross-platform circle events are on and native ones
     * are off.
     */
    public boolean onlyUseCrossPlatformCircleEventReport() {
        return this.useCrossPlatformCircleEventLoggerProccessor && !this.useNativePlatformCircleEventLoggerProccessor;
    }

    public void refresh() {
        this.init();
    }

    /**
     * Only the first call on this instance registers; refresh does not reset the flag.
     */
    public void registerJniRegister() {
        if (hasRegisterJni.compareAndSet(false,true)) {
            Log.D(TAG, "registerJniRegister isSwitchOn: " + this.isSwitchOn);
            RTCCSEngine.registerSPIProvider();
        }
    }

    /**
     * Unlike the query above, this requires the master switch and does not look at the native
     * flag.
     */
    public boolean useCrossPlatformCircleEventReport() {
        return this.isSwitchOn && this.useCrossPlatformCircleEventLoggerProccessor;
    }
}
