/*
 * Stand-in for the native side of the peer connection SPI (the `native` method of
 * RTCCSPeerConnectionSPIProviderImpl), not the real library: a Robolectric shadow, listed in
 * src/test/resources/robolectric.properties. The engine stand-in asks the SPI before a publish
 * (PrePublish) with a pointer from expect(), whose completion then goes on with the publish; every
 * completion is also kept, as "pointer code message".
 */
package com.alipay.mobile.artvc.nativestub;

import com.alipay.mobile.artvc.crossplatform.spi.RTCCSPeerConnectionSPIProviderImpl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BiConsumer;

/**
 * Under Robolectric this body runs instead of the real method, so nothing reaches native code; a
 * pointer not from expect(), or one already completed, is only recorded.
 */
@Implements(RTCCSPeerConnectionSPIProviderImpl.class)
public class ShadowRTCCSPeerConnectionSPIProviderImpl {
    public static final List<String> completions = Collections.synchronizedList(new ArrayList<String>());
    private static final AtomicLong POINTERS = new AtomicLong(0);
    private static final Map<Long, BiConsumer<Integer, String>> waiting = new ConcurrentHashMap<>();

    /** A callback pointer to hand to the SPI; its completion (code, message) runs then, once. */
    static long expect(BiConsumer<Integer, String> then) {
        long ptr = POINTERS.incrementAndGet();
        waiting.put(ptr, then);
        return ptr;
    }

    @Implementation
    protected void nativeOnComplete(long callbackPtr, int code, String message) {
        completions.add(callbackPtr + " " + code + " " + message);
        BiConsumer<Integer, String> then = waiting.remove(callbackPtr);
        if (then != null) {
            then.accept(code, message);
        }
    }
}
