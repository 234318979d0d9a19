/*
 * Stand-in for the native side of the peer connection SPI (the `native` method of
 * RTCCSPeerConnectionSPIProviderImpl), not the real library: a Robolectric shadow, listed in
 * src/test/resources/robolectric.properties. The engine stand-in does not ask the SPI before a
 * publish or subscribe, so a completion is only kept, as "pointer code message".
 */
package com.alipay.mobile.artvc.nativestub;

import com.alipay.mobile.artvc.crossplatform.spi.RTCCSPeerConnectionSPIProviderImpl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Implements(RTCCSPeerConnectionSPIProviderImpl.class)
public class ShadowRTCCSPeerConnectionSPIProviderImpl {
    public static final List<String> completions = Collections.synchronizedList(new ArrayList<String>());

    @Implementation
    protected void nativeOnComplete(long callbackPtr, int code, String message) {
        completions.add(callbackPtr + " " + code + " " + message);
    }
}
