/*
 * Turns typed media-call report objects into string maps and hands them to ToolUtils.report, which
 * is called only from doBehavor. reportData picks a handler by the integer dataType and checks the
 * object's class. The handler then copies chosen fields into a HashMap under fixed keys, with a
 * fixed event id and action id. For WSS link and call-establish data, a smaller map may first go
 * to RTCCSRemoteLoggerAdapter.remoteLog, and the native path runs only when
 * useNativePlatformRemoteLogger is true. Two pieces of static state are shared by all instances: a
 * process-wide report switch and a per-case log-level config loaded lazily on the first common
 * event.
 */
package com.alipay.mobile.artvc.alipayReport;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.multimedia.serverprovider.ToolUtils;
import com.alipay.android.multimedia.serverprovider.bean.ReportLevel;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSRemoteLoggerAdapter;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.report.ReportInterface;
import com.alipay.mobile.artvc.report.params.GrpcLinkReportInfo;
import com.alipay.mobile.artvc.report.params.MRTCCallEstablishStatusInfo;
import com.alipay.mobile.artvc.report.params.MRTCCommonEvent;
import com.alipay.mobile.artvc.report.params.PublishReportInfo;
import com.alipay.mobile.artvc.report.params.SubscribeReportInfo;
import com.alipay.mobile.artvc.report.params.WssBuildLinkReportInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm",ExportJarName = "api",Level = "base-component", Product = "MRTC")
public class AlipayReporter implements ReportInterface {
    private static final String TAG = "AlipayReporter";
    /**
     * Process-wide switch read only by doBehavor; when false, handlers still build their maps and
     * cross-platform remoteLog calls still run, but nothing reaches ToolUtils.report.
     */
    private static boolean needReport = true;

    /**
     * JSON object parsed from the MRTC_event_report_log_level config, mapping a case id to a level
     * number; stays null before the first common event and when the config is empty.
     */
    private static JSONObject eventReportConfig;
    /**
     * Set to true before the config is fetched, so later calls never retry the lookup, even when
     * the config was empty or parsing threw.
     */
    private static boolean initedEventReportConfig;

    /**
     * Every report in this class passes through here, always with false as the last argument to
     * ToolUtils.report and always dropped when needReport is off.
     */
    private void doBehavor(String eventId, String actionId, HashMap<String, String> contentMap, ReportLevel reportLevel) {
        if (needReport) {
            ToolUtils.report(eventId, actionId, contentMap, reportLevel, false);
        }
    }

    private void logError(int dataType) {
        Log.E(TAG, "log Error with type = " + dataType);
    }


    /**
     * Handles only dataType 2 (WSS link), 3 (call establish status), 4 (common event) and 5 (gRPC
     * link); any other value returns silently without logging. isAssignableFrom also accepts
     * subclasses of the expected class, while a null or mismatched object only logs an error.
     */
    @Override
    public <T> void reportData(int dataType, T reportData) {

        if (dataType == 2) {
            if (reportData == null || !(WssBuildLinkReportInfo.class.isAssignableFrom(reportData.getClass()))) {
                logError(dataType);
                return;
            }
            WssBuildLinkReportInfo reportInfo = (WssBuildLinkReportInfo) reportData;
            reportWssBuildLinkInfo(reportInfo);
        } else if (dataType == 3) {
            if (reportData == null || !(MRTCCallEstablishStatusInfo.class.isAssignableFrom(reportData.getClass()))) {
                logError(dataType);
                return;
            }
            MRTCCallEstablishStatusInfo reportInfo = (MRTCCallEstablishStatusInfo) reportData;
            reportMRTCCallEstablishStatusInfo(reportInfo);
        } else if (dataType == 4) {
            if (reportData == null || !(MRTCCommonEvent.class.isAssignableFrom(reportData.getClass()))) {
                logError(dataType);
                return;
            }
            MRTCCommonEvent reportInfo = (MRTCCommonEvent) reportData;
            reportMRTCEvent(reportInfo);
        } else if (dataType == 5) {
            if (reportData == null || !(GrpcLinkReportInfo.class.isAssignableFrom(reportData.getClass()))) {
                logError(dataType);
                return;
            }
            GrpcLinkReportInfo reportInfo = (GrpcLinkReportInfo) reportData;
            reportGrpcLinkInfo(reportInfo);
        }
    }

