/*
 * Holds an Android service in the foreground behind an ongoing notification. Every start command,
 * including a system restart with a null intent that gets default extras, rebuilds the
 * notification and calls startForeground with one fixed id, so the shown notification is replaced,
 * not duplicated. Tapping it relaunches an activity only when the rtc_context_id extra yields an
 * RtcContext with an activity and clickJump is not false. onDestroy removes the notification,
 * binding is refused, and the six nested subclasses add no members.
 */
package com.alipay.mobile.artvc.service.foreground;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.IBinder;

import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.artvccore.R;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.RtcContext;
import org.elsavia.RtcContextManager;

/**
 * 前台服务
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class ServiceForeground extends Service {

    public static final String TAG = "ServiceForeground";

    private int NOTIFICATION_ID = 73072711;
    private String CHANNEL_ID = "73072711";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.I(TAG, "前台服务已销毁");
        stopForeground(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.I(TAG, "onStartCommand, intent = " + intent + ", flags = " + flags + ", startId = " + startId);

        // A null intent comes from a system restart, which the START_STICKY default returned by
        // super.onStartCommand permits; with no rtc_context_id extra, the lookup below receives
        // -1.
        if (intent == null) {
            intent = new Intent();
            intent.putExtra("titleStr", "支付宝");
            intent.putExtra("textStr", "正在通话中");
            intent.putExtra("notificationChannelName", "正在运行");
            intent.putExtra("clickJump", true);
        }

        createNotificationChannel(intent);

        return super.onStartCommand(intent, flags, startId);
    }

    private void createNotificationChannel(Intent intent) {
        Log.I(TAG, "createNotificationChannel");
        Notification.Builder builder = new Notification.Builder(this);
        // 添加PendingIntent使通知可点击跳转
        PendingIntent pendingIntent;
        // 可点击跳转
        boolean enableClickJump = intent.getBooleanExtra("clickJump", true);
        Context context = null;
        RtcContext rtcContext = RtcContextManager.getContext(intent.getLongExtra("rtc_context_id", -1));
        if (rtcContext != null) {
            context = rtcContext.getActivity();
        }
        // If no RtcContext or activity is found, the application context is used, and as it is not
        // an Activity the check below disables click jumping.
        if (context == null) {
            Log.I(TAG, "Activity context not available, click jump will be disabled");
            context = getApplicationContext();
        }
        if (enableClickJump && Activity.class.isAssignableFrom(context.getClass())) {
            Intent intentActivity = getIntent(context);
            Log.I(TAG, "Notification click will be allowed to jump");
            // On API 34 and up the PendingIntent is immutable and lets its creator allow a
            // background activity start, on 31 to 33 it is only immutable, and below 31 it has no
            // flags.
            pendingIntent =
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ?
                                    PendingIntent.getActivity(this, 0, intentActivity,
                                            PendingIntent.FLAG_IMMUTABLE,
                                            ActivityOptions.makeBasic().
                                                    setPendingIntentCreatorBackgroundActivityStartMode(
                                                            ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED).toBundle()):
                                    PendingIntent.getActivity(this, 0, intentActivity,
                                            PendingIntent.FLAG_IMMUTABLE) :
                            PendingIntent.getActivity(this, 0, intentActivity,
                                    0);
            builder.setContentIntent(pendingIntent);
        } else {
            Log.I(TAG, "Click jump disabled: enableClickJump=" + enableClickJump +
                    ", isActivity=" + Activity.class.isAssignableFrom(context.getClass()));
            // 不设置ContentIntent，通知不可点击，也不会跳转到任何界面
        }
        setIcon(builder);
        builder.setContentTitle(intent.getStringExtra("titleStr"))
                .setContentText(intent.getStringExtra("textStr"))
                .setWhen(System.currentTimeMillis());

        // On Android O and later the channel id is set on the builder and the channel is
        // registered before startForeground, since a foreground notification there must name an
        // existing channel.
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.O) {
            builder.setChannelId(CHANNEL_ID);
        }

        if (sdk >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
            // Low importance keeps the channel silent; registering the same CHANNEL_ID again does
            // not add another channel.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    intent.getStringExtra("notificationChannelName"),
                    NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
        }

        Notification notification = builder.build();
        notification.defaults = Notification.DEFAULT_SOUND;
        // 194 is 2 + 64 + 128, the media playback, camera and microphone type bits; below API 33
        // the two-argument call is used, which on 29 and later takes the types declared in the
        // manifest.
        if (sdk >= 33) { // Build.VERSION_CODES.TIRAMISU
            startForeground(NOTIFICATION_ID, notification, 194);  //TYPE_MICROPHONE | TYPE_CAMERA | TYPE_MEDIA_PLAYBACK
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }
    }

    /**
     * Builds a MAIN/LAUNCHER intent for the activity's own class, so a tap resumes the app's task
     * much as a launcher tap would; the cast requires an Activity context, which the caller checks
     * first, and NEW_TASK is needed because the intent starts from outside an activity.
     */
    private Intent getIntent(Context context) {
        Intent intentActivity = new Intent(context, ((Activity) context).getClass());
        intentActivity.addCategory(Intent.CATEGORY_LAUNCHER);
        intentActivity.setAction(Intent.ACTION_MAIN);
        intentActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        return intentActivity;
    }

    /**
     * When ToolSet reports the framework class present, the icon is decoded from the
     * mobile-artvcs-arm bundle's resources into a bitmap; otherwise the resource id is used
     * directly. Any exception is only logged, leaving the builder without a small icon.
     */
    private void setIcon(Notification.Builder builder) {
        try {
            // 加载 artvc bundle 配置的 icon
            if (ToolSet.isAlipayFrameworkClassExists()) {
                Bitmap bitmap = BitmapFactory.decodeResource(
                        LauncherApplicationAgent.getInstance().getBundleContext().
                                getResourcesByBundle("mobile-artvcs-arm"),
                        R.drawable.floating_voice);
                Log.I(TAG, "R.drawable.foreground_service BUNDLE_NAME");
                builder.setSmallIcon(Icon.createWithBitmap(bitmap));
            } else {
                builder.setSmallIcon(R.drawable.floating_voice);
            }
        } catch (Exception e) {
            Log.E(TAG, "R.drawable.foreground_service not found : ");
            Log.E(TAG, e.getMessage());
        }
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public static class ServiceForegroundMain extends ServiceForeground {
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public static class ServiceForegroundLite1 extends ServiceForeground {
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public static class ServiceForegroundLite2 extends ServiceForeground {
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public static class ServiceForegroundLite3 extends ServiceForeground {
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public static class ServiceForegroundLite4 extends ServiceForeground {
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public static class ServiceForegroundLite5 extends ServiceForeground {
    }
}
