/*
 * Static entry point that native code uses to send RPCs. sendAlipayRpc installs a logger once and
 * lazily resolves the RPC facade and service. It then checks that the native callback can be
 * called and queues a MrtsRpcWrapper$1 on the RPC thread pool, returning at once. The result
 * arrives later through nativeOnRpcResponse. hasFatalException acts as a process-wide latch: once
 * a native check or callback fails, every later send returns false. The lazy facade, pool and
 * instance use double-checked locking on the class monitor.
 */
package com.alipay.mobile.artvc.mrts;

import com.alipay.android.multimedia.serverprovider.impl.AlipayLog;
import com.alipay.artvcroom.biz.service.rpc.MrtcFacade;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.RpcService;
import com.alipay.mobile.framework.service.common.TaskScheduleService;

import java.util.concurrent.ThreadPoolExecutor;

import org.elsavia.PeerConnectionFactory;

@MpaasClassInfo(ExportJarName = "api", BundleName = "mobile-artvcs-arm", Product = "MRTC", Level = "base-component")
public class MrtsRpcWrapper {
    private static final String TAG = "[MRTC] MrtsRpcWrapper";
    /**
     * Becomes true after the first check whatever its outcome. After a failure this method would
     * then return true, but sendAlipayRpc tests hasFatalException first and stops before reaching
     * it.
     */
    private static boolean hasCheckMrtcSo = false;
    private static ThreadPoolExecutor threadPoolExecutor = null;
    private static MrtcFacade rpcFacade = null;
    private static boolean hasSetLog = false;
    /**
     * Assigned inside getRpcFacade. MrtsRpcWrapper$1 reads it before calling getRpcFacade, so
     * sendAlipayRpc must resolve the facade before queuing a task.
     */
    static RpcService rpcService = null;
    /**
     * Set by a failed native check or a failed native callback, and never cleared in this class.
     */
    static boolean hasFatalException = false;
    private static MrtsRpcWrapper sharedInstance = null;
    // Set by the hot-patch framework; when present, calls may be redirected through PatchProxy.
    public static ChangeQuickRedirect 支;

