/*
 * Stand-in for the host app's framework (not the real library). The host hands it the application
 * context at start; it holds the process's service registry, with the framework's own config
 * service in it, and the bundles' resources.
 */
package com.alipay.mobile.framework;

import android.content.Context;
import android.content.ContextWrapper;

import com.alipay.mobile.base.config.ConfigService;

public class LauncherApplicationAgent extends ContextWrapper {
    private static LauncherApplicationAgent instance;

    private static final MicroApplicationContext MICRO_APPLICATION_CONTEXT = new MicroApplicationContext();

    static {
        MICRO_APPLICATION_CONTEXT.registerService(ConfigService.class.getName(), new ConfigService());
    }

    private final BundleContext bundleContext;

    private LauncherApplicationAgent(Context applicationContext) {
        super(applicationContext);
        bundleContext = new BundleContext(applicationContext);
    }

    /** The host's start: gives the framework its application. */
    public static synchronized LauncherApplicationAgent init(Context context) {
        instance = new LauncherApplicationAgent(context.getApplicationContext());
        return instance;
    }

    /** Null until the host has called init. */
    public static synchronized LauncherApplicationAgent getInstance() {
        return instance;
    }

    public MicroApplicationContext getMicroApplicationContext() {
        return MICRO_APPLICATION_CONTEXT;
    }

    public BundleContext getBundleContext() {
        return bundleContext;
    }
}
