/*
 * Routes events from the wss channel back into the owning WebSocketProcessor: errors, closes,
 * connects, and text or binary messages. Close and socket-error events cancel the processor's
 * pending timeoutRunnable and report the link state, then try resetToOnline and fall back to
 * tryToReconnect only when that returns false. A connect event records connection statistics,
 * restores currentRetryTimes to CONNECT_RETRY_TIMES and calls resendMsg. Binary frames are
 * decompressed, decoded as UTF-8 and passed to the text handler, so both message paths end in
 * handleRecvMsg.
 */
package com.alipay.mobile.artvc.websocket;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.statistic.global.SGRoomReporter;
import com.alipay.mobile.artvc.statistic.global.StatsGlobalReportManager;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.artvc.websocket.virtual.WssCallbackInterface;
import com.alipay.mobile.artvc.websocket.virtual.WssCloseReasonType;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * Callback from the wss channel into WebSocketProcessor. Each event checks the processor's
 * signalReceiver, and a null one means the event is logged and goes no further.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class WebSocketProcessor$28 implements WssCallbackInterface {
    public static ChangeQuickRedirect 支;
    /**
     * Processor whose fields and methods every callback reads and changes; it is assigned once, in
     * the constructor.
     */
    final WebSocketProcessor webSocketProcessor;

    /**
     * If PatchProxy hands back a ConstructorCode, the processor is taken from that object rather
     * than from the argument, and afterSuper runs before returning.
     */
    public WebSocketProcessor$28(WebSocketProcessor webSocketProcessor) {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{webSocketProcessor});
            if (proxy != null) {
                this.webSocketProcessor = (WebSocketProcessor) proxy.getFieldValue(0);
                proxy.afterSuper(this);
                return;
            }
        }
        this.webSocketProcessor = webSocketProcessor;
    }

    @Override // com.alipay.mobile.artvc.websocket.virtual.WssCallbackInterface
    public void onError(int errorCode, String errMsg, WssCallbackInterface.WssCondition condition) {
        ChangeQuickRedirect changeQuickRedirect = 支;
        // Each handler runs its body only when PatchProxy.proxy does not report the call as
        // supported.
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{Integer.valueOf(errorCode), errMsg, condition, int.class, String.class, WssCallbackInterface.WssCondition.class, void.class}, this, changeQuickRedirect, "1").isSupported) {
            if (this.webSocketProcessor.getSignalReceiver() == null) {
                Log.I(this.webSocketProcessor.TAG, "onError wss\u5df2\u7ecf\u8fc7\u671f");
                return;
            }
            // The link is reported only after the receiver check passes, so errors on a
            // receiver-less processor leave no link record.
            this.webSocketProcessor.reportWssLink(errorCode, errMsg);
            // Retryable or warning conditions are only logged while enableQuic is null or true.
            // For example, enableQuic false with ERROR_CAN_RETRY falls to the else branch, and so
            // does any other condition whatever enableQuic holds.
            if ((this.webSocketProcessor.enableQuic == null || this.webSocketProcessor.enableQuic.booleanValue()) && (condition == WssCallbackInterface.WssCondition.ERROR_CAN_RETRY || condition == WssCallbackInterface.WssCondition.WARNING)) {
                Log.W(this.webSocketProcessor.TAG, "do not report onerror. errorCode=" + errorCode + " errMsg=" + errMsg);
                if (this.webSocketProcessor.getSignalReceiver() != null) {
                    Log.W("debug", "wss\u8fde\u63a5\u5931\u8d25\uff0c\u53ef\u80fd\u91cd\u8bd5\uff0c\u4e0d\u56de\u8c03," + errMsg);
                }
            } else {
                // The receiver always gets -1004, with the channel's own code and message folded
                // into the text, e.g. errorCode 5 and message "x" give "errorCode=5 errMsg=x".
                this.webSocketProcessor.getSignalReceiver().onError(-1004, "errorCode=" + errorCode + " errMsg=" + errMsg);
            }
        }
    }

    @Override // com.alipay.mobile.artvc.websocket.virtual.WssCallbackInterface
    public void onSocketClose(WssCloseReasonType closeReasonType, String reason) {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{closeReasonType, reason, WssCloseReasonType.class, String.class, void.class}, this, changeQuickRedirect, "2").isSupported) {
            Log.D(this.webSocketProcessor.TAG, "onWebSocketClose, " + closeReasonType + ", " + reason);
            this.webSocketProcessor.handlerWrapper.removeCallbacks(this.webSocketProcessor.timeoutRunnable);
            // The close type is appended to the reason, so reason "bye" with a given type is
            // reported as "bye;code=" followed by that type.
            this.webSocketProcessor.reportWssLink(WssCallbackInterface.SocketCode.SOCKET_CLOSE.value, reason + ";code=" + closeReasonType);
            if (this.webSocketProcessor.getSignalReceiver() == null) {
                Log.I(this.webSocketProcessor.TAG, "onSocketClose wss\u5df2\u7ecf\u8fc7\u671f");
            } else if (!this.webSocketProcessor.resetToOnline("onSocketClose")) {
                this.webSocketProcessor.tryToReconnect(WssCallbackInterface.SocketCode.SOCKET_CLOSE.value, reason + ";code=" + closeReasonType);
            }
        }
    }

    @Override // com.alipay.mobile.artvc.websocket.virtual.WssCallbackInterface
    public void onSocketConnected() {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
            Log.D(this.webSocketProcessor.TAG, "onWebSocketConnected");
            // The call-establish status moves to WSSConnected only from Init, so a later status is
            // never pulled back by a reconnect.
            if (StatsGlobalReportManager.getInstance().roomReporter.mrtcCallEstablishStatus == SGRoomReporter.MRTCCallEstablishStatus.MRTCCallEstablishStatusInit) {
                StatsGlobalReportManager.getInstance().roomReporter.mrtcCallEstablishStatus = SGRoomReporter.MRTCCallEstablishStatus.MRTCCallEstablishStatusWSSConnected;
            }
            // The timeout cancel and the isSocketError reset run before the signalReceiver check,
            // so they apply even when the rest of the handler is skipped.
            this.webSocketProcessor.handlerWrapper.removeCallbacks(this.webSocketProcessor.timeoutRunnable);
            this.webSocketProcessor.isSocketError = false;
            if (this.webSocketProcessor.getSignalReceiver() == null) {
                Log.I(this.webSocketProcessor.TAG, "onSocketConnected wss\u5df2\u7ecf\u8fc7\u671f");
                return;
            }
            // fstWssSucT is written only while it is still invalid, so it keeps the time of the
            // first successful connection across later reconnects.
            if (StatsGlobalReportManager.isInvalid(StatsGlobalReportManager.getInstance().roomReporter.fstWssSucT)) {
                StatsGlobalReportManager.getInstance().roomReporter.fstWssSucT = System.currentTimeMillis();
            }
            Log.I("stats|wssConnected", "" + System.currentTimeMillis());
            this.webSocketProcessor.isSocketError = false;
            // SOCKET_CONNECTED is reported only when the retry counter still holds its full value
            // CONNECT_RETRY_TIMES and wssBuildLinkTimeCostBegin is not -1.
            if (this.webSocketProcessor.currentRetryTimes == this.webSocketProcessor.CONNECT_RETRY_TIMES && this.webSocketProcessor.wssBuildLinkTimeCostBegin != -1) {
                this.webSocketProcessor.reportWssLink(WssCallbackInterface.SocketCode.SOCKET_CONNECTED.value, "");
            }
            // The retry counter is restored to its full value before resendMsg runs.
            this.webSocketProcessor.currentRetryTimes = this.webSocketProcessor.CONNECT_RETRY_TIMES;
            this.webSocketProcessor.resendMsg();
        }
    }

    @Override // com.alipay.mobile.artvc.websocket.virtual.WssCallbackInterface
    public void onSocketError(String message) {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect == null || !PatchProxy.proxy(message, this, changeQuickRedirect, "4", String.class, void.class).isSupported) {
            Log.D(this.webSocketProcessor.TAG, "onWebSocketError message=" + message);
            this.webSocketProcessor.handlerWrapper.removeCallbacks(this.webSocketProcessor.timeoutRunnable);
            this.webSocketProcessor.reportWssLink(WssCallbackInterface.SocketCode.SOCKET_ERROR.value, message);
            if (this.webSocketProcessor.getSignalReceiver() == null) {
                Log.I(this.webSocketProcessor.TAG, "onSocketError wss\u5df2\u7ecf\u8fc7\u671f");
            } else if (!this.webSocketProcessor.resetToOnline(message)) {
                this.webSocketProcessor.tryToReconnect(WssCallbackInterface.SocketCode.SOCKET_ERROR.value, message);
            }
        }
    }

    @Override // com.alipay.mobile.artvc.websocket.virtual.WssCallbackInterface
    public void onSocketMessage(String message) {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect == null || !PatchProxy.proxy(message, this, changeQuickRedirect, "5", String.class, void.class).isSupported) {
            if (this.webSocketProcessor.getSignalReceiver() == null) {
                Log.I(this.webSocketProcessor.TAG, "onSocketMessage wss\u5df2\u7ecf\u8fc7\u671f");
            } else {
                this.webSocketProcessor.handleRecvMsg(message);
            }
        }
    }

    @Override // com.alipay.mobile.artvc.websocket.virtual.WssCallbackInterface
    public void onSocketMessage(ByteBuffer buffer) {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect == null || !PatchProxy.proxy(buffer, this, changeQuickRedirect, "6", ByteBuffer.class, void.class).isSupported) {
            if (this.webSocketProcessor.getSignalReceiver() == null) {
                Log.I(this.webSocketProcessor.TAG, "onSocketMessage wss\u5df2\u7ecf\u8fc7\u671f");
            } else if (buffer != null) {
                // The buffer must be array-backed, because array() throws for buffers without a
                // backing array. The copy spans arrayOffset to arrayOffset plus capacity, so the
                // whole backing region is taken whatever the position and limit are.
                byte[] copyOfRange = Arrays.copyOfRange(buffer.array(), buffer.arrayOffset(), buffer.capacity() + buffer.arrayOffset());
                try {
                    // If decompress throws, copyOfRange still holds the raw bytes, and those raw
                    // bytes are decoded as text below.
                    copyOfRange = this.webSocketProcessor.decompress(copyOfRange);
                } catch (Exception e) {
                    Log.E(this.webSocketProcessor.TAG, "onSocketMessage:" + e.getMessage());
                    Log.E(this.webSocketProcessor.TAG, ToolSet.getStackTraceString(e));
                }
                // The bytes are decoded as UTF-8 whether or not decompression succeeded.
                String str = new String(copyOfRange, Charset.forName("UTF-8"));
                Log.D(this.webSocketProcessor.TAG, "form byte:");
                // The text goes through the String overload, which makes its own signalReceiver
                // check.
                onSocketMessage(str);
            }
        }
    }
}
