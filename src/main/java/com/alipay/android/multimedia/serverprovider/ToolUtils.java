/*
 * Static helpers that connect the RTC SDK to the host app framework. They cover config lookup,
 * user and device identity, server time, network QoS and UDP availability, native library and
 * codec bundle loading, task control, and behaviour-event reporting. Every method first checks
 * changeQuickRedirect. When it is set and PatchProxy reports isSupported, the proxied result
 * replaces the method body; each method uses its own string key, "1" through "20". The methods
 * share the static mLogger, and getServerTime fills the shared timeService cache lazily through
 * initTimeService.
 */
package com.alipay.android.multimedia.serverprovider;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alipay.android.multimedia.serverprovider.bean.ReportLevel;
import com.alipay.common.antmediacodec.api.IAntMediaCodecService;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.base.config.SimpleConfigGetter;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;
import com.alipay.mobile.common.transport.monitor.networkqos.AlipayQosService;
import com.alipay.mobile.common.unifynetcontrol.api.UnifyNetControlService;
import com.alipay.mobile.common.utils.load.LibraryLoadUtils;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobile.framework.pipeline.TaskControlManager;
import com.alipay.mobile.framework.service.common.TimeService;
import com.alipay.mobile.framework.service.ext.security.AuthService;
import com.alipay.mobile.framework.service.ext.security.bean.UserInfo;
import com.alipay.xmedia.common.biz.log.Logger;
import com.alipay.xmedia.common.biz.utils.AppUtils;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

