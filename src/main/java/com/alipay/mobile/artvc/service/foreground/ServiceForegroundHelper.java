/*
 * Starts and stops an Android foreground service for an RTC session, with the notification text
 * taken from FgServiceParams. A start passes an API-level gate at P or later and a camera and
 * audio permission check, then posts to the main-thread handler. There it picks a service class
 * from the current process name, fills the Intent and either starts the service at once (API 26 to
 * 30) or defers the start through runOnFg until UserLeaveHintMonitor reports the app in the
 * foreground. Deferred starts wait in fgServiceMap, where a stop can cancel them.
 * isServiceForegroundCreated is shared by the posted start and stop tasks. setContext and
 * setUserLeaveHintMonitor must be called first, because start and stop use mContext,
 * mainThreadHandler and the monitor.
 */
package com.alipay.mobile.artvc.service.foreground;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.alipay.android.multimedia.serverprovider.ToolUtils;
import com.alipay.mobile.artvc.crossplatform.handler.IHandlerWrapper;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.manager.ARTVCManagerFunctionCallback;
import com.alipay.mobile.artvc.monitor.RunnableWithFgbg;
import com.alipay.mobile.artvc.monitor.UserLeaveConditionEnum;
import com.alipay.mobile.artvc.monitor.UserLeaveHintMonitor;
import com.alipay.mobile.artvc.monitor.UserLeaveHintMonitor.APUserLeaveHintListener;
import com.alipay.mobile.artvc.params.FgServiceParams;
import com.alipay.mobile.artvc.utilities.AlipayUtilities;
import com.alipay.mobile.artvc.utilities.AppCommonUtility;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.elsavia.RtcContext;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class ServiceForegroundHelper {

    private static final String TAG = "ServiceForegroundHelper";
    /**
     * Set to true on the main thread before a start is attempted and cleared by the posted stop
     * task. Both tasks check it first, so a repeated start or stop does nothing.
     */
    boolean                 isServiceForegroundCreated = false;
    /**
     * Holds the defaults until configFgServiceParams supplies a non-null replacement.
     */
    private FgServiceParams fgServiceParams            = new FgServiceParams();
    RtcContext mContext;
    UserLeaveHintMonitor userLeaveHintMonitor;
    /**
     * The class chosen by the last start. The stop task builds its Intent from it so that it
     * targets the same service.
     */
    Class                   serviceForegroundClaz      = null;
    IHandlerWrapper         mainThreadHandler;
    /**
     * Deferred starts, keyed by the Intent each one will start. stopForegroundService matches
     * entries with filterEquals rather than get, so a separately built Intent for the same
     * component still finds its entry.
     */
    HashMap<Intent, ServiceUtil> fgServiceMap           = new HashMap<Intent, ServiceUtil>();
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public static class ServiceUtil {
        public UserLeaveHintMonitor.APUserLeaveHintListener leaveHintListener;
        public RunnableWithFgbg                      runnableWithFgbg;
    }

    /**
     * runOnFg posts on the given handler, or on the main-thread handler when none is given. If the
     * monitor already reports foreground, it posts right away and returns null. Otherwise it
     * registers a listener and returns it, so the caller can cancel the run later with
     * removeListener.
     */
    ARTVCManagerFunctionCallback artvcManagerFunctionCallback = new ARTVCManagerFunctionCallback() {
                                                                  @Override
                                                                  public APUserLeaveHintListener runOnFg(
                                                                                                         RunnableWithFgbg runnable,
                                                                                                         IHandlerWrapper hander) {
                                                                      Log
                                                                          .D(TAG,
                                                                              "runOnFg");
                                                                      final IHandlerWrapper handlerWrapper;
                                                                      if (hander == null) {
                                                                          handlerWrapper = mainThreadHandler;
                                                                      } else {
                                                                          handlerWrapper = hander;
                                                                      }
                                                                      final Runnable wrappedRunnable = new Runnable() {
                                                                          @Override
                                                                          public void run() {
                                                                              runnable.run(userLeaveHintMonitor);
                                                                          }
                                                                      };
                                                                      if (userLeaveHintMonitor
                                                                          .isForeground()) {
                                                                          Log
                                                                              .D(TAG,
                                                                                  "isForeground");
                                                                          handlerWrapper
                                                                              .post(wrappedRunnable);
                                                                          return null;
                                                                      }
                                                                      // not in foreground: run once the user returns
                                                                      APUserLeaveHintListener listener = new APUserLeaveHintListener() {
                                                                          @Override
                                                                          public void onUserLeaveOrReturn(
                                                                                                          UserLeaveConditionEnum ulce) {
                                                                              // Leave events are ignored, so the listener stays
                                                                              // registered across any number of leaves until the
                                                                              // user returns.
                                                                              if (ulce != UserLeaveConditionEnum.USER_RETURN) {
                                                                                  return;
                                                                              }
                                                                              Log
                                                                                  .D(TAG,
                                                                                      "runOnFg USER_RETURN");
                                                                              // Removed before posting, so a later return does not
                                                                              // post the runnable a second time.
                                                                              userLeaveHintMonitor
                                                                                  .removeListener(this);
                                                                              handlerWrapper
                                                                                  .post(wrappedRunnable);
                                                                          }
                                                                      };
                                                                      userLeaveHintMonitor
                                                                          .setListener(listener);
                                                                      return listener;

                                                                  }
                                                              };

    public ServiceForegroundHelper(RtcContext context) {
        setContext(context);
    }

    /**
     * Copies the params into extras. A null or empty title, text or channel name is replaced with
     * a built-in default, and clickJump is passed as is. Requires a non-null mContext because the
     * instance id is read from it.
     */
    final void configFgService(Intent service) {
        service.putExtra(
            "titleStr",
            !ToolSet.isStrEmpty(fgServiceParams.title) ? fgServiceParams.title : "示例应用");
        service.putExtra(
            "textStr",
            !ToolSet.isStrEmpty(fgServiceParams.text) ? fgServiceParams.text : "正在通话中");
        service.putExtra(
            "notificationChannelName",
            !ToolSet.isStrEmpty(fgServiceParams.notificationChannelName) ? fgServiceParams.notificationChannelName
                : "正在运行");
        service.putExtra("clickJump", fgServiceParams.clickJump);

        service.putExtra("rtc_context_id", mContext.getInstanceId());
    }

    private void doStartServiceForeground() {
        // A null enable counts as disabled.
        Boolean fgEnable = fgServiceParams.enable != null ? fgServiceParams.enable : false;
        // Proceeds only when enabled, when a monitor has been set, and when the remote switch
        // "disableRtcFgService" is not "true" (compared ignoring case).
        if (fgEnable && userLeaveHintMonitor != null
            && !"true".equalsIgnoreCase(ToolUtils.getAlipayConfig("disableRtcFgService"))) {
            // Running on the main thread serializes the check and set of
            // isServiceForegroundCreated with the stop task, which is posted to the same handler.
            mainThreadHandler.post(new Runnable() {

                @Override
                public void run() {
                    String failStr = null;
                    final Context context;
                    if (isServiceForegroundCreated) {
                        Log.D(TAG, "Foreground service has already been stated.");
                        return;
                    } else {
                        context = mContext.getApplicationContext();
                    }
                    Log.I(TAG, "startService context=" + context);
                    if (context == null) {
                        failStr = "Foreground service start, context == null";
                    } else {
                        // Set before the class lookup and the start. If either later throws, the
                        // flag stays true, and further starts are skipped until a stop clears it.
                        isServiceForegroundCreated = true;
                        try {
                            Class serviceClass = null;
                            // lite app特殊处理
                            try {
                                // If the process name cannot be mapped, the base ServiceForeground
                                // class is used instead, and the lookup message is kept for the
                                // log.
                                serviceClass = getForegroundServiceClaz(context);
                            } catch (Exception e) {
                                serviceClass = ServiceForeground.class;
                                failStr = e.getMessage();
                            }
                            serviceForegroundClaz = serviceClass;

                            Intent service = new Intent(context, serviceClass);
                            configFgService(service);
                            startForegroundServiceInFg(context, service);
                        } catch (Exception e) {
                            // Messages are joined with a comma. For example, a lookup failure
                            // followed by a start failure gives "getFgService:wrong procName =
                            // x,<start message>".
                            failStr = (failStr == null ? "" : failStr + ",") + e.getMessage();
                        }
                    }
                    if (!TextUtils.isEmpty(failStr)) {
                        Log.I(TAG, "doStartServiceForeground failStr=" + failStr);
                    }
                }
            });
        } else {
            Log.I(TAG, "startServiceForeground enable == " + fgEnable + ",params="
                          + fgServiceParams.enable + " userLeaveHintMonitor= " + userLeaveHintMonitor);
        }
    }

    /**
     * Maps the process name, ignoring case: "main" gives ServiceForegroundMain and "lite1" to
     * "lite5" give Lite1 to Lite5. A null name or any other name throws, and the caller turns that
     * into the base-class fallback.
     */
    final Class getForegroundServiceClaz(Context context) throws Exception {
        Log.D(TAG, "getFgService context=" + context);
        Class         ret          = null;
        String procName     = AlipayUtilities.getCurrentProcess();
        if (procName == null) {
            throw new Exception("getFgService:get procName failed");
        }

        if (procName.equalsIgnoreCase("main")) {
            ret = ServiceForeground.ServiceForegroundMain.class;
        } else if (procName.equalsIgnoreCase("lite1")) {
            ret = ServiceForeground.ServiceForegroundLite1.class;
        } else if (procName.equalsIgnoreCase("lite2")) {
            ret = ServiceForeground.ServiceForegroundLite2.class;
        } else if (procName.equalsIgnoreCase("lite3")) {
            ret = ServiceForeground.ServiceForegroundLite3.class;
        } else if (procName.equalsIgnoreCase("lite4")) {
            ret = ServiceForeground.ServiceForegroundLite4.class;
        } else if (procName.equalsIgnoreCase("lite5")) {
            ret = ServiceForeground.ServiceForegroundLite5.class;
        } else {
            throw new Exception("getFgService:wrong procName = " + procName);
        }
        return ret;
    }

    final void startForegroundServiceInFg(Context context, Intent service) {
        Log.D(TAG, "startForegroundServiceInFg");
        RunnableWithFgbg runnable;
        // From API 26 up to below 31 the service is started directly, whatever the app state.
        // Because startServiceForeground only proceeds at P or later, the deferred branch here is
        // reached at S and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            context.startForegroundService(service);
        } else {
            // start the service only while the app is in the foreground, retrying until it is
            runnable = new RunnableWithFgbg() {
                @Override
                public void run(final UserLeaveHintMonitor userLeaveHintMonitor) {
                    // Foreground state is checked again when the runnable runs, since it can
                    // change between the post and the run.
                    if (userLeaveHintMonitor.isForeground()) {
                        // A missing entry means the pending start was cancelled by
                        // stopForegroundService or clearServiceMap, so nothing is started.
                        if (!fgServiceMap.containsKey(service)) {
                            Log.W(TAG, "service isRemoved");
                        } else {
                            // The entry is dropped before starting, so a later stop sees no
                            // pending entry and calls stopService instead.
                            fgServiceMap.remove(service);
                            try {
                                Log.D(TAG, "startForegroundServiceInFg do it");
                                context.startForegroundService(service);
                            } catch (Throwable tr) {
                                Log.E(TAG, "startForegroundServiceInFg failed:" + tr.getMessage());
                            }
                        }
                    } else {
                        Log.D(TAG, "startForegroundServiceInFg retry");
                        // Still in the background, so the runnable registers itself again to wait
                        // for the next return.
                        artvcManagerFunctionCallback.runOnFg(this, mainThreadHandler);
                    }

                }
            };
            ServiceUtil serviceUtil = new ServiceUtil();
            // This code runs on the main thread, and the runnable is posted to the main-thread
            // handler, so the put below completes before the runnable can run and look up its
            // entry.
            serviceUtil.leaveHintListener = artvcManagerFunctionCallback.runOnFg(runnable, mainThreadHandler);
            serviceUtil.runnableWithFgbg = runnable;
            fgServiceMap.put(service, serviceUtil);
        }

    }

    /**
     * Looks for a pending start whose Intent filterEquals the given one; that comparison covers
     * action, data, type, component and categories but not extras. It takes the first match and
     * stops looking.
     */
    final void stopForegroundService(Context context, Intent intent) {
        Intent pendingKey = null;
        for (Intent key : fgServiceMap.keySet()) {
            if (key.filterEquals(intent)) {
                pendingKey = key;
                break;
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && pendingKey != null) {
            // On S and later a start still pending for an Intent to the same service is
            // cancelled: its listener is removed and its entry dropped, and stopService is not
            // called.
            ServiceUtil serviceUtil = fgServiceMap.get(pendingKey);
            userLeaveHintMonitor.removeListener(serviceUtil.leaveHintListener);
            fgServiceMap.remove(pendingKey);
        } else {
            // Reached below S, and at S and later when no start is pending, meaning the service
            // was already started.
            context.stopService(intent);
        }
    }

    /**
     * Unregisters every pending listener and empties the map. Any runnable already posted then
     * finds no entry and only logs.
     */
    public void clearServiceMap() {
        synchronized (this) {
            Iterator<Map.Entry<Intent, ServiceUtil>> iterator = fgServiceMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Intent, ServiceUtil> entry = iterator.next();
                // A null listener means the runnable was posted directly, so there is nothing to
                // unregister.
                if (entry.getValue().leaveHintListener != null) {
                    userLeaveHintMonitor.removeListener(entry.getValue().leaveHintListener);
                }
            }
            fgServiceMap.clear();
        }
    }

    public void configFgServiceParams(FgServiceParams params) {
        // A null argument keeps the current params.
        if (params != null) {
            fgServiceParams = params;
        }
    }

    /**
     * A null context clears both the context and the handler. Passing the same context changes
     * nothing, and a different context also replaces the main-thread handler.
     */
    public void setContext(RtcContext context) {
        if (null == context) {
            mContext = null;
            mainThreadHandler = null;
            return;
        }
        if (context != mContext) {
            mainThreadHandler = context.getMainThreadHandler();
            mContext = context;
        }
    }

    public void setUserLeaveHintMonitor(UserLeaveHintMonitor userLeaveHintMonitor) {
        this.userLeaveHintMonitor = userLeaveHintMonitor;
    }

    public void startServiceForeground() {
        synchronized (this) {
            // Read only for the log line.
            boolean isFg = isServiceForegroundCreated;
            int sdkInt = android.os.Build.VERSION.SDK_INT;
            Log.I(TAG, "startServiceForeground is=" + isFg + " sdk_int=" + sdkInt);
            // Below P the service is never started.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                // Uses the session's activity for the permission check, or the global context when
                // there is no session context. If the activity is null, it falls back to the
                // session's application context.
                Context fgContext = mContext != null ? mContext.getActivity() : RtcContext.getGlobalContext();
                if (fgContext == null) {
                    fgContext = mContext.getApplicationContext();
                }
                // Both RECORD_AUDIO and CAMERA must be granted. If either is missing, the method
                // returns without starting.
                if (!AppCommonUtility.hasPermission(fgContext, "android.permission.RECORD_AUDIO")
                    || !AppCommonUtility.hasPermission(fgContext, "android.permission.CAMERA")) {
                    Log.I(TAG, "startServiceForeground failed - missing audio and camera permissions");
                    return;
                } else {
                    doStartServiceForeground();
                }
            }
        }
    }

    public void stopServiceForeground() {
        synchronized (this) {
            boolean isFg = isServiceForegroundCreated;
            int sdkInt = android.os.Build.VERSION.SDK_INT;
            Log.I(TAG, "stopServiceForeground is=" + isFg + " sdk_int=" + sdkInt);
            // Below P nothing is stopped, matching the start gate.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                // The application context is taken on the calling thread, before the task is
                // posted.
                final Context context = mContext.getApplicationContext();
                mainThreadHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        if (!isServiceForegroundCreated) {
                            Log.D(TAG, "Foreground service has already been stopped");
                            return;
                        }
                        Log.I(TAG, "stopService context=" + context);
                        String failStr = "";
                        if (context == null) {
                            failStr = "Foreground service stop failed, context == null";
                        } else {
                            // The flag is cleared before the stop is attempted, so a stop that
                            // throws is not tried again on the next call.
                            isServiceForegroundCreated = false;
                            try {
                                // Built for the class chosen by the last start, so
                                // stopForegroundService can match a pending entry with
                                // filterEquals.
                                Intent service = new Intent(context, serviceForegroundClaz);
                                stopForegroundService(context, service);
                            } catch (Exception e) {
                                failStr += e.getMessage();
                            }
                        }
                        if (!ToolSet.isStrEmpty(failStr)) {
                            Log.I(TAG, "doStartServiceForeground failStr=" + failStr);
                        }
                    }
                });
            }
        }
    }

}