    public MrtsRpcWrapper() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "5");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * Probes the native method by calling it with handle 0 and empty strings, and counts a normal
     * return as success. If the probe throws and the library was not reported loaded, it loads the
     * library and probes again. If the library was reported loaded but the call still fails, no
     * load is tried. Any failure sets the fatal latch and returns false.
     */
    private static boolean checkNativeFunc() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "6", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        if (hasCheckMrtcSo) {
            return true;
        }
        synchronized (MrtsRpcWrapper.class) {
            boolean nativeLibraryHasLoaded = false;
            try {
                try {
                    nativeLibraryHasLoaded = PeerConnectionFactory.nativeLibraryHasLoaded();
                    Log.I(TAG, "NativeLibrary.isLoaded is " + nativeLibraryHasLoaded);
                    // On a failure here the catch block below decides whether to try loading the
                    // library.
                    nativeOnRpcResponse(0L, 0, "", "");
                    return true;
                } catch (Throwable th) {
                    Log.W(TAG, "checkNativeFunc error:" + th.toString());
                    if (!nativeLibraryHasLoaded) {
                        try {
                            Log.I(TAG, "begin to load artvc_jingle_peerconnection_so");
                            System.loadLibrary("artvc_jingle_peerconnection_so");
                            Log.I(TAG, "load artvc_jingle_peerconnection_so end");
                            nativeOnRpcResponse(0L, 0, "", "");
                            Log.I(TAG, "check nativeOnRpcResponse ok");
                            return true;
                        } catch (Throwable th3) {
                            Log.E(TAG, "checkNativeFunc load artvc_jingle_peerconnection_so error:" + th3.toString());
                        }
                    }
                    hasFatalException = true;
                    return false;
                }
            } finally {
                hasCheckMrtcSo = true;
            }
        }
    }

    /**
     * If the service lookup returns null, getRpcProxy throws a NullPointerException. That
     * propagates to sendAlipayRpc, which catches it and returns false.
     */
    static MrtcFacade getRpcFacade() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "7", MrtcFacade.class);
            if (result.isSupported) {
                return (MrtcFacade) result.result;
            }
        }
        if (rpcFacade == null) {
            synchronized (MrtsRpcWrapper.class) {
                if (rpcFacade == null) {
                    rpcService = (RpcService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(RpcService.class.getName());
                    MrtcFacade mrtcFacade = (MrtcFacade) rpcService.getRpcProxy(MrtcFacade.class);
                    rpcFacade = mrtcFacade;
                    return mrtcFacade;
                }
            }
        }
        return rpcFacade;
    }

    /**
     * Same lazy pattern as getRpcFacade. The executor comes from TaskScheduleService for the RPC
     * schedule type.
     */
    private static ThreadPoolExecutor getRpcThreadPool() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "8", ThreadPoolExecutor.class);
            if (result.isSupported) {
                return (ThreadPoolExecutor) result.result;
            }
        }
        if (threadPoolExecutor == null) {
            synchronized (MrtsRpcWrapper.class) {
                if (threadPoolExecutor == null) {
                    ThreadPoolExecutor threadPool = getThreadPool(TaskScheduleService.ScheduleType.RPC);
                    threadPoolExecutor = threadPool;
                    return threadPool;
                }
            }
        }
        return threadPoolExecutor;
    }

    private static ThreadPoolExecutor getThreadPool(TaskScheduleService.ScheduleType scheduleType) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(scheduleType, null, redirect, "9",
                    TaskScheduleService.ScheduleType.class, ThreadPoolExecutor.class);
            if (result.isSupported) {
                return (ThreadPoolExecutor) result.result;
            }
        }
        return ((TaskScheduleService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName())).acquireExecutor(scheduleType);
    }

    /**
     * From its call sites the arguments are the callback handle, the result code, the response
     * body and the header JSON.
     */
    static native void nativeOnRpcResponse(long j, int i, String str, String str2);

    /**
     * A true result means only that the task was queued, not that the RPC succeeded. The native
     * callback follows later on a pool thread. The order matters: the logger is set first so later
     * log calls use it. The facade is resolved before the native check, and that check runs before
     * submission. Short-circuit evaluation skips every step once the fatal latch is set. Any
     * Throwable during setup or submission is logged and reported as false.
     */
    public static boolean sendAlipayRpc(final String operationType, final String content, final long rpcCallbackWrapperPtr) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            // Arguments, followed by the parameter types and the return type
            Object[] args = new Object[]{operationType, content, rpcCallbackWrapperPtr,
                    String.class, String.class, long.class, boolean.class};
            PatchProxyResult result = PatchProxy.proxy(args, null, redirect, "11");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        try {
            setLogger();
            if (!hasFatalException && getRpcFacade() != null) {
                if (!checkNativeFunc()) {
                    return false;
                }
                ThreadPoolExecutor rpcThreadPool = getRpcThreadPool();
                Runnable runnable = new MrtsRpcWrapper$1(content, operationType, rpcCallbackWrapperPtr);
                // The runnable is announced to the AOP layer before it is submitted through the
                // AOP executor proxy.
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                DexAOPEntry.executorExecuteProxy(rpcThreadPool, runnable);
                return true;
            } else {
                Log.E(TAG, "hasFatalException:" + hasFatalException + ", or getRpcFacade is null.");
                return false;
            }
        } catch (Throwable th) {
            Log.E(TAG, "mrts call rpc execute operation-type=" + operationType + ", exception:" + th.toString());
            return false;
        }
    }

    /**
     * Runs its body at most once. It installs AlipayLog only when no logger is set and the logger
     * factory class exists. hasSetLog is also set on failure, so a failing setup is never retried.
     */
    private static void setLogger() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(null, redirect, "12", void.class).isSupported) {
            return;
        }
        try {
            if (hasSetLog) {
                return;
            }
            synchronized (MrtsRpcWrapper.class) {
                if (!hasSetLog) {
                    if (!Log.hasLogger() && ToolSet.isLoggerFactoryClassExists()) {
                        Log.setLogger(new AlipayLog());
                    }
                    hasSetLog = true;
                }
            }
        } catch (Throwable th) {
            hasSetLog = true;
            Log.W(TAG, "set log error:" + th.toString());
        }
    }

    /**
     * Lazily creates a single instance. The instance holds no state, and every working method here
     * is static.
     */
    public static MrtsRpcWrapper sharedInstance() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "13", MrtsRpcWrapper.class);
            if (result.isSupported) {
                return (MrtsRpcWrapper) result.result;
            }
        }
        if (sharedInstance == null) {
            synchronized (MrtsRpcWrapper.class) {
                if (sharedInstance == null) {
                    sharedInstance = new MrtsRpcWrapper();
                }
            }
        }
        return sharedInstance;
    }
}
