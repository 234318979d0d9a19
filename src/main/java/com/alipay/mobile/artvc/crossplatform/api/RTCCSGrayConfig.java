/*
 * Turns a JSON string held under the key "rtc_cs_settings" into flags that choose, for the circle
 * event logger and for the general logger, whether the native processor, the cross-platform C++
 * processor or both run. The constructor and a disabled switch both leave the native processors on
 * and the cross-platform ones off. When the "sw" field equals 1, parseConfig maps
 * "circleloggermode" and "loggermode" onto the matching pairs of flags.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.mobile.artvc.config.SubConfigInterface;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm",ExportJarName = "api", Level = "base-component",Product = "MRTC")
public class RTCCSGrayConfig implements SubConfigInterface {
    private static final String TAG = "[Crossplatform] RTCCSGrayConfig";
    public static final String alipayConfigKey = "rtc_cs_settings";

    public int circleLoggerMode; //0 native 使用C++ CircleEventProccessor，1 cross 使用C++ CircleEventProccessor，2 两个都运行
    public int loggerMode;       //0 native 使用C++ LoggerProccessor，1 cross 使用C++ LoggerProccessor，2 两个都运行

    public boolean useCrossPlatformCircleEventLoggerProccessor = false; //是否启用C++ CircleEventProccessorImpl, 默认不启用
    public boolean useNativePlatformCircleEventLoggerProccessor = true; //是否使用Java传到c++的那部分CircleEventLoggerProccessor, 默认是
    public boolean useCrossPlatformLoggerProccessor = false;            //是否启用C++ LoggerProccessor, 默认不启用
    public boolean useNativePlatformLoggerProccessor = true;            //是否使用Java传到c++的那部分LoggerProccessor, 默认是
    public boolean isSwitchOn = false;

    public boolean useCrossPlatformAll = false;

    /**
     * Starts in the same state a disabled switch gives.
     */
    public RTCCSGrayConfig() {
        resetDefaultConfig();
    }

    /**
     * Resets only the four processor flags and the switch; the two mode integers keep the values
     * from the last enabled parse.
     */
    private void resetDefaultConfig() {
        useCrossPlatformCircleEventLoggerProccessor = false; //是否启用C++ CircleEventProccessorImpl, 默认不启用
        useNativePlatformCircleEventLoggerProccessor = true; //是否使用Java传到c++的那部分CircleEventLoggerProccessor, 默认是
        useCrossPlatformLoggerProccessor = false;            //是否启用C++ LoggerProccessor, 默认不启用
        useNativePlatformLoggerProccessor = true;            //是否使用Java传到c++的那部分LoggerProccessor, 默认是
        isSwitchOn = false;
    }

    @Override
    public String getAlipayConfigKey() {
        return alipayConfigKey;
    }

    @Override
    public boolean parseConfig(String configContent) {
        com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(configContent);
        // fastjson's getIntValue gives 0 for an absent key, so a missing "sw" or any value other
        // than 1 turns the switch off.
        isSwitchOn = jsonObject.getIntValue("sw") == 1;
        if (!isSwitchOn) {
            resetDefaultConfig();
            Log.D(TAG, "parseConfig: no ");
            // Reports success even when switched off, since the defaults are then a valid result.
            return true;
        }

        //解析circleLoggerMode
        this.circleLoggerMode = jsonObject.getIntValue("circleloggermode");
        // Mode 2 sets both flags, 1 only the cross flag, and 0 or an absent key only the native
        // flag; a value such as 3 clears both.
        this.useCrossPlatformCircleEventLoggerProccessor = this.circleLoggerMode == 2 || this.circleLoggerMode == 1;
        this.useNativePlatformCircleEventLoggerProccessor = this.circleLoggerMode == 2 || this.circleLoggerMode == 0;

        //解析loggerMode
        this.loggerMode = jsonObject.getIntValue("loggermode");
        this.useCrossPlatformLoggerProccessor = this.loggerMode == 2 || this.loggerMode == 1;
        this.useNativePlatformLoggerProccessor = this.loggerMode == 2 || this.loggerMode == 0;

        Log.D(TAG, "parseConfig: circleLoggerMode: " + circleLoggerMode + ",loggerMode:" + loggerMode);
        return true;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("RTCCSGrayConfig{");
        stringBuilder.append(" circleLoggerMode=" + this.circleLoggerMode);
        stringBuilder.append(" loggerMode=" + this.loggerMode);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    @Override
    public boolean updateFromRoom() {
        return false;
    }
}
