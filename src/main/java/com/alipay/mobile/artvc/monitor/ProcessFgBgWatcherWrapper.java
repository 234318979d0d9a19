/*
 * Tracks whether this process is in the foreground and reports foreground and background moves to
 * one callback. registerCallback reads the starting state from ActivityManager, then installs a
 * LifecycleWatcher on the Application so that activity start and stop events drive later moves.
 * sLock guards the static application and watcher pair. Registering always removes the earlier
 * watcher first, and unregisterCallback removes it without installing a new one.
 */
package com.alipay.mobile.artvc.monitor;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Process;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import org.elsavia.RtcContext;

/**
 * Process foreground/background watcher. The host's watcher (ToolSet.fgbgClassName) is not part of
 * this build, so the state comes from ActivityManager and the moves from the application's activity
 * lifecycle. One callback is held at a time: registering replaces it, and unregisterCallback drops
 * it. Moves are reported on the main thread with the activity's class name.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class ProcessFgBgWatcherWrapper {
    private static final String TAG = "ProcessFgBgWatcherWrapper";
    /**
     * Guards sApplication and sWatcher, which are always set and cleared together.
     */
    private static final Object sLock = new Object();
    private static Application sApplication;
    private static LifecycleWatcher sWatcher;

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public interface FgBgCallback {
        void onMoveToForeground(String activity);

        void onMoveToBackground(String activity);
    }

    /**
     * True only while this process is the foreground one, that is it has the activity the user sees.
     * A process kept up by a foreground service alone counts as background.
     */
    public static boolean isProcessForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes =
                DexAOPEntry.android_app_ActivityManager_getRunningAppProcesses_proxy(activityManager);
        // A null process list reads as background.
        if (processes == null) {
            return false;
        }
        int myPid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // Only the entry whose pid matches this process decides the answer; if no entry
            // matches, the result is also false.
            if (info.pid == myPid) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    public static void registerCallback(FgBgCallback callback) {
        Context context = RtcContext.getGlobalContext();
        Context appContext = context == null ? null : context.getApplicationContext();
        // Lifecycle callbacks need an Application; when there is none, this returns before
        // unregistering, so any earlier callback stays in place.
        if (!(appContext instanceof Application)) {
            Log.W(TAG, "registerCallback, no application to watch: " + appContext);
            return;
        }
        // The starting state is read once; a failed read counts as foreground.
        boolean foreground;
        try {
            // Read outside the lock, so concurrent registrations may each read a state, and the
            // last one to take the lock wins.
            foreground = isProcessForeground(appContext);
        } catch (Exception e) {
            Log.E(TAG, "registerCallback, isProcessForeground failed, " + e.getMessage());
            foreground = true;
        }
        Log.I(TAG, "registerCallback, foreground = " + foreground);
        synchronized (sLock) {
            // Drops the earlier watcher so that only one callback ever receives moves, even when
            // the same callback is registered twice.
            unregisterLocked();
            sApplication = (Application) appContext;
            // The watcher starts from the state read above, so for example a process registered
            // while in the background reports foreground on the next onActivityStarted.
            sWatcher = new LifecycleWatcher(callback, foreground);
            sApplication.registerActivityLifecycleCallbacks(sWatcher);
        }
    }

    public static void unregisterCallback() {
        Log.I(TAG, "unregisterCallback");
        synchronized (sLock) {
            unregisterLocked();
        }
    }

    /**
     * The caller must hold sLock; with nothing registered, this only leaves both fields null.
     */
    private static void unregisterLocked() {
        if (sApplication != null && sWatcher != null) {
            sApplication.unregisterActivityLifecycleCallbacks(sWatcher);
        }
        sApplication = null;
        sWatcher = null;
    }

    /**
     * Foreground starts with the first started activity and ends when the last started one stops,
     * unless it stops only to be recreated for a configuration change.
     */
    private static final class LifecycleWatcher implements Application.ActivityLifecycleCallbacks {
        private final FgBgCallback callback;
        /**
         * Weak keys mean an activity that never gets a stop event does not stay referenced; the
         * set's emptiness decides background.
         */
        private final Set<Activity> startedActivities = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());
        private boolean foreground;

        LifecycleWatcher(FgBgCallback callback, boolean foreground) {
            this.callback = callback;
            this.foreground = foreground;
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // The activity is added even when already in the foreground, so the later stop check
            // counts it; a repeated start adds nothing.
            startedActivities.add(activity);
            if (!foreground) {
                foreground = true;
                callback.onMoveToForeground(activity.getClass().getName());
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedActivities.remove(activity);
            // For example, A starts, B starts over it, then A stops while B is still held (no
            // move), then B stops and the set is empty (background). A stop for a configuration
            // change keeps foreground true, so the recreated activity's start reports nothing.
            if (foreground && startedActivities.isEmpty() && !activity.isChangingConfigurations()) {
                foreground = false;
                callback.onMoveToBackground(activity.getClass().getName());
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
