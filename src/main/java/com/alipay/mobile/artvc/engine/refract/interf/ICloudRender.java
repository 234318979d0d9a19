package com.alipay.mobile.artvc.engine.refract.interf;

import com.alipay.mobile.artvc.crossplatform.api.CloudRenderOptions;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

/**
 * Cloud Render Extensions
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public interface ICloudRender {


    /**
     * 初始化云渲染VQC选项
     */
    void initCloudRenderVqcPreference(RTCCSEngineDefine.RTCCloudRenderVqcInitPreference initPreference, RTCCSEngineDefine.InitCloudRenderVqcPreferenceCallback completeCallback);

    /**
     * 发送时间询问
     */
    void sendTimePing(String timeId, String description, CloudRenderOptions.CloudRenderTimePingCallback  pingCallback);
    /**
     * 云渲染开始
     */
    void startCloudRender(CloudRenderOptions.CloudRenderStartCallback startCallback);
    /**
     * 云渲染结束
     */
    void stopCloudRender();

    /**
     * 云渲染结束
     */
    void stopCloudRender(CloudRenderOptions.CloudRenderStopCallback stopCallback);

    /**
     * 发送云端控制消息
     */
    void sendRemoteCommand(String cloudStreamId, Map<String, String> commandInfo, RTCCSEngineDefine.CommonCompleteCallback endCallback);
    /**
     * 获取所有耗时 phase
     */
    Map<String, Long> getTimingInfo();
}
