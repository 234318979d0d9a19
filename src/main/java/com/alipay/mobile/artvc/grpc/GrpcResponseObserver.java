/*
 * Receives stream events for one GrpcNetworkChannel and relays them to that channel's callback,
 * reading callback and writing isSendable directly on the channel. Arriving headers are reported
 * as connected. Completion and error both clear isSendable before the callback runs, so the
 * channel stops sending. A null response is ignored, and a null streamInfo clears the flag but
 * reports nothing.
 */
package com.alipay.mobile.artvc.grpc;

import com.alipay.mobile.artvc.grpc.model.GrpcMessageResponse;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.stream.api.AIStreamInfo;
import com.alipay.mobile.stream.api.AIStreamResponseObserver;

import java.util.Map;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class GrpcResponseObserver extends AIStreamResponseObserver<GrpcMessageResponse> {
    /**
     * Uses the channel's tag, so observer and channel log lines share one tag.
     */
    private static final String TAG = "GrpcNetworkChannel";
    final GrpcNetworkChannel channel;

    public GrpcResponseObserver(GrpcNetworkChannel channel) {
        super();
        this.channel = channel;
    }

    @Override
    public void onNext(GrpcMessageResponse response) {
        if(response != null) {
            if (channel.callback != null) {
                channel.callback.onReceiveMessage(response.content);
            }
        }
    }

    @Override
    public void onCompleted() {
        channel.isSendable.set(false);
        if (channel.callback != null) {
            channel.callback.onGprcClose();
        }
        Log.D(TAG, "grpc onCompleted");
    }

    @Override
    public void onError(AIStreamInfo streamInfo) {
        // Cleared before the null check, so even an error with no info stops further sends.
        channel.isSendable.set(false);
        if (streamInfo != null) {
            if (channel.callback != null) {
                channel.callback.onGprcError(streamInfo.code, streamInfo.msg);
            }

            Log.D(TAG, "onError, code=" + streamInfo.code + ", msg=" + streamInfo.msg);
        }
    }

    @Override
    public void onInitHeaders(Map<String, String> headers) {
        Log.D(TAG, "onInitHeaders, message = " + headers.toString());
        if (channel.callback != null) {
            channel.callback.onGprcConnected();
        }
    }
}
