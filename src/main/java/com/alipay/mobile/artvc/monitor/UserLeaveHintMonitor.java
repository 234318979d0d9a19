/*
 * Tracks whether the app is in the foreground and passes leave and return events to registered
 * listeners. When the process watcher class exists, startMonitor registers one callback adapter
 * whose events reach moveToBackground and moveToForeground. Those methods update a cached flag and
 * then notify each non-null listener in insertion order. onUserLeaveOrRetrun lets callers drive
 * the same path by hand. isForeground asks the watcher directly when it can and otherwise falls
 * back to the cached flag. stopMonitor unregisters the adapter and drops every listener, so
 * listeners must be added again after a restart.
 */
package com.alipay.mobile.artvc.monitor;

import android.content.Context;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

import org.elsavia.RtcContext;

@MpaasClassInfo(ExportJarName = "api", BundleName = "mobile-artvcs-arm", Product = "MRTC", Level = "base-component")
public class UserLeaveHintMonitor implements Monitor {
    public static final String TAG = "UserLeaveHintMonitor";
    public static final int USER_LEAVE = 0;
    public static final int USER_RETURN = 1;

    // Set by the hot-patch framework; when present, calls may be redirected through PatchProxy.
    public static ChangeQuickRedirect 支;
    /**
     * Non-null only between startMonitor and stopMonitor. It keeps repeated startMonitor calls
     * from registering a second adapter.
     */
    private ProcessFgBgWatcherWrapper.FgBgCallback fgBgCallback;
    /**
     * Duplicates and nulls are allowed. A listener added twice is notified twice, and null entries
     * are skipped during notification.
     */
    private List<APUserLeaveHintListener> listeners;
    /**
     * Starts as true. isForeground returns it only when the watcher class is absent.
     */
    private boolean isForeground;
    private RtcContext mRtcContext;

    @MpaasClassInfo(ExportJarName = "api", BundleName = "mobile-artvcs-arm", Product = "MRTC", Level = "base-component")
    public interface APUserLeaveHintListener {
        void onUserLeaveOrReturn(UserLeaveConditionEnum userLeaveConditionEnum);
    }

