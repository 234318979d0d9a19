/*
 * Sets the notification channel id on a Notification.Builder and returns that builder for
 * chaining.
 */
package com.alipay.mobile.artvc.service.foreground;

import android.app.Notification;

public abstract class ServiceForeground$$ExternalSyntheticApiModelOutline1 {
    public static Notification.Builder setChannelId(Notification.Builder builder, String str) {
        return builder.setChannelId(str);
    }
}