/**
 * Declared abstract and holding only static members, so it is used without an instance.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "base-component", Product = "MRTC")
public abstract class ToolUtils {

    /**
     * Null by default; once assigned, every method below passes it to PatchProxy before running
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built during class initialisation, after changeQuickRedirect has its default null, so
     * getLogger takes its normal path here.
     */
    public static Logger mLogger = getLogger("ToolUtils");

    /**
     * Used as the app ID on every Behavor that report builds.
     */
    public static String BIZ_PRO = "ARTVC";

    /**
     * Lazily filled by initTimeService and kept for later calls; it stays null while no
     * TimeService can be found.
     */
    public static TimeService timeService = null;

    public static void endTaskControl(){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A supported proxy result skips the TaskControlManager end call entirely.
        if (redirect != null && PatchProxy.proxy(null, redirect, "1", void.class).isSupported) {
            return;
        }
        TaskControlManager.getInstance().end();
    }

    public static String getAlipayConfig(String s){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Passes s as the single argument, then its parameter type and the String return type.
            PatchProxyResult result = PatchProxy.proxy(s, null, redirect, "2", String.class, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // Returns null when either the micro app context or the ConfigService is missing, so
        // callers must handle a null config value.
        MicroApplicationContext microApplicationContext = LauncherApplicationAgent.getInstance().getMicroApplicationContext();
        if (microApplicationContext == null) {
            return null;
        }
        ConfigService configService = (ConfigService)microApplicationContext.findServiceByInterface(ConfigService.class.getName());
        if (configService == null) {
            return null;
        }else {
            return configService.getConfig(s);
        }
    }

    public static String getAlipayConfigBySimpleGetter(String s){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(s, null, redirect, "3", String.class, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // Unlike getAlipayConfig, this goes through the SimpleConfigGetter singleton instead of
        // looking up ConfigService in the micro app context.
        return SimpleConfigGetter.INSTANCE.getConfig(s);
    }

    public static String getAlipayUid() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "4", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        String userId = null;
        // getUserInfo is called again at each use below, so userId and the logged userInfo come
        // from separate calls.
        AuthService authService = (AuthService)LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(AuthService.class.getName());
        if (authService != null && authService.getUserInfo() != null) {
            userId = authService.getUserInfo().getUserId();
        }
        UserInfo userInfo;
        if (authService != null) {
            userInfo = authService.getUserInfo();
        } else {
            userInfo = null;
        }

        // userId stays null when there is no auth service or it returns no user info; the service
        // and user info are logged only for diagnosis.
        mLogger.d("getAlipayUid " + " uid=" + userId + ",service=" + authService + " userInfo=" + userInfo, new Object[0]);
        return userId;
    }

    public static Context getApplicationContext() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "5", Context.class);
            if (result.isSupported) {
                return (Context) result.result;
            }
        }
        // The application context, device ID, product ID, user ID and low-end flag all come from
        // the LoggerFactory log context.
        return LoggerFactory.getLogContext().getApplicationContext();
    }

    public static String getDeviceId() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "6", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return LoggerFactory.getLogContext().getDeviceId();
    }

    public static Logger getLogger(String name) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(name, null, redirect, "7", String.class, Logger.class);
            if (result.isSupported) {
                return (Logger) result.result;
            }
        }
        // Every logger from here is tagged with module "RtcArmSDK" and level 1, including mLogger.
        return Logger.getLogger(name).setLogModule("RtcArmSDK").setLogLevel(1);
    }

    public static String getProductId() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "8", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return LoggerFactory.getLogContext().getProductId();
    }

    public static int getQosLevel() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "9", Integer.TYPE);
            if (result.isSupported) {
                // Integer.TYPE declares a primitive int return, so the boxed proxy result is
                // unboxed here.
                return (Integer) result.result;
            }
        }
        return AlipayQosService.getInstance().getQosLevel();
    }

    public static String getRtcDumpRootPath() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "10", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        try {
            // The path is always files dir plus "rtc_dump"; the directory is created only in debug
            // builds, so in other builds the returned path may not exist.
            File dumpDir = new File(LauncherApplicationAgent.getInstance().getFilesDir(), "rtc_dump");
            if (AppUtils.isDebug() && !dumpDir.exists()) {
                dumpDir.mkdirs();
            }

            return dumpDir.getAbsolutePath();
        } catch (Throwable e) {
            // Any failure, such as the app agent or files dir being unavailable, yields null
            // instead of a path.
            return null;
        }
    }

    public static long getServerTime() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "11", Long.TYPE);
            if (result.isSupported) {
                return (Long) result.result;
            }
        }
        // Runs first so the cached service is looked up if still missing; 0L is returned when no
        // TimeService exists, so callers should read 0 as no server time.
        initTimeService();
        TimeService service = timeService;
        return service != null ? service.getServerTime() : 0L;
    }

    public static String getUserId() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "12", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // Unlike getAlipayUid, this reads the user ID from the log context, not from AuthService.
        return LoggerFactory.getLogContext().getUserId();
    }

    public static void initTimeService() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(null, redirect, "13", Void.TYPE).isSupported) {
            return;
        }
        // Looks up the service only while the cache is empty. If the context is null, the cache
        // stays empty and the lookup is retried on the next call.
        if (timeService == null) {
            // This lookup goes through AlipayApplication, while the other service lookups here use
            // LauncherApplicationAgent.
            MicroApplicationContext microApplicationContext = AlipayApplication.getInstance().getMicroApplicationContext();
            if (microApplicationContext != null) {
                timeService = (TimeService) microApplicationContext.findServiceByInterface(TimeService.class.getName());
            }
        }
    }

    public static boolean isAlipayLogin() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "14", Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Treated as logged in unless the auth service says otherwise
        boolean isLogin = true;

        // If the lookup or isLogin throws, the error is logged and the default of true is
        // returned.
        try {
            AuthService authService = (AuthService)LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(AuthService.class.getName());
            if (authService != null) {
                isLogin = authService.isLogin();
            }
        } catch (Throwable e) {
            mLogger.e("Error checking Alipay login status, " + e.getMessage(), new Object[0]);
        }

        StringBuilder message = (new StringBuilder()).append("isAlipayLogin ").append(" isLogin = ").append(isLogin);
        mLogger.d(message.toString(), new Object[0]);
        return isLogin;
    }

    public static boolean isLowEndDevice() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "15", Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return LoggerFactory.getLogContext().isLowEndDevice();
    }

    public static boolean isUDPAvailable() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "16", Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // UDP availability comes from UnifyNetControlService.
        return UnifyNetControlService.getInstance().isUDPAvailable();
    }

    public static boolean loadAnt265Sdk() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "17", Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        try {
            // The start time is used only to log how long the load took.
            long startTime = System.currentTimeMillis();
            IAntMediaCodecService service = (IAntMediaCodecService) ComponentService.get(IAntMediaCodecService.class);
            if(service == null){
                return false;
            }
            // The boolean from loadDepsBundles is both logged and returned; a missing service or
            // any throwable gives false.
            boolean ret = service.loadDepsBundles(5000L);
            mLogger.d("loadAnt265Sdk costMs:" + (System.currentTimeMillis() - startTime) + ",check265:" + ret, new Object[0]);
            return ret;
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean loadLibraryHasResult(String libraryName) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(libraryName, null, redirect, "18", String.class, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        try {
            // Any throwable from the loader is logged and turned into false, so callers see
            // failure only as a false result.
            return LibraryLoadUtils.loadLibraryHasResult(libraryName, false, null);
        } catch (Throwable e) {
            mLogger.e(e, "loadLibraryHasResult error>", new Object[0]);
            return false;
        }
    }

    public static void report(String userCaseId, String seedId, Map extParams, ReportLevel level, boolean upload) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Arguments followed by their types, then the return type
            Object[] args = new Object[11];
            args[0] = userCaseId;
            args[5] = String.class;
            args[1] = seedId;
            args[6] = String.class;
            args[2] = extParams;
            args[7] = Map.class;
            args[3] = level;
            args[8] = ReportLevel.class;
            args[4] = upload;
            args[9] = Boolean.TYPE;
            args[10] = Void.TYPE;
            if (PatchProxy.proxy(args, null, redirect, "19").isSupported) {
                return;
            }
        }
        Behavor behavor = new Behavor();
        behavor.setAppID(BIZ_PRO);
        behavor.setBehaviourPro("APMultiMedia");
        // level and extParams are used without null checks, so both must be non-null.
        behavor.setLoggerLevel(level.level());
        behavor.setUserCaseID(userCaseId);
        behavor.setSeedID(seedId);
        // Param1 is always "0" and Param2 and Param3 are always empty; only extParams carries
        // caller data.
        behavor.setParam1("0");
        behavor.setParam2("");
        behavor.setParam3("");
        Iterator iterator = extParams.entrySet().iterator();

        while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            // Keys and values are cast to String, so a map with a non-String entry throws
            // ClassCastException partway through building the event.
            behavor.addExtParam((String)entry.getKey(), (String)entry.getValue());
        }

        // The event is logged under "event" before any upload. With upload true, the
        // "APMultiMedia" log is flushed and then uploaded after sync.
        LoggerFactory.getBehavorLogger().event("event", behavor);
        if (upload) {
            LoggerFactory.getLogContext().flush("APMultiMedia", false);
            LoggerFactory.getLogContext().uploadAfterSync("APMultiMedia");
        }

        StringBuilder message = (new StringBuilder()).append("reportinfo:");
        // The built Behavor is serialised with fastjson and written at info level.
        mLogger.i(message.append(JSON.toJSONString(behavor)).toString(), new Object[0]);
    }

    public static void startTaskControl(){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(null, redirect, "20", Void.TYPE).isSupported) {
            return;
        }
        // Pairs with endTaskControl; both act on the same TaskControlManager singleton.
        TaskControlManager.getInstance().start();
    }
}