    /**
     * Values built with "" + turn a null into the text "null", while subBiz, grpcLinkTime and
     * linkMsg are stored as they are and may be null map values. This handler goes straight to
     * doBehavor without consulting RTCCSRemoteLoggerAdapter.
     */
    private void reportGrpcLinkInfo(GrpcLinkReportInfo reportInfo) {
        HashMap<String, String> contentMap = new HashMap<>();
        contentMap.put("user_id", "" + reportInfo.mrtcUid);
        contentMap.put("bizName", "" + reportInfo.bizName);
        contentMap.put("subbiz", reportInfo.subBiz);
        contentMap.put("grpc_link_time",reportInfo.grpcLinkTime);
        contentMap.put("grpc_link_code", "" + reportInfo.linkCode);
        contentMap.put("grpc_link_msg", reportInfo.linkMsg);
        contentMap.put("clientType","android");
        Log.D(TAG, "reportGrpcLinkInfo behavor = "+contentMap.toString());
        doBehavor("UC-MRTC-C10", "RtcGrpcLink", contentMap, ReportLevel.MEDIUM);
    }

    private void reportMRTCCallEstablishStatusInfo(MRTCCallEstablishStatusInfo reportInfo) {
        Log.D(TAG, "reportMRTCCallEstablishStatusInfo " + reportInfo);
        // Cross-platform logging is independent of the native path: with both flags on, the same
        // four fields are sent twice, once under code -102 and once through doBehavor.
        if (RTCCSRemoteLoggerAdapter.useCrossPlatformRemoteLogger()) {
            Map<String,String> infoMap = new HashMap<>();
            infoMap.put("bizName","" + reportInfo.bizName);
            infoMap.put("subbiz","" + reportInfo.subbiz);
            infoMap.put("result","" + reportInfo.status);
            infoMap.put("hasInitiateSubscribe","" + reportInfo.hasInitiateSubscribe);
            RTCCSRemoteLoggerAdapter.remoteLog(-102,infoMap);
        }

        // With native logging off, only the cross-platform log, if enabled, is sent for this
        // event.
        if (!RTCCSRemoteLoggerAdapter.useNativePlatformRemoteLogger()) {
            return;
        }

        HashMap<String, String> contentMap = new HashMap<>();
        contentMap.put("bizName", "" + reportInfo.bizName);
        contentMap.put("subbiz", "" + reportInfo.subbiz);
        contentMap.put("result", "" + reportInfo.status);
        contentMap.put("hasInitiateSubscribe", "" + reportInfo.hasInitiateSubscribe);
        doBehavor("UC-MRTC-C04", "MRTCCallEstablishStatus", contentMap, ReportLevel.MEDIUM);
    }

    private void reportMRTCEvent(MRTCCommonEvent reportInfo) {
        HashMap<String, String> contentMap = new HashMap<>();

        // The lazy one-time load happens on the first common event, not at construction.
        if(!initedEventReportConfig){
            initedEventReportConfig = true;
            String config =  ToolUtils.getAlipayConfig("MRTC_event_report_log_level");
            if(!TextUtils.isEmpty(config)){
                eventReportConfig = JSON.parseObject(config);
            }
        }

        ReportLevel reportLevel = ReportLevel.MEDIUM;

        // A configured level per case id (1 = HIGH, 3 = LOW, else MEDIUM) overrides the event's own level
        if(eventReportConfig!=null && eventReportConfig.containsKey(reportInfo.caseId)){
            // Example: config {"C9":3} with caseId C9 gives LOW whatever logLevel says, and a
            // value of 7 leaves the MEDIUM set above.
            int val = eventReportConfig.getIntValue(reportInfo.caseId);
            switch (val){
                case 1:
                    reportLevel = ReportLevel.HIGH;
                    break;
                case 2:
                    reportLevel = ReportLevel.MEDIUM;
                    break;
                case 3:
                    reportLevel = ReportLevel.LOW;
                    break;
            }
        }else {
            // A caseId absent from the config, or a config that never loaded, leaves the choice to
            // the event's own logLevel.
            reportLevel = ReportLevel.getLevel(reportInfo.logLevel);
        }

        // Only reportContent goes into the map; caseId and seedId are passed as the event id and
        // action id instead of map entries.
        contentMap.put("reportContent",reportInfo.reportContent);
        doBehavor(reportInfo.caseId, reportInfo.seedId, contentMap, reportLevel);
    }

