/*
 * Stand-in for the host app's framework (not the real library). Every bundle is linked into the
 * one application here, so a bundle's resources are the application's.
 */
package com.alipay.mobile.framework;

import android.content.Context;
import android.content.res.Resources;

public class BundleContext {
    private final Context context;

    BundleContext(Context context) {
        this.context = context;
    }

    public Resources getResourcesByBundle(String bundleName) {
        return context.getResources();
    }
}
