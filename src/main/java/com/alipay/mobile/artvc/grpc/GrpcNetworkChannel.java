/*
 * Wraps a streaming client from AIStreamFactory. Each outgoing string is sent as a
 * GrpcMessageRequest, and a GrpcResponseObserver forwards incoming events to the callback. start
 * chooses grpcMrtcSignal2 when isLogin is true and grpcMrtcSignal otherwise, then opens the send
 * gate. stop closes the gate and completes the stream. The observer also clears isSendable on
 * completion or error, so sendMessage drops messages after either event until start runs again.
 */
package com.alipay.mobile.artvc.grpc;

import com.alipay.mobile.artvc.grpc.model.GrpcMessageRequest;
import com.alipay.mobile.artvc.grpc.model.MrtcStreamingGrpc;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.stream.api.AIStreamClient;
import com.alipay.mobile.stream.api.AIStreamContext;
import com.alipay.mobile.stream.api.AIStreamFactory;

import java.util.concurrent.atomic.AtomicBoolean;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class GrpcNetworkChannel {
    private final static String TAG = "GrpcNetworkChannel";
    AIStreamClient<GrpcMessageRequest> grpcClient;
    GrpcCallbackInterface callback;
    /**
     * Starts as true and is updated by each start call, so reCreateGrpcStream reopens the stream
     * in the last mode used.
     */
    Boolean isLogin;
    /**
     * Shared with GrpcResponseObserver, which clears it when the stream ends.
     */
    AtomicBoolean isSendable;

    public GrpcNetworkChannel(GrpcCallbackInterface callback) {
        isLogin = true;
        isSendable = new AtomicBoolean(false);
        this.callback = callback;
    }

    public void reCreateGrpcStream() {
        Log.I(TAG, "reCreateGrpcStream");
        // The old client is dropped without complete() being called on it before a new one is
        // opened.
        grpcClient = null;
        start(isLogin);
    }

    public void sendMessage(String msg) {
        // Checked before the null test, so every drop after a close or error is logged.
        if (!isSendable.get()) {
            Log.D(TAG, "has closed~" + msg);
            return;
        }

        if (grpcClient != null) {
            Log.D(TAG, "sendMessage msg=" + msg);

            GrpcMessageRequest request = new GrpcMessageRequest();
            request.content = msg;
            grpcClient.next(request);
        }
    }

    public void start(boolean isLogin) {
        Log.I(TAG, "start");

        this.isLogin = isLogin;
        GrpcResponseObserver grpcResponseObserver = new GrpcResponseObserver(this);
        AIStreamContext streamContext = new AIStreamContext();

        MrtcStreamingGrpc stub = (MrtcStreamingGrpc) AIStreamFactory.getInstance().getStreamRpcProxy(MrtcStreamingGrpc.class);
        // With no stub, isSendable is left as it was and grpcClient is not replaced, although
        // isLogin has already been updated.
        if (stub == null) {
            return;
        }

        grpcClient = isLogin ? stub.grpcMrtcSignal2(streamContext, grpcResponseObserver) :
                stub.grpcMrtcSignal(streamContext, grpcResponseObserver);

        // Set only after grpcClient is assigned, so an open gate always comes with a client from
        // this start call.
        isSendable.set(true);

        Log.D(TAG, "start grpcClient: " + grpcClient + " streamContext " + streamContext);
    }

    public void stop() {
        Log.I(TAG, "stop");
        // The gate is closed before the stream is completed, so sendMessage stops sending first.
        isSendable.set(false);

        if (grpcClient != null) {
            grpcClient.complete(null);
            grpcClient = null;
        }
    }
}
