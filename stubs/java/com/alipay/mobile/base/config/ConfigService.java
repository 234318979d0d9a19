/*
 * Stand-in for the host app's config service (not the real library). The host sets the values;
 * a listener hears the changes of the keys it names.
 */
package com.alipay.mobile.base.config;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConfigService {
    private final Map<String, String> configs = new ConcurrentHashMap<>();
    private final List<ConfigChangeListener> listeners = new CopyOnWriteArrayList<>();

    public interface ConfigChangeListener {
        List<String> getKeys();

        void onConfigChange(String key, String value);
    }

    /** The host's call: sets a value and tells the listeners that asked for its key. */
    public void putConfig(String key, String value) {
        configs.put(key, value);
        for (ConfigChangeListener listener : listeners) {
            List<String> keys = listener.getKeys();
            if (keys != null && keys.contains(key)) {
                listener.onConfigChange(key, value);
            }
        }
    }

    public String getConfig(String key) {
        return configs.get(key);
    }

    public void addConfigChangeListener(ConfigChangeListener listener) {
        listeners.add(listener);
    }
}
