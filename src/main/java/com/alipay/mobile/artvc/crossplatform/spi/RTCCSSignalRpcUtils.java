/*
 * Sends RTC signalling and stats requests through the host app's RPC service on a shared RPC
 * thread pool. report builds a stat JSON and passes it to sendAlipayRpc. On a pool thread,
 * sendAlipayRpc picks a facade method from the operation type. Each task that runs then answers
 * its callback with a JSON string: the server content, or a made-up {"code","msg"} object on error
 * or an empty reply. RpcUtils keeps the facade and pool in static fields, creating each on first
 * use, and preLoadRpcThreadPool warms both.
 */
package com.alipay.mobile.artvc.crossplatform.spi;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.multimedia.serverprovider.ToolUtils;
import com.alipay.artvcroom.biz.service.rpc.MrtcFacade;
import com.alipay.artvcroom.biz.service.rpc.model.MrtcContentPB;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSUtils;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utilities.AppCommonUtility;
import com.alipay.mobile.base.rpc.impl.GlobalLoginInterceptor;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.common.RpcService;
import com.alipay.mobile.framework.service.common.TaskScheduleService;

import java.util.UUID;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * rpc utils
 */
public class RTCCSSignalRpcUtils {
    private static final String TAG = "[Crossplatform] RTCCSSignalRpcUtils";

    /**
     * 统一走rpc tread pool
     */
    public static class RpcUtils {

        /**
         * Created by the first getRpcFacade call and reused by every later RPC.
         */
        private static MrtcFacade rpcFacade;

        /**
         * Double-checked locking on RpcUtils.class means the proxy is built once. The three mcc
         * operation types are added to the GlobalLoginInterceptor user whitelist only at that same
         * moment.
         */
        public static MrtcFacade getRpcFacade(){
            if (rpcFacade == null) {
                synchronized (RpcUtils.class) {
                    if (rpcFacade == null) {
                        RpcService rpcService = (RpcService)LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(RpcService.class.getName());
                        rpcFacade = (MrtcFacade) rpcService.getRpcProxy(MrtcFacade.class);
                        GlobalLoginInterceptor.addRpcUserWhiteList("alipay.artvcroom.mcc.reportStat");
                        GlobalLoginInterceptor.addRpcUserWhiteList("alipay.artvcroom.mcc.createSession");
                        GlobalLoginInterceptor.addRpcUserWhiteList("alipay.artvcroom.mcc.exit");
                    }
                }
            }
            return rpcFacade;
        }

        /**
         * Acquired once from TaskScheduleService and shared by every sendAlipayRpc task.
         */
        private static ThreadPoolExecutor threadPoolExecutor;
        public static ThreadPoolExecutor getRpcThreadPool() {
            if (threadPoolExecutor == null) {
                synchronized (RpcUtils.class) {
                    if (threadPoolExecutor == null) {
                        threadPoolExecutor = getThreadPool(TaskScheduleService.ScheduleType.RPC);
                    }
                }
            }
            return threadPoolExecutor;
        }

