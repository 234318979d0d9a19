/*
 * Bundles the options for a cloud render session on top of AlipayRtcOptions. It holds identifiers,
 * push and pull stream addresses, a plugin address ID, audio switches and a start callback. Nested
 * interfaces deliver the results of start, stop and time-ping calls.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.mobile.artvc.params.AlipayRtcOptions;
import com.alipay.mobile.artvc.params.RoomInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="api", Level="base-component", Product="MRTC") 
public class CloudRenderOptions  extends AlipayRtcOptions{
    public String tid;
    public String uid;
    // 设置拉视频流地址
    public String pullAddress;

    // 设置推视频流地址
    public String pushAddress;

    // 设置插件地址ID
    public long pluginAddrId;

    // 开启云端音频
    public boolean enableAudio;
    public boolean enableStereo;

    /**
     * Neither constructor assigns this field, so it stays null until the caller sets it.
     */
    public CloudRenderStartCallback startCallback;

    /**
     * The base-class fields keep whatever AlipayRtcOptions sets, and pluginAddrId 0 with both
     * audio switches false form the default.
     */
    public CloudRenderOptions(){
        tid=null;
        pushAddress=null;
        pullAddress =null;
        uid = null;
        pluginAddrId = 0L;
        enableAudio=false;
        enableStereo=false;
    }


    /**
     * Sets the same defaults as the no-arg constructor, then fills the inherited bizName and
     * subBiz along with the uid and tid.
     */
    public CloudRenderOptions(final String bizName,final  String subBiz,final String uid,final  String tid ){
        super();
        pushAddress=null;
        pullAddress =null;
        pluginAddrId = 0L;
        enableAudio=false;
        enableStereo=false;
        this.bizName = bizName;
        this.subBiz = subBiz;
        this.uid = uid;
        this.tid = tid;
    }

    @MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="api", Level="base-component", Product="MRTC") 
    public interface CloudRenderTimePingCallback{
        /**
         * Reports a ping result with an error code and message plus a separate heartbeat response
         * status.
         */
        public void onComplete(int errorCode, String errorMsg, int heartbeatRspStatus);
    }

    @MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="api", Level="base-component", Product="MRTC") 
    public interface CloudRenderStopCallback{
        public void event_onCloudRenderStopComplete();
    }

    @MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="api", Level="base-component", Product="MRTC") 
    public interface CloudRenderStartCallback{
        /**
         * 返回房间信息
         */
        public void event_onCloudRenderStartComplete(int errorCode, String errorMsg, RoomInfo jsondata);
    }
}
