/*
 * Declares two streaming calls, each bound by StreamRpc to an operation name; a caller passes a
 * context and an observer that receives GrpcMessageResponse items, and gets back a client for
 * sending GrpcMessageRequest items.
 */
package com.alipay.mobile.artvc.grpc.model;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.stream.annotation.StreamRpc;
import com.alipay.mobile.stream.api.AIStreamClient;
import com.alipay.mobile.stream.api.AIStreamContext;
import com.alipay.mobile.stream.api.AIStreamResponseObserver;

/**
 * gRPC Streaming Interface
 *
 */
@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="api", Level="base-component", Product="MRTC")
public interface MrtcStreamingGrpc {
    /**
     * Both methods share one signature and differ only in the operation name bound by this
     * annotation.
     */
    @StreamRpc("alipay.artvcroom.grpc.mrtc.signal")
    public AIStreamClient<GrpcMessageRequest> grpcMrtcSignal(AIStreamContext context, AIStreamResponseObserver<GrpcMessageResponse> responseObserver);

    @StreamRpc("alipay.artvcroom.grpc.mrtc.signal2")
    public AIStreamClient<GrpcMessageRequest> grpcMrtcSignal2(AIStreamContext context, AIStreamResponseObserver<GrpcMessageResponse> responseObserver);

}