    /**
     * If the patch proxy returns a ConstructorCode, none of the fields below are assigned here.
     */
    public UserLeaveHintMonitor(RtcContext rtcContext) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "2", new Object[]{rtcContext});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.fgBgCallback = null;
        this.listeners = new ArrayList<>();
        this.isForeground = true;
        this.mRtcContext = rtcContext;
    }

    /**
     * The flag is updated before listeners run, so a listener reading the cached state already
     * sees false. Listeners must not add or remove listeners during the callback, because the
     * ArrayList for-each iterator would throw ConcurrentModificationException and stop the loop.
     */
    final void moveToBackground(String activity) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(activity, this, redirect, "4", String.class, void.class).isSupported) {
            return;
        }
        Log.I(TAG, "onMoveToBackground, activity = " + activity);
        this.isForeground = false;
        for (APUserLeaveHintListener listener : this.listeners) {
            if (listener != null) {
                listener.onUserLeaveOrReturn(UserLeaveConditionEnum.USER_LEAVE);
            }
        }
    }

    final void moveToForeground(String activity) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(activity, this, redirect, "5", String.class, void.class).isSupported) {
            return;
        }
        Log.I(TAG, "onMoveToForeground, activity = " + activity);
        // The flag is set to true before notifying, for the same reason as in moveToBackground.
        this.isForeground = true;
        for (APUserLeaveHintListener listener : this.listeners) {
            if (listener != null) {
                listener.onUserLeaveOrReturn(UserLeaveConditionEnum.USER_RETURN);
            }
        }
    }

    /**
     * With the watcher present, the answer comes live from the process state instead of the cached
     * flag. Any exception from that query is logged and the method reports foreground (true).
     */
    public boolean isForeground() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        if (!ToolSet.isProcessFgBgWatcherExists()) {
            return this.isForeground;
        }
        try {
            boolean isProcessForeground = ProcessFgBgWatcherWrapper.isProcessForeground(this.mRtcContext.getApplicationContext());
            Log.I(TAG, "isForeground " + isProcessForeground);
            return isProcessForeground;
        } catch (Exception e) {
            Log.E(TAG, e.getMessage());
            Log.E(TAG, ToolSet.getStackTraceString(e));
            return true;
        }
    }

    /**
     * Any value other than USER_LEAVE, including null, takes the return branch. The application
     * context's class name stands in for the activity name and is only logged. A null context
     * makes the call a no-op. An exception thrown by a listener is caught and logged, which ends
     * that notification loop without reaching the caller.
     */
    public void onUserLeaveOrRetrun(UserLeaveConditionEnum userLeaveConditionEnum) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(userLeaveConditionEnum, this, redirect, "6",
                UserLeaveConditionEnum.class, void.class).isSupported) {
            return;
        }
        Log.I(TAG, "onUserLeaveOrRetrun type=" + userLeaveConditionEnum);
        if (userLeaveConditionEnum == UserLeaveConditionEnum.USER_LEAVE) {
            Context applicationContext = this.mRtcContext.getApplicationContext();
            if (applicationContext == null) {
                return;
            }
            try {
                moveToBackground(applicationContext.getClass().getName());
            } catch (Exception e) {
                Log.E(TAG, "onUserLeaveOrRetrun:moveToBackground:" + e.getMessage());
                Log.E(TAG, ToolSet.getStackTraceString(e));
            }
        } else {
            Context applicationContext2 = this.mRtcContext.getApplicationContext();
            if (applicationContext2 == null) {
                return;
            }
            try {
                moveToForeground(applicationContext2.getClass().getName());
            } catch (Exception e2) {
                Log.E(TAG, "onUserLeaveOrRetrun:moveToBackground:" + e2.getMessage());
                Log.E(TAG, ToolSet.getStackTraceString(e2));
            }
        }
    }

    public void removeListener(APUserLeaveHintListener listener) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(listener, this, redirect, "7", APUserLeaveHintListener.class,
                void.class).isSupported) {
            return;
        }
        // ArrayList.remove(Object) drops only the first matching entry, so a listener added twice
        // stays registered once.
        this.listeners.remove(listener);
    }

    public void resetForegroud(boolean foreground) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(Boolean.valueOf(foreground), this, redirect, "8", boolean.class,
                void.class).isSupported) {
            return;
        }
        // Overwrites only the cached flag and notifies no listeners. It has an effect only when
        // the watcher class is absent.
        this.isForeground = foreground;
    }

    public void setListener(APUserLeaveHintListener listener) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(listener, this, redirect, "9", APUserLeaveHintListener.class,
                void.class).isSupported) {
            return;
        }
        // There is no duplicate check: calling this twice with the same listener doubles its
        // notifications.
        this.listeners.add(listener);
    }

    @Override
    public void startMonitor(RtcContext rtcContext) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null
                && PatchProxy.proxy(rtcContext, this, redirect, "10", RtcContext.class, void.class).isSupported) {
            return;
        }
        // Without the watcher class this does nothing, and the cached flag then changes only
        // through resetForegroud or onUserLeaveOrRetrun. Each call resets the flag to true even
        // when already started.
        if (ToolSet.isProcessFgBgWatcherExists()) {
            Log.I(TAG, "startMonitor");
            this.isForeground = true;
            if (this.fgBgCallback == null) {
                ProcessFgBgWatcherWrapper.FgBgCallback callback = new UserLeaveHintMonitor$1(this);
                this.fgBgCallback = callback;
                ProcessFgBgWatcherWrapper.registerCallback(callback);
            }
        }
    }

    @Override
    public void stopMonitor(RtcContext rtcContext) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null
                && PatchProxy.proxy(rtcContext, this, redirect, "11", RtcContext.class, void.class).isSupported) {
            return;
        }
        if (ToolSet.isProcessFgBgWatcherExists()) {
            Log.I(TAG, "stopMonitor");
            // The field is cleared even if unregistering throws, so a later startMonitor registers
            // a fresh adapter.
            if (this.fgBgCallback != null) {
                try {
                    ProcessFgBgWatcherWrapper.unregisterCallback();
                } catch (Exception e) {
                    Log.E(TAG, "stopMonitor failed, " + e.getMessage());
                }
                this.fgBgCallback = null;
            }
            // Listeners are cleared whether or not an adapter was registered. Without the watcher
            // class they are kept.
            this.listeners.clear();
        }
    }
}
