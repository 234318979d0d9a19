package com.alipay.mobile.artvc.engine;

import com.alipay.mobile.artvc.client.ARTVCView;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.framework.MpaasClassInfo;

/*
 *  自定义推流相关事件
 * */
@MpaasClassInfo(ExportJarName = "api", BundleName = "mobile-artvcs-arm", Level = "base-component", Product = "MRTC")
public interface AlipayRtcEngineCustomPublishListener {

    /**
     * 镜头预览第一帧
     */
    void onCustomPublishPreviewFirstFrame(PublishVideoSource publishVideoSource);

    /**
     * 视频信息事件
     *
     * @param view {@link ARTVCView}
     */
    void onCustomPublishPreviewInfo(PublishVideoSource publishVideoSource, ARTVCView view);

    /**
     * 镜头预览结束
     */
    void onCustomPublishPreviewStop(PublishVideoSource publishVideoSource);
}
