/*
 * Runs one RPC for the native layer on a worker thread and reports the outcome back through
 * MrtsRpcWrapper.nativeOnRpcResponse. The operation type string selects the facade method, the
 * content string becomes the request body, and the response headers are serialised to JSON. The
 * result code is 0 for a response with content, -11 when there is no usable body (including an
 * unrecognised operation type), the RpcException code for RPC failures, and -12 for other errors.
 * run either hands off to DexAOPEntry or calls __run_stub_private directly, and the work itself is
 * always done in __run_stub_private.
 */
package com.alipay.mobile.artvc.mrts;

import com.alibaba.fastjson.JSON;
import com.alipay.artvcroom.biz.service.rpc.model.MrtcContentPB;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.common.rpc.RpcInvokeContext;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(ExportJarName = "api", BundleName = "mobile-artvcs-arm", Product = "MRTC", Level = "base-component")
public class MrtsRpcWrapper$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect 支;
    final String content;
    final String operationType;
    /**
     * Opaque handle returned unchanged to the native callback. Java never interprets it.
     */
    final long rpcCallbackWrapperPtr;

    public MrtsRpcWrapper$1(String content, String operationType, long rpcCallbackWrapperPtr) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{content, operationType, Long.valueOf(rpcCallbackWrapperPtr)});
            if (code != null) {
                this.content = (String) code.getFieldValue(0);
                this.operationType = (String) code.getFieldValue(1);
                this.rpcCallbackWrapperPtr = (Long) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.content = content;
        this.operationType = operationType;
        this.rpcCallbackWrapperPtr = rpcCallbackWrapperPtr;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // These empty strings are what the native side receives when there is no body or no
        // headers.
        String responseContent = "";
        String responseHeadersJson = "";
        int resultCode;
        // Fetched before the call so the finally block can still read headers when the call
        // throws. If fetching it throws, it stays null and the header JSON stays empty.
        RpcInvokeContext invokeContext = null;
        try {
            MrtcContentPB request = new MrtcContentPB();
            request.content = content;
            invokeContext = MrtsRpcWrapper.rpcService.getRpcInvokeContext(MrtsRpcWrapper.getRpcFacade());
            MrtcContentPB response = null;
            // String matching is exact. For example, "alipay.mrtn.unknown" matches no branch,
            // leaves response null and ends with resultCode -11 and empty content.
            if (operationType.equals("alipay.mrtn.signal")) {
                response = MrtsRpcWrapper.getRpcFacade().signal(request);
            } else if (operationType.equals("alipay.artvcroom.mrtc.reportStat")) {
                response = MrtsRpcWrapper.getRpcFacade().reportStat(request);
            } else if (operationType.equals("alipay.mrtn.connect")) {
                response = MrtsRpcWrapper.getRpcFacade().connect(request);
            } else if (operationType.equals("alipay.mrtn.bind")) {
                response = MrtsRpcWrapper.getRpcFacade().bind(request);
            } else if (operationType.equals("alipay.mrtn.connectAndBind")) {
                response = MrtsRpcWrapper.getRpcFacade().connectAndBind(request);
            }
            // A response object whose content is null is also reported as -11.
            if (response != null && response.content != null) {
                resultCode = 0;
                responseContent = response.content;
            } else {
                // No usable response body
                resultCode = -11;
            }
        } catch (Throwable e) {
            Log.W("[MRTC] MrtsRpcWrapper", "mrts rpc operation-type=" + operationType + ", exception:" + e);
            // RPC failures report their own code, anything else is -12
            resultCode = RpcException.class.isAssignableFrom(e.getClass()) ? ((RpcException) e).getCode() : -12;
        } finally {
            // Runs after both success and failure. A serialisation error is only logged and leaves
            // the header JSON empty.
            if (invokeContext != null) {
                Map responseHeaders = invokeContext.getResponseHeaders();
                if (responseHeaders != null) {
                    try {
                        responseHeadersJson = JSON.toJSONString(responseHeaders);
                    } catch (Exception e) {
                        Log.W("[MRTC] MrtsRpcWrapper", "mrts rpc header json error, exception:" + e.toString());
                    }
                }
            }
        }
        // Outside the try above, so the native callback is made exactly once per run with whatever
        // code was reached. If the callback itself throws, the fatal flag is set, and
        // sendAlipayRpc then refuses every later request.
        try {
            MrtsRpcWrapper.nativeOnRpcResponse(rpcCallbackWrapperPtr, resultCode, responseContent, responseHeadersJson);
        } catch (Throwable e) {
            MrtsRpcWrapper.hasFatalException = true;
            Log.E("[MRTC] MrtsRpcWrapper", "mrts rpc nativeOnRpcResponse exception:" + e.toString());
        }
    }

    /**
     * Entry point for the AOP stub interface. It runs the same body as run without the AOP check.
     */
    public void __run_stub() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Let the AOP layer wrap the run when it is enabled
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == MrtsRpcWrapper$1.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(MrtsRpcWrapper$1.class, this);
            return;
        }
        __run_stub_private();
    }
}
