/*
 * Holds the mutable state for one published or subscribed stream: feed, peer connection handler,
 * configs, ids, connection and render flags, report info, timing and release flags. The
 * constructor immediately calls Add on the release-complete listener with a tag string.
 * Unsubscribe-finish listeners are queued under a lock on their own list, and
 * callAllUnsubscribeFinishListener hands the whole batch to the client event listener in one call,
 * emptying the queue so each listener is delivered at most once.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.PublishConfig;
import com.alipay.mobile.artvc.params.SubscribeConfig;
import com.alipay.mobile.artvc.report.params.PublishReportInfo;
import com.alipay.mobile.artvc.report.params.SubscribeReportInfo;
import com.alipay.mobile.artvc.statistic.StatisticsManager;
import com.alipay.mobile.artvc.video.ArtvcViewInner;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class StreamHandlerInfo {
    private static final String TAG = "StreamHandlerInfo";
    public FeedInfo feedInfo = null; // 用于保存 FeedInfo 的引用
    public PeerConnectionHandler handler = null;
    public PublishConfig publishConfig = null;
    public String sessionId;
    public String streamId;
    public boolean isOfferSdp = false;
    public boolean isConnected = false;
    public StatisticsManager statisticsManager;
    public ArtvcViewInner artvcView = null;
    public boolean viewIsRendered = false;
    public PublishReportInfo publishReportInfo = null;
    public SubscribeReportInfo subscribeReportInfo = null;
    public SubscribeConfig subscribeConfig = null;

    // 取消订阅完成时需要回调的监听器
    private ArrayList<UnsubscribeFinishListener> unsubscribeFinishListenerList = new ArrayList<UnsubscribeFinishListener>();

    public boolean isUnsubscribe = false;
    public boolean isUnpublish = false;

    public UnpublishFinishAutoListener unpublishFinishAutoListener = null;
    public ResourceReleaseCompleteListener releaseCompleteListener = null;

    /**
     * Holds one of the CON_* values declared below and starts at CON_INIT.
     */
    public int condition = CON_INIT; // 取消订阅条件
    public long subscribeRequestId = -1;
    public long answerTime = 0;
    public boolean fstConnected = false;

    // 超时相关
    public long subscribeStartTime = 0;
    public long publishStartTime = 0;
    /**
     * Atomic, unlike the plain boolean flags, so threads can test and set the release state
     * without taking a lock.
     */
    public AtomicBoolean isReleased = new AtomicBoolean(false);

    /**
     * listener must be non-null, since Add is called on it right away.
     */
    public StreamHandlerInfo(ResourceReleaseCompleteListener listener){
        releaseCompleteListener = listener;
        releaseCompleteListener.Add("pcfactory,new StreamHandlerInfo");
    }

    /**
     * Steps for the condition field: 0 initial, 1 once the reply precondition is done, 2 once the
     * peer connection step is done, 3 destroyed.
     */
    public final static int CON_INIT = 0; // 订阅/取消订阅 重要前置条件初始状态
    public final static int CON_REPLY_DONE = 1; // 重要前置条件一完成
    public final static int CON_PC_DONE = 2;
    public final static int CON_DESTROY = 3;

    public void addUnsubscribeFinishListener(UnsubscribeFinishListener listener){
        // Locks the same list object as callAllUnsubscribeFinishListener, so an add cannot fall
        // between its copy and its clear and be lost.
        synchronized (unsubscribeFinishListenerList){
            unsubscribeFinishListenerList.add(listener);
        }
    }

    public void callAllUnsubscribeFinishListener(AlipayRtcClientEventListener alipayRtcClientEventListener){
        ArrayList<UnsubscribeFinishListener> copyList = null;

        Log.I(TAG, "callAllUnsubscribeFinishListener size=" + unsubscribeFinishListenerList.size() + " feedInfo=" + feedInfo);

        // Copy and clear happen together under the list lock; listeners added afterwards wait for
        // the next call.
        synchronized (unsubscribeFinishListenerList){
            copyList = new ArrayList<>(unsubscribeFinishListenerList);
            unsubscribeFinishListenerList.clear();
        }
        // Delivered outside the lock, so listener code runs without holding it and can register
        // new listeners without blocking.
        alipayRtcClientEventListener.onUnsubscribeWithHandlerEvent(copyList);
    }

    @Override
    public String toString() {
        // Includes only the descriptive fields; listener lists, condition, timing and release
        // flags are left out of the log text.
        return "StreamHandlerInfo{" +
                "feedInfo=" + feedInfo +
                ", handler=" + handler +
                ", publishConfig=" + publishConfig +
                ", sessionId='" + sessionId + '\'' +
                ", streamId='" + streamId + '\'' +
                ", isOfferSdp=" + isOfferSdp +
                ", isConnected=" + isConnected +
                ", statisticsManager=" + statisticsManager +
                ", artvcView=" + artvcView +
                ", viewIsRendered=" + viewIsRendered +
                ", publishReportInfo=" + publishReportInfo +
                ", subscribeReportInfo=" + subscribeReportInfo +
                ", subscribeConfig=" + subscribeConfig +
                '}';
    }
}
