/*
 * Stand-in for the host app's AI stream RPC framework (not the real library): result code and
 * message of a stream that failed.
 */
package com.alipay.mobile.stream.api;

public class AIStreamInfo {
    public int code;
    public String msg;

    public AIStreamInfo(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
