/*
 * Forwards remote-log requests to a client-supplied RemoteLogCallback through one shared instance,
 * and supplies the current common log parameters on request. A caller gets the instance from
 * sharedInstance and the client registers its callback with setDelegateRemoteLog. After that,
 * remoteLog passes dataType and both map references straight to the callback; before registration
 * these calls are dropped. Every method body first checks the static redirect field 支 and returns
 * the proxy's result when it reports support.
 */
package com.alipay.mobile.artvc.crossplatform.spi;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSSignalRemoteLogSPIProviderImpl {

    /**
     * Null until setDelegateRemoteLog is called, and while null, remoteLog does nothing.
     */
    private RemoteLogCallback callbackImpl;
    private static RTCCSSignalRemoteLogSPIProviderImpl sharedInstance;
    public static ChangeQuickRedirect 支;

    public RTCCSSignalRemoteLogSPIProviderImpl() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    public RTCCSLogCommonParams generateLogCommonParams(int dataType) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(Integer.valueOf(dataType), this, redirect, "1", int.class,
                    RTCCSLogCommonParams.class);
            if (result.isSupported) {
                return (RTCCSLogCommonParams) result.result;
            }
        }
        // Returns whatever RTCCSLogCommonParams.currentCommonParams() gives at call time, the same
        // source the circle provider starts from.
        return RTCCSLogCommonParams.currentCommonParams();
    }

    /**
     * Pure pass-through: the maps are neither copied nor checked, so null maps reach the callback
     * as null.
     */
    public void remoteLog(int dataType, Map<String, String> commonParams,
                          Map<String, String> configParams) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            Object[] os = new Object[7];
            os[0] = dataType;
            os[3] = int.class;
            os[1] = commonParams;
            os[4] = Map.class;
            os[2] = configParams;
            os[5] = Map.class;
            os[6] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "2").isSupported) {
                return;
            }
        }
        // A null callback drops the entry without error. Otherwise the callback runs synchronously
        // on the caller's thread.
        if (callbackImpl != null) {
            callbackImpl.remoteLog(dataType, commonParams, configParams);
        }
    }

    /**
     * @class RemoteLogCallback
     * @description: Callback of remote log
    */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public interface RemoteLogCallback {
      /**
       * Receives exactly the arguments given to remoteLog, including the same map objects.
       */
      void remoteLog(int dataType,
                     Map<String, String> commonParams,
                     Map<String, String> configParams);
    }

    public static RTCCSSignalRemoteLogSPIProviderImpl sharedInstance() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "4", RTCCSSignalRemoteLogSPIProviderImpl.class);
            if (result.isSupported) {
                return (RTCCSSignalRemoteLogSPIProviderImpl) result.result;
            }
        }
        // Fast path without locking once the instance exists.
        if (sharedInstance != null) {
            return sharedInstance;
        }

        synchronized (RTCCSSignalRemoteLogSPIProviderImpl.class) {
            // Checked again inside the class lock, so a caller that waited on the lock reuses the
            // instance made by the caller before it.
            if (sharedInstance == null) {
                sharedInstance = new RTCCSSignalRemoteLogSPIProviderImpl();
            }
        }

        return sharedInstance;
    }

    /**
     * [Set client caller of remote log]
     * @param remoteLogCallback [Client caller]
     */
    public void setDelegateRemoteLog(RemoteLogCallback remoteLogCallback) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null
                && PatchProxy.proxy(remoteLogCallback, this, redirect, "3", RemoteLogCallback.class, void.class).isSupported) {
            return;
        }
        // Replaces any previous callback. Passing null turns forwarding off.
        this.callbackImpl = remoteLogCallback;
    }

}
