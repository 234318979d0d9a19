/*
 * Stand-in for the native side of the signalling SPI (the `native` methods of
 * RTCCSSignalNetSPIProviderImpl), not the real library: a Robolectric shadow, listed in
 * src/test/resources/robolectric.properties. The engine stand-in never opens a signal channel
 * through the SPI, so these completions only keep what they are told, per callback pointer.
 */
package com.alipay.mobile.artvc.nativestub;

import com.alipay.mobile.artvc.crossplatform.spi.RTCCSSignalNetSPIProviderImpl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Under Robolectric these bodies run instead of the real methods, so nothing reaches native code;
 * each call only appends a line to its public list.
 */
@Implements(RTCCSSignalNetSPIProviderImpl.class)
public class ShadowRTCCSSignalNetSPIProviderImpl {
    /** "pointer status" per connect status change. */
    public static final List<String> statusChanges = Collections.synchronizedList(new ArrayList<String>());
    /** "pointer message" per message received on a channel. */
    public static final List<String> messages = Collections.synchronizedList(new ArrayList<String>());
    /** "pointer requestId message" per RPC response. */
    public static final List<String> rpcResponses = Collections.synchronizedList(new ArrayList<String>());

    @Implementation
    protected void nativeOnConnectStatusChangedTo(long callbackWrapperPtr, int status) {
        statusChanges.add(callbackWrapperPtr + " " + status);
    }

    @Implementation
    protected void nativeOnReceiveMessage(long callbackWrapperPtr, String message) {
        messages.add(callbackWrapperPtr + " " + message);
    }

    @Implementation
    protected void nativeOnReceiveRpcResponse(long callbackWrapperPtr, String requestId, String message) {
        rpcResponses.add(callbackWrapperPtr + " " + requestId + " " + message);
    }
}
