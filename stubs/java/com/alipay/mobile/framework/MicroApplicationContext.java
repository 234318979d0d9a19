/*
 * Stand-in for the host app's framework (not the real library): the service registry, filled by
 * the host's code and read by interface name.
 */
package com.alipay.mobile.framework;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MicroApplicationContext {
    private final Map<String, Object> services = new ConcurrentHashMap<>();

    /** The host's call: makes a service findable under its interface name. */
    public <T> void registerService(String interfaceName, T service) {
        services.put(interfaceName, service);
    }

    public <T> T findServiceByInterface(String interfaceName) {
        return (T) services.get(interfaceName);
    }
}
