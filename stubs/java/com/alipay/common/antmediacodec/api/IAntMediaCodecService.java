/*
 * Stand-in for the host's media codec service (not the real library): loads the codec bundles
 * that H.265 needs; the host registers it when it has one.
 */
package com.alipay.common.antmediacodec.api;

public interface IAntMediaCodecService {
    boolean loadDepsBundles(long timeoutMs);
}
