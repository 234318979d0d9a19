/*
 * Stand-in for the native side of the MRTS RPC bridge (the `native` method of MrtsRpcWrapper),
 * not the real library: a Robolectric shadow, listed in src/test/resources/robolectric.properties.
 * It is bound, so the probe in checkNativeFunc passes; responses are kept as
 * "pointer code content headersJson" (the probe's pointer is 0).
 */
package com.alipay.mobile.artvc.nativestub;

import com.alipay.mobile.artvc.mrts.MrtsRpcWrapper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Implements(MrtsRpcWrapper.class)
public class ShadowMrtsRpcWrapper {
    public static final List<String> responses = Collections.synchronizedList(new ArrayList<String>());

    @Implementation
    protected static void nativeOnRpcResponse(long j, int i, String str, String str2) {
        responses.add(j + " " + i + " " + str + " " + str2);
    }
}
