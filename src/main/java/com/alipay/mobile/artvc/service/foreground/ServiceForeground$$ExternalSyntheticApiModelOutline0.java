/*
 * Sets the creator's background activity start mode on the given ActivityOptions and returns the
 * object for chaining.
 */
package com.alipay.mobile.artvc.service.foreground;

import android.app.ActivityOptions;

public abstract class ServiceForeground$$ExternalSyntheticApiModelOutline0 {
    public static ActivityOptions setBackgroundStartMode(ActivityOptions activityOptions, int i) {
        return activityOptions.setPendingIntentCreatorBackgroundActivityStartMode(i);
    }
}
