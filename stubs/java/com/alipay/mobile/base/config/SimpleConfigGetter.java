/*
 * Stand-in for the host app's config service (not the real library): reads the registered
 * ConfigService without holding it.
 */
package com.alipay.mobile.base.config;

import com.alipay.mobile.framework.LauncherApplicationAgent;

public enum SimpleConfigGetter {
    INSTANCE;

    public String getConfig(String key) {
        LauncherApplicationAgent agent = LauncherApplicationAgent.getInstance();
        ConfigService service = agent == null ? null
                : agent.getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
        return service == null ? null : service.getConfig(key);
    }
}
