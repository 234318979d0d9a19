package com.alipay.mobile.artvc.engine;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.alipay.mobile.artvc.client.ARTVCView;
import com.alipay.mobile.artvc.constants.PublishEventCode;
import com.alipay.mobile.artvc.constants.SubscribeEventCode;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.ParticipantInfo;
import com.alipay.mobile.artvc.params.ParticipantLeaveInfo;
import com.alipay.mobile.artvc.params.PublishConfig;
import com.alipay.mobile.artvc.params.ReplyOfInviteInfo;
import com.alipay.mobile.artvc.params.RoomInfo;
import com.alipay.mobile.artvc.params.UnpublishConfig;
import com.alipay.mobile.artvc.statistic.RealTimeStatisticReport;
import com.alipay.mobile.artvc.statistic.StatisticInfoForDebug;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

import org.elsavia.RTCCameraParams;

/**
 * Implementers must provide every method except onCameraOpen and onScreenCaptureSei, the only two
 * with default bodies.
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "mobile-artvcs-arm", Level = "base-component", Product = "MRTC")
public interface AlipayRtcEngineEventListener {

    /**
     * 加入房间事件
     */
    void onEnterRoom(int code);

    /**
     * 离开房间事件
     */
    void onLeaveRoom(int code);

    /**
     * 调试用统计信息
     *
     * @param statisticInfoForDebug
     * @param feedId                当前视频流信息
     */
    void onStatisticDebugInfo(StatisticInfoForDebug statisticInfoForDebug, FeedInfo feedId);


    /**
     * 新人加入房间事件
     *
     * @param participants
     */
    void onParticipantsEnter(List<ParticipantInfo> participants);


    /**
     * 有人离开房间事件
     *
     * @param participantLeftList
     */
    void onParticipantsLeave(List<ParticipantLeaveInfo> participantLeftList);

    /**
     * 获取房间信息
     *
     * @param roomInfo {@link RoomInfo}
     */
    void onRoomInfo(RoomInfo roomInfo);

    /**
     * 错误
     *
     * @param event 错误码
     * @param msg   错误描述
     * @param data  透传的数据
     */
    void onError(int event, String msg, Bundle data);

    /**
     * 消息
     *
     * @param code
     * @param msg  描述
     * @param data 透传的数据
     */
    void onCommonEvent(int code, String msg, Bundle data);

    /**
     * 当前音频设备事件
     */
    void onCurrentAudioPlayoutMode(int state);

    /**
     * 采集模块信息事件
     *
     * @param view {@link ARTVCView}
     */
    void onCameraPreviewInfo(ARTVCView view);

    /**
     * 镜头预览结束
     */
    void onCameraPreviewStop();

    /**
     * 镜头预览第一帧
     */
    void onCameraPreviewFirstFrame();

    /**
     * 相机打开事件，默认不处理
     * @param rtcCameraParams
     */
    default void onCameraOpen(RTCCameraParams rtcCameraParams) {

    }

    /**
     * 远端视频rendererView首帧绘制
     *
     * @param view   {@link ARTVCView}
     * @param feedId 当前视频流信息
     */
    void onRemoteViewFirstFrame(FeedInfo feedId, ARTVCView view);

    /**
     * 远端视频rendererView销毁
     *
     * @param view   {@link ARTVCView}
     * @param feedId 当前视频流信息
     */
    void onRemoteViewStop(FeedInfo feedId, ARTVCView view);

    /**
     * 本地媒体发布结果
     *
     * @param publishConfig:发布流配置
     * @param publishEventCode:发布结果码
     * @param feedId:当前视频流信息
     */
    void onPublishEvent(PublishConfig publishConfig, PublishEventCode publishEventCode, String streamId, FeedInfo feedId);

    /**
     * 异步取消发布的媒体流的结果
     *
     * @param unpublishConfig:取消发布的流配置
     * @param publishEventCode:取消发布结果码
     */
    void onUnpublishEvent(UnpublishConfig unpublishConfig, PublishEventCode publishEventCode, String streamId);


    /**
     * Subscribe results come with a code, a message and the view; unsubscribe results have no
     * view.
     */
    void onSubscribeEvent(FeedInfo feedId, SubscribeEventCode subscribeEventCode, String msg, ARTVCView view);

    void onUnsubscribeEvent(FeedInfo feedId, SubscribeEventCode subscribeEventCode, String msg);

    /**
     * Of the four notifications, only the subscribe and unsubscribe ones carry a streamId; the
     * publish and unpublish ones pass just the feed.
     */
    void onPublishNotify(FeedInfo feedId);

    void onSubscribeNotify(FeedInfo feedId, String streamId);

    void onUnpublishNotify(FeedInfo feedId);

    void onUnsubscribeNotify(FeedInfo feedId, String streamId);

    /**
     * 录制信息
     *
     * @param recordPath 录制路径
     */
    void onRecordInfo(String recordPath);

    /**
     * 抓图信息
     */
    void onSnapShotComplete(Bitmap bmp, FeedInfo feedId);

    /**
     * 邀请回复回调
     *
     * @param replyOfInviteInfo:被邀请回复信息。<br/>
     */
    @Deprecated
    void onInviteReply(ReplyOfInviteInfo replyOfInviteInfo);

    /**
     * 带宽重要性变更通知
     *
     * @param isSource
     * @param freezeTime
     * @param feedId     当前视频流信息
     */
    void onBandwidthImportanceChangeNotify(boolean isSource, double freezeTime, FeedInfo feedId);

    /**
     * 本地网络类型
     *
     * @param type 网络模式
     */
    void onCurrentNetworkType(int type);


    /**
     * 实时统计信息
     *
     * @param realTimeStatisticReport 统计信息
     * @param feedId                  当前视频流信息
     */
    void onRealTimeStatisticInfo(RealTimeStatisticReport realTimeStatisticReport, FeedInfo feedId);


    /**
     * 截取画面添加SEI消息，默认返回空串
     * @return 屏幕捕捉添加的SEI消息
     */
    default String onScreenCaptureSei(){
        // The default returns an empty string rather than null, so when this method is not
        // overridden the caller always receives a non-null value.
        return "";
    }

}
