/*
 * Runs screen capture as a foreground service: each start command posts a low-importance
 * notification, promotes the service to the foreground, then builds a MediaProjection from the
 * intent's result code and data and passes it to ScreenCapturerAndroid.start. onStartCommand hands
 * subclass instances straight to __onStartCommand_stub_private and the base class to the DexAOP
 * start proxy. That private method counts the start and runs doStart inline or on a worker thread
 * according to config. A failure while posting the notification is reported through a listener
 * instead of starting capture, and onDestroy leaves the foreground state.
 */
package org.elsavia;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.IBinder;

import com.alibaba.fastjson.JSONObject;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.app.Service_onBind_androidcontentIntent_stub;
import com.alipay.dexaop.stub.android.app.Service_onDestroy__stub;
import com.alipay.dexaop.stub.android.app.Service_onStartCommand_androidcontentIntent$int$int_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.client.ReportEventToServerListener;
import com.alipay.mobile.artvc.config.ConfigManager;
import com.alipay.mobile.artvc.constants.ReportEventEnum;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utilities.ListenerManager;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.artvccore.R;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

@MpaasClassInfo(ExportJarName = "api", Product = "MRTC", BundleName = "mobile-artvcs-arm", Level = "base-component")
public class ScreenCaptureService extends Service implements Service_onBind_androidcontentIntent_stub,
        Service_onDestroy__stub, Service_onStartCommand_androidcontentIntent$int$int_stub {

    /**
     * Shared with ScreenCaptureService$1, whose worker thread logs under the same tag.
     */
    public static final String TAG = "ScreenCaptureService";
    /**
     * Key read from the RtcContext info manager in setIcon; a stored value is used only if it is
     * an Icon.
     */
    public static final String SCREEN_ICON_STR = "ScreenIcon";

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static, so one count is shared by this class and every subclass in the process; each
     * onStartCommand adds one before the value is read, so the third start passes 3 to doStart.
     */
    private static final AtomicInteger startTime = new AtomicInteger(0);

    /**
     * Result code and data come from the start intent's "code" and "data" extras and are
     * overwritten on every doStart that reaches capture.
     */
    private int mResultCode;
    private Intent mResultData;
    private MediaProjection mMediaProjection;

    private MediaProjectionManager projectionManager;

    /**
     * Consults the patch redirect and passes any ConstructorCode on; subclass constructors reach
     * this lookup too through super().
     */
    public ScreenCaptureService() {
        this(changeQuickRedirect != null ? PatchProxy.proxy(changeQuickRedirect, "2") : null);
    }

    // The patch lookup runs before super(); a patched constructor finishes after it
    private ScreenCaptureService(ConstructorCode code) {
        super();
        if (code != null) {
            code.afterSuper(this);
        }
    }

    /**
     * Returns null unless a patch supplies a binder, so binding yields no interface.
     */
    private IBinder __onBind_stub_private(Intent intent) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(intent, this, changeQuickRedirect, "4", Intent.class, IBinder.class);
            if (result.isSupported) {
                return (IBinder) result.result;
            }
        }
        return null;
    }

    /**
     * Calls super.onDestroy first, then stopForeground(true), which also removes the notification
     * posted in createNotificationChannel.
     */
    private void __onDestroy_stub_private() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "6", void.class).isSupported) {
            return;
        }
        super.onDestroy();
        stopForeground(true);
    }

    private int __onStartCommand_stub_private(Intent intent, int flags, int startId) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{intent, flags, startId,
                    Intent.class, int.class, int.class, int.class}, this, changeQuickRedirect, "8");
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        Log.I(TAG, "onStartCommand, intent = " + intent + ", flags = " + flags + ", startId = " + startId);
        // Increment and read are separate calls; the value logged and passed on is read after this
        // start has been counted.
        startTime.incrementAndGet();
        Context context = getBaseContext();
        Log.I(TAG, "onStartCommand context=" + context + ",startTime=" + startTime);
        // True runs doStart on a ScreenCaptureService$1 worker, false runs it here on the calling
        // thread.
        boolean enableChildThread = ConfigManager.getInstance().getScreenCaptureServiceConfig().enableChildThread;
        Integer finalStartTime = startTime.get();
            if (enableChildThread) {
                // The worker is announced to DexAOPEntry and then started through its thread
                // proxy; onStartCommand returns without waiting, so on this path foreground
                // promotion and capture start happen after the return.
                ScreenCaptureService$1 thread = new ScreenCaptureService$1(this, intent, flags, startId, finalStartTime);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(thread);
                DexAOPEntry.threadStartProxy(thread);
            } else {
                doStart(intent,flags,startId,finalStartTime);
            }
        //The intent that was used to start the service is redelivered, and any pending start commands are delivered in order.
        //If, after returning from onStartCommand(), the system kills the service's process,
        //the service is recreated and the most recent intent is redelivered to it. Again, pending start commands are also delivered in turn.
        return Service.START_REDELIVER_INTENT;

    }

    /**
     * The startTime parameter shadows the static counter, so the error report below carries this
     * start's snapshot, not the live count. createNotificationChannel either returns true or
     * throws unless patched, so the failure branch is reached through a caught Throwable or a
     * patched false.
     */
    final void doStart(Intent intent,int flags,int startId,int startTime){
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{intent, flags, startId, startTime,
                    Intent.class, int.class, int.class, int.class, void.class}, this, changeQuickRedirect, "10").isSupported) {
                return;
            }
        }
        Log.I(TAG, "doStart");
        // A missing "rtc_context_id" extra gives -1; the context found may be null, which
        // createNotificationChannel and setIcon both tolerate.
        long rtcContextId = intent.getLongExtra("rtc_context_id",-1);
        RtcContext context = RtcContextManager.getContext(rtcContextId);
        boolean createNotificationChannel = false;
        Throwable throwable = null;
        // Any Throwable, errors included, is caught here so a failed foreground start turns into
        // an error report rather than propagating.
        try {
            createNotificationChannel = createNotificationChannel(context);
        } catch (Throwable throwable1){
            throwable = throwable1;
            Log.E(TAG, throwable, ""+throwable);
        }
        if (createNotificationChannel) {
            mResultCode = intent.getIntExtra("code", -1);
            mResultData = intent.getParcelableExtra("data");
            // The projection is fetched only after the service is in the foreground;
            // Objects.requireNonNull below throws NullPointerException when the intent has no
            // "data" extra, and nothing here catches it.
            projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            // Initialize MediaProjection and hand it to the screen capturer
            mMediaProjection = projectionManager.getMediaProjection(mResultCode, Objects.requireNonNull(mResultData));
            ScreenCapturerAndroid.start(mMediaProjection);
        } else {
            Log.E(TAG, "createNotificationChannel failed!");
            // The listener is looked up by the report interface's class name; with none
            // registered, the failure is only logged.
            ReportEventToServerListener listener = (ReportEventToServerListener) ListenerManager.getListenerByName(context,ReportEventToServerListener.class.getName());
            if (listener != null) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("errMsg", "ScreenCaptureService:"+"intent="+intent + ",startTime="+startTime+",throwable="+throwable);
                listener.reportEventToServer(ReportEventEnum.ON_ERROR_DEFAULT, true, jsonObject);
            }
        }
        Log.I(TAG, "doStart end");
    }

    /**
     * Builds the notification, creates its channel on O and later, and calls startForeground with
     * it; there is no false return of its own, so failures surface as exceptions to doStart.
     */
    private boolean createNotificationChannel(RtcContext context) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(context, this, changeQuickRedirect, "9", RtcContext.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Prefers the RtcContext's activity and falls back to the application context when the
        // context or its activity is null.
        Context activity = null;
        if (context != null) {
            activity = context.getActivity();
        }
        if (activity == null) {
            activity = getApplicationContext();
        }
        Log.I(TAG, "createNotificationChannel, context = " + activity);
        Intent intent = null;
        Notification.Builder builder = new Notification.Builder(getApplicationContext());
        // A content intent reopening that activity class is attached only when the chosen context
        // is an Activity; with the application context the notification has no tap action.
        if (activity != null && Activity.class.isAssignableFrom(activity.getClass())) {
            // FLAG_IMMUTABLE is set on S and later, where a PendingIntent must declare its
            // mutability; earlier releases get no flags.
            int defaultFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0;
            intent = new Intent(this, activity.getClass());
            PendingIntent pendingIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                ActivityOptions options = ActivityOptions.makeBasic();
                // On UPSIDE_DOWN_CAKE and later the creator explicitly allows the background
                // activity start that a tap on the notification triggers.
                options.setPendingIntentCreatorBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
                pendingIntent = PendingIntent.getActivity(this, 0, intent, defaultFlags, options.toBundle());
            } else {
                pendingIntent = PendingIntent.getActivity(this, 0, intent, defaultFlags);
            }
            builder.setContentIntent(pendingIntent);
        }

        builder.setContentTitle("SMI InstantView")
                .setContentText("screen is running......")
                .setWhen(System.currentTimeMillis());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This channel id must match the channel created below, or the notification would
            // point at a channel that does not exist.
            builder.setChannelId("notification_id");
        }
        setIcon(context, builder);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Creating a channel whose id already exists adds no second channel, so repeating this
            // on each start keeps a single channel.
            NotificationChannel channel = new NotificationChannel("notification_id", "notification_name", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
        }
        Notification notification = builder.build();
        notification.defaults = Notification.DEFAULT_SOUND;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On TIRAMISU and later the media projection foreground type is passed through the
            // outline helper; earlier releases use the overload without a type.
            ScreenCaptureService$$ExternalSyntheticApiModelOutline0.m(this, 110, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        }else {
            DexAOPEntry.android_app_Service_startForeground_proxy(this, 110, notification);
        }
        return true;
    }

    /**
     * Picks the small icon in this order: an Icon stored under SCREEN_ICON_STR, the floating_voice
     * resource id when ToolSet reports the framework class absent, or a bitmap decoded from that
     * resource in the named bundle's resources.
     */
    private void setIcon(RtcContext context, Notification.Builder builder) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{context, builder, RtcContext.class, Notification.Builder.class,
                    void.class}, this, changeQuickRedirect, "14").isSupported) {
                return;
            }
        }
        Object obj = null;
        if (context != null) {
            obj = context.infoManager().get(SCREEN_ICON_STR);
        }
        try {
            Icon iconObj = null;

            if (obj != null && Icon.class.isAssignableFrom(obj.getClass())) {
                iconObj = (Icon) obj;
            } else if (!ToolSet.isAlipayFrameworkClassExists()) {
                builder.setSmallIcon(R.drawable.floating_voice);
                return;
            } else {
                Resources resources = LauncherApplicationAgent.getInstance().getBundleContext().getResourcesByBundle("mobile-artvcs-arm");
                Bitmap bitmap = DexAOPEntry.android_graphics_BitmapFactory_decodeResource_proxy_2(resources, R.drawable.floating_voice);
                iconObj = Icon.createWithBitmap(bitmap);
            }

            builder.setSmallIcon(iconObj);
        } catch (Exception e) {
            Log.E(TAG, "R.drawable.floating_voice not found : " + e);
            Log.E(TAG, ToolSet.getStackTraceString(e));
        }
    }

    /**
     * Public stub for the bind path; like the destroy and start stubs below, it checks its own
     * patch index before running the private body.
     */
    public IBinder __onBind_stub(Intent intent) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(intent, this, changeQuickRedirect, "3", Intent.class, IBinder.class);
            if (result.isSupported) {
                return (IBinder) result.result;
            }
        }
        return __onBind_stub_private(intent);
    }

    public void __onDestroy_stub() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "5", void.class).isSupported) {
            return;
        }
        __onDestroy_stub_private();
    }

    public int __onStartCommand_stub(Intent intent, int flags, int startId) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{intent, flags, startId,
                    Intent.class, int.class, int.class, int.class}, this, changeQuickRedirect, "7");
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        return __onStartCommand_stub_private(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(intent, this, changeQuickRedirect, "11", Intent.class, IBinder.class);
            if (result.isSupported) {
                return (IBinder) result.result;
            }
        }
        // Subclasses skip the DexAOP proxy and run the private body directly; only an exact
        // ScreenCaptureService goes through DexAOPEntry.
        if (getClass() != ScreenCaptureService.class) {
            return __onBind_stub_private(intent);
        }
        return DexAOPEntry.android_app_Service_onBind_proxy(ScreenCaptureService.class, this, intent);
    }

    @Override
    public void onDestroy() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "12", void.class).isSupported) {
            return;
        }
        // Same dispatch rule as onBind: subclass instances run the private destroy body directly.
        if (getClass() != ScreenCaptureService.class) {
            __onDestroy_stub_private();
            return;
        }
        DexAOPEntry.android_app_Service_onDestroy_proxy(ScreenCaptureService.class, this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{intent, flags, startId,
                    Intent.class, int.class, int.class, int.class}, this, changeQuickRedirect, "13");
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        // Same dispatch rule: subclasses start directly, while the base class goes through the
        // DexAOP start proxy, whose int result is returned as the start mode.
        if (getClass() != ScreenCaptureService.class) {
            return __onStartCommand_stub_private(intent, flags, startId);
        }
        return DexAOPEntry.android_app_Service_onStartCommand_proxy(ScreenCaptureService.class, this, intent, flags, startId);
    }
}
