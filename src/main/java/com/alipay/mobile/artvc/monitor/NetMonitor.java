/*
 * Turns connectivity broadcasts into calls to a single listener, filtered so that the listener
 * hears only real changes in the state AppCommonUtility.getCurrentState reports. startMonitor
 * registers a receiver on the application context and reports the current state at once. After
 * that, every broadcast goes through onNetworkMaybeChanged, which compares the new state with
 * lastState under the monitor's lock. stopMonitor unregisters and clears the receiver, and
 * broadcasts that arrive later are ignored because receiver is null.
 */
package com.alipay.mobile.artvc.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;

import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utilities.AppCommonUtility;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.RtcContext;

/**
 * Watches connectivity broadcasts and tells the listener the raw network state whenever it
 * changes: -1 none, 1 (ConnectivityManager.TYPE_WIFI) Wi-Fi, 0 any other network, as
 * AppCommonUtility.getCurrentState reads it. Listeners map it with AppCommonUtility.adapteNetwork
 * to an APNetworkType. The state at start is reported too.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class NetMonitor implements Monitor {
    private static final String TAG = "NetMonitor";
    /**
     * Below every real state, so the first reading is always reported.
     */
    private static final int STATE_UNSET = -2;

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public interface APNetChangeListener {
        void onNetWorkChanged(int networkMode);
    }

    private final APNetChangeListener listener;
    private NetReceiver receiver;
    private Context registeredContext;
    private int lastState = STATE_UNSET;

    private NetMonitor(APNetChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Only the listener is kept here; the context used for registration comes later, in
     * startMonitor.
     */
    public static NetMonitor create(RtcContext context, APNetChangeListener listener) {
        return new NetMonitor(listener);
    }

    @Override
    public synchronized void startMonitor(RtcContext rtcContext) {
        if (receiver != null) {
            Log.W(TAG, "startMonitor, already started");
            return;
        }
        Context context = rtcContext != null ? rtcContext.getApplicationContext() : null;
        if (context == null) {
            Log.E(TAG, "startMonitor, context is null");
            return;
        }
        Log.I(TAG, "startMonitor");
        // Reset so the state read right after registering reaches the listener even when it equals
        // the state from an earlier start.
        lastState = STATE_UNSET;
        receiver = new NetReceiver(this);
        registeredContext = context;
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(receiver, filter);
            }
        } catch (Throwable t) {
            // A failed registration is only logged: receiver stays set, so the starting state is
            // still reported and stopMonitor still tries to unregister.
            Log.E(TAG, "registerReceiver failed", t);
        }
        // Reports the starting state; this call gets through because receiver was set above.
        onNetworkMaybeChanged(context);
    }

    @Override
    public synchronized void stopMonitor(RtcContext rtcContext) {
        Log.I(TAG, "stopMonitor");
        if (receiver != null && registeredContext != null) {
            try {
                registeredContext.unregisterReceiver(receiver);
            } catch (Throwable t) {
                Log.E(TAG, "unregisterReceiver failed", t);
            }
        }
        // Cleared even when unregistering throws, so a later startMonitor is not refused as
        // already started.
        receiver = null;
        registeredContext = null;
    }

    /**
     * Reached from broadcasts and from startMonitor; it returns early after stopMonitor because
     * receiver is null.
     */
    final void onNetworkMaybeChanged(Context context) {
        int state;
        synchronized (this) {
            if (receiver == null) {
                return;
            }
            state = AppCommonUtility.getCurrentState(context);
            if (state == lastState) {
                return;
            }
            Log.I(TAG, "network state " + lastState + " -> " + state);
            lastState = state;
        }
        // The listener runs outside the lock, so its work does not hold up start, stop or the
        // comparison for other broadcasts.
        if (listener != null) {
            listener.onNetWorkChanged(state);
        }
    }

    /**
     * Static nested class, so the only reference it holds to the monitor is this field.
     */
    private static final class NetReceiver extends BroadcastReceiver {
        private final NetMonitor monitor;

        NetReceiver(NetMonitor monitor) {
            this.monitor = monitor;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            monitor.onNetworkMaybeChanged(context);
        }
    }
}
