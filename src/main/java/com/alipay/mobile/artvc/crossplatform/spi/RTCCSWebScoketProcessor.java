/*
 * Keeps one websocket link for the native engine's signalling, with retries, address fallback and
 * link reports. The constructor registers the process-wide experiment config once and builds the
 * QUIC timeout runnable. connect, sendMessage and disconnect post to the handler thread, where
 * startConnectionSocket creates the WssVirtualChannel with its event listener. The retry, fallback
 * and report helpers are package-private and take no locks around currentRetryTimes,
 * isSocketError, mServerAddr and enableQuic, which they read and change. isClosed, set by
 * disconnect, stops every later retry and fallback.
 */
package com.alipay.mobile.artvc.crossplatform.spi;

import com.alipay.mobile.artvc.config.ConfigManager;
import com.alipay.mobile.artvc.config.SignalingChannelExperiment;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSUtils;
import com.alipay.mobile.artvc.crossplatform.handler.IHandlerWrapper;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.report.ReportManager;
import com.alipay.mobile.artvc.report.params.WssBuildLinkReportInfo;
import com.alipay.mobile.artvc.statistic.global.SGRoomReporter;
import com.alipay.mobile.artvc.statistic.global.StatsGlobalReportManager;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.artvc.utilities.ServerAddressUtility;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.artvc.websocket.WebSocketProcessor;
import com.alipay.mobile.artvc.websocket.virtual.WssCallbackInterface;
import com.alipay.mobile.artvc.websocket.virtual.WssVirtualChannel;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.RtcContext;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.Inflater;

