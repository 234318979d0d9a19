/*
 * Holds per-instance settings of mixed types in a concurrent map, with typed getters that fall
 * back to a default (or false/null) when a key is absent or holds another type; a separate atomic
 * flag tracks the new-engine mode, and clean resets both.
 */
package com.alipay.mobile.artvc.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class InfoManager {
    private Map<String, Object> infoMap;
    private AtomicBoolean isNewEngine;

    public InfoManager() {
        // ConcurrentHashMap rejects null keys and values, which is why put turns a null value into
        // a removal; a null key still throws NullPointerException.
        infoMap = new ConcurrentHashMap<>();
        isNewEngine = new AtomicBoolean();
    }

    public static InfoManager create() {
        return new InfoManager();
    }

    public void clean() {
        infoMap.clear();
        setIsNewEngine(false);
    }
    public Object get(String key){
        return infoMap.get(key);
    } // get

    public boolean getBool(String key){
        boolean res = false;
        Object object = get(key);
        // The type check means a key holding, say, Integer 1 yields false here rather than a
        // ClassCastException.
        if (object != null && Boolean.class.isAssignableFrom(object.getClass())) {
            res = (Boolean) object;
        }
        return res;
    } // getBool

    public boolean getBool(String key, boolean def){
        boolean res = def;
        Object object = get(key);
        if (object != null && Boolean.class.isAssignableFrom(object.getClass())) {
            res = (Boolean) object;
        }
        return res;
    } // getBool

    /**
     * The default is returned as given, so passing null makes a missing or non-Integer value come
     * back as null.
     */
    public Integer getInteger(String key, Integer def) {
        Integer res = def;
        Object object = get(key);
        if (object != null && Integer.class.isAssignableFrom(object.getClass())) {
            res = (Integer) object;
        }
        return res;
    } // getInteger

    /**
     * Returns null both when the key is absent and when it holds a non-String value; callers
     * cannot tell these apart.
     */
    public String getString(String key){
        String res = null;
        Object object = get(key);
        if (object != null && String.class.isAssignableFrom(object.getClass())) {
            res = (String) object;
        } // if String
        return res;
    } // getString

    public String getString(String key, String def){
        String res = def;
        Object object = get(key);
        if (object != null && String.class.isAssignableFrom(object.getClass())) {
            res = (String) object;
        } // if-else String
        return res;
    } // getString

    public boolean isNewEngine() {
        return isNewEngine.get();
    }

    /**
     * nullable。如果value 是 null，相当于 remove。
     */
    public void put(String key, Object value) {
        // value maybe null.
        if (null == value) {
            infoMap.remove(key);
        } else {
            infoMap.put(key, value);
        }
    }

    public void setIsNewEngine(boolean value) {
        isNewEngine.set(value);
    }
}