    /**
     * Collects room fields (r_ prefix), per-step subscribe results and timings (s_ prefix) and the
     * render flag, and sends them as SubscribeSummary at MEDIUM level.
     */
    private void reportSubscribeInfo(SubscribeReportInfo reportInfo) {
        HashMap<String, String> contentMap = new HashMap<>();

        contentMap.put("uid", reportInfo.uid);
        contentMap.put("r_roomId", reportInfo.roomId);
        contentMap.put("r_bizName", reportInfo.bizName);
        contentMap.put("r_subBiz", reportInfo.subBiz);

        contentMap.put("r_type", "" + reportInfo.roomType);
        contentMap.put("r_role", "" + reportInfo.roomRole);
        contentMap.put("r_engine", "" + reportInfo.roomEngine);
        contentMap.put("r_result", "" + reportInfo.roomResult);

        contentMap.put("receiveAudio", "" + reportInfo.recvAudio);
        contentMap.put("receiveVideo", "" + reportInfo.recvVideo);
        contentMap.put("s_signal_result", "" + reportInfo.signalResult);
        contentMap.put("s_pc_result", "" + reportInfo.peerConnectionResult);
        contentMap.put("s_feed_id", "" + reportInfo.feedId);

        contentMap.put("r_begin_timestamp", "" + reportInfo.beginTimeStamp);
        contentMap.put("r_response", "" + reportInfo.createOrJoinResponse);
        contentMap.put("r_recv_feed", "" + reportInfo.recvFeed);
        contentMap.put("subscribe", "" + reportInfo.subscribe);
        contentMap.put("s_response", "" + reportInfo.subscribeResponse);

        contentMap.put("s_recv_offer", "" + reportInfo.recvOffer);
        contentMap.put("s_recv_candidate", "" + reportInfo.recvCandidate);
        contentMap.put("s_send_answer", "" + reportInfo.sendAnswer);
        contentMap.put("s_send_candidate", "" + reportInfo.sendCandidate);
        contentMap.put("s_send_removecandidate", "" + reportInfo.sendRemoveCandidate);
        contentMap.put("s_pc_complete", "" + reportInfo.pcConnectComplete);
        contentMap.put("s_first_frame", "" + reportInfo.firstFrame);

        contentMap.put("s_close", "" + reportInfo.pcClosed);
        contentMap.put("p_close_code", "" + reportInfo.pcClosedCode);
        contentMap.put("use_blox", "" + reportInfo.useBloxRender);

        doBehavor("UC-ARTVC-C02", "SubscribeSummary", contentMap, ReportLevel.MEDIUM);
    }