/**
 * Signalling channel of the cross-platform engine over a WssVirtualChannel. The native engine
 * builds the messages; this class only carries text both ways and reports the link state. All
 * work runs on handlerWrapper's thread. A failed link is retried CONNECT_RETRY_TIMES times
 * (RTCCSWebScoketProcessor$6) before the listener is told Unavailable; a gray or QUIC address
 * falls back to the online address first (resetToOnline).
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSWebScoketProcessor {
    final String TAG = "[Crossplatform] RTCCSWebScoketProcessor";
    private static final int CONNECT_RETRY_TIMES = 3;
    private static final long RETRY_INTERVAL_MS = 2000;
    /**
     * Shared by all instances, like WebSocketProcessor's; its QUIC timeout decides when
     * timeoutRunnable falls back.
     */
    private static SignalingChannelExperiment signalingChannelExperiment = null;

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public interface WSSNetCallback {
        void onConnectStatusChangedTo(NetConnectStatus status);

        void onReceiveMessage(String message);
    }

    /**
     * value is handed to RTCCSEngineDefine.RTCCSNetConnectStatus.parseInt, so the numbers are that
     * enum's.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public enum NetConnectStatus {
        Connecting(0),
        Connected(1),
        Disconnected(2),
        /**
         * Numbered 4; this enum has no value 3.
         */
        Unavailable(4);

        public final int value;

        NetConnectStatus(int value) {
            this.value = value;
        }
    }

    /**
     * Link facts handed to the native engine (RTCCSEngineDefine.RTCCSNetContext).
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public static class NetConnContext {
        /**
         * Only GetNetContext fills these: the three times come from the room reporter, and the
         * flags come from this processor and the room's degrade state.
         */
        public long fstWssSucBT;
        public long fstWssSucT;
        public boolean isOverQuic;
        public long wssConnTime;
        public boolean isDegraded;
        public boolean useSignalingCompress;
    }

    final RtcContext mContext;
    final IHandlerWrapper handlerWrapper;
    /**
     * Not final: resetToOnline may replace it with ServerAddressUtility.SERVER_ONLINE, and later
     * links then use the new address.
     */
    String mServerAddr;
    /**
     * Cleared for good by resetToOnline, but the timeout runnable keeps the constructor's value,
     * which it was given when built.
     */
    boolean enableQuic;
    /**
     * Current channel; startConnectionSocket replaces it and disconnect sets it to null.
     */
    WssVirtualChannel wssChannelVirtual = null;
    /**
     * Set by disconnect, cleared by connect: once set, no retry or fallback starts a link.
     */
    final AtomicBoolean isClosed = new AtomicBoolean(false);
    int currentRetryTimes = CONNECT_RETRY_TIMES;
    /**
     * Set once the retry budget is used up, so Unavailable is reported once per failure run.
     */
    boolean isSocketError = false;
    long wssBuildLinkTimeCostBegin = -1;
    /**
     * Built once and reposted on each start after a remove, so at most one QUIC timeout is
     * pending.
     */
    HandlerWrapper.HandlerWrapperRunnable timeoutRunnable;
    /**
     * Becomes true once a compressed (binary) message was inflated.
     */
    private volatile boolean useSignalingCompress = false;
    private ReportManager reportManager = null;
    private volatile WSSNetCallback netCallback = null;

    public RTCCSWebScoketProcessor(RtcContext context, String serverAddr, boolean isOverQuic, IHandlerWrapper handlerWrapper) {
        this.mContext = context;
        this.mServerAddr = serverAddr;
        this.enableQuic = isOverQuic;
        this.handlerWrapper = handlerWrapper;
        Log.I(TAG, "init serverAddr=" + serverAddr + " enableQuic=" + enableQuic);
        // The class lock lets only the first instance create and register the experiment; later
        // instances reuse it even when their biz names differ.
        synchronized (RTCCSWebScoketProcessor.class) {
            if (signalingChannelExperiment == null) {
                signalingChannelExperiment = new SignalingChannelExperiment(context.getBizName(), context.getSubBiz());
                ConfigManager.getInstance().registerSubConfig(signalingChannelExperiment);
            }
        }
        timeoutRunnable = handlerWrapper.createRunnableWrapper(new RTCCSWebScoketProcessor$3(this, enableQuic));
    }

    public void setReportManager(ReportManager reportManager) {
        this.reportManager = reportManager;
    }

    public void setNetCallback(WSSNetCallback callback) {
        this.netCallback = callback;
    }

    public void connect() {
        Log.I(TAG, "connect");
        handlerWrapper.post(new RTCCSWebScoketProcessor$2(this));
    }

    /**
     * Re-posts itself to the handler thread. The pending QUIC timeout is removed either way.
     */
    public void disconnect() {
        isClosed.set(true);
        if (!handlerWrapper.isOnHandlerThread()) {
            handlerWrapper.post(new RTCCSWebScoketProcessor$1(this));
            return;
        }
        Log.I(TAG, "disconnect");
        if (timeoutRunnable != null) {
            // Removed first so that a pending QUIC timeout cannot start a fallback link after
            // disconnect.
            handlerWrapper.removeCallbacks(timeoutRunnable);
        }
        if (wssChannelVirtual != null) {
            // A channel already disconnected is only cleared; clear runs in both cases before the
            // reference is dropped.
            if (!wssChannelVirtual.isDisconnected()) {
                wssChannelVirtual.disconnect();
            }
            wssChannelVirtual.clear();
            wssChannelVirtual = null;
        }
    }

    public void sendMessage(String message) {
        handlerWrapper.post(new RTCCSWebScoketProcessor$4(this, message));
    }

    /**
     * Link times are the room's (StatsGlobalReportManager), as the old signalling records them.
     */
    public NetConnContext GetNetContext() {
        SGRoomReporter roomReporter = StatsGlobalReportManager.getInstance().roomReporter;
        NetConnContext context = new NetConnContext();
        context.fstWssSucBT = roomReporter.fstWssSucBT;
        context.fstWssSucT = roomReporter.fstWssSucT;
        context.wssConnTime = roomReporter.wssConnTime;
        // isDegraded may be null; Boolean.TRUE.equals turns null into false without unboxing it.
        context.isDegraded = Boolean.TRUE.equals(roomReporter.isDegraded);
        context.isOverQuic = enableQuic;
        context.useSignalingCompress = useSignalingCompress;
        return context;
    }

    void callbackOnConnectStatusChanged(NetConnectStatus status) {
        Log.I(TAG, "onConnectStatusChanged " + status);
        // Read once into a local, since another thread may clear the volatile field between the
        // check and the call.
        WSSNetCallback callback = netCallback;
        if (callback != null) {
            callback.onConnectStatusChangedTo(status);
        }
    }

    void callbackOnReceiveMessage(String message) {
        WSSNetCallback callback = netCallback;
        if (callback != null) {
            callback.onReceiveMessage(message);
        }
    }

    /**
     * True when there is no channel, or the channel is disconnected and not already connecting.
     */
    final boolean needStartConnection() {
        // Example: a disconnected channel that still reports isConnecting gives false, so
        // tryToReconnect leaves that attempt alone.
        boolean need = null == wssChannelVirtual || (wssChannelVirtual.isDisconnected() && !wssChannelVirtual.isConnecting());
        Log.I(TAG, "needStartConnection " + need + " wssChannelVirtual=" + wssChannelVirtual);
        return need;
    }

    /**
     * Nothing is created when a connected channel already points at mServerAddr. The QUIC timeout
     * is posted on every start.
     */
    final void startConnectionSocket() {
        Log.I(TAG, "startConnectionSocket mServerAddr=" + mServerAddr);
        // Written only while still invalid, so the room keeps the time of its first build start
        // and not the time of a retry.
        if (StatsGlobalReportManager.isInvalid(StatsGlobalReportManager.getInstance().roomReporter.fstWssSucBT)) {
            StatsGlobalReportManager.getInstance().roomReporter.fstWssSucBT = System.currentTimeMillis();
        }
        // The reuse case returns before the timer reset, so no new QUIC timeout is posted.
        if (wssChannelVirtual != null && wssChannelVirtual.isConnected() && wssChannelVirtual.getServerAddr().equals(mServerAddr)) {
            Log.W(TAG, "no need to create startConnectionSocket wss=" + wssChannelVirtual);
            return;
        }
        if (wssChannelVirtual != null) {
            // The old channel is torn down even if it was still connecting.
            wssChannelVirtual.disconnect();
            wssChannelVirtual.clear();
        }
        // Start of the build time that reportWssLink measures.
        wssBuildLinkTimeCostBegin = System.currentTimeMillis();
        StatsGlobalReportManager.getInstance().roomReporter.isOverQuic = enableQuic;
        wssChannelVirtual = new WssVirtualChannel(mServerAddr, handlerWrapper, new RTCCSWebScoketProcessor$5(this), enableQuic,
                WebSocketProcessor.canUseAlipayWss(mContext));
        if (timeoutRunnable != null) {
            handlerWrapper.removeCallbacks(timeoutRunnable);
            // The constructor always creates the experiment, so it is non-null here; it gives
            // seconds, e.g. 5 posts the timeout 5000 ms later.
            handlerWrapper.postDelayed(timeoutRunnable, signalingChannelExperiment.quicTimeoutDegradeIntervalSec * 1000L);
        }
    }

    final void sendMessageOverConnection(String msg) {
        Log.D(TAG, "sendMessageOverConnection msg=" + msg);
        // Messages sent while no channel is connected are dropped, not queued, and the caller is
        // not told.
        if (wssChannelVirtual == null || !wssChannelVirtual.isConnected()) {
            Log.W(TAG, "sendMessageOverConnection: not connected, message dropped");
            return;
        }
        if (!wssChannelVirtual.sendMessage(msg)) {
            Log.W(TAG, "sendMessageOverConnection: send failed");
        }
    }

    /**
     * Each remaining retry waits RETRY_INTERVAL_MS; once the budget is used up, listeners are told
     * Unavailable once. onSocketConnected restores the budget.
     */
    final void tryToReconnect(int from, String msg) {
        Log.D(TAG, "tryToReconnect from=" + from + " msg=" + msg + " currentRetryTimes=" + currentRetryTimes);
        if (isClosed.get()) {
            return;
        }
        // A channel that is already connected or connecting ends the run here and keeps the
        // budget.
        if (!needStartConnection()) {
            Log.D(TAG, "no need reTry/callback");
            return;
        }
        // Example: starting from 3, three failures post retries and leave 2, 1 and 0; the fourth
        // failure reports Unavailable instead.
        if (currentRetryTimes > 0) {
            handlerWrapper.postDelayed(new RTCCSWebScoketProcessor$6(this), RETRY_INTERVAL_MS);
            --currentRetryTimes;
        } else if (!isSocketError) {
            isSocketError = true;
            callbackOnConnectStatusChanged(NetConnectStatus.Unavailable);
        }
    }

    /**
     * A gray address falls back to the online one; a QUIC link falls back to plain wss (the QUIC
     * online address to the online one), keeping the first degrade reason. Returns true only when
     * a new link was started.
     */
    final boolean resetToOnline(String description) {
        Log.I(TAG, "resetToOnline description=" + description);
        if (isClosed.get()) {
            return false;
        }
        // The gray case is tried first and leaves enableQuic as it is, so a later failure can
        // still fall back from QUIC.
        if (RTCCSUtils.isGrayOnlineAddress(mServerAddr)) {
            Log.I(TAG, "use grayAddr, reset to online");
            mServerAddr = ServerAddressUtility.SERVER_ONLINE;
            startConnectionSocket();
            return true;
        }
        if (enableQuic) {
            if (RTCCSUtils.isQuicOnlineAddress(mServerAddr)) {
                mServerAddr = ServerAddressUtility.SERVER_ONLINE;
            }
            enableQuic = false;
            SGRoomReporter roomReporter = StatsGlobalReportManager.getInstance().roomReporter;
            // Only the first degrade records a reason; a later degrade keeps the earlier
            // description.
            if (roomReporter.isDegraded == null || !roomReporter.isDegraded) {
                roomReporter.isDegraded = true;
                roomReporter.quicDegradedReason = description;
            }
            startConnectionSocket();
            return true;
        }
        // False when neither case applies: nothing was started and the address is unchanged.
        return false;
    }

    /**
     * Every link event is reported (open, connected, error, close); wssLinkType is 1 for QUIC and 0
     * otherwise.
     */
    final void reportWssLink(int resultCode, String resultMsg) {
        long begin = wssBuildLinkTimeCostBegin;
        // Zero when no start time was recorded.
        long wssConnTime = begin > 0 ? System.currentTimeMillis() - begin : 0;
        if (resultCode == WssCallbackInterface.SocketCode.SOCKET_CONNECTED.value) {
            // Only a successful connect writes the room's wssConnTime; failures are reported but
            // leave it alone.
            StatsGlobalReportManager.getInstance().roomReporter.wssConnTime = wssConnTime;
        }
        WssBuildLinkReportInfo info = new WssBuildLinkReportInfo();
        info.wssLinkResult = resultCode;
        info.wssLinkTime = wssConnTime + "";
        info.wssLinkResultMsg = resultMsg;
        // Read at report time, so reports after a QUIC fallback show 0.
        info.wssLinkType = enableQuic ? 1 : 0;
        info.mrtcUid = mContext.infoManager().getString("uid");
        info.bizName = mContext.getBizName();
        info.subBiz = mContext.getSubBiz();
        Log.D(TAG, "reportWssLink " + info);
        ReportManager manager = reportManager;
        if (manager != null) {
            // Sent under report type 2; with no manager set, the info is only logged.
            manager.reportData(2, info);
        }
    }

    /**
     * Inflates a compressed message. Stops when inflate returns 0 (more input or a dictionary
     * needed) and returns what was inflated so far; input that is not compressed throws, and the
     * caller then keeps the raw bytes.
     */
    byte[] decompress(byte[] data) throws Exception {
        // Ended in finally so the inflater's native memory is freed even when inflate throws.
        Inflater inflater = new Inflater();
        try {
            inflater.setInput(data);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            while (!inflater.finished()) {
                int n = inflater.inflate(buf);
                // A return of 0 also ends on truncated input, which would otherwise loop forever
                // without reaching finished.
                if (n == 0) {
                    break;
                }
                bos.write(buf, 0, n);
            }
            // Set only when output came out; an empty result leaves the flag unchanged.
            if (bos.size() > 0) {
                useSignalingCompress = true;
            }
            return bos.toByteArray();
        } finally {
            inflater.end();
        }
    }
}
