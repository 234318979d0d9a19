/*
 * Stand-in for the host app's framework (not the real library). The host hands it the application
 * context once at start; it holds the framework's service registry and the bundles' resources.
 */
package com.alipay.mobile.framework;

import android.content.Context;
import android.content.ContextWrapper;

public class LauncherApplicationAgent extends ContextWrapper {
    private static LauncherApplicationAgent instance;

    private final MicroApplicationContext microApplicationContext = new MicroApplicationContext();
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
        return microApplicationContext;
    }

    public BundleContext getBundleContext() {
        return bundleContext;
    }
}
