/*
 * Stand-in for the host's AOP hook runtime (not the real library): each proxy does the call that
 * its name says, with nothing woven around it.
 */
package com.alipay.dexaop;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;

import com.alipay.dexaop.stub.android.app.Service_onBind_androidcontentIntent_stub;
import com.alipay.dexaop.stub.android.app.Service_onDestroy__stub;
import com.alipay.dexaop.stub.android.app.Service_onStartCommand_androidcontentIntent$int$int_stub;
import com.alipay.dexaop.stub.android.content.DialogInterface.OnCancelListener_onCancel_androidcontentDialogInterface_stub;
import com.alipay.dexaop.stub.android.content.DialogInterface.OnClickListener_onClick_androidcontentDialogInterface_int_stub;
import com.alipay.dexaop.stub.android.os.Handler_handleMessage_androidosMessage_stub;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.dexaop.stub.java.lang.Thread_run__stub;
import com.alipay.dexaop.stub.java.util.concurrent.Callable_call__stub;

import java.io.File;
import java.util.List;
import java.util.concurrent.Executor;

public class DexAOPEntry {

    public static void java_lang_Runnable_newInstance_Created(Object runnable) {
    }

    public static void java_lang_Runnable_run_proxy(Class<?> owner, Runnable_run__stub target) {
        target.__run_stub();
    }

    public static void java_lang_Thread_run_proxy(Class<?> owner, Thread_run__stub target) {
        target.__run_stub();
    }

    public static Object java_util_concurrent_Callable_call_proxy(Class<?> owner, Callable_call__stub target) {
        return target.__call_stub();
    }

    public static void android_os_Handler_handleMessage_proxy(Class<?> owner, Handler_handleMessage_androidosMessage_stub target,
                                                              Message message) {
        target.__handleMessage_stub(message);
    }

    public static IBinder android_app_Service_onBind_proxy(Class<?> owner, Service_onBind_androidcontentIntent_stub target,
                                                           Intent intent) {
        return target.__onBind_stub(intent);
    }

    public static void android_app_Service_onDestroy_proxy(Class<?> owner, Service_onDestroy__stub target) {
        target.__onDestroy_stub();
    }

    public static int android_app_Service_onStartCommand_proxy(Class<?> owner,
                                                               Service_onStartCommand_androidcontentIntent$int$int_stub target,
                                                               Intent intent, int flags, int startId) {
        return target.__onStartCommand_stub(intent, flags, startId);
    }

    public static void android_content_DialogInterface_OnClickListener_onClick_proxy(Class<?> owner,
            OnClickListener_onClick_androidcontentDialogInterface_int_stub target, DialogInterface dialog, int which) {
        target.__onClick_stub(dialog, which);
    }

    public static void android_content_DialogInterface_OnCancelListener_onCancel_proxy(Class<?> owner,
            OnCancelListener_onCancel_androidcontentDialogInterface_stub target, DialogInterface dialog) {
        target.__onCancel_stub(dialog);
    }

    public static void threadStartProxy(Thread thread) {
        thread.start();
    }

    public static void executorExecuteProxy(Executor executor, Runnable runnable) {
        executor.execute(runnable);
    }

    public static boolean hanlerPostProxy(Handler handler, Runnable runnable) {
        return handler.post(runnable);
    }

    public static boolean hanlerPostDelayedProxy(Handler handler, Runnable runnable, long delayMillis) {
        return handler.postDelayed(runnable, delayMillis);
    }

    public static void hanlerRemoveCallbacksProxy(Handler handler, Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

    public static void android_app_Service_startForeground_proxy(Service service, int id, Notification notification) {
        service.startForeground(id, notification);
    }

    public static void android_app_Service_startForeground_proxy(Service service, int id, Notification notification,
                                                                 int foregroundServiceType) {
        service.startForeground(id, notification, foregroundServiceType);
    }

    public static Bitmap android_graphics_BitmapFactory_decodeResource_proxy_2(Resources resources, int id) {
        return BitmapFactory.decodeResource(resources, id);
    }

    public static ContentResolver android_content_Context_getContentResolver_proxy(Context context) {
        return context.getContentResolver();
    }

    public static Cursor android_content_ContentResolver_query_proxy(ContentResolver resolver, Uri uri, String[] projection,
                                                                     String selection, String[] selectionArgs, String sortOrder) {
        return resolver.query(uri, projection, selection, selectionArgs, sortOrder);
    }

    public static int android_content_Context_checkPermission_proxy(Context context, String permission, int pid, int uid) {
        return context.checkPermission(permission, pid, uid);
    }

    public static File android_content_Context_getFilesDir_proxy(Context context) {
        return context.getFilesDir();
    }

    public static void android_content_Context_startActivity_proxy(Context context, Intent intent) {
        context.startActivity(intent);
    }

    public static Intent android_content_Context_registerReceiver_proxy_all(Context context, BroadcastReceiver receiver,
                                                                            IntentFilter filter, int flags) {
        return context.registerReceiver(receiver, filter, flags);
    }

    public static NetworkInfo[] android_net_ConnectivityManager_getAllNetworkInfo_proxy(ConnectivityManager manager) {
        return manager.getAllNetworkInfo();
    }

    public static List<ActivityManager.RunningAppProcessInfo> android_app_ActivityManager_getRunningAppProcesses_proxy(
            ActivityManager activityManager) {
        return activityManager.getRunningAppProcesses();
    }

    public static void android_app_Activity_requestPermissions_proxy(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    public static PowerManager.WakeLock android_os_PowerManager_newWakeLock_proxy(PowerManager powerManager, int flags, String tag) {
        return powerManager.newWakeLock(flags, tag);
    }

    public static void android_os_PowerManager_WakeLock_acquire_proxy(PowerManager.WakeLock wakeLock) {
        wakeLock.acquire();
    }

    public static boolean android_os_PowerManager_WakeLock_isHeld_proxy(PowerManager.WakeLock wakeLock) {
        return wakeLock.isHeld();
    }

    public static void android_os_PowerManager_WakeLock_setReferenceCounted_proxy(PowerManager.WakeLock wakeLock, boolean counted) {
        wakeLock.setReferenceCounted(counted);
    }

    public static void android_os_PowerManager_WakeLock_release_proxy(PowerManager.WakeLock wakeLock) {
        wakeLock.release();
    }
}
