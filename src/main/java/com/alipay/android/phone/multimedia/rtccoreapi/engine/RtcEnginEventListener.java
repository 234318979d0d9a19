/*
 * Callback contract an app implements to follow one engine. It covers entering and leaving the
 * room, participants, camera preview and remote view frames, publish and subscribe outcomes and
 * notices, snapshots, recording, bandwidth, network type and statistics. Every abstract method
 * must be implemented even if unused. The six default methods do nothing unless overridden.
 * RtcCloudRenderListener inherits the whole set.
 */
package com.alipay.android.phone.multimedia.rtccoreapi.engine;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.alipay.android.phone.multimedia.rtccoreapi.constants.PublishEventCode;
import com.alipay.android.phone.multimedia.rtccoreapi.constants.SubscribeEventCode;
import com.alipay.android.phone.multimedia.rtccoreapi.params.FeedInfo;
import com.alipay.android.phone.multimedia.rtccoreapi.params.ParticipantInfo;
import com.alipay.android.phone.multimedia.rtccoreapi.params.ParticipantLeaveInfo;
import com.alipay.android.phone.multimedia.rtccoreapi.params.PublishConfig;
import com.alipay.android.phone.multimedia.rtccoreapi.params.RealTimeStatisticReport;
import com.alipay.android.phone.multimedia.rtccoreapi.params.ReportEventMsg;
import com.alipay.android.phone.multimedia.rtccoreapi.params.RoomInfo;
import com.alipay.android.phone.multimedia.rtccoreapi.params.UnpublishConfig;
import com.alipay.mobile.artvc.client.ARTVCView;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;
import java.util.Set;

/**
 * Room, stream and device events of an engine. The callbacks with a default body come from the
 * engine's extend listener and need not be implemented.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public interface RtcEnginEventListener {
    void onEnterRoom(int code);

    void onLeaveRoom(int code);

    void onParticipantsEnter(List<ParticipantInfo> participants);

    void onParticipantsLeave(List<ParticipantLeaveInfo> participantLeftList);

    void onRoomInfo(RoomInfo roomInfo);

    /**
     * onError and onCommonEvent both carry an int code, a message and a Bundle whose keys this
     * interface does not fix.
     */
    void onError(int event, String msg, Bundle data);

    void onCommonEvent(int code, String msg, Bundle data);

    /**
     * This overload carries only the mode; the default overload below adds the set of available
     * modes and is ignored unless overridden.
     */
    void onCurrentAudioPlayoutMode(int state);

    void onCameraPreviewInfo(ARTVCView view);

    void onCameraPreviewStop();

    void onCameraPreviewFirstFrame();

    void onRemoteViewFirstFrame(FeedInfo feedInfo, ARTVCView view);

    void onRemoteViewStop(FeedInfo feedInfo, ARTVCView view);

    /**
     * Publish outcomes carry the PublishConfig used, the stream id and the stream's FeedInfo.
     * Unpublish outcomes below reuse PublishEventCode, so they arrive as UNPUBLISH_SUCCESS or
     * UNPUBLISH_FAIL.
     */
    void onPublishEvent(PublishConfig publishConfig, PublishEventCode publishEventCode, String streamId, FeedInfo feedInfo);

    void onUnpublishEvent(UnpublishConfig unpublishConfig, PublishEventCode publishEventCode, String streamId);

    /**
     * The ARTVCView comes with subscribe events and, separately, with a remote view's first frame
     * and stop, while unsubscribe events carry no view.
     */
    void onSubscribeEvent(FeedInfo feedInfo, SubscribeEventCode subscribeEventCode, String msg, ARTVCView view);

    void onUnsubscribeEvent(FeedInfo feedInfo, SubscribeEventCode subscribeEventCode, String msg);

    /**
     * The Notify callbacks carry only a FeedInfo; the subscribe and unsubscribe ones also carry a
     * stream id.
     */
    void onPublishNotify(FeedInfo feedInfo);

    void onSubscribeNotify(FeedInfo feedInfo, String streamId);

    void onUnpublishNotify(FeedInfo feedInfo);

    void onUnsubscribeNotify(FeedInfo feedInfo, String streamId);

    void onRecordInfo(String recordPath);

    /**
     * Hands over the snapshot as a Bitmap with the FeedInfo it was taken from.
     */
    void onSnapShotComplete(Bitmap bmp, FeedInfo feedInfo);

    void onBandwidthImportanceChangeNotify(boolean isSource, double freezeTime, FeedInfo feedInfo);

    void onCurrentNetworkType(int type);

    void onRealTimeStatisticInfo(RealTimeStatisticReport realTimeStatisticReport, FeedInfo feedInfo);

    default void onCurrentAudioPlayoutMode(int mode, Set<Integer> availableMode) {
    }

    default void onDatachannelReady(String channelLabel) {
    }

    default void onDataChannelState(String label, int state, boolean isUpLink) {
    }

    /**
     * A data-channel message comes as bytes with isFollowBuffer and isLast flags plus the sender's
     * FeedInfo; the default body drops it.
     */
    default void onDatachannelMsg(FeedInfo feedInfo, byte[] data, boolean isFollowBuffer, boolean isLast) {
    }

    default void onVideoSizeChangedTo(int videoWidth, int videoHeight, ARTVCView view, FeedInfo feedInfo) {
    }

    default void onLocalReportEvent(ReportEventMsg reportEventMsg) {
    }
}
