/*
 * Creates a NotificationChannel from an id, a user-visible name and an importance level, returning
 * it unregistered.
 */
package com.alipay.mobile.artvc.service.foreground;

import android.app.NotificationChannel;

public abstract class ServiceForeground$$ExternalSyntheticApiModelOutline4 {
    public static NotificationChannel newNotificationChannel(String str, CharSequence charSequence, int i) {
        return new NotificationChannel(str, charSequence, i);
    }
}
