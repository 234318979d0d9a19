/*
 * Optional extended-event callbacks whose default bodies are all empty, so a subclass overrides
 * only the events it needs and the rest are ignored. The class holds no state. Several names
 * differ only in letter case or parameters, so an override must match the exact signature.
 */
package com.alipay.mobile.artvc.engine;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.artvc.client.ARTVCView;
import com.alipay.mobile.artvc.constants.State;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine;
import com.alipay.mobile.artvc.params.DataChannelRecvData;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.ReportEventMsg;
import com.alipay.mobile.artvc.utilities.Info;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Set;

/**
 *   扩展功能回调，默认实现均为空
 * */
@Info(value = "扩展功能")
@MpaasClassInfo(ExportJarName = "api", BundleName = "mobile-artvcs-arm", Level = "base-component", Product = "MRTC")
public abstract class AlipayRtcEngineEventExtendListener {


    public AlipayRtcEngineEventExtendListener() {

    }


    public void onAudioPlayStateChanged(RTCCSEngineDefine.AudioPlayInfo audioPlayInfo){

    }

    public void onCurrentAudioPlayoutMode(int mode, Set<Integer> availableMode){

    }

    public void onCustomRawResp(long method, int id, JSONObject object){

    }

    public void onDataChannelMsg(DataChannelRecvData info){

    }

    public void onDataChannelState(DataChannelStateResult result){

    }

    public void onDatachannelMsg(FeedInfo info, byte[] bytes, boolean binaryType, boolean fromServerFeed){

    }
    public void onDatachannelReady(String channelLabel){

    }

    /**
     * This method is separate from onDataChannelState. It takes a plain int, while
     * onDataChannelState takes a DataChannelStateResult.
     */
    public void onDatachannelState(int state){

    }

    public void onDowngradeStatusChanged(boolean isDowngrade){

    }
    public void onLocalReportEvent(ReportEventMsg reportEventMsg){
    }

    public void onMediaStateChanged(State.MediaState mediaState){

    }
    public void onNotifyEvent(int eventCode, String eventMessage, boolean preInit){
    }

    /**
     * An override must use this exact method name; any other spelling adds a new method that is
     * never invoked.
     */
    public void onRemoteVieoRender(FeedInfo feedInfo, long ownerType, long renderFPS, boolean decoderImplementation) {

    }
    public void onVideoSizeChangedTo(int videoWidth, int videoHeight, ARTVCView view,FeedInfo feedInfo) {

    }
    public void onWeakNetDetected(){

    }




}