        /**
         * Not cached: each call asks TaskScheduleService for the executor of the given type again.
         */
        public static ThreadPoolExecutor getThreadPool(TaskScheduleService.ScheduleType type) {
            TaskScheduleService taskScheduleService = (TaskScheduleService)LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName());
            ThreadPoolExecutor realExecutor = taskScheduleService.acquireExecutor(type);
            return realExecutor;
        }
    }

    /**
     * Each RPC task also calls this, so the facade gets created on the pool thread even if nothing
     * preloaded it.
     */
    public static void preLoadRpcThreadPool(){
        synchronized (RTCCSSignalRpcUtils.class) {
            RpcUtils.getRpcThreadPool();
            RpcUtils.getRpcFacade();
        }
    }

    /**
     * When the rtc_extern_report config reads "0", the callback fires at once on the caller's
     * thread with -1006. Otherwise it fires later on a pool thread with the parsed code and msg.
     */
    public static void report(final String bizName, final String subBiz, final String uid, final JSONObject eventExtra
            , final RTCCSEngineDefine.CommonCompleteCallback callback) {

        if ("0".equals(RTCCSUtils.alipayConfigForKey("rtc_extern_report"))) {
            callback.onComplete(-1006, "report disable");
            Log.I(TAG, "extern report rpc closed");
            return;
        }

        // The same UUID goes into the payload and is handed back as reqId in the response
        // callback.
        final String  requestId = UUID.randomUUID().toString();
        JSONObject stat = new JSONObject();
        stat.put("eventExtra", eventExtra);
        stat.put("eventType", 817);
        stat.put("clientTime", System.currentTimeMillis());
        stat.put("eventDesc", "");
        stat.put("requestId", requestId);
        stat.put("sessionId", "xic_stat");
        stat.put("opcmd", 1069);
        stat.put("bizName", bizName);
        stat.put("subBiz", subBiz);
        stat.put("uid", uid);
        stat.put("engineType", 4);


        // Device and app details, nested under ARTVCUserInfo in the stat.
        JSONObject userExtra = new JSONObject();
        userExtra.put("clientType", 2);
        userExtra.put("os", AppCommonUtility.getOSVersion());
        String model = Build.MODEL;
        userExtra.put("model", model);
        userExtra.put("sdkV", "8.0");
        userExtra.put("manuFacturer", Build.MANUFACTURER);
        // A failed version or uid lookup is only logged and leaves out the keys not yet added. The
        // report is still sent.
        try {
            userExtra.put("alipayV", AppCommonUtility.getAppVersion(LauncherApplicationAgent.getInstance().getBaseContext()));
            userExtra.put("alipayUid", AppCommonUtility.getAlipayUid());
        } catch (Throwable throwable) {
            Log.I(TAG, "get common env error=" + throwable);
        }

        stat.put("ARTVCUserInfo", userExtra);

        // This name does not equal "alipay.artvcroom.mcc.reportStat". It therefore falls through
        // to the endsWith("reportStat") branch and calls reportStat, not reportStat1.
        String bizName2 = "alipay.artvcroom.mrtc.reportStat";
        sendAlipayRpc(bizName2, requestId, JSON.toJSONString(stat), new RTCCSSignalNetSPIProviderImpl.RTCAlipayRpcCallback() {
            @Override
            public void onReceiveRpcResponse(String reqId, String content) {
                // The server reply and the made-up error string both carry code and msg. If the
                // server content lacks either key, getInt or getString throws and the caller gets
                // -1005.
                try {
                    org.json.JSONObject contentObject = new org.json.JSONObject(content);
                    int code = contentObject.getInt("code");
                    String msg = contentObject.getString("msg");
                    callback.onComplete(code, msg);
                } catch (Throwable throwable) {
                    Log.D(TAG, "parse json error=" + throwable);
                    callback.onComplete(-1005, "parse response error");
                }
            }
        });

    }

    /**
     * Returns right after queuing. The result always reaches the callback on a pool thread, never
     * through a return value.
     */
    public static void sendAlipayRpc(final String operationType, final String requestId, final String content
            , final RTCCSSignalNetSPIProviderImpl.RTCAlipayRpcCallback callback) {
        final long now = System.currentTimeMillis();
        // startTaskControl and endTaskControl bracket only the submission, not the task's run. The
        // finally block makes sure end is called even if execute throws.
        ToolUtils.startTaskControl();
        try {
            RpcUtils.getRpcThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    String rpcRetString = null;
                    String errorMsg = null;
                    int errorCode = 0;
                    try {
                        preLoadRpcThreadPool();

                        MrtcContentPB mrtcContentPB = new MrtcContentPB();
                        mrtcContentPB.content = content;
                        MrtcContentPB mrtcContentPB1 = null;
                        // Order matters because endsWith and equals checks are mixed. For example,
                        // "alipay.artvcroom.mcc.createSession" ends with "createSession" and goes
                        // to createMccSession. "alipay.artvcroom.mcc.reportStat" is matched
                        // exactly before the generic reportStat branch.
                        if (operationType.endsWith("initPubSubWebRTC")) {
                            Log.I(TAG, "alipay rpc " + operationType + "," + (System.currentTimeMillis() - now));
                            mrtcContentPB1 = RpcUtils.getRpcFacade().initPubSubWebRTC(mrtcContentPB);
                        } else if (operationType.endsWith("createSession")) {
                            Log.I(TAG, "alipay rpc " + operationType + "," + (System.currentTimeMillis() - now));
                            mrtcContentPB1 = RpcUtils.getRpcFacade().createMccSession(mrtcContentPB);
                        } else if (operationType.equals("alipay.artvcroom.mcc.exit")) {
                            mrtcContentPB1 = RpcUtils.getRpcFacade().exit1(mrtcContentPB);
                        } else if (operationType.equals("alipay.artvcroom.mcc.reportStat")) {
                            mrtcContentPB1 = RpcUtils.getRpcFacade().reportStat1(mrtcContentPB);
                        } else if (operationType.equals("alipay.artvcroom.mrtc.exit")) {
                            mrtcContentPB1 = RpcUtils.getRpcFacade().exit(mrtcContentPB);
                        } else if (operationType.equals("alipay.artvcroom.mrtc.reconnect")) {
                            mrtcContentPB1 = RpcUtils.getRpcFacade().reconnect(mrtcContentPB);
                        } else if (operationType.equals("alipay.mrtn.signal")) {
                            mrtcContentPB1 = RpcUtils.getRpcFacade().signal(mrtcContentPB);
                        } else if (operationType.equals("alipay.mrtn.connect")) {
                            mrtcContentPB1 = RpcUtils.getRpcFacade().connect(mrtcContentPB);
                        } else if (operationType.equals("alipay.mrtn.bind")) {
                            mrtcContentPB1 = RpcUtils.getRpcFacade().bind(mrtcContentPB);
                        } else if (operationType.equals("alipay.mrtn.connectAndBind")) {
                            mrtcContentPB1 = RpcUtils.getRpcFacade().connectAndBind(mrtcContentPB);
                        } else if (operationType.endsWith("reportStat")) {
                            mrtcContentPB1 = RpcUtils.getRpcFacade().reportStat(mrtcContentPB);
                        } else if (operationType.endsWith("code_preload")) {
                            // only warms up the facade, no request is sent
                            RpcUtils.getRpcFacade();
                            // mrtcContentPB1 stays null here, so the caller gets
                            // {"code":-1007,"msg":"oh no, server return response null : …"}. An
                            // operation type no branch matches gives the same message with code 0.
                            errorCode = -1007;
                        }

                        // A reply object with null content counts the same as no reply.
                        if (mrtcContentPB1 != null && mrtcContentPB1.content != null) {
                            rpcRetString = mrtcContentPB1.content;
                        } else {
                            errorMsg = "oh no, server return response null : " + operationType;
                        }
                    } catch (Throwable e) {
                        Log.D(TAG, "start pull rpc biz=" + operationType + ", exception:" + e);
                        // Concatenation with "" turns a null exception message into the text
                        // "null".
                        errorMsg = "" + e.getMessage();
                        // Only an RpcException whose code is 1002 keeps that code. Every other
                        // failure, RPC or not, becomes -1004.
                        if (RpcException.class.isAssignableFrom(e.getClass())) {
                            errorCode = -1004;
                            int code = ((RpcException) e).getCode();
                            if (code == 1002) {
                                errorCode = 1002;
                            }
                        } else {
                            errorCode = -1004;
                        }
                    }

                    if (rpcRetString == null) {
                        // JSON.toJSONString quotes and escapes the message. A timeout, for
                        // example, gives {"code":-1004,"msg":"timeout"}.
                        rpcRetString = "{\"code\":" + errorCode + ",\"msg\":" + JSON.toJSONString(errorMsg) + "}";
                    }
                    // Runs on the pool thread with the caller's requestId, whether the call
                    // succeeded or failed.
                    callback.onReceiveRpcResponse(requestId, rpcRetString);
                }
            });
        } finally {
            ToolUtils.endTaskControl();
        }
    }
}
