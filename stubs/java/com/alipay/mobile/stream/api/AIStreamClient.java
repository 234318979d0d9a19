/*
 * Stand-in for the host app's AI stream RPC framework (not the real library): the sending side
 * of one open stream.
 */
package com.alipay.mobile.stream.api;

public interface AIStreamClient<T> {
    /** Sends one request on the stream. */
    void next(T request);

    /** Ends the sending side of the stream. */
    void complete(T request);
}
