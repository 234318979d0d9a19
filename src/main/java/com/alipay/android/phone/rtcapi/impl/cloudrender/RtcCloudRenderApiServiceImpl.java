/*
 * Exposes the cloud-render service interface by passing each call to static methods of
 * AlipayRtcEngine, converting types where the two APIs differ. Every method and constructor first
 * reads a static ChangeQuickRedirect field. When that field is set and PatchProxy reports the call
 * as supported, the proxied result replaces the default body. One instance is held in a nested
 * holder class and handed out by getInstance. Report callbacks are wrapped so that engine results
 * reach the caller's callback.
 */
package com.alipay.android.phone.rtcapi.impl.cloudrender;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.multimedia.rtccoreapi.IRtcCloudRenderApi;
import com.alipay.android.phone.multimedia.rtccoreapi.IRtcCloudRenderService;
import com.alipay.android.phone.multimedia.rtccoreapi.cloudrender.CloudRenderOptions;
import com.alipay.android.phone.multimedia.rtccoreapi.cloudrender.RTCCSEngineDefine;
import com.alipay.android.phone.rtcapi.impl.utils.TypeConvertor;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.engine.AlipayRtcEngine;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RtcCloudRenderApiServiceImpl implements IRtcCloudRenderService {
    /**
     * When non-null, every method and constructor of this class offers its call to PatchProxy
     * before running its own body; each reads it once into a local first.
     */
    public static ChangeQuickRedirect 支;

    public RtcCloudRenderApiServiceImpl() {
        // With no redirect set, initInstance returns without doing anything.
        initInstance();
    }

    // The marker argument only selects the patchable constructor variant
    public RtcCloudRenderApiServiceImpl(RtcCloudRenderApiServiceImpl_IA marker) {
        // initInstanceWithMarker runs initInstance on both of its paths, so this constructor does
        // everything the no-arg one does.
        initInstanceWithMarker(marker);
    }

    public static RtcCloudRenderApiServiceImpl getInstance() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            // This is a static method, so no receiver is passed; a supported result supplies the
            // instance in place of the holder's.
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "6", RtcCloudRenderApiServiceImpl.class);
            if (result.isSupported) {
                return (RtcCloudRenderApiServiceImpl) result.result;
            }
        }
        // Reading the holder field initializes InnerClass on first use, so the instance is built
        // lazily and only once per class loader.
        return InnerClass.instance;
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public static class InnerClass {
        public static ChangeQuickRedirect 支;
        /**
         * Built through the marker constructor with a null marker, so the initInstanceWithMarker
         * path runs rather than the no-arg one.
         */
        private static RtcCloudRenderApiServiceImpl instance = new RtcCloudRenderApiServiceImpl(null);

        public InnerClass() {
            ChangeQuickRedirect redirect = 支;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "2");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }
    }

    @Override
    public void cloudrenderReport(String reportMethod, String commonBizTag, String uuid, JSONObject reportData, RTCCSEngineDefine.CommonCompleteCallback callback) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            // Slots 0–4 hold the five arguments, 5–9 their declared classes in the same order, and
            // 10 the void return type; for example, reportMethod sits at 0 and String.class at 5.
            Object[] args = new Object[11];
            args[0] = reportMethod;
            args[5] = String.class;
            args[1] = commonBizTag;
            args[6] = String.class;
            args[2] = uuid;
            args[7] = String.class;
            args[3] = reportData;
            args[8] = JSONObject.class;
            args[4] = callback;
            args[9] = RTCCSEngineDefine.CommonCompleteCallback.class;
            args[10] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "2").isSupported) {
                return;
            }
        }
        // The caller's callback is wrapped because the engine expects the crossplatform
        // CommonCompleteCallback type, not the rtccoreapi one this interface receives.
        AlipayRtcEngine.cloudrenderReport(reportMethod, commonBizTag, uuid, reportData, new ReportCompleteCallback(this, callback));
    }

    @Override
    public Map<String, String> getCloudRenderConfigs() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", Map.class);
            if (result.isSupported) {
                return (Map<String, String>) result.result;
            }
        }
        return AlipayRtcEngine.getCloudRenderConfigs();
    }

    @Override
    public Map<String, String> getCloudRenderConfigs(String businessID, String bizType) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            // Two parameters give five slots: the values at 0–1, their classes at 2–3, and the Map
            // return type at 4.
            Object[] args = new Object[5];
            args[0] = businessID;
            args[2] = String.class;
            args[1] = bizType;
            args[3] = String.class;
            args[4] = Map.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "4");
            if (result.isSupported) {
                return (Map<String, String>) result.result;
            }
        }
        return AlipayRtcEngine.getCloudRenderConfigs(businessID, bizType);
    }

    @Override
    public RTCCSEngineDefine.RTCCloudRenderPreference getCloudRenderPreference() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "5",
                    RTCCSEngineDefine.RTCCloudRenderPreference.class);
            if (result.isSupported) {
                return (RTCCSEngineDefine.RTCCloudRenderPreference) result.result;
            }
        }
        // The engine's preference type differs from the one this interface returns, so
        // TypeConvertor maps one to the other.
        return TypeConvertor.convertRTCCloudRenderPreference(AlipayRtcEngine.getCloudRenderPreference());
    }

    @Override
    public IRtcCloudRenderApi obtainCloudRenderApiInstance(Context context, CloudRenderOptions options) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = context;
            args[2] = Context.class;
            args[1] = options;
            args[3] = CloudRenderOptions.class;
            args[4] = IRtcCloudRenderApi.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "7");
            if (result.isSupported) {
                return (IRtcCloudRenderApi) result.result;
            }
        }
        // A new RtcCloudRenderApiInnerImpl is created on every call; nothing here caches or reuses
        // it.
        return new RtcCloudRenderApiInnerImpl(context, options);
    }

    @Override
    public void preloadCloudRender() {
        ChangeQuickRedirect redirect = 支;
        // The short-circuit && skips the proxy call entirely when no redirect is set.
        if (redirect != null && PatchProxy.proxy(this, redirect, "8", void.class).isSupported) {
            return;
        }
        AlipayRtcEngine.preloadCloudRender();
    }

    private void initInstance() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    private void initInstanceWithMarker(RtcCloudRenderApiServiceImpl_IA marker) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            // The marker is passed through as the only proxied constructor argument.
            ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{marker});
            if (code != null) {
                // initInstance runs before afterSuper, so its own redirect check happens first.
                initInstance();
                code.afterSuper(this);
                return;
            }
        }
        initInstance();
    }

    // Forwards the engine's report result to the caller's callback
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public static class ReportCompleteCallback implements com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine.CommonCompleteCallback {
        public static ChangeQuickRedirect 支;
        final RtcCloudRenderApiServiceImpl owner;
        final RTCCSEngineDefine.CommonCompleteCallback callback;

        public ReportCompleteCallback(RtcCloudRenderApiServiceImpl owner, RTCCSEngineDefine.CommonCompleteCallback callback) {
            ChangeQuickRedirect redirect = 支;
            if (redirect != null) {
                // The proxy may supply both field values; each branch assigns the two final fields
                // exactly once before it returns.
                ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{owner, callback});
                if (code != null) {
                    this.owner = (RtcCloudRenderApiServiceImpl) code.getFieldValue(0);
                    this.callback = (RTCCSEngineDefine.CommonCompleteCallback) code.getFieldValue(1);
                    code.afterSuper(this);
                    return;
                }
            }
            this.owner = owner;
            this.callback = callback;
        }

        @Override
        public void onComplete(int code, String msg) {
            ChangeQuickRedirect redirect = 支;
            if (redirect != null) {
                Object[] args = new Object[5];
                // code is autoboxed into the Object array, and int.class at slot 2 records its
                // primitive type.
                args[0] = code;
                args[2] = int.class;
                args[1] = msg;
                args[3] = String.class;
                args[4] = void.class;
                if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                    return;
                }
            }
            // The field is read into a local, and forwarding is skipped when the caller passed a
            // null callback, so such a report completes with no notification.
            RTCCSEngineDefine.CommonCompleteCallback target = callback;
            if (target != null) {
                target.onComplete(code, msg);
            }
        }
    }
}
