/*
 * Keeps one process-wide string map of flags, written during config parsing and read by the engine
 * and capture. The boolean put and the string put store into the same map, so either can set a
 * flag that getBool reads.
 */
package com.alipay.mobile.artvc.utils;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide flags shared between config parsing, the engine and capture. Values are kept as
 * text, so a flag put as a boolean and one put as "true" read the same. A key never put reads as
 * false.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public enum RtcPrivateInfoKVCache {
    /**
     * An enum with a single constant gives exactly one instance per class loader, created when the
     * enum is first used.
     */
    INS;

    /**
     * A ConcurrentHashMap lets several threads put and read without extra locking; like any
     * ConcurrentHashMap it rejects null keys and null values with NullPointerException.
     */
    private final Map<String, String> cache = new ConcurrentHashMap<>();

    public void put(String key, boolean value) {
        cache.put(key, String.valueOf(value));
    }

    public void put(String key, String value) {
        cache.put(key, value);
    }

    public boolean getBool(String key) {
        // Boolean.parseBoolean ignores case and gives false for null, so "TRUE" reads as true,
        // while an absent key, "yes" or "1" all read as false.
        return Boolean.parseBoolean(cache.get(key));
    }
}
