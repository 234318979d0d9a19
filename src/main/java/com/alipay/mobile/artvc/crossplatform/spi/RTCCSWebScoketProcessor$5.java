/*
 * Socket event listener for the owning processor. It turns connection errors, closes, successes
 * and incoming messages into status callbacks, link reports, reconnect attempts and message
 * delivery. Each connection event is first reported through reportWssLink, and close, error and
 * connect each cancel the owner's pending timeoutRunnable. Close and error then ask resetToOnline
 * whether to report a final status or call tryToReconnect. A success also updates global room
 * statistics and restores the retry count. Binary messages are copied, decompressed when possible,
 * decoded as UTF-8 and fed into the text path, which posts a RTCCSWebScoketProcessor$5$1 to the
 * owner's handler.
 */
package com.alipay.mobile.artvc.crossplatform.spi;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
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

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSWebScoketProcessor$5 implements WssCallbackInterface 
{
	
	public static ChangeQuickRedirect changeQuickRedirect;
	
	final RTCCSWebScoketProcessor owner;
	
	/* synthetic constructor */ public RTCCSWebScoketProcessor$5(
			final RTCCSWebScoketProcessor processor
	) {
		if(null != changeQuickRedirect){
			ConstructorCode _ctor = com.alipay.instantrun.PatchProxy.proxy(changeQuickRedirect,"0",new Object[]{processor}); 
			if(null != _ctor){
				owner = ((RTCCSWebScoketProcessor)_ctor.getFieldValue(0));
				_ctor.afterSuper(this);
				return;
			}
		}
		owner = processor;
	}
	
	
	
	

	@Override
	public void onError(final int errorCode, final String errMsg, final WssCallbackInterface.WssCondition condition) {if(null != changeQuickRedirect && com.alipay.instantrun.PatchProxy.proxy(new Object[]{errorCode, errMsg, condition, int.class, String.class, WssCallbackInterface.WssCondition.class, void.class}, this, changeQuickRedirect,"1").isSupported) return; 
		owner.reportWssLink(errorCode, errMsg);
        // With QUIC enabled, retryable errors and warnings change no status and are only logged.
        // Any other condition, or any error with QUIC off, reports Unavailable; for example,
        // enableQuic false with ERROR_CAN_RETRY still reports Unavailable.
        if (owner.enableQuic && (WssCondition.ERROR_CAN_RETRY == condition
                || WssCondition.WARNING == condition)) {
            Log.W(owner.TAG, "do not report onerror. errorCode=" + errorCode
                    + " errMsg=" + errMsg);
            Log.W("debug", "wss连接失败，可能重试，不回调," + errMsg);
        } else {
            owner.callbackOnConnectStatusChanged(RTCCSWebScoketProcessor.NetConnectStatus.Unavailable);
        }
	}

    
	@Override
	public void onSocketClose(WssCloseReasonType type, String reason) { if(null != changeQuickRedirect && com.alipay.instantrun.PatchProxy.proxy(new Object[]{type, reason, WssCloseReasonType.class, String.class, void.class}, this,changeQuickRedirect,"2").isSupported) return;
		Log.D(owner.TAG, "onWebSocketClose, " + type + ", " + reason);
        // The timeout is removed first so it does not later run for a connection that has already
        // closed.
        owner.handlerWrapper.removeCallbacks(owner.timeoutRunnable);
        owner.reportWssLink(WssCallbackInterface.SocketCode.SOCKET_CLOSE.value, reason + ";code=" + type);
        // A true result from resetToOnline ends with Disconnected; false sends the same code and
        // reason text to tryToReconnect. For type X and reason "r", that text is "r;code=X".
        if (owner.resetToOnline("onSocketClose")) {
            owner.callbackOnConnectStatusChanged(RTCCSWebScoketProcessor.NetConnectStatus.Disconnected);
        } else {
            owner.tryToReconnect(WssCallbackInterface.SocketCode.SOCKET_CLOSE.value, reason + ";code=" + type);
        }
	}


	@Override
	public void onSocketConnected() { if(null != changeQuickRedirect && com.alipay.instantrun.PatchProxy.proxy(this, changeQuickRedirect,"3",void.class).isSupported) return;
		Log.D(owner.TAG, "onWebSocketConnected");
		// The global establish status only moves from Init to WSSConnected, so a later state is
		// left as it is on reconnects.
		if (StatsGlobalReportManager.getInstance().roomReporter.mrtcCallEstablishStatus == SGRoomReporter.MRTCCallEstablishStatus.MRTCCallEstablishStatusInit) {
		    StatsGlobalReportManager.getInstance().roomReporter.mrtcCallEstablishStatus = SGRoomReporter.MRTCCallEstablishStatus.MRTCCallEstablishStatusWSSConnected;
        }
        owner.handlerWrapper.removeCallbacks(owner.timeoutRunnable);
        owner.isSocketError = false;
        // Only the first successful connection time is kept; later connects leave an already valid
        // value alone.
        if (StatsGlobalReportManager.isInvalid(StatsGlobalReportManager.getInstance().roomReporter.fstWssSucT)) {
            StatsGlobalReportManager.getInstance().roomReporter.fstWssSucT = System.currentTimeMillis();
        }
        Log.I("stats|wssConnected",
                System.currentTimeMillis() + "");
        owner.isSocketError = false;
        owner.reportWssLink(WssCallbackInterface.SocketCode.SOCKET_CONNECTED.value, "success");
        // Each successful connection restores the retry count to 3.
        owner.currentRetryTimes = 3;

        owner.callbackOnConnectStatusChanged(RTCCSWebScoketProcessor.NetConnectStatus.Connected);
	}


	@Override
	public void onSocketError(String message) {if(null != changeQuickRedirect && com.alipay.instantrun.PatchProxy.proxy(message, this, changeQuickRedirect,"4",String.class,void.class).isSupported) return; 
		Log.D(owner.TAG, "onWebSocketError message=" + message);
        owner.handlerWrapper.removeCallbacks(owner.timeoutRunnable);
        owner.reportWssLink(WssCallbackInterface.SocketCode.SOCKET_ERROR.value, message);
        // This is the same flow as a close, except that a true resetToOnline result reports
        // Unavailable rather than Disconnected, and the error message serves as the reason.
        if (owner.resetToOnline(message)) {
            owner.callbackOnConnectStatusChanged(RTCCSWebScoketProcessor.NetConnectStatus.Unavailable);
        } else {
            owner.tryToReconnect(WssCallbackInterface.SocketCode.SOCKET_ERROR.value, message);
        }
	}


	@Override
	public void onSocketMessage(final String message) {
        if(null != changeQuickRedirect && com.alipay.instantrun.PatchProxy.proxy(message, this, changeQuickRedirect,"5",String.class,void.class).isSupported) return;
        // Delivery is posted to the owner's handler rather than run inline, one post per message,
        // so the receive callback does not run inside this socket callback.
        RTCCSWebScoketProcessor$5$1 handleRunnable = new RTCCSWebScoketProcessor$5$1(RTCCSWebScoketProcessor$5.this, message);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(handleRunnable);
        owner.handlerWrapper.post(handleRunnable);
    }

	@Override
	public void onSocketMessage(final ByteBuffer bytes) {
	    if (null != changeQuickRedirect && com.alipay.instantrun.PatchProxy
                .proxy(bytes, this, changeQuickRedirect, "6", ByteBuffer.class, void.class)
                .isSupported) {
            return;
        }
        // A null buffer is dropped silently.
        if (bytes == null) {
            return;
        }
        // The copy runs from arrayOffset up to capacity and ignores position and limit; with
        // arrayOffset 4 and capacity 10, it takes array indices 4 to 13. array() throws for
        // buffers without an accessible backing array, and that exception is not caught here.
        byte[] buf = Arrays.copyOfRange(bytes.array(), bytes.arrayOffset(),
                bytes.capacity() + bytes.arrayOffset());
        // payload may be compressed; on failure the raw bytes are used
        try {
            buf = owner.decompress(buf);
        } catch (Exception e) {
            Log.E(owner.TAG, "onSocketMessage:" + e.getMessage());
            Log.E(owner.TAG, ToolSet.getStackTraceString(e));
        }
        // The decoded text takes the same path as a text frame, so binary messages are also posted
        // to the handler.
        final String message = new String(buf, Charset.forName("UTF-8"));
        Log.D(owner.TAG, "form byte:");
        onSocketMessage(message);
	}





}
