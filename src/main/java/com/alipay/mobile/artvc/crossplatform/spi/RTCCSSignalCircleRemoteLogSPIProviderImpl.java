/*
 * Turns per-stream stat samples into a JSON array and hands it, with common log parameters, to a
 * client delegate through one shared instance. Callers get the instance from sharedInstance and
 * install a RemoteLogInterface with setDelegateRemoteLog. Until a delegate is installed, the
 * parameter and stats objects are still built and the stats are still logged locally, but nothing
 * is forwarded. Every method body first checks the static redirect field 支, and when the proxy
 * reports support it returns the proxy's result instead of running the body. Exceptions thrown by
 * the delegate or by malformed stat entries are written to the error log rather than thrown.
 */
package com.alipay.mobile.artvc.crossplatform.spi;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.monitor.CpuMonitor;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

import org.elsavia.RtcContext;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSSignalCircleRemoteLogSPIProviderImpl {

    /**
     * Created lazily by cpuUsePercentage on the first call where a global context exists and
     * CpuMonitor.isSupported() is true. Until both hold it stays null and each call tries again.
     */
    private CpuMonitor cpuMonitor;
    /**
     * Receiver of the common-parameter and log callbacks. It is null until setDelegateRemoteLog is
     * called, and while it is null, results are built but not forwarded.
     */
    private RemoteLogInterface delegate;
    private static final String TAG = "[Crossplatform] RTCCSSignalCircleRemoteLogSPIProviderImpl";
    /**
     * Filled lazily by sharedInstance and never reset in this class.
     */
    private static RTCCSSignalCircleRemoteLogSPIProviderImpl sharedInstance;
    public static ChangeQuickRedirect 支;

    /**
     * When the redirect is set and the proxy returns constructor code, that code runs through
     * afterSuper and the body ends. Either way no fields are initialised here.
     */
    public RTCCSSignalCircleRemoteLogSPIProviderImpl() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * Returns -1 when no monitor can be made, for example before a global context exists or where
     * CpuMonitor.isSupported() is false. Otherwise it returns the monitor's current usage reading.
     */
    private double cpuUsePercentage() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", double.class);
            if (result.isSupported) {
                return (Double) result.result;
            }
        }
        if (cpuMonitor == null) {
            Context context = RtcContext.getGlobalContext();
            if (context != null && CpuMonitor.isSupported()) {
                cpuMonitor = new CpuMonitor(context);
            }
        }
        if (cpuMonitor == null) {
            return -1;
        }
        return cpuMonitor.getCpuUsageCurrent();
    }

    /**
     * Starts from RTCCSLogCommonParams.currentCommonParams() and lets the delegate add to that
     * same object, keyed by eventName. The other fields keep their defaults unless the delegate
     * fills them.
     */
    private RTCCSCircleEventCommonParams generateLogCommonParams(int sequence, String eventName) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = sequence;
            os[2] = int.class;
            os[1] = eventName;
            os[3] = String.class;
            os[4] = RTCCSCircleEventCommonParams.class;
            PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "2");
            if (result.isSupported) {
                return (RTCCSCircleEventCommonParams) result.result;
            }
        }
        RTCCSCircleEventCommonParams commonParams = new RTCCSCircleEventCommonParams();
        commonParams.commonParams = RTCCSLogCommonParams.currentCommonParams();
        // A delegate that throws is logged and ignored, so the caller still receives the object
        // with commonParams set.
        try {
            if (delegate != null) {
                delegate.generateLogCommonParams(eventName, commonParams);
            }
        } catch (Throwable e) {
            Log.E(TAG, ToolSet.getStackTraceString(e));
        }
        return commonParams;
    }

    /**
     * Copies each entry into a new JSONObject. A null map throws NullPointerException on entrySet.
     */
    private JSONObject mapStringToJsonObject(Map<String, String> params) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(params, this, redirect, "3", Map.class, JSONObject.class);
            if (result.isSupported) {
                return (JSONObject) result.result;
            }
        }
        JSONObject paramsObject = new JSONObject();
        for (Map.Entry<String, String> param : params.entrySet()) {
            paramsObject.put(param.getKey(), param.getValue());
        }
        return paramsObject;
    }

    /**
     * Builds one JSON object per stat sample, holding "time" plus one nested object per logParams
     * key, and sends the whole array to the delegate under eventName.
     */
    private void remoteLog(int eventId, double cpuPercent, String eventName, RTCCSCircleStatInfo[] circleStatInfos) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            Object[] os = new Object[9];
            os[0] = eventId;
            os[4] = int.class;
            os[1] = cpuPercent;
            os[5] = double.class;
            os[2] = eventName;
            os[6] = String.class;
            os[3] = circleStatInfos;
            os[7] = RTCCSCircleStatInfo[].class;
            os[8] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "4").isSupported) {
                return;
            }
        }
        // Any exception while building, such as from a null logParams or stutters array, is caught
        // below. In that case the delegate gets nothing for this batch and nothing is thrown.
        try {
            JSONArray paramsArray = new JSONArray();
            for (RTCCSCircleStatInfo info : circleStatInfos) {
                JSONObject paramsObject = new JSONObject();
                paramsObject.put("time", info.logTime);
                for (Map.Entry<String, Map<String, String>> params : info.logParams.entrySet()) {
                    JSONObject logParamsObject = mapStringToJsonObject(params.getValue());
                    // Three keys get extra data: "ssrcVideoRecv" takes stutters and
                    // lastRenderTimestamp, "ssrcAudioSend" takes the localAudio pair, and
                    // "ssrcAudioRecv" takes the remoteAudio pair. Any other key is copied as its
                    // flat map only.
                    if ("ssrcVideoRecv".equals(params.getKey())) {
                        JSONArray stuttersArray = new JSONArray();
                        for (Map<String, String> map : info.stutters) {
                            JSONObject stutterObject = mapStringToJsonObject(map);
                            stuttersArray.add(stutterObject);
                        }
                        // These are added after the copied entries, so they replace any same-named
                        // keys from the params map. Example: a video entry {"fps":"25"} with one
                        // stutter {"dur":"120"} becomes
                        // {"fps":"25","stutters":[{"dur":"120"}],"lastRenderTimestamp":info.lastRenderTimestamp}.
                        logParamsObject.put("stutters", stuttersArray);
                        logParamsObject.put("lastRenderTimestamp", info.lastRenderTimestamp);
                    } else if ("ssrcAudioSend".equals(params.getKey())) {
                        JSONArray stuttersArray = new JSONArray();
                        for (Map<String, String> map : info.localAudioStutters) {
                            JSONObject stutterObject = mapStringToJsonObject(map);
                            stuttersArray.add(stutterObject);
                        }
                        logParamsObject.put("stutters", stuttersArray);
                        logParamsObject.put("lastRenderTimestamp", info.localAudioLastRenderTimestamp);
                    } else if ("ssrcAudioRecv".equals(params.getKey())) {
                        JSONArray stuttersArray = new JSONArray();
                        for (Map<String, String> map : info.remoteAudioStutters) {
                            JSONObject stutterObject = mapStringToJsonObject(map);
                            stuttersArray.add(stutterObject);
                        }
                        logParamsObject.put("stutters", stuttersArray);
                        logParamsObject.put("lastRenderTimestamp", info.remoteAudioLastRenderTimestamp);
                    }
                    paramsObject.put(params.getKey(), logParamsObject);
                }
                paramsArray.add(paramsObject);
            }
            // Logged before the delegate check, so the serialised stats appear in the local log
            // even when no delegate is set.
            Log.I(TAG, "streamId: " + eventName + " stats :" + JSON.toJSONString(paramsArray));
            if (delegate != null) {
                delegate.remoteLog(eventName, paramsArray);
            }
        } catch (Throwable e) {
            Log.E(TAG, ToolSet.getStackTraceString(e));
        }
    }

    /**
     * Implemented by the client. generateLogCommonParams may fill the passed object in place, and
     * remoteLog receives the finished stats array.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public interface RemoteLogInterface {

        void generateLogCommonParams(String eventName, RTCCSCircleEventCommonParams commonParams);

        void remoteLog(String eventName, JSONArray params);
    }

    /**
     * Mutable holder passed to the delegate. generateLogCommonParams sets commonParams, and the
     * remaining fields start as null or 0 until whoever fills the object sets them.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public static class RTCCSCircleEventCommonParams {
        public static ChangeQuickRedirect 支;
        public RTCCSLogCommonParams commonParams;
        public Map<String, String> configParams;
        public Map<String, String>[] stutters;
        public long lastRenderTimestamp;
        public Map<String, String>[] localAudioStutters;
        public long localAudioLastRenderTimestamp;
        public Map<String, String>[] remoteAudioStutters;
        public long remoteAudioLastRenderTimestamp;

        public RTCCSCircleEventCommonParams() {
            ChangeQuickRedirect redirect = 支;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }
    }

    /**
     * [Get the singleton of RTCCSSignalCircleRemoteLogSPIProviderImpl]
     * @return [Singleton of RTCCSSignalCircleRemoteLogSPIProviderImpl]
     */
    public static RTCCSSignalCircleRemoteLogSPIProviderImpl sharedInstance() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "6",
                    RTCCSSignalCircleRemoteLogSPIProviderImpl.class);
            if (result.isSupported) {
                return (RTCCSSignalCircleRemoteLogSPIProviderImpl) result.result;
            }
        }
        // Fast path without locking once the instance exists.
        if (sharedInstance != null) {
            return sharedInstance;
        }

        synchronized (RTCCSSignalCircleRemoteLogSPIProviderImpl.class) {
            // Checked again inside the class lock, so a caller that waited on the lock reuses the
            // instance made by the caller before it.
            if (sharedInstance == null) {
                sharedInstance = new RTCCSSignalCircleRemoteLogSPIProviderImpl();
            }
        }

        return sharedInstance;
    }

    /**
     * [Set the caller of remote log]
     * @param delegate [Caller of remote log]
     */
    public void setDelegateRemoteLog(RemoteLogInterface delegate) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null
                && PatchProxy.proxy(delegate, this, redirect, "5", RemoteLogInterface.class, void.class).isSupported) {
            return;
        }
        // Replaces any earlier delegate. Passing null stops later remoteLog calls from forwarding.
        this.delegate = delegate;
    }

}
