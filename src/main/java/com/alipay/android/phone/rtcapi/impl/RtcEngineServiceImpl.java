/*
 * Service object on the IRtcCoreApiService base that hands out engine and cloud-render objects and
 * forwards native-library, JNI-mode, context and server-address queries to static helpers.
 * obtainRtcCoreApiInstance builds a fresh RtcCoreApiInnerImpl for each call, whereas
 * obtainCloudRenderService returns the instance from RtcCloudRenderApiServiceImpl.getInstance.
 * onCreate and onDestroy only defer to the superclass lifecycle. The class holds no instance
 * fields, so results depend only on arguments and the helpers' own state. Each method first offers
 * the call to PatchProxy through the static redirectTarget and returns the proxy's result whenever
 * it reports isSupported.
 */
package com.alipay.android.phone.rtcapi.impl;

import android.content.Context;

import com.alipay.android.phone.multimedia.rtccoreapi.IRtcCloudRenderService;
import com.alipay.android.phone.multimedia.rtccoreapi.IRtcCoreApiService;
import com.alipay.android.phone.multimedia.rtccoreapi.IRtcEngineApi;
import com.alipay.android.phone.multimedia.rtccoreapi.params.AlipayRtcOptions;
import com.alipay.android.phone.multimedia.rtccoreapi.params.ServerType;
import com.alipay.android.phone.rtcapi.impl.cloudrender.RtcCloudRenderApiServiceImpl;
import com.alipay.android.phone.rtcapi.impl.core.RtcCoreApiInnerImpl;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.config.JniConfigService;
import com.alipay.mobile.artvc.engine.AlipayRtcEngine;
import com.alipay.mobile.artvc.utilities.ServerAddressUtility;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.RtcContext;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Product = "MRTC", Level = "base-component")
public class RtcEngineServiceImpl extends IRtcCoreApiService {
    /**
     * Static hook shared by all methods and the constructor; null means every call runs its own
     * body.
     */
    public static ChangeQuickRedirect redirectTarget;

    public RtcEngineServiceImpl() {
        if (redirectTarget != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirectTarget, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }

    /**
     * Each call builds a new engine from the given context and options; nothing here keeps a
     * reference to it, so the caller owns it.
     */
    public IRtcEngineApi obtainRtcCoreApiInstance(Context context, AlipayRtcOptions options) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, options, Context.class, AlipayRtcOptions.class, IRtcEngineApi.class}, this, redirectTarget, "6");
            if (proxyResult.isSupported) {
                return (IRtcEngineApi) proxyResult.result;
            }
        }
        return new RtcCoreApiInnerImpl(context, options);
    }

    @Override
    public void onCreate() {
        if (redirectTarget != null) {
            // A supported redirect returns early, and super.onCreate is then never called.
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirectTarget, "7", void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        super.onCreate();
    }

    /**
     * Maps each ServerType constant to the matching ServerAddressUtility constant, for example
     * SERVER_PRE to ServerAddressUtility.SERVER_PRE.
     */
    public String getRtcServerUrl(ServerType serverType) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(serverType, this, redirectTarget, "1", ServerType.class, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // Switching on a null serverType throws NullPointerException, because an enum switch reads
        // the constant's ordinal.
        switch (serverType) {
            case SERVER_DEV:
                return ServerAddressUtility.SERVER_DEV;
            case SERVER_PRE:
                return ServerAddressUtility.SERVER_PRE;
            case SERVER_TEST:
                return ServerAddressUtility.SERVER_TEST;
            case SERVER_ONLINE:
                return ServerAddressUtility.SERVER_ONLINE;
            case SERVER_SANDBOX:
                return ServerAddressUtility.SERVER_SANDBOX;
            // Any ServerType constant not listed above yields an empty string rather than null.
            default:
                return "";
        }
    }

    @Override
    public void onDestroy() {
        if (redirectTarget != null) {
            // As in onCreate, a supported redirect skips super.onDestroy entirely.
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirectTarget, "8", void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        super.onDestroy();
    }

    public void updateContext(Context appContext) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(appContext, this, redirectTarget, "9", Context.class, void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // The context is passed straight to RtcContext's static updateContext; this object stores
        // nothing.
        RtcContext.updateContext(appContext);
    }

    public boolean isLoadedMrtcNativeSo() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirectTarget, "3", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Only queries AlipayRtcEngine for whether the native library is loaded; it does not
        // trigger loading.
        return AlipayRtcEngine.isLoadedMrtcNativeLibrary();
    }

    public boolean loadMrtcNativeSo() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirectTarget, "4", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Asks AlipayRtcEngine to load the native library and returns its boolean outcome
        // unchanged.
        return AlipayRtcEngine.loadMrtcNativeLibrary();
    }

    public boolean isDynamicJniMode() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirectTarget, "2", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Reports the JNI registration mode from JniConfigService's static setting.
        return JniConfigService.isDynamicJniRegistration();
    }

    public IRtcCloudRenderService obtainCloudRenderService() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirectTarget, "5", IRtcCloudRenderService.class);
            if (proxyResult.isSupported) {
                return (IRtcCloudRenderService) proxyResult.result;
            }
        }
        // Unlike obtainRtcCoreApiInstance, this returns the instance from getInstance rather than
        // constructing a new object here.
        return RtcCloudRenderApiServiceImpl.getInstance();
    }
}
