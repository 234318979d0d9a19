/*
 * Java side of a native statistics and periodic-report component. Three nested holder classes
 * carry data across the boundary: peer-connection reports go in, a report configuration goes in,
 * and a statistics snapshot comes out. Every native method takes a String id as its first
 * argument. parsePeerConnectionReports is the one instance wrapper, forwarding its arguments
 * unchanged to the native parser. Two static queries return switches read from the
 * RTCCSGrayConfigSnapshot singleton.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.crossplatform.spi.RTCCSGrayConfigSnapshot;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSCircleEventStatReportAdapter {
    private static final String TAG = "[Crossplatform] RTCCSCircleEventStatReportAdapter";
    public static ChangeQuickRedirect 支;

    /**
     * Has no work of its own beyond the PatchProxy constructor check.
     */
    public RTCCSCircleEventStatReportAdapter() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public static class RTCCSPeerConnectionStatData {
        public static ChangeQuickRedirect 支;
        public String reportId;
        public String reportType;
        public Map<String, String> statData;
        public double timestamp;

        public RTCCSPeerConnectionStatData() {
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

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public static class RTCCSStatTimerGeneratorConfig {
        public static ChangeQuickRedirect 支;
        public boolean enableReport;
        public boolean enableReport_hangup;
        public int firstTimerLength;
        public int rpcInterval1;
        public int rpcInterval2;
        public int sampleInterval1;
        public int sampleInterval2;
        public int totalTimerLength;

        public RTCCSStatTimerGeneratorConfig() {
            ChangeQuickRedirect redirect = 支;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
            // Both flags become true only on the normal path. When PatchProxy returns constructor
            // code, they keep the Java default of false.
            this.enableReport = true;
            this.enableReport_hangup = true;
        }
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public static class RTCCSStatisticsData {
        public static ChangeQuickRedirect 支;
        public String audioRecvBitrate;
        public String audioSendBitrate;
        public String callId;
        public String codecImplementationName;
        public double googBwePacketLostRate;
        public String localIp;
        public String remoteIp;
        public String rvFirstFrameResolution;
        public String totalRecvBitrate;
        public String totalSendBitrate;
        public String videoEncodeType;
        public String videoRecvFps;
        public String videoRecvResolution;
        public String videoSendFps;
        public String videoSendResolution;
        public long recvAudioPackgs;
        public long recvAudioBytes;
        public long sentAudioPackgs;
        public long sentAudioBytes;
        public long recvVideoPackgs;
        public long recvVideoBytes;
        public long sentVideoPackgs;
        public long sentVideoBytes;
        public long sentMinRtt;
        public long sentMaxRtt;
        public double audioLossRate;
        public double videoLossRate;
        public double availableSendBwe;
        public double callDuration;
        public Map<String, String> encryptInfo;
        public boolean isP2P;

        public RTCCSStatisticsData() {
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

    public native double nativeGetAvailableSendBw(String id);

    public native RTCCSStatisticsData nativeGetItemsForStatisticsData(String id);

    public native void nativeParsePeerConnectionReports(String id, RTCCSPeerConnectionStatData[] statDataArray, long time);

    /**
     * The enabled argument travels separately from the config's own enableReport and
     * enableReport_hangup fields.
     */
    public native void nativeStartCircleEventReportWithConfiguration(String id, boolean enabled, RTCCSStatTimerGeneratorConfig config);

    public native String nativeStatsString(String id);

    public native void nativeStopCircleEventReport(String id);

    public void parsePeerConnectionReports(String id, RTCCSPeerConnectionStatData[] statDataArray, long time) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            // Arguments followed by their parameter types and the return type
            Object[] args = new Object[7];
            args[0] = id;
            args[3] = String.class;
            args[1] = statDataArray;
            args[4] = RTCCSPeerConnectionStatData[].class;
            args[2] = time;
            args[5] = long.class;
            args[6] = void.class;
            // A supported result skips the native parse entirely, so no reports reach the native
            // side for that call.
            if (PatchProxy.proxy(args, this, redirect, "8").isSupported) {
                return;
            }
        }
        // The array and id are forwarded as given, with no null or empty check on the Java side.
        nativeParsePeerConnectionReports(id, statDataArray, time);
    }

    public static boolean onlyUseCrossPlatformCircleEventReport() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            // Being static, this passes no instance to PatchProxy, and a supported result is
            // unboxed from Boolean.
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "7", boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        // Without a supported patch result, the answer is the snapshot's current value, read on
        // every call.
        return RTCCSGrayConfigSnapshot.getInstance().onlyUseCrossPlatformCircleEventReport();
    }

    public static boolean useCrossPlatformCircleEventReport() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "9", boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        // Same pattern as onlyUseCrossPlatformCircleEventReport under id "9", reading the
        // snapshot's broader useCrossPlatformCircleEventReport switch.
        return RTCCSGrayConfigSnapshot.getInstance().useCrossPlatformCircleEventReport();
    }
}
