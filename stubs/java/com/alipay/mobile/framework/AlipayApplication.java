/*
 * Stand-in for the host app's framework (not the real library): the application object, which
 * shares the launcher's context and registry.
 */
package com.alipay.mobile.framework;

public class AlipayApplication {
    private static final AlipayApplication INSTANCE = new AlipayApplication();

    public static AlipayApplication getInstance() {
        return INSTANCE;
    }

    public MicroApplicationContext getMicroApplicationContext() {
        LauncherApplicationAgent agent = LauncherApplicationAgent.getInstance();
        return agent == null ? null : agent.getMicroApplicationContext();
    }
}
