/*
 * Registers the given notification channel with the NotificationManager; a channel whose id
 * already exists is not created a second time.
 */
package com.alipay.mobile.artvc.service.foreground;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public abstract class ServiceForeground$$ExternalSyntheticApiModelOutline2 {
    public static void createChannel(NotificationManager notificationManager, NotificationChannel notificationChannel) {
        notificationManager.createNotificationChannel(notificationChannel);
    }
}
