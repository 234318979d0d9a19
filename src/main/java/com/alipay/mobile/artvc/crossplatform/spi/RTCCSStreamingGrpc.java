/*
 * Carries signalling text for the cross-platform engine over a gRPC stream and reports link
 * results. Callers set the callback and report manager, then call connect. connect, sendMessage
 * and each reconnect only post runnables, so stream work runs on the handler thread. Stream events
 * enter through the object that getGrpcCallbackInterface builds and reach the listener through the
 * two callbackOn methods. isStopCalled is the one flag read across threads, and tryToReconnect
 * uses it to end retries after disconnect.
 */
package com.alipay.mobile.artvc.crossplatform.spi;

import com.alipay.mobile.artvc.crossplatform.handler.IHandlerWrapper;
import com.alipay.mobile.artvc.grpc.GrpcCallbackInterface;
import com.alipay.mobile.artvc.grpc.GrpcNetworkChannel;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.report.ReportManager;
import com.alipay.mobile.artvc.report.params.GrpcLinkReportInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Signalling channel of the cross-platform engine over the host's gRPC stream
 * (GrpcNetworkChannel). All work runs on handlerWrapper's thread: connect opens a stream
 * (RTCCSStreamingGrpc$1), stream events come back through RTCCSStreamingGrpc$3, a dropped or
 * failed stream is re-created up to CONNECT_RETRY_TIMES times (RTCCSStreamingGrpc$4) before the
 * listener is told Failed.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSStreamingGrpc {
    private static final String TAG = "[Crossplatform] RTCCSStreamingGrpc";
    /**
     * Same retry budget and pause as the websocket channel.
     */
    private static final int CONNECT_RETRY_TIMES = 3;
    /**
     * One tryToReconnect call schedules exactly one attempt, 2000 ms later; it neither checks nor
     * spends the budget itself.
     */
    private static final long RETRY_INTERVAL_MS = 2000;

    /**
     * Both methods are called only through callbackOnConnectStatusChanged and
     * callbackOnReceiveMessage, and only while a callback is set.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public interface GrpcNetCallback {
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
        Failed(3);

        public final int value;

        NetConnectStatus(int value) {
            this.value = value;
        }
    }

    /**
     * Link report codes besides 0 (success) and the stream's own error codes. The vendor's numbers
     * are not known; they follow WssCallbackInterface.SocketCode (close 2, open 3).
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public enum GrpcConnectCode {
        GRPC_CLOSE(2),
        GRPC_OPEN(3);

        public final int value;

        GrpcConnectCode(int value) {
            this.value = value;
        }
    }

    /**
     * The one thread for stream work; disconnect asks isOnHandlerThread to decide whether to run
     * now or post itself.
     */
    final IHandlerWrapper handlerWrapper;
    /**
     * Current stream; it is null before connect and after disconnect, so handler-thread code must
     * check it before use.
     */
    GrpcNetworkChannel grpcNetworkChannel = null;
    /**
     * Set by disconnect, cleared when a new stream opens: a close after it is the expected end.
     */
    final AtomicBoolean isStopCalled = new AtomicBoolean(false);
    /**
     * Remaining reconnect budget, starting at CONNECT_RETRY_TIMES; tryToReconnect only logs it and
     * neither checks nor decrements it.
     */
    int currentRetryTimes = CONNECT_RETRY_TIMES;
    /**
     * Start time in ms of the timed link; at -1, or any value not above 0, reportGrpcLink leaves
     * grpcLinkTime unset.
     */
    long grpcLinkTimeCostBegin = -1;
    private ReportManager reportManager = null;
    private volatile GrpcNetCallback netCallback = null;

    public RTCCSStreamingGrpc(IHandlerWrapper handlerWrapper) {
        this.handlerWrapper = handlerWrapper;
    }

    public void setReportManager(ReportManager reportManager) {
        this.reportManager = reportManager;
    }

    public void setNetCallback(GrpcNetCallback callback) {
        this.netCallback = callback;
    }

    public void connect() {
        Log.I(TAG, "connect");
        handlerWrapper.post(new RTCCSStreamingGrpc$1(this));
    }

    /**
     * Re-posts itself to the handler thread. The stream is stopped and dropped, so a retry still
     * queued finds no channel and opens nothing.
     */
    public void disconnect() {
        // Set before the thread check, so any tryToReconnect that runs after this point posts no
        // retry, even before the posted disconnect executes.
        isStopCalled.set(true);
        if (!handlerWrapper.isOnHandlerThread()) {
            handlerWrapper.post(new RTCCSStreamingGrpc$2(this));
            return;
        }
        Log.I(TAG, "disconnect");
        if (grpcNetworkChannel != null) {
            grpcNetworkChannel.stop();
            grpcNetworkChannel = null;
        }
    }

    public void sendMessage(String message) {
        // The message is captured now and sent later on the handler thread.
        handlerWrapper.post(new RTCCSStreamingGrpc$5(this, message));
    }

    GrpcCallbackInterface getGrpcCallbackInterface() {
        return new RTCCSStreamingGrpc$3(this);
    }

    void callbackOnConnectStatusChanged(NetConnectStatus status) {
        Log.I(TAG, "onConnectStatusChanged " + status);
        // Read once into a local because netCallback is volatile, and another thread may clear it
        // between the null check and the call.
        GrpcNetCallback callback = netCallback;
        if (callback != null) {
            callback.onConnectStatusChangedTo(status);
        }
    }

    void callbackOnReceiveMessage(String message) {
        GrpcNetCallback callback = netCallback;
        if (callback != null) {
            callback.onReceiveMessage(message);
        }
    }

    /**
     * Each retry waits RETRY_INTERVAL_MS; RTCCSStreamingGrpc$4 spends the budget and reports Failed
     * once it is used up. Nothing is retried after disconnect.
     */
    void tryToReconnect(int code, String message) {
        Log.D(TAG, "tryToReconnect code=" + code + " msg=" + message + " currentRetryTimes=" + currentRetryTimes);
        // Checked on every call, so a stream failure reported after disconnect does not restart
        // the link.
        if (isStopCalled.get()) {
            Log.D(TAG, "tryToReconnect: stop called, no retry");
            return;
        }
        handlerWrapper.postDelayed(new RTCCSStreamingGrpc$4(this), RETRY_INTERVAL_MS);
    }

    void reportGrpcLink(int code, String message) {
        GrpcLinkReportInfo info = new GrpcLinkReportInfo();
        long begin = grpcLinkTimeCostBegin;
        // Example: begin 1000 and now 1350 give grpcLinkTime "350"; with the initial -1 the field
        // stays unset.
        if (begin > 0) {
            info.grpcLinkTime = (System.currentTimeMillis() - begin) + "";
        }
        info.linkCode = code;
        info.linkMsg = message;
        Log.D(TAG, "reportGrpcLink " + info);
        ReportManager manager = reportManager;
        if (manager != null) {
            // Sent under report type 5, while the websocket channel's reportWssLink uses 2; with
            // no manager set, the info is only logged.
            manager.reportData(5, info);
        }
    }
}
