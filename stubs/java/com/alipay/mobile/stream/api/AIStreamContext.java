/*
 * Stand-in for the host app's AI stream RPC framework (not the real library): per-stream call
 * context handed to a stream facade method. It carries nothing here.
 */
package com.alipay.mobile.stream.api;

public class AIStreamContext {
    public AIStreamContext() {
    }
}
