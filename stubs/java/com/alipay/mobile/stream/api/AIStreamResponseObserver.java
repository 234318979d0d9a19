/*
 * Stand-in for the host app's AI stream RPC framework (not the real library): receives what
 * happens on one stream (response headers, each response, the end or a failure).
 */
package com.alipay.mobile.stream.api;

import java.util.Map;

public abstract class AIStreamResponseObserver<T> {
    public AIStreamResponseObserver() {
    }

    public abstract void onInitHeaders(Map<String, String> headers);

    public abstract void onNext(T response);

    public abstract void onCompleted();

    public abstract void onError(AIStreamInfo streamInfo);
}
