/*
 * Singleton that detects cellular calls during an RTC session and reports them as interrupt codes
 * to one listener per RTC context instance id. startMonitor creates a dedicated handler thread
 * once. Below API 31 it starts PhoneStateMonitorRunnable, which polls the telephony call state; on
 * API 31 and later, detection relies on audio-focus and recording-configuration events passed to
 * handleAudioFocusChanged and handleRecordingConfigChanged, which may schedule
 * PhoneOnCheckRunnable. The static isVarOnPhoneCall flag records an ongoing call: those handlers
 * and runnables set it, and getPhoneState reads it when it skips the telephony query. stopMonitor
 * unregisters a context and tears the thread down once no listener is left.
 */
package com.alipay.mobile.artvc.monitor;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.DexAOPEntry2;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.crossplatform.handler.RtcThreadHandler;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.elsavia.RtcContext;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class InterruptMonitor implements Monitor {
    public static ChangeQuickRedirect patchRedirect;

    private static final String TAG = "InterruptRtcMonitor";
    /**
     * Delay in milliseconds before the delayed in-call check runs after an ambiguous focus loss;
     * the poll loop uses its own literal 1000L.
     */
    private static final long CHECK_INTERVAL = 1000;
    private static final String ACTION_REMINDER = "android.intent.action.EVENT_REMINDER";

    /**
     * Static, so one value is shared by every context. Set true when an in-call mode is seen;
     * cleared on a later focus gain or a non-call recording mode while set, and on the final
     * stopMonitor.
     */
    static boolean isVarOnPhoneCall = false;

    private static final String ACTIONS_ALARM[] = new String[]{
            "com.android.deskclock.ALARM_ALERT",
            "com.android.alarmclock.ALARM_ALERT",
            "com.lge.clock.alarmclock.ALARM_ALERT",
            "com.samsung.sec.android.clockpackage.alarm.ALARM_ALERT",
            "com.sonyericsson.alarm.ALARM_ALERT",
            "com.htc.android.worldclock.ALARM_ALERT",
            "com.htc.worldclock.ALARM_ALERT",
            "com.lenovomobile.deskclock.ALARM_ALERT",
            "com.cn.google.AlertClock.ALARM_ALERT",
            "com.htc.android.worldclock.intent.action.ALARM_ALERT",
            "com.lenovo.deskclock.ALARM_ALERT",
            "com.oppo.alarmclock.alarmclock.ALARM_ALERT",
            "com.zdworks.android.zdclock.ACTION_ALARM_ALERT"
    };
    
    /**
     * Codes passed to onInterrupt. Values 0 and 2 also serve as call-state numbers in
     * getPhoneState and the poll, matching TelephonyManager's idle (0) and off-hook (2) call
     * states.
     */
    public static final int ITRP_TYPE_PHONE_ON = 0;
    public static final int ITRP_TYPE_PHONE_OFF = 1;
    public static final int ITRP_TYPE_ALARM = 2;
    public static final int ITRP_TYPE_REMINDER = 3;
    public static final int ITRP_TYPE_PHONE_ING = 4;

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public interface APInterruptListener {
        void onInterrupt(int interruptType);
    }

    /**
     * Keyed by RtcContext.getInstanceId(). The runnables on the monitor thread read it, and the
     * public methods change it, so a concurrent map is used.
     */
    Map<Long, APInterruptListener> listenerMap;
    /**
     * Gates the one-time handler creation in startMonitor; the poll runnable also checks it to
     * stop rescheduling itself.
     */
    AtomicBoolean isRunning;
    RtcThreadHandler mHandler;
    private HandlerWrapper.HandlerWrapperRunnable runnable;
    AudioManager audioManager;
    /**
     * Last call state seen by the poll; starts at -1, which no call state equals, so the first
     * poll always reports.
     */
    int mLastPhoneState;
    /**
     * Built only on API 31 and later in startPhoneCallMonitor, posted with a delay on an ambiguous
     * focus loss, and removed by cancelDelayedPhoneOnEvent.
     */
    private HandlerWrapper.HandlerWrapperRunnable mCellPhoneOnRunnable;

    /**
     * When no patch replaces the body, the AudioManager is fetched once here from RtcContext's
     * global context, at the time the singleton is first created.
     */
    public InterruptMonitor() {
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "8");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        isRunning = new AtomicBoolean(false);
        mLastPhoneState = -1;
        listenerMap = new ConcurrentHashMap<>();
        audioManager = (AudioManager) RtcContext.getGlobalContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Only InnerClass calls this, passing null, to build the shared instance.
     */
    public InterruptMonitor(InterruptMonitor_IA ia) {
        this();
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "9", new Object[]{ia});
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }
    
    /**
     * Every caller gets the same instance; each context's listener is registered under its own
     * instance id, so several sessions share one monitor.
     */
    public static InterruptMonitor create(RtcContext context, APInterruptListener listener) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, listener, RtcContext.class,
                                                                   APInterruptListener.class, InterruptMonitor.class},
                                                      null,
                                                      patchRedirect,
                                                      "11");
            if (proxy.isSupported) {
                return (InterruptMonitor) proxy.result;
            }
        }
        InterruptMonitor interruptMonitor = getInstance();
        interruptMonitor.setListener(context, listener);
        return interruptMonitor;
    }

    public static InterruptMonitor getInstance() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "12", InterruptMonitor.class);
            if (proxy.isSupported) {
                return (InterruptMonitor) proxy.result;
            }
        }
        // The holder class is initialised on first access, and JVM class initialisation builds the
        // instance exactly once.
        return InnerClass.ins;
    }
    
    /**
     * Below API 31, with a non-null context, returns the TelephonyManager call state through the
     * DexAOP proxy. On API 31 and later, or after a null context or an exception, it falls through
     * to the flag: 2 while isVarOnPhoneCall is true, else 0. For example, on API 33 after
     * handleRecordingConfigChanged saw MODE_IN_CALL, this returns 2.
     */
    public static int getPhoneState(Context context) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(context, null, patchRedirect, "13", Context.class, int.class);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            try {
                if (context != null) {
                    return DexAOPEntry2.android_telephony_TelephonyManager_getCallState_proxy((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE));
                }
                Log.E(TAG, "getPhoneState context==null");
            } catch (Exception e) {
                Log.E(TAG, e.getMessage());
                Log.E(TAG, ToolSet.getStackTraceString(e));
            }
        }
        // Fall back to the call state tracked from audio events
        Log.D(TAG, "getPhoneState without phone permission, isVarOnPhoneCall = " + isVarOnPhoneCall);
        return isVarOnPhoneCall ? ITRP_TYPE_ALARM : ITRP_TYPE_PHONE_ON;
    }

    /**
     * Queries telephony on every API level through the application context. A null context or any
     * exception yields 0, which callers read as idle.
     */
    public static int getPhoneStateWithoutPermission(Context context) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(context, null, patchRedirect, "14", Context.class, int.class);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        int i = 0;
        try {
            if (context != null) {
                return DexAOPEntry2.android_telephony_TelephonyManager_getCallState_proxy(
                    (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE));
            }
            Log.E(TAG, "getPhoneState context==null");
            return i;
        } catch (Exception e) {
            Log.E(TAG, e.getMessage());
            Log.E(TAG, ToolSet.getStackTraceString(e));
            return 0;
        }
    }

    /**
     * True only when getPhoneState reports 2. The disablePhoneCallInterrupt setting forces false
     * before any query, and a null RtcContext falls back to the global context.
     */
    public static boolean isOnPhoneCall(RtcContext context) {
        Context applicationContext;
        
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(context, null, patchRedirect, "17", RtcContext.class, boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        if (context != null) {
            if (context.infoManager().getBool("disablePhoneCallInterrupt")) {
                Log.E("InterruptRtcMonitor", "isOnPhoneCall notCheck");
                return false;
            }
            applicationContext = context.getApplicationContext();
        } else {
            applicationContext = RtcContext.getGlobalContext();
        }
        
        if (applicationContext != null) {
            return getPhoneState(applicationContext) == ITRP_TYPE_ALARM;
        }
        Log.E("InterruptRtcMonitor", "isOnPhoneCall context==null");
        return false;
    }

    /**
     * Needs mHandler, so it must run after startMonitor creates it. On API 31 and later it only
     * prepares the delayed-check runnable without posting it. Below 31 it starts polling at once,
     * unless phoneStateCheckEnable (default true) is false.
     */
    private void startPhoneCallMonitor(RtcContext rtcContext) {
        if (patchRedirect != null && PatchProxy.proxy(rtcContext, this, patchRedirect, "21", RtcContext.class, void.class).isSupported) {
            return;
        }
        boolean phoneStateCheckEnable = rtcContext.infoManager().getBool("phoneStateCheckEnable", true);
        Log.I(TAG, "startPhoneCallMonitor phoneStateCheckEnable " + phoneStateCheckEnable);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PhoneOnCheckRunnable phoneOnCheckRunnable = new PhoneOnCheckRunnable(this, rtcContext);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(phoneOnCheckRunnable);
            this.mCellPhoneOnRunnable = this.mHandler.createRunnableWrapper(phoneOnCheckRunnable);
            // Forced off so the telephony poll never starts on API 31 and later.
            phoneStateCheckEnable = false;
        }
        
        if (phoneStateCheckEnable) {
            Log.I(TAG, "startPhoneCallMonitor init mLastPhoneState " + this.mLastPhoneState);
            PhoneStateMonitorRunnable phoneStateMonitorRunnable = new PhoneStateMonitorRunnable(this, rtcContext);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(phoneStateMonitorRunnable);
            this.runnable = this.mHandler.createRunnableWrapper(phoneStateMonitorRunnable);
            // Only this first run goes through the wrapper; later iterations repost the raw
            // runnable from inside its run.
            this.mHandler.post(this.runnable);
        }
    }

    /**
     * Removes a pending delayed check, so only the most recent ambiguous focus loss can fire it.
     */
    private void cancelDelayedPhoneOnEvent() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "10", void.class).isSupported) {
            return;
        }
        RtcThreadHandler mHandler = this.mHandler;
        if (mHandler != null && this.mCellPhoneOnRunnable != null) {
            Log.I(TAG, "Cancelling any pending delayed PHONE_ON event.");
            mHandler.removeCallbacks(this.mCellPhoneOnRunnable);
        }
    }

    /**
     * Acts only on API 31 and later. mode carries AudioManager focus-change values: -1, -2 and -3
     * are losses, and 1 to 4 are gains. A loss in ringtone mode reports PHONE_ING. A loss in call
     * mode sets the flag and reports PHONE_ON. Any other loss schedules the delayed check. A gain
     * reports PHONE_OFF only if the flag was set and the mode is not in-call.
     */
    public void handleAudioFocusChanged(RtcContext context, int mode, int audioMode) {
        APInterruptListener interruptListener;
        
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{context, Integer.valueOf(mode), Integer.valueOf(audioMode),
                RtcContext.class, int.class, int.class, void.class}, this, patchRedirect, "15").isSupported) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            Log.D(TAG, "handleAudioFocusChanged: Skipping for API < 31.");
            return;
        }
        // Runs before branching, so a new event supersedes a check scheduled by an earlier loss.
        // For example, a loss in normal mode followed within a second by a gain leaves no check
        // pending.
        cancelDelayedPhoneOnEvent();
        Log.I(TAG, "handleAudioFocusChanged, focusChange = " + mode + " audioMode = " + audioMode);
        if (mode == -3 || mode == -2 || mode == -1) {
            interruptListener = listenerMap.get(context.getInstanceId());
            if (audioMode == AudioManager.MODE_RINGTONE) {
                if (interruptListener != null) {
                    interruptListener.onInterrupt(ITRP_TYPE_PHONE_ING);
                }
            } else if (audioMode == AudioManager.MODE_IN_CALL) {
                // The flag is set even when no listener is registered for this context, so
                // getPhoneState still reports the call.
                isVarOnPhoneCall = true;
                if (interruptListener != null) {
                    Log.I(TAG, "The cellular call has been established.");
                    interruptListener.onInterrupt(ITRP_TYPE_PHONE_ON);
                }
            } else {
                Log.I(TAG, "AudioFocus loss (not RINGTONE/IN_CALL). Scheduling delayed PHONE_ON event ");
                RtcThreadHandler mHandler = this.mHandler;
                if (mHandler != null) {
                    // After 1000 ms, PhoneOnCheckRunnable re-reads the audio mode and reports
                    // PHONE_ON only if it is in-call by then.
                    mHandler.postDelayed(this.mCellPhoneOnRunnable, (long) CHECK_INTERVAL);
                }
            }
        } else if (mode == 1 || mode == 2 || mode == 3 || mode == 4) {
            // Requiring the flag keeps repeated focus gains from sending PHONE_OFF more than once
            // per call; 1 is ITRP_TYPE_PHONE_OFF.
            if (audioMode != AudioManager.MODE_IN_CALL && isVarOnPhoneCall) {
                isVarOnPhoneCall = false;
                interruptListener = listenerMap.get(context.getInstanceId());
                if (interruptListener != null) {
                    Log.I(TAG, "The cellular call has been terminated due to gain focus.");
                    interruptListener.onInterrupt(1);
                }
            }
        }
    }

    /**
     * Same rules as the focus handler, keyed on the recording's audio mode. MODE_IN_CALL sets the
     * flag and reports PHONE_ON on every such event. Any other mode reports PHONE_OFF only if the
     * flag was set, then clears it.
     */
    public void handleRecordingConfigChanged(RtcContext context, int audioMode) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{context, Integer.valueOf(audioMode),
                RtcContext.class, int.class, void.class}, this, patchRedirect, "16").isSupported) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            Log.D(TAG, "handleRecordingConfigChanged: Skipping for API < 31.");
            return;
        }
        cancelDelayedPhoneOnEvent();
        APInterruptListener interruptListener = listenerMap.get(context.getInstanceId());
        Log.I(TAG, "handleRecordingConfigChanged, audioMode = " + audioMode);
        if (audioMode == AudioManager.MODE_IN_CALL) {
            isVarOnPhoneCall = true;
            if (interruptListener != null) {
                Log.I(TAG, "The cellular call has been connected ");
                interruptListener.onInterrupt(ITRP_TYPE_PHONE_ON);
            }
        } else if (audioMode != AudioManager.MODE_IN_CALL && isVarOnPhoneCall) {
            isVarOnPhoneCall = false;
            if (interruptListener != null) {
                Log.I(TAG, "The cellular call has been terminated due to change recording configuration.");
                interruptListener.onInterrupt(1);
            }
        }
    }
    
    /**
     * Has no behaviour of its own; it only hands the arguments to patchRedirect when that is set.
     */
    public void onRequestPermissionsResult(int requsetCode, String[] permissions, int[] grantResults) {
        if (patchRedirect != null) {
            PatchProxy.proxy(new Object[]{Integer.valueOf(requsetCode), permissions, grantResults,
                    int.class, String[].class, int[].class, void.class}, this, patchRedirect, "18");
        }
    }

    /**
     * A null listener removes an existing entry. A different listener replaces it. The same
     * listener, or null when none is stored, changes nothing, so null is never put into the
     * ConcurrentHashMap, which rejects null values.
     */
    public void setListener(RtcContext context, APInterruptListener listener) {
        
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{context, listener,
                RtcContext.class, APInterruptListener.class, void.class}, this, patchRedirect, "19").isSupported) {
            return;
        }
        APInterruptListener interruptListener = listenerMap.get(context.getInstanceId());
        if (listener == null && interruptListener != null) {
            listenerMap.remove(Long.valueOf(context.getInstanceId()));
        } else if (interruptListener != listener) {
            listenerMap.put(context.getInstanceId(), listener);
        }
    }

    @Override
    public void startMonitor(RtcContext context) {
        if (patchRedirect != null && PatchProxy.proxy(context, this, patchRedirect, "20", RtcContext.class, void.class).isSupported) {
            return;
        }

        // Only the first start after construction or a completed stop creates the thread. Later
        // calls from other contexts do nothing here, so the runnables stay bound to the first
        // context.
        if (isRunning.compareAndSet(false, true)) {
            Log.I(TAG, "startMonitor");
            this.mHandler = RtcThreadHandler.create(context, "rtc_interrupt_monitor_thread", null);
            startPhoneCallMonitor(context);
        }
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public static class InnerClass {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * Built with a null argument; the parameter only selects the second constructor.
         */
        private static final InterruptMonitor ins = new InterruptMonitor(null);

        public InnerClass() {
            if (patchRedirect != null) {
                ConstructorCode code = PatchProxy.proxy(patchRedirect, "2");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }
    }

    /**
     * Listener removal always runs. Flag reset and handler release run once no other context's
     * listener remains, even when the monitor was never started.
     */
    @Override
    public void stopMonitor(RtcContext context) {
        boolean checkPhoneState;
        
        if (patchRedirect != null && PatchProxy.proxy(context, this, patchRedirect, "22", RtcContext.class, void.class).isSupported) {
            return;
        }
        Log.V(TAG, "stopMonitor1");
        // With a null context, removal is skipped and teardown runs whatever listeners remain.
        if (context != null) {
            listenerMap.remove(Long.valueOf(context.getInstanceId()));
            if (!listenerMap.isEmpty()) {
                Log.V(TAG, "stopMonitor other contexts still registered");
                return;
            }
        }
        // Cleared so getPhoneState's fallback reports idle after the monitor stops.
        isVarOnPhoneCall = false;
        cancelDelayedPhoneOnEvent();
        RtcThreadHandler mHandler = this.mHandler;
        // Releases the thread even when this call does not flip isRunning.
        if (mHandler != null) {
            mHandler.release();
        }
        // The swap succeeds only when the monitor was running, so this block runs once per start.
        // Clearing isRunning also makes the poll runnable stop at its next tick. Below API 31,
        // queued poll callbacks are also removed directly when both disablePhontStateReqAuto and
        // phoneStateCheckEnable are set.
        if (isRunning.compareAndSet(true, false)) {
            Log.V(TAG, "stopMonitor other");
            boolean disableReqAuto = context.infoManager().getBool("disablePhontStateReqAuto");
            boolean phoneStateCheckEnable = context.infoManager().getBool("phoneStateCheckEnable");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                checkPhoneState = false;
            } else {
                checkPhoneState = phoneStateCheckEnable;
            }
            if (disableReqAuto && checkPhoneState) {
                Log.V(TAG, "stopMonitor removeCallbacks");
                RtcThreadHandler mHandler2 = this.mHandler;
                if (mHandler2 != null) {
                    mHandler2.removeCallbacks(this.runnable);
                }
            }
        }
    }
}
