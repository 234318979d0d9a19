/*
 * Shows a floating call window while the app is in the background during a call. createOrJoinRoom
 * marks the manager as in a room, records the call start and stores a listener; it then ends the
 * permission check at once, or posts a dialog that can lead to the system overlay setting.
 * changePermissionStatusTo is the single place that hands the stored listener its onCheckEnd call.
 * onAppPause adds a window through BeeFloatingWindowService and onAppResume removes it. leaveRoom
 * clears the room state and destroys that service. The manager's own monitor guards inRoom,
 * baseTime, permissionCondition and the listener.
 */
package com.alipay.mobile.artvc.utils.floating;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.mobile.artvc.engine.FloatingWindowEventListener;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utils.floating.compatible.FloatingPermission;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.RtcContext;

/**
 * Floating window for a call in the background. Before a room is created or joined it checks the
 * overlay permission and, when missing, offers to open the system setting; the room flow goes on
 * once that check ends. While in the room, onAppPause shows the window (call icon and duration)
 * and onAppResume removes it.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class FloatingManager {
    private static final String TAG = "AlipayArtvcFloatingManager.IMPL";

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public interface OnFloatingPermissionCheckListener {
        void onCheckEnd();
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public enum PermissionCondition {
        PERMISSION_NOT_SUPPORTED,
        PERMISSION_USER_IS_SETTING,
        PERMISSION_END
    }

    Context context;
    FloatingWindowEventListener floatingWindowEventListener;
    boolean isAppBackground;

    /**
     * true opens the window in big mode (full screen width), false in its small default size.
     */
    private final boolean isBigMode;
    /**
     * The permission dialog is shown and dismissed through this handler, so that work runs on the
     * main thread whichever thread calls createOrJoinRoom or leaveRoom.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Starts at PERMISSION_END. onAppResume ends a pending check only when the state is
     * PERMISSION_USER_IS_SETTING.
     */
    private PermissionCondition permissionCondition = PermissionCondition.PERMISSION_END;
    /**
     * Holds the pending onCheckEnd target. changePermissionStatusTo takes it and clears it in one
     * locked step, so it fires at most once per createOrJoinRoom; leaveRoom clears it, so a check
     * still in progress after leaving never calls back.
     */
    private OnFloatingPermissionCheckListener permissionCheckListener;
    private AlertDialog permissionDialog;
    private boolean inRoom;
    /**
     * SystemClock.elapsedRealtime() taken at createOrJoinRoom. Every window added later during the
     * same room counts the call duration from this value.
     */
    private long baseTime;
    /**
     * Set by onAppPause and kept across pause and resume cycles; removeWindow only detaches it,
     * and only leaveRoom destroys it.
     */
    private BeeFloatingWindowService floatingService;

    public FloatingManager(Context context, boolean isBigMode) {
        this.context = context;
        this.isBigMode = isBigMode;
        Log.I(TAG, "FloatingManager context=" + context + ", isBigMode=" + isBigMode);
    }

    /**
     * The window needs the per-biz switch and an Activity to attach to and to relaunch on click.
     */
    public static boolean isOpen(RtcContext rtcContext, boolean floatingWindow) {
        // A null rtcContext, or a context that is not an Activity, keeps the window off even when
        // the per-biz switch is on.
        Context activity = rtcContext != null ? rtcContext.getActivity() : null;
        boolean open = floatingWindow && activity instanceof Activity;
        Log.I(TAG, "isOpen=" + open + ", floatingWindow=" + floatingWindow + ", activity=" + activity);
        return open;
    }

    /**
     * Called before a room is created or joined; listener.onCheckEnd runs once the permission check
     * is over, whatever its outcome.
     */
    public void createOrJoinRoom(OnFloatingPermissionCheckListener listener, RtcContext rtcContext) {
        Log.I(TAG, "createOrJoinRoom");
        // These fields are read by changePermissionStatusTo and showPermissionDialog under the
        // same monitor, so they are set together before any check can end.
        synchronized (this) {
            inRoom = true;
            baseTime = SystemClock.elapsedRealtime();
            permissionCheckListener = listener;
        }
        // Below API 23, PERMISSION_NOT_SUPPORTED ends the check just as PERMISSION_END does, so
        // the listener still gets onCheckEnd.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            changePermissionStatusTo(PermissionCondition.PERMISSION_NOT_SUPPORTED);
            return;
        }
        // With no context there is nothing to check, and the room flow continues at once; if the
        // permission is already granted, no dialog is needed.
        if (context == null || FloatingPermission.checkFloatingWindowPermission(context)) {
            permissionGetEnd();
            return;
        }
        // An AlertDialog needs a live Activity. Without one, the check ends and the room goes on
        // without asking for the permission.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            Log.I(TAG, "no activity to show the permission dialog");
            permissionGetEnd();
            return;
        }
        // The dialog is shown later, on the main thread; showPermissionDialog checks again whether
        // a listener still waits, because leaveRoom may run in between.
        mainHandler.post(this::showPermissionDialog);
    }

    public void leaveRoom() {
        Log.I(TAG, "leaveRoom");
        synchronized (this) {
            inRoom = false;
            permissionCheckListener = null;
            permissionCondition = PermissionCondition.PERMISSION_END;
        }
        // The dismissal is posted because it touches the dialog on the main thread. Only the
        // window removal and the service teardown run on the calling thread.
        mainHandler.post(this::dismissPermissionDialog);
        removeWindow();
        // The field is cleared before destroy, so a later removeWindow from onAppResume finds no
        // service and does nothing.
        BeeFloatingWindowService service = floatingService;
        floatingService = null;
        if (service != null) {
            service.destroy();
        }
    }

    public void onAppPause(FloatingWindowEventListener listener) {
        Log.I(TAG, "onAppPause inRoom=" + inRoom);
        // The background flag and the listener are recorded even when no window is shown, for
        // example outside a room or without the permission.
        isAppBackground = true;
        floatingWindowEventListener = listener;
        if (!inRoom || context == null) {
            return;
        }
        if (!FloatingPermission.checkFloatingWindowPermission(context)) {
            Log.I(TAG, "no floating window permission");
            return;
        }
        BeeFloatingWindowService service = BeeFloatingWindowService.getInstance(context);
        floatingService = service;
        // The service gets the call start time, so the duration shown continues from
        // createOrJoinRoom rather than from the moment of pausing.
        service.setBaseTime(baseTime);
        // The window is docked at the right edge with a 48 by 64 dp size converted by Tool.get_dp,
        // and the FloatingManager$1 callback is handed this manager.
        boolean added = service.addToWindow(context, FloatingParams.FloatingPosition.RIGHT, Tool.get_dp(48),
                Tool.get_dp(64), new FloatingManager$1(this));
        Log.I(TAG, "addToWindow " + added);
        // Big mode is entered only after a successful add, so a failed add never leaves a half-set
        // window.
        if (added && isBigMode) {
            service.enterBigMode();
        }
    }

    public void onAppResume() {
        Log.I(TAG, "onAppResume permissionCondition=" + permissionCondition);
        isAppBackground = false;
        // Back from the system setting: the permission step is over either way.
        if (permissionCondition == PermissionCondition.PERMISSION_USER_IS_SETTING) {
            permissionGetEnd();
        }
        // The window is removed on every resume, with the SEIZED reason, whether or not one was
        // shown.
        removeWindow();
    }

    /**
     * PERMISSION_END and PERMISSION_NOT_SUPPORTED take the listener and clear it, so it runs once;
     * PERMISSION_USER_IS_SETTING only records the state and keeps the listener until onAppResume
     * ends the check. onCheckEnd is called after the monitor is released, so the callback never
     * runs while holding this lock.
     */
    void changePermissionStatusTo(PermissionCondition condition) {
        OnFloatingPermissionCheckListener listener = null;
        synchronized (this) {
            Log.I(TAG, "changePermissionStatusTo " + permissionCondition + " -> " + condition);
            permissionCondition = condition;
            switch (condition) {
                case PERMISSION_END:
                case PERMISSION_NOT_SUPPORTED:
                    listener = permissionCheckListener;
                    permissionCheckListener = null;
                    break;
                default:
                    break;
            }
        }
        if (listener != null) {
            listener.onCheckEnd();
        }
    }

    /**
     * Opens the system overlay setting for this app; if it cannot be opened the check ends here.
     */
    void getPermissionAction() {
        try {
            // The package URI opens the overlay setting of this app rather than the list of all
            // apps.
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + context.getPackageName()));
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK on Android.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            DexAOPEntry.android_content_Context_startActivity_proxy(context, intent);
        } catch (Throwable t) {
            Log.E(TAG, "getPermissionAction failed", t);
            permissionGetEnd();
        }
    }

    void permissionGetEnd() {
        changePermissionStatusTo(PermissionCondition.PERMISSION_END);
    }

    private void showPermissionDialog() {
        // A null listener means leaveRoom ran, or the check already ended, before this posted task
        // ran; the dialog is then skipped.
        synchronized (this) {
            if (permissionCheckListener == null) {
                return;
            }
        }
        try {
            // The dialog has a title, a message, a positive and a negative button, and a cancel
            // listener; each callback object is given this manager.
            permissionDialog = new AlertDialog.Builder(context)
                    .setTitle("\u5f00\u542f\u60ac\u6d6e\u7a97\u6743\u9650")
                    .setMessage("\u901a\u8bdd\u9700\u8981\u60ac\u6d6e\u7a97\u6743\u9650\uff0c\u9000\u5230\u540e\u53f0\u65f6\u4ee5\u5c0f\u7a97\u7ee7\u7eed\u663e\u793a\u901a\u8bdd\u3002\u662f\u5426\u53bb\u8bbe\u7f6e\uff1f")
                    .setPositiveButton("\u53bb\u8bbe\u7f6e", new FloatingManager$2(this))
                    .setNegativeButton("\u53d6\u6d88", new FloatingManager$3(this))
                    .setOnCancelListener(new FloatingManager$4(this))
                    .create();
            permissionDialog.show();
        } catch (Throwable t) {
            Log.E(TAG, "show permission dialog failed", t);
            // Ending the check when the dialog fails to appear keeps the room flow from waiting on
            // a dialog nobody can answer.
            permissionGetEnd();
        }
    }

    private void dismissPermissionDialog() {
        // The field is swapped to null first, so a second dismissal finds no dialog and does
        // nothing.
        AlertDialog dialog = permissionDialog;
        permissionDialog = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Throwable t) {
                Log.E(TAG, "dismiss permission dialog failed", t);
            }
        }
    }

    private void removeWindow() {
        // The service is only detached here, not destroyed, so the next onAppPause can add the
        // window again.
        BeeFloatingWindowService service = floatingService;
        if (service != null) {
            service.removeFromWindow(FloatingParams.RemovedReason.SEIZED);
        }
    }
}
