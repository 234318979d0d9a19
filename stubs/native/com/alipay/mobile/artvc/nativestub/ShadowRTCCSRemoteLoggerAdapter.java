/*
 * Stand-in for the native remote logger (the `native` method of RTCCSRemoteLoggerAdapter), not
 * the real library: a Robolectric shadow, listed in src/test/resources/robolectric.properties.
 * Entries are kept, not uploaded.
 */
package com.alipay.mobile.artvc.nativestub;

import com.alipay.mobile.artvc.crossplatform.api.RTCCSRemoteLoggerAdapter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Nothing reaches native code here; a null map still yields an entry holding only "code".
 */
@Implements(RTCCSRemoteLoggerAdapter.class)
public class ShadowRTCCSRemoteLoggerAdapter {
    /** One map per entry: its fields, plus "code". */
    public static final List<Map<String, String>> entries = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    @Implementation
    protected void nativeRemoteLog(int n, Map<String, String> map) {
        Map<String, String> entry = map == null ? new HashMap<String, String>() : new HashMap<>(map);
        entry.put("code", String.valueOf(n));
        entries.add(entry);
    }
}
