/*
 * Routes remote log records, an int plus a string map, to a native method, but only after the JNI
 * library is marked loaded and the gray config snapshot enables the cross-platform logger.
 * remoteLog is the entry point: it checks isInitJniLibrary, then useCrossPlatformRemoteLogger, and
 * then calls nativeRemoteLog on the lazily built shared instance. A Throwable from the native call
 * is caught and logged. Every member first asks the static changeQuickRedirect hook through
 * PatchProxy and uses its result when supported.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.crossplatform.spi.RTCCSGrayConfigSnapshot;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSRemoteLoggerAdapter {
    private static final String TAG = "[Crossplatform] RTCCSRemoteLoggerAdapter";
    /**
     * Nothing shown sets this flag; until some other code sets it to true, remoteLog drops every
     * record.
     */
    public static boolean isInitJniLibrary;
    /**
     * Created on first use by sharedInstance and reused after that.
     */
    private static RTCCSRemoteLoggerAdapter sharedInstance;
    public static ChangeQuickRedirect changeQuickRedirect;

        public RTCCSRemoteLoggerAdapter() {
            ChangeQuickRedirect changeQuickRedirect = RTCCSRemoteLoggerAdapter.changeQuickRedirect;
            if (changeQuickRedirect != null) {
                ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "1");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }

        private native void nativeRemoteLog(
                int n,
                Map<String, String> map
        );

        /**
         * A record is silently dropped in two cases: when the JNI library is not marked loaded,
         * which is logged, and when the gray config disables the cross-platform logger, which is
         * not logged.
         */
        public static void remoteLog(
                int i,
                Map<String, String> map
        ) {
            ChangeQuickRedirect changeQuickRedirect = RTCCSRemoteLoggerAdapter.changeQuickRedirect;
            // arguments, then their types, then the return type
            if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{i, map, Integer.TYPE, Map.class, Void.TYPE}, null, changeQuickRedirect, "3").isSupported) {
                return;
            }
            if (!isInitJniLibrary) {
                Log.I(TAG, "jni not init, so discard ");
                return;
            }
            if (useCrossPlatformRemoteLogger()) {
                Log.I(TAG, "remoteLog call jni ");
                try {
                    // The native method is an instance method, so the shared instance supplies the
                    // receiver; the catch keeps a native link or runtime failure from escaping to
                    // the caller.
                    RTCCSRemoteLoggerAdapter.sharedInstance().nativeRemoteLog(i, map);
                } catch (Throwable th) {
                    Log.E(TAG, "remoteLog call jni error " + th);
                }
            }
        }

        /**
         * Returns the existing instance without locking when it is already set. Otherwise it locks
         * on the class and checks again, so concurrent first callers create only one instance.
         */
        public static RTCCSRemoteLoggerAdapter sharedInstance() {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(null, changeQuickRedirect, "4", RTCCSRemoteLoggerAdapter.class);
                if (proxy.isSupported) {
                    return (RTCCSRemoteLoggerAdapter) proxy.result;
                }
            }
            if (sharedInstance != null) {
                return sharedInstance;
            }
            synchronized (RTCCSRemoteLoggerAdapter.class) {
                if (sharedInstance == null) {
                    sharedInstance = new RTCCSRemoteLoggerAdapter();
                }
            }
            return sharedInstance;
        }

        /**
         * Reads the current gray config snapshot on each call, so a change in the snapshot affects
         * the next remoteLog without any caching here.
         */
        public static boolean useCrossPlatformRemoteLogger() {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(null, changeQuickRedirect, "5", boolean.class);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
            }
            return RTCCSGrayConfigSnapshot.getInstance().useCrossPlatformLoggerProccessor;
        }

        /**
         * Reports the snapshot's native-platform logger flag; the shown remoteLog path consults
         * only the cross-platform flag.
         */
        public static boolean useNativePlatformRemoteLogger() {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(null, changeQuickRedirect, "6", boolean.class);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
            }
            return RTCCSGrayConfigSnapshot.getInstance().useNativePlatformLoggerProccessor;
        }

}