    /**
     * Uses the same room fields as the subscribe summary plus encoding settings (bitrate goes
     * under maxBitrate), publish steps with p_ prefixes and an audio record retry count.
     */
    private void reportPublishInfo(PublishReportInfo reportInfo) {
        HashMap<String, String> contentMap = new HashMap<>();

        contentMap.put("uid", reportInfo.uid);
        contentMap.put("r_roomId", reportInfo.roomId);
        contentMap.put("r_bizName", reportInfo.bizName);
        contentMap.put("r_subBiz", reportInfo.subBiz);

        contentMap.put("r_type", "" + reportInfo.roomType);
        contentMap.put("r_role", "" + reportInfo.roomRole);
        contentMap.put("r_engine", "" + reportInfo.roomEngine);
        contentMap.put("r_result", "" + reportInfo.roomResult);

        contentMap.put("videoEnable", "" + reportInfo.videoEnable);
        contentMap.put("audioEnable", "" + reportInfo.audioEnable);
        contentMap.put("resolution", reportInfo.resolution);
        contentMap.put("fps", "" + reportInfo.fps);
        contentMap.put("maxBitrate", "" + reportInfo.bitrate);
        contentMap.put("p_signal_result", "" + reportInfo.signalResult);
        contentMap.put("p_pc_result", "" + reportInfo.peerConnectionResult);
        contentMap.put("p_feed_id", "" + reportInfo.feedId);

        contentMap.put("r_begin_timestamp", "" + reportInfo.beginTimeStamp);
        contentMap.put("r_response", "" + reportInfo.createOrJoinResponse);
        contentMap.put("publish", "" + reportInfo.publish);
        contentMap.put("p_response", "" + reportInfo.publishResponse);

        contentMap.put("p_send_offer", "" + reportInfo.sendOffer);
        contentMap.put("p_send_candidate", "" + reportInfo.sendCandidate);
        contentMap.put("p_recv_answer", "" + reportInfo.recvAnswer);
        contentMap.put("p_recv_candidate", "" + reportInfo.recvCandidate);
        contentMap.put("p_send_removecandidate", "" + reportInfo.sendRemoveCandidate);
        contentMap.put("p_pc_complete", "" + reportInfo.pcConnectComplete);

        contentMap.put("p_close", "" + reportInfo.pcClosed);
        contentMap.put("p_close_code", "" + reportInfo.pcClosedCode);
        contentMap.put("use_blox", "" + reportInfo.useBloxRender);
        contentMap.put("audio_record_retry_times", "" + reportInfo.audioRecordRetryTimes);

        doBehavor("UC-ARTVC-C01", "PublishSummary", contentMap, ReportLevel.MEDIUM);
    }

    private void reportWssBuildLinkInfo(WssBuildLinkReportInfo reportInfo) {
        // The cross-platform map carries only the four link fields under code -101; user, biz and
        // clientType are added only on the native path below.
        if (RTCCSRemoteLoggerAdapter.useCrossPlatformRemoteLogger()) {
            Map<String,String> infoMap = new HashMap<>();
            infoMap.put("wss_link_result","" + reportInfo.wssLinkResult);
            infoMap.put("wss_link_result_msg",reportInfo.wssLinkResultMsg);
            infoMap.put("wss_link_type","" + reportInfo.wssLinkType);
            infoMap.put("wss_link_time",reportInfo.wssLinkTime);
            RTCCSRemoteLoggerAdapter.remoteLog(-101,infoMap);
        }

        if (!RTCCSRemoteLoggerAdapter.useNativePlatformRemoteLogger()) {
            return;
        }

        HashMap<String, String> contentMap = new HashMap<>();
        contentMap.put("wss_link_result", "" + reportInfo.wssLinkResult);
        contentMap.put("wss_link_result_msg", reportInfo.wssLinkResultMsg);
        contentMap.put("wss_link_type", "" + reportInfo.wssLinkType);
        contentMap.put("wss_link_time", reportInfo.wssLinkTime);
        // mrtcUid, bizName and subBiz are stored directly, so a null stays a null value here,
        // whereas the gRPC handler concatenates mrtcUid and bizName into text.
        contentMap.put("user_id", reportInfo.mrtcUid);
        contentMap.put("bizName", reportInfo.bizName);
        contentMap.put("subbiz", reportInfo.subBiz);
        contentMap.put("clientType","android");

        Log.D(TAG, "reportWssBuildLinkInfo behavor = "+contentMap.toString());

        doBehavor("UC-MRTC-C03", "WSSBuildLink", contentMap, ReportLevel.MEDIUM);
    }

    /**
     * Writes the static flag, so the change affects every instance and each later doBehavor call,
     * but not the cross-platform remoteLog calls.
     */
    @Deprecated
    public static void setNeedReport(boolean needReport) {
        AlipayReporter.needReport = needReport;
    }
}
