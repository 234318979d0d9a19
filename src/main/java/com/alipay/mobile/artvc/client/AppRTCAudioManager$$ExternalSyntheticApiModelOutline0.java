/*
 * Registers a broadcast receiver with an intent filter and an int flags value by routing the call
 * through DexAOPEntry's registerReceiver proxy instead of calling Context directly, and returns
 * the Intent that the proxy gives back.
 */
package com.alipay.mobile.artvc.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class AppRTCAudioManager$$ExternalSyntheticApiModelOutline0 {
    public static ChangeQuickRedirect patchRedirect;

    public static Intent m(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, int i) {
        return DexAOPEntry.android_content_Context_registerReceiver_proxy_all(context, broadcastReceiver, intentFilter, i);
    }
}
