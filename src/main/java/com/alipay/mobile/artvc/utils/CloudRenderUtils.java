/*
 * Builds a key-value config map from two remote config entries: "MRTC_route" supplies the SFU
 * router and "mrtc_enable_mf_encoder" the encoder switch. Each build is also stored in a static
 * field that getCloudConfig returns, so getCloudConfig yields null until a builder has run.
 */
package com.alipay.mobile.artvc.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSUtils;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class CloudRenderUtils {
    private static final String TAG = "CloudRenderUtils";
    /**
     * Holds the last map a builder returned; each build replaces it rather than merging into it.
     */
    private static Map<String, String>cloudrenderConfig;

    public static Map<String, String> getCloudConfig(){
        return cloudrenderConfig;
    }

    public static Map<String, String> getCloudRenderConfigs() {

        String srouter = RTCCSUtils.alipayConfigForKey("mrtc_enable_mf_encoder");
        String router = RTCCSUtils.alipayConfigForKey("MRTC_route");

        Map<String, String> cfg = new HashMap<>();
        // The route entry is parsed as a JSON object and only its "router" field is copied. A
        // parse failure is logged and the router key is left out.
        if(!ToolSet.isStrEmpty(router)){
            try {
                JSONObject parse = JSON.parseObject(router);
                String  text=parse.getString("router");
                cfg.put("mrtc.sfu.router",text);
            } catch (Exception e) {
                Log.E(TAG, "getCloudRenderConfigs router faileds:" +router) ;
                ToolSet.logStackTraceE(TAG, e);
            }
        }
        // An empty encoder entry defaults to "0"; any other text is passed through unchanged.
        cfg.put("mrtc.encoder.enable", ToolSet.isStrEmpty(srouter) ? "0" : srouter );
        Log.I(TAG, "getCloudRenderConfigs cfg="+cfg) ;
        if (cfg.isEmpty()) {
            return null;
        }
        cloudrenderConfig=cfg;
        return cfg;
    }

    public static Map<String, String> getCloudRenderConfigs(String bizName,String subBiz) {
        String srouter = RTCCSUtils.alipayConfigForKey("mrtc_enable_mf_encoder");
        // Values longer than five characters are read as a JSON rule set rather than a plain flag.
        // For bizName "a" and subBiz "x", lists bizName0 ["a"] and subBiz0 ["x"] give "0". Both
        // lists of a pair must match; otherwise bizName1 and subBiz1 are tried for "1", and then
        // "default" is used.
        if(srouter.length() > 5) {
            try {
                JSONObject object = JSON.parseObject(srouter);
                JSONArray array0 = object.getJSONArray("bizName0");
                JSONArray array1 = object.getJSONArray("subBiz0");
                if (array0.contains(bizName) && array1.contains(subBiz)) {
                    srouter = "0";
                }else {
                    JSONArray array2 = object.getJSONArray("bizName1");
                    JSONArray array3 = object.getJSONArray("subBiz1");
                    if (array2.contains(bizName) && array3.contains(subBiz)) {
                        srouter = "1";
                    }else {
                        srouter = object.getString("default");
                    }
                }
            }catch (Throwable throwable){
                Log.I(TAG, "getCloudRenderConfigs error=" + throwable) ;
            }
        }

        String router = RTCCSUtils.alipayConfigForKey("MRTC_route");
        Map<String, String> cfg = new HashMap<>();
        if (!ToolSet.isStrEmpty(router)) {
            try {
                JSONObject parse = JSON.parseObject(router);
                String text = parse.getString("router");
                cfg.put("mrtc.sfu.router", text);
            } catch (Exception e) {
                Log.E(TAG, "getCloudRenderConfigs router faileds:" + router);
                ToolSet.logStackTraceE(TAG, e);
            }
        }
        if (!ToolSet.isStrEmpty(srouter)) {
            cfg.put("mrtc.encoder.enable", srouter);
        } else {
            cfg.put("mrtc.encoder.enable", "0");
        }
        Log.I(TAG, "getCloudRenderConfigs cfg=" + cfg);
        if (cfg.isEmpty()) {
            return null;
        }
        cloudrenderConfig = cfg;
        return cfg;
    }
}
