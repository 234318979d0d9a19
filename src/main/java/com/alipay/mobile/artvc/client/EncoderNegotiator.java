/*
 * Negotiates video codecs between the local encoder factory and the room. putCodecOffer puts the
 * locally supported codecs into an outgoing JSON object and drops AV1 when Av1Strategy disallows
 * it. onCodecParam reads the room's codec list back, replaces the stored list and hands it to the
 * PeerConnectionFactory. The factory must be set through SetPeerconnectionFactory before codec
 * lists arrive: a list received without it is stored but never pushed later. Remote degrade
 * requests switch the factory to a named codec.
 */
package com.alipay.mobile.artvc.client;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.artvc.utils.InfoManager;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.Map;

import org.elsavia.DefaultVideoEncoderFactory;
import org.elsavia.PeerConnectionFactory;
import org.elsavia.RtcContext;
import org.elsavia.VideoCodecInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
/**
 * 编码协商对象
 */
public class EncoderNegotiator {
    /**
     * Null until SetPeerconnectionFactory is called; the calls that use it are skipped while it is
     * null.
     */
    private PeerConnectionFactory pcFactory;     //libwebrtc对象
    private final String TAG = "EncoderNegotiator";

    public  static final String AV1CodecName = "AV1";
    private static final String H264CodecName = "H264";
    private HandlerWrapper handlerWrapper;
    /**
     * Holds only the most recent room list, because each onCodecParam call clears it before
     * refilling, so lists never pile up.
     */
    private ArrayList<VideoCodecInfo> roomCodecInfoList = new ArrayList<>(); //房间协商上来的编解码;
    private InfoManager mInfoManager;
    private DefaultVideoEncoderFactory defaultVideoEncoderFactory;

    public EncoderNegotiator(RtcContext context, DefaultVideoEncoderFactory defaultVideoEncoderFactory, HandlerWrapper handlerWrapper) {
        this.defaultVideoEncoderFactory = defaultVideoEncoderFactory;
        this.handlerWrapper = handlerWrapper;
        mInfoManager = context.infoManager();
    }

    public void SetPeerconnectionFactory(PeerConnectionFactory peerconnectionFactory) {
        Log.D(TAG, "SetPeerconnectionFactory:" + peerconnectionFactory);
        this.pcFactory = peerconnectionFactory;
    }

    public void clear() {
        Log.D(TAG, "clear");
    }

    private void addDebugMsg(String msg) {
        Log.W("debug", TAG + ":" + msg);
    }


    //根据jsonarray更新roomCodecInfoList
    public void onCodecParam(JSONArray jsonArr, boolean isRoomResp) {
        Log.I(TAG, "onCodecParam isRoomResp=" + isRoomResp+" jsonArr="+jsonArr);
        if (jsonArr == null || jsonArr.size() == 0) {
            Log.E(TAG, "onCodecParam:arr empty");
            return;
        }

        VideoCodecInfo[] videoCodecInfoArrFromJSONArray = createVideoCodecInfoWithJSONArray(jsonArr);
        updateRoomCodecsFrom(videoCodecInfoArrFromJSONArray);
        if (roomCodecInfoList.size() == 0) {
            Log.W(TAG, "room codec size == 0");
            return;
        }
        if (pcFactory != null) {
            pcFactory.updateNegotiatedVideoCodecs(roomCodecInfoList); //此处未取交集
        } else {
            Log.E(TAG, "PeerconnectionFactory is null,failed to call updateNegotiatedVideoCodecs");
        }
    }

    /**
     * Expects objects shaped like {"codec": name, "parameters": {...}}, the same shape
     * putCodecOffer writes, so offer and answer share one format.
     */
    private VideoCodecInfo createVideoCodecInfoWithJSON(JSONObject jsonVCodecInfo) {
        String codecName = jsonVCodecInfo.getString("codec");
        Map params = JSONObject.toJavaObject(jsonVCodecInfo.getJSONObject("parameters"), Map.class);
        return new VideoCodecInfo(codecName, params);
    }

    /**
     * Keeps the array's length and order, one VideoCodecInfo per element, so the factory sees the
     * room's order unchanged.
     */
    private VideoCodecInfo[] createVideoCodecInfoWithJSONArray(JSONArray jsonVCodecInfoList) {
        VideoCodecInfo[] vCodecInfoList = new VideoCodecInfo[jsonVCodecInfoList.size()];
        for (int i = 0; i < jsonVCodecInfoList.size(); ++i) {
            vCodecInfoList[i] = createVideoCodecInfoWithJSON(jsonVCodecInfoList.getJSONObject(i));
        }
        return vCodecInfoList;
    }

    private VideoCodecInfo[] getSupportedCodecsFromFactory() {
        Log.D(TAG, "defaultVideoEncoderFactory get support");
        // Fetched again on every putCodecOffer call, so the offer follows the factory's current
        // support.
        return defaultVideoEncoderFactory.getSupportedCodecsWithoutPrefer();
    }

    private void updateRoomCodecsFrom(VideoCodecInfo[] vCodecInfoList) {
        Log.D(TAG, "updateRoomCodecsFrom");
        roomCodecInfoList.clear();
        for (int i = 0; i < vCodecInfoList.length; ++i) {
            roomCodecInfoList.add(vCodecInfoList[i]);
        }
    }

    /**
     * 收到远端降级av1的请求，切换到指定编码（为空时用H264）
     */

    public void onRecvRemoteDegradeAv1Request(String reason) {
        if (reason == null) {
            reason = H264CodecName;
        }

        if (pcFactory != null) {
            pcFactory.switchToVideoCodecWithName(reason);
        }
    }


    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public static class  StreamInfo {
        public VideoCodecInfo videoCodecInfo;
        public PublishVideoSource publishVideoSource;
        public StreamInfo( VideoCodecInfo videoCodecInfo, PublishVideoSource publishVideoSource) {
            this.videoCodecInfo = videoCodecInfo;
            this.publishVideoSource = publishVideoSource;
        }
    }

    /**
     * 将编码格式放到offer里
     */

    public JSONObject putCodecOffer(JSONObject inJSonObject) {
        Log.D(TAG, "putCodecOffer");
        // create codec json and add.

        JSONObject localOfferInfo = inJSonObject;
        if (null == inJSonObject) {
            localOfferInfo = new JSONObject();
        }

        VideoCodecInfo[] localCodecInfoList = getSupportedCodecsFromFactory();


        JSONArray arr = new JSONArray();

        for (VideoCodecInfo videoCodecInfo : localCodecInfoList) {
            if (AV1CodecName.equals(videoCodecInfo.name) &&
                    !Av1Strategy.getInstance().isAv1DecodeEnabled()) {
                Log.I(TAG, "av1 dec disable, skip !");
                continue;
            }
            JSONObject jsonItem = new JSONObject();
            jsonItem.put("codec", videoCodecInfo.name);
            // The params map is turned into a nested JSON object through fastjson, so
            // createVideoCodecInfoWithJSON can read it back as a Map.
            jsonItem.put("parameters", JSON.toJSON(videoCodecInfo.params));
            arr.add(jsonItem);
        }

        localOfferInfo.put("vCodecOffer", arr);
        Log.I(TAG, "putCodecOffer:"+arr);
        return localOfferInfo;
    }


    /**
     * 设置编码器工厂的首选编码
     */
    public void setPrefCodec(VideoCodecInfo videoCodecInfo) {
        Log.D(TAG, "setPrefCodec " + videoCodecInfo);
        defaultVideoEncoderFactory.setPreferenceCodec(videoCodecInfo);
    }
}
