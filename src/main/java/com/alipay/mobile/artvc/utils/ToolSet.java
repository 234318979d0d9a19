/*
 * Static helpers for a real-time audio/video module. They map a string to a video source, scale
 * 16-bit PCM volume, check threads, read call state and volume, and build log lines with a
 * context's tid prefix. Three pieces of static state are shared: setBiz stores the business names
 * and sets debugMod, which decides whether assertTrue throws; sClassPresentCache remembers each
 * class-presence probe; supportVideoDump is a flag that can only be switched on. setBiz should run
 * before any assertion whose failure is meant to throw.
 */
package com.alipay.mobile.artvc.utils;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.mobile.artvc.constants.PublishAudioSource;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.monitor.InterruptMonitor;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.elsavia.RtcContext;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class ToolSet {
    public static final String TAG = "ToolSet";
    /**
     * Only setBiz assigns this, so it is true just for the business pair "demo"/"default".
     */
    public static boolean debugMod;
    /**
     * Starts false; setSupportVideoDumpTest can raise it to true but never lower it.
     */
    private static final AtomicBoolean supportVideoDump = new AtomicBoolean(false);
    public static final String loggerFactoryClassName = "com.alipay.mobile.common.logging.api.LoggerFactory";
    public static final String bundleContextClassName = "com.alipay.mobile.framework.BundleContext";
    public static final String launcherApplicationAgentClassName = "com.alipay.mobile.framework.LauncherApplicationAgent";
    public static final String mindalgoClassName = "com.alipay.mobile.mindalgo.plugin.MindAudioProcPlugin";
    public static final String socketcraftClassName = "com.alipay.android.phone.mobilesdk.socketcraft.api.DefaultWebSocketClient";
    public static final String fgbgClassName = "com.alipay.mobile.common.fgbg.ProcessFgBgWatcher";



    /**
     * Matches the input against each enum constant's string form, built with +"" so toString is
     * used. Null and unknown strings both fall back to VIDEO_SOURCE_NULL; only an unknown string
     * is logged as an error.
     */
    public static PublishVideoSource StringToVideoSource(String mediaSource){
        PublishVideoSource videoSource = PublishVideoSource.VIDEO_SOURCE_NULL;
        if (mediaSource == null){
            Log.W(TAG, "invalid mediaSource="+mediaSource);
            return videoSource;
        }

        if(mediaSource.equals(PublishVideoSource.VIDEO_SOURCE_CAMERA+"")){
            videoSource = PublishVideoSource.VIDEO_SOURCE_CAMERA;

        }else if(mediaSource.equals(PublishVideoSource.VIDEO_SOURCE_CUSTOM+"")){
            videoSource = PublishVideoSource.VIDEO_SOURCE_CUSTOM;
        }else if(mediaSource.equals(PublishVideoSource.VIDEO_SOURCE_SCREEN+"")){
            videoSource = PublishVideoSource.VIDEO_SOURCE_SCREEN;
        } else if(mediaSource.equals(PublishVideoSource.VIDEO_SOURCE_NULL+"")){
            videoSource = PublishVideoSource.VIDEO_SOURCE_NULL;
        }else if(mediaSource.equals(PublishVideoSource.VIDEO_SOURCE_DATACHANNEL+"")){
            videoSource = PublishVideoSource.VIDEO_SOURCE_DATACHANNEL;
        } else {
            Log.E(TAG, "invalid mediaSource="+mediaSource);
            return videoSource;
        }
        return videoSource;
    }


    /**
     * Scales byteLen bytes of little-endian signed 16-bit samples from inByte into outByte.
     * Returns false, leaving outByte untouched, if either buffer is too short from its start
     * offset or byteLen is odd, since a sample needs two bytes.
     */
    public static boolean adjust16BitPcmVolume(byte[] inByte, byte[] outByte,
                                               int inStart, int outStart, int byteLen,int volume) {
        if (inByte.length - inStart < byteLen || outByte.length - outStart < byteLen|| (byteLen & 1) == 1) {
            new StringBuilder().append("[error]调整音量：长度不对")
                    .append(byteLen);
            return false;
        }
        // 100 is unity gain, so the bytes are copied unchanged without rounding through the
        // multiply.
        if (volume == 100) {
            System.arraycopy(inByte, inStart, outByte, outStart, byteLen);
            return true;
        }
        // 0 writes silence directly, because the formula below never reaches zero gain (10^-1 =
        // 0.1 at volume 0).
        if(volume == 0){
            Arrays.fill(outByte, outStart, outStart + byteLen, (byte)0);
            return true;
        }
        // Maps volume to gain on a log scale, one tenfold step per 100 units: 50 gives 10^-0.5 ≈
        // 0.316, and 200 gives 10.
        double factor = Math.pow(10.0, (volume-100) / 100.0);
        int si = inStart;
        int so = outStart;
        int sn = si+byteLen;
        while(si < sn){
            int n;
            // little-endian 16-bit sample: the low byte is unsigned
            n = (inByte[si + 0] & 0xFF) + (inByte[si + 1] << 8);
            n = (int)(n * factor);
            // Clamps to the signed 16-bit range so gains above 1 saturate instead of wrapping
            // around.
            if(n > 32767){
                n = 32767;
            }else if (n < -32768){
                n = -32768;
            }
            // Writes the low byte, then the high byte. For -80 (0xFFB0) that is 0xB0 then 0xFF,
            // which restores the two's-complement sample.
            outByte[so+0] = (byte)(n & 0xFF);
            outByte[so+1] = (byte)((n & 0xFF00)>>8);
            si = si + 2;
            so = so + 2;
        }
        return true;

    }

    /**
     * A failed condition throws AssertionError only in debugMod. Otherwise it logs the message and
     * the current stack, and the caller carries on.
     */
    public static void assertTrue(boolean cond, String info) {
        if (!cond) {
            if(debugMod) {
                throw new AssertionError("[error]assert fail:" + info);
            }else {
                Log.E(TAG, "assertTrue fail:" + info);
                Log.E(TAG, getStackTraceString(new Throwable()));
            }
        }
    }

    public static void checkOnHandlerThread(HandlerWrapper thread) {
        // Compares the calling thread with the thread that owns the wrapper's Looper, and reports
        // a mismatch through assertTrue.
        assertTrue(Thread.currentThread() == thread.getHandler().getLooper().getThread(), "[Error]isOnWorkThread false");
    }

    /**
     * 获取当前手机通话状态
     */
    public static String getPhoneStateStr() {
        // Appended to every result, so callers can tell when the state was read without a global
        // context.
        String contextNull = "";
        Context context = RtcContext.getGlobalContext();
        if (context == null) {
            contextNull = "_contextNull";
        }
        // The context is passed on even when it is null.
        int    phoneState = InterruptMonitor.getPhoneState(context);
        Log.D(TAG, "phoneState="+ phoneState + contextNull);
        switch (phoneState) {
            case TelephonyManager.CALL_STATE_IDLE:
                return "CALL_STATE_IDLE"+contextNull;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                return "CALL_STATE_OFFHOOK"+contextNull;
            case TelephonyManager.CALL_STATE_RINGING:
                return "CALL_STATE_RINGING"+contextNull;
            default:
                return "CALL_STATE_UNKNOWN"+contextNull;
        }
    }

    /**
     * Returns "" for null; otherwise renders the full printStackTrace output, including causes,
     * into a string.
     */
    public static String getStackTraceString(Throwable tr) {
        if (tr == null) {
            return "";
        }
        final Writer result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        tr.printStackTrace(printWriter);
        printWriter.flush();
        return result.toString();
    }

    /**
     * -1 signals a missing AudioManager. The value read is for the voice-call stream, not media.
     */
    public static int getVolume(AudioManager mAudioManager){
        if(null == mAudioManager)
            return -1;

        int current = mAudioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
        return current;
    }

    /**
     * True only when the device runs API 31 (Build.VERSION_CODES.S) or later and the app also
     * targets 31 or later. A null context gives false even on a newer device, though the SDK level
     * is still logged.
     */
    public static boolean isAndroidGE12(Context context) {
        int currentApiVersion = Build.VERSION.SDK_INT;
        boolean ge12 = (currentApiVersion >= Build.VERSION_CODES.S);
        Log.I(TAG, "Build.VERSION.SDK_INT = " + currentApiVersion);
        if (null == context) {
            return false;
        }

        // 如果targetsdk没有升级，max12也不能按ge12处理
        if (context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.S) {
            return false;
        }

        return ge12;
    }

    public static int getMaxVolume(AudioManager mAudioManager){
        if(null == mAudioManager)
            return -1;
        int streamMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
        return streamMaxVolume;
    }

    public static boolean isAudioEnabled(PublishAudioSource audioSource){
        boolean enabled = audioSource != PublishAudioSource.AUDIO_SOURCE_NULL;
        return enabled;
    }

    /**
     * Looks up a class by name without initializing it, so its static initializers do not run.
     * Both hits and misses are stored in the shared cache, so each name is probed and warned about
     * at most once.
     */
    public static boolean isClassPresent(String name) {
        return sClassPresentCache.computeIfAbsent(name, (k) -> {
            try {
                Class.forName(k, false, ToolSet.class.getClassLoader());
                return true;
            } catch (Throwable e) {
                Log.W(TAG, k+" not found with Class.forName exception");
            }
            return false;
        });
    }

    public static boolean isDebugMod() {
        return debugMod;
    }

    /**
     * 是否含有框架
     */
    public static boolean isAlipayFrameworkClassExists() {
        Log.I(TAG, "isAlipayFrameworkClassExists in ===");
        // Short-circuits: the launcher agent class is probed only if the bundle context class
        // exists.
        boolean existsMpaas = isClassPresent(bundleContextClassName);
        boolean exists = existsMpaas && isClassPresent(launcherApplicationAgentClassName);
        Log.I(TAG, "isAlipayFrameworkClassExists="+exists);
        return exists;
    }

    public static boolean isLauncherApplicationAgentExists() {
        Log.I(TAG, "isLauncherApplicationAgentExists in ===");
        boolean exists = isClassPresent(launcherApplicationAgentClassName);
        Log.I(TAG, "isLauncherApplicationAgentExists="+exists);
        return exists;
    }

    public static boolean isLoggerFactoryClassExists() {
        Log.I(TAG, "isLoggerFactoryClassExists in ===");
        boolean exists = isClassPresent(loggerFactoryClassName);
        Log.I(TAG, "isLoggerFactoryClassExists="+exists);
        return exists;
    }

    public static boolean isMindalgoClassExists() {
        Log.I(TAG, "isMindalgoClassExists in ===");
        boolean exists = isClassPresent(mindalgoClassName);
        Log.I(TAG, "isMindalgoClassExists="+exists);
        return exists;
    }

    public static boolean isOnHandlerThread(HandlerWrapper thread) {
        return Thread.currentThread() == thread.getHandler().getLooper().getThread();
    }

    public static boolean isProcessFgBgWatcherExists() {
        Log.I(TAG, "isProcessFgBgWatcherExists in ===");
        boolean exists = isClassPresent(fgbgClassName);
        Log.I(TAG, "isProcessFgBgWatcherExists="+exists);
        return exists;
    }
    public static boolean isSocketcraftExists() {
        Log.I(TAG, "isSocketcraftExists in ===");
        boolean exists = isClassPresent(socketcraftClassName);
        Log.I(TAG, "isSocketcraftExists="+exists);
        return exists;
    }

    public static boolean isStrEmpty(String str){
        if (str == null || "".equals(str)) {
            return true;
        }
        return false;
    }


    /**
     * A data-channel source counts as no video, just like the null source; isVideoEnabled below
     * applies the same test.
     */
    public static boolean isVideo(PublishVideoSource videoSource){
        boolean enabled = videoSource != PublishVideoSource.VIDEO_SOURCE_NULL && videoSource != PublishVideoSource.VIDEO_SOURCE_DATACHANNEL;
        return enabled;
    }
    public static boolean isVideoEnabled(PublishVideoSource videoSource){
        boolean enabled = videoSource != PublishVideoSource.VIDEO_SOURCE_NULL && videoSource != PublishVideoSource.VIDEO_SOURCE_DATACHANNEL;
        return enabled;
    }

    public static void logStackTraceE(String tag, Throwable throwable) {
        Log.E(tag, "onCatch:"+throwable+"\n"+getStackTraceString(throwable));
    }

    /**
     * 打印日志
     */
    public static void printLogD(RtcContext context, String tag, String loginfo){
        // With a context, the message gets a "[tid]" prefix, e.g. "[7]joined" for tid 7. Without
        // one, it is logged as given. The I, W and E variants below differ only in log level.
        String info = null;
        if (context != null){
            info = "["+context.tid()+"]";
            info = info +loginfo;
        }else{
            info = loginfo;
        }
        Log.D(tag, info);
    }

    public static void printLogI(RtcContext context, String tag, String loginfo){
        String info = null;
        if (context != null){
            info = "["+context.tid()+"]";
            info = info +loginfo;
        }else{
            info = loginfo;
        }
        Log.I(tag, info);
    }

    public static void printLogW(RtcContext context, String tag, String loginfo){
        String info = null;
        if (context != null){
            info = "["+context.tid()+"]";
            info = info +loginfo;
        }else{
            info = loginfo;
        }
        Log.W(tag, info);
    }

    public static void printLogE(RtcContext context, String tag, String loginfo){
        String info = null;
        if (context != null){
            info = "["+context.tid()+"]";
            info = info +loginfo;
        }else{
            info = loginfo;
        }
        Log.E(tag, info);
    }

    /**
     * Logs every requested permission. It issues the request through the DexAOPEntry proxy only
     * when the context is an Activity or a subclass; otherwise it logs an error and requests
     * nothing.
     */
    private static void requesetPermission(Context context, String[] permissions, int requestCode) {
        for (int i = 0; i < permissions.length; i++) {
            Log.I(TAG, "requesetPermission, " + permissions[i] + ", code = " + requestCode);
        }
        if (null == context || !Activity.class.isAssignableFrom(context.getClass())) {
            Log.E(TAG, "Request permission failed, with context is not activity, context = " + context);
        } else {
            DexAOPEntry.android_app_Activity_requestPermissions_proxy((Activity) context, permissions, requestCode);
        }
    }

    /**
     * Concurrent map, so isClassPresent can run on several threads while computeIfAbsent fills
     * entries.
     */
    private static final Map<String,Boolean> sClassPresentCache = new ConcurrentHashMap<>();

    private static String bizName = null;
    private static String subBiz = null;

    public static String getBizName(){
        return bizName;
    }

    public static String getSubBiz(){
        return subBiz;
    }

    /**
     * Stores both names and recomputes debugMod on every call, so a later call with other names
     * turns debug mode off again.
     */
    public static void setBiz(String bizName, String subBiz){
        ToolSet.bizName = bizName;
        ToolSet.subBiz = subBiz;
        debugMod = "demo".equals(bizName) && "default".equals(subBiz);
        if(debugMod){
            Log.W(TAG, "enable debugMod");
        }
    }

    public static void setSupportVideoDumpTest(boolean support) {
        // compareAndSet only moves false to true: a true argument enables the flag for good, and
        // later calls, including false ones, change nothing.
        supportVideoDump.compareAndSet(false, support);
    }


    public static boolean supportVideoDumpTest() {
        return supportVideoDump.get();
    }



}
