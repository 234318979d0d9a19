/*
 * Chooses software or hardware video encoding and decoding for the current device model.
 * parseConfig clears and then refills four model lists and a default name from JSON. getConfigs
 * then looks for the model in those lists in a fixed order, falls back to the default name, and
 * finally to a plain Configs with hardware encode and software decode. updateFromRoom reports,
 * through the first RTC context, whether the engine is not the new one.
 */
package com.alipay.mobile.artvc.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utilities.AppCommonUtility;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

import org.elsavia.RtcContextManager;

/**
 * /MRTC_VideoEncodeDecodeConfigs
 */

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class VideoEncodeDecodeConfigs implements SubConfigInterface {
    private static final String TAG = "VideoEncodeDecodeConfigs";
    public static final String alipayConfigKey = "MRTC_VideoEncodeDecodeConfigs";
    /**
     * Model names that get software encode and software decode; the next three lists cover the
     * other combinations. Entries can be null if the JSON array holds nulls.
     */
    private List<String> EncSoftDecSoft;
    private List<String> EncSoftDecHW;
    private List<String> EncHWDecSoft;
    private List<String> EncHWDecHW;

    /**
     * One of the four list names, used when the model is in no list; null or an unmatched name
     * means no default.
     */
    private String defaultConfig;

    public VideoEncodeDecodeConfigs() {
        EncSoftDecSoft = new ArrayList<>();
        EncSoftDecHW = new ArrayList<>();
        EncHWDecSoft = new ArrayList<>();
        EncHWDecHW = new ArrayList<>();
        defaultConfig = null;
    }

    @Override
    public String getAlipayConfigKey() {
        return alipayConfigKey;
    }

    /**
     * Lists are checked in the order EncSoftDecSoft, EncSoftDecHW, EncHWDecSoft, EncHWDecHW, and
     * matching ignores case. Example: model "ABC" listed in both EncSoftDecHW and EncHWDecHW gets
     * encodeSoft=true, decodeSoft=false, because the later list is skipped.
     */
    public Configs getConfigs() {
        Configs config = null;
        String modelName = AppCommonUtility.getModel();

        for (String item : EncSoftDecSoft) {
            // Null entries are skipped because equalsIgnoreCase is called on the entry itself.
            if (item == null) {
                continue;
            }
            if (item.equalsIgnoreCase(modelName)) {
                config = new Configs();
                config.encodeSoft = true;
                config.decodeSoft = true;
            }
        }

        // Searched only when no earlier list matched, which gives earlier lists priority.
        if (config == null) {
            for (String item : EncSoftDecHW) {
                if (item == null) {
                    continue;
                }
                if (item.equalsIgnoreCase(modelName)) {
                    config = new Configs();
                    config.encodeSoft = true;
                    config.decodeSoft = false;
                }
            }
        }

        if (config == null) {
            for (String item : EncHWDecSoft) {
                if (item == null) {
                    continue;
                }
                if (item.equalsIgnoreCase(modelName)) {
                    config = new Configs();
                    config.encodeSoft = false;
                    config.decodeSoft = true;
                }
            }
        }

        if (config == null) {
            for (String item : EncHWDecHW) {
                if (item == null) {
                    continue;
                }
                if (item.equalsIgnoreCase(modelName)) {
                    config = new Configs();
                    config.encodeSoft = false;
                    config.decodeSoft = false;
                }
            }
        }

        // The default name is compared without case against the four list names; for example
        // "enchwdechw" gives hardware both ways.
        if (config == null && defaultConfig != null) {
            if (defaultConfig.equalsIgnoreCase("EncSoftDecSoft")) {
                config = new Configs();
                config.encodeSoft = true;
                config.decodeSoft = true;
            } else if (defaultConfig.equalsIgnoreCase("EncSoftDecHW")) {
                config = new Configs();
                config.encodeSoft = true;
                config.decodeSoft = false;
            } else if (defaultConfig.equalsIgnoreCase("EncHWDecSoft")) {
                config = new Configs();
                config.encodeSoft = false;
                config.decodeSoft = true;
            }else if (defaultConfig.equalsIgnoreCase("EncHWDecHW")) {
                config = new Configs();
                config.encodeSoft = false;
                config.decodeSoft = false;
            }
        }

        // Reached when nothing matched, so the method never returns null.
        if (config == null) {
            Log.W(TAG, "getConfigs get null from CONFIGS, so new a Config");
            config = new Configs();
        }

        return config;
    }

    @Override
    public boolean parseConfig(String value) {
        try {
            // Clearing first makes a parse replace, not append to, earlier values. If parsing
            // throws partway, the lists stay empty or partly filled and false is returned.
            EncSoftDecSoft.clear();;
            EncSoftDecHW.clear();;
            EncHWDecSoft.clear();;
            EncHWDecHW.clear();;
            defaultConfig = null;

            JSONObject param = JSON.parseObject(value);
            // Each of the four arrays must be present: fastjson returns null for a missing key,
            // size() then throws, and the catch returns false.
            JSONArray encSoftDecSoftArray = param.getJSONArray("EncSoftDecSoft");
            for (int index = 0; index < encSoftDecSoftArray.size(); ++index) {
                EncSoftDecSoft.add(encSoftDecSoftArray.getString(index));
            }
            JSONArray encSoftDecHWArray = param.getJSONArray("EncSoftDecHW");
            for (int index = 0; index < encSoftDecHWArray.size(); ++index) {
                EncSoftDecHW.add(encSoftDecHWArray.getString(index));
            }
            JSONArray encHWDecSoftArray = param.getJSONArray("EncHWDecSoft");
            for (int index = 0; index < encHWDecSoftArray.size(); ++index) {
                EncHWDecSoft.add(encHWDecSoftArray.getString(index));
            }
            JSONArray encHWDecHWArray = param.getJSONArray("EncHWDecHW");
            for (int index = 0; index < encHWDecHWArray.size(); ++index) {
                EncHWDecHW.add(encHWDecHWArray.getString(index));
            }
            // "Default" may be absent, which leaves defaultConfig null so getConfigs skips the
            // default step.
            defaultConfig = param.getString("Default");
            Log.I(TAG, "parseConfig, result = " + this.toString());
            return true;
        } catch (Exception e) {
            Log.E(TAG, "parseConfig failed, " + e.getMessage());
            return false;
        }
    }

    @Override
    public String toString() {
        return "VideoEncodeDecodeConfigs{" +
                "EncSoftDecSoft=" + EncSoftDecSoft +
                ", EncSoftDecHW=" + EncSoftDecHW +
                ", EncHWDecSoft=" + EncHWDecSoft +
                ", EncHWDecHW=" + EncHWDecHW +
                ", defaultConfig='" + defaultConfig + '\'' +
                '}';
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public static class Configs {
        public boolean encodeSoft;
        public boolean decodeSoft;

        /**
         * These values are what getConfigs returns when neither a list nor the default name
         * matches: hardware encode, software decode.
         */
        public Configs(){
            encodeSoft = false;
            decodeSoft = true;
        }

        @Override
        public String toString() {
            return "Configs{" +
                    "encodeSoft=" + encodeSoft +
                    ", decodeSoft=" + decodeSoft +
                    '}';
        }
    }

    @Override
    public boolean updateFromRoom() {
        // Any Throwable, such as a missing first context, yields true, the same answer as for the
        // old engine.
        try {
            // true : old engine, false : new engine
            boolean result = !RtcContextManager.getFirstContext().infoManager().isNewEngine();
            Log.D(TAG,"updateFromRoom : " + result);
            return result;
        }catch (Throwable throwable){
            return true;
        }
    }
}
