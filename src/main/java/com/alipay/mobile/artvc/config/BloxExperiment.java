/*
 * Holds per-business settings (an enable flag and a beauty level) read from a JSON config, and
 * picks the entry that fits a caller's business and sub-business. parseConfig rebuilds paramsList
 * from the array under MRTC_BloxExperiment. It forces each entry off unless both classes probed by
 * isClassPresent can be found. getParams searches that list first for a matching entry, then for
 * an entry named MRTC_Blox_Default in both fields, and finally builds a fresh entry. paramsList is
 * the only state the two methods share, so getParams sees only what the last parseConfig left.
 */
package com.alipay.mobile.artvc.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class BloxExperiment implements SubConfigInterface {

    public final static String alipayConfigKey = "MRTC_BloxExperiment";

    /**
     * Filled only by parseConfig, in config order; getParams returns the first fitting entry, so
     * order decides ties.
     */
    private List<BloxExperimentParams> paramsList;
    private static final String TAG = "BloxExperiment";

    public BloxExperiment() {
        paramsList = new ArrayList<BloxExperiment.BloxExperimentParams>();
    }

    /**
     * True only when both classes can be found; the second lookup is skipped when the first fails.
     * Runs on every parseConfig and on each fallback built by getParams.
     */
    private static boolean isClassPresent() {
        //blox graph
        boolean isClassPresent = ToolSet.isClassPresent("com.alipay.android.phone.blox.framework.Graph");

        //xmedia
        isClassPresent = isClassPresent && ToolSet.isClassPresent("com.ant.phone.xmedia.api.utils.OtherUtils");

        return isClassPresent;
    }


    @Override
    public String getAlipayConfigKey() {
        return alipayConfigKey;
    }

    /**
     * Never returns null: if no entry matches and no default entry exists, a new entry is built
     * whose beautyLevel is 0 and whose enable flag reflects class presence alone.
     */
    public BloxExperimentParams getParams(String bizName, String subBiz) {

        BloxExperimentParams resultParams = null;

        try {
            //完全匹配
            for (BloxExperimentParams experimentParams : paramsList) {
                // Matches when both names are null, or when both are set and the stored name
                // contains the requested one as a substring. For example, stored "live,call"
                // matches request "call", while stored null with request "call" does not.
                if ((experimentParams.bizName != null || bizName != null) &&
                        (experimentParams.bizName == null || bizName == null || !experimentParams.bizName.contains(bizName))) {
                    continue;
                }

                // Same rule for the sub-business; an entry is taken only if both checks pass.
                if ((experimentParams.subBiz != null || subBiz != null) &&
                        (experimentParams.subBiz == null || subBiz == null || !experimentParams.subBiz.contains(subBiz))) {
                    continue;
                }

                resultParams = experimentParams;
                break;
            }

            //默认配置
            if (resultParams == null) {
                for (BloxExperimentParams experimentParams : paramsList) {
                    // An entry with a null bizName, or a default bizName with a null subBiz,
                    // throws here. The catch below logs it, and the built fallback is returned
                    // instead of any later default entry.
                    if (!experimentParams.bizName.equalsIgnoreCase("MRTC_Blox_Default")) {
                        continue;
                    }

                    if (!experimentParams.subBiz.equalsIgnoreCase("MRTC_Blox_Default")) {
                        continue;
                    }

                    resultParams = experimentParams;
                    break;
                }
            }

        } catch (Exception e) {
            Log.E(TAG, "getParams failed, " + e.getMessage());
        }

        if (resultParams == null) {
            resultParams = new BloxExperimentParams();
            resultParams.checkIsClassPresent();
        }

        return resultParams;
    }


    @Override
    public boolean parseConfig(String config) {
        try {
            JSONObject json = JSON.parseObject(config);
            JSONArray value = json.getJSONArray("MRTC_BloxExperiment");
            // If parsing throws, the previous entries are kept. If the array is missing, the list
            // is already cleared when value.size() throws, so it ends empty and false is returned.
            paramsList.clear();

            boolean isClassPresent = isClassPresent();
            if (!isClassPresent) {
                Log.I(TAG, "isClassPresent(Graph && xmedia)==false");
            }

            for (int i = 0; i < value.size(); i++) {
                JSONObject jsonParams = value.getJSONObject(i);
                BloxExperimentParams params = new BloxExperimentParams();
                params.bizName = jsonParams.getString("bizName");
                // The JSON key is lowercase "subbiz" though the field is subBiz.
                params.subBiz = jsonParams.getString("subbiz");
                // Config can only turn an entry on when the classes are present; a value other
                // than 1, or a missing key, leaves it off.
                params.enable = isClassPresent && (jsonParams.getIntValue("enable") == 1);
                params.beautyLevel = jsonParams.getFloatValue("beautyLevel");
                if (params.enable) {
                    params.checkIsClassPresent();
                }
                paramsList.add(params);
            }

            Log.I(TAG, "parseConfig, result = " + this.toString());

            return true;

        } catch (Exception e) {
            Log.E(TAG, "parseConfig failed, " + e.getMessage());
        }
        return false;
    }

    @Override
    public String toString() {
        return "BloxExperiment{" +
                "paramsList=" + paramsList +
                '}';
    }

    @Override
    public boolean updateFromRoom() {
        return false;
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public static class BloxExperimentParams {

        public String bizName;
        public String subBiz;
        public boolean enable = false;
        public float beautyLevel = 0f;

        /**
         * Sets enable purely from class presence and discards any earlier value, so calling it on
         * a disabled entry can turn it on.
         */
        public void checkIsClassPresent() {
            enable = BloxExperiment.isClassPresent();
            if (!enable) {
                Log.I(TAG, "isClassPresent(Graph && xmedia)==false default");
            }
        }

        @Override
        public String toString() {
            return "BloxExperimentParams{" +
                    "bizName='" + bizName + '\'' +
                    ", subBiz='" + subBiz + '\'' +
                    ", enable=" + enable +
                    ", beautyLevel=" + beautyLevel +
                    '}';
        }
    }
}
