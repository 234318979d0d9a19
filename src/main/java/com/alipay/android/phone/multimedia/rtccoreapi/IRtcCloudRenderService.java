/*
 * Factory and configuration source for cloud render. obtainCloudRenderApiInstance builds an
 * IRtcCloudRenderApi from a Context and CloudRenderOptions. The other methods read the config map,
 * either in general or per businessID and bizType, read the preferred resolution, send a JSON
 * report with a completion callback, or preload.
 */
package com.alipay.android.phone.multimedia.rtccoreapi;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.multimedia.rtccoreapi.cloudrender.CloudRenderOptions;
import com.alipay.android.phone.multimedia.rtccoreapi.cloudrender.RTCCSEngineDefine;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

/**
 * Cloud-render entry point: hands out cloud-render engines and answers for the shared
 * cloud-render configuration.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public interface IRtcCloudRenderService {
    IRtcCloudRenderApi obtainCloudRenderApiInstance(Context context, CloudRenderOptions options);

    Map<String, String> getCloudRenderConfigs();

    /**
     * Same map type as the no-argument form, narrowed to one business ID and business type.
     */
    Map<String, String> getCloudRenderConfigs(String businessID, String bizType);

    RTCCSEngineDefine.RTCCloudRenderPreference getCloudRenderPreference();

    void cloudrenderReport(String reportMethod, String commonBizTag, String uuid, JSONObject reportData, RTCCSEngineDefine.CommonCompleteCallback callback);

    void preloadCloudRender();
}
