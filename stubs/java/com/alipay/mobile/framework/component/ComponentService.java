/*
 * Stand-in for the host app's framework (not the real library): components are looked up in the
 * same registry as services, by their interface name; null when the host has none.
 */
package com.alipay.mobile.framework.component;

import com.alipay.mobile.framework.LauncherApplicationAgent;

public class ComponentService {

    public static Object get(Class<?> componentInterface) {
        LauncherApplicationAgent agent = LauncherApplicationAgent.getInstance();
        return agent == null ? null : agent.getMicroApplicationContext().findServiceByInterface(componentInterface.getName());
    }
}
