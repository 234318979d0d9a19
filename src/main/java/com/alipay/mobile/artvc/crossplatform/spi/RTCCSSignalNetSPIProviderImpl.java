/*
 * Connects a caller-supplied native callback to a Java signaling transport. connect looks up the
 * engine by id, chooses a websocket or streaming gRPC transport from config.netChannel, and wires
 * the transport's events to the native methods through the opaque callbackWrapperPtr. It returns
 * the transport as a handle that disconnect, sendMessage and GetNetContext take later. Both
 * transports drop inbound events once the engine's leaveRoomCalled flag or their own one-shot
 * disconnect flag is set. The singleton also serves config lookups, network status codes, a UDP
 * check, server time and RPC forwarding.
 */
package com.alipay.mobile.artvc.crossplatform.spi;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.android.multimedia.serverprovider.ToolUtils;
import com.alipay.mobile.artvc.config.ConfigManager;
import com.alipay.mobile.artvc.config.WssGrayConfig;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngine;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSUtils;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.report.ReportManager;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.atomic.AtomicBoolean;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSSignalNetSPIProviderImpl {

	/**
	 * Each connect creates a new RTCCSWebScoketProcessor and hooks its callbacks to the caller's
	 * callback through the two gating flags.
	 */
	public static class WebsocketSignalNet implements IRTCSignalNet {
		private ReportManager reportManager = null;
		/**
		 * Set only by disconnect and never cleared, so after disconnect this instance drops every
		 * later status change, message and send, even if connect runs again.
		 */
		AtomicBoolean hasDisconnect = new AtomicBoolean(false);
		private WssGrayConfig wssGrayConfig = null;
		private RTCCSWebScoketProcessor wssPorcessor = null;
		RTCCSEngine engine;
		public WebsocketSignalNet(ReportManager mgr, RTCCSEngine engine) {
			reportManager = mgr;
			this.engine = engine;
		}

		/**
		 * Copies the processor's connection metrics into the engine-level context type;
		 * wssPorcessor stays null until connect has run, so connect must come first.
		 */
		@Override
		public RTCCSEngineDefine.RTCCSNetContext GetNetContext() {
			RTCCSWebScoketProcessor.NetConnContext netContext = wssPorcessor.GetNetContext();
			RTCCSEngineDefine.RTCCSNetContext netContext1 = new RTCCSEngineDefine.RTCCSNetContext();
			netContext1.fstWssSucBT = netContext.fstWssSucBT;
			netContext1.fstWssSucT = netContext.fstWssSucT;
			netContext1.isOverQuic = netContext.isOverQuic;
			netContext1.wssConnTime = netContext.wssConnTime;
			netContext1.isDegraded = netContext.isDegraded;
			netContext1.useSignalingCompress = netContext.useSignalingCompress;
			return netContext1;
		}

		@Override
		public void connect(RTCCSEngineDefine.RTCCSNetConfig config, final RTCCSEngineDefine.RTCSignalNetCallback callback) {
			// The gray config is created and registered with ConfigManager only on the first
			// connect of this instance.
			if (wssGrayConfig == null) {
				wssGrayConfig = new WssGrayConfig();
				ConfigManager.getInstance().registerSubConfig(wssGrayConfig);
			}
			wssPorcessor = new RTCCSWebScoketProcessor(engine.getRtcContext(), config.serverUrl, config.isOverQuic, engine.getRtcContext().getWebsocketHandler());
			wssPorcessor.setReportManager(reportManager);
			wssPorcessor.setNetCallback(new RTCCSWebScoketProcessor.WSSNetCallback() {
				@Override
				public void onConnectStatusChangedTo(RTCCSWebScoketProcessor.NetConnectStatus status) {

					// leaveRoomCalled is checked before hasDisconnect, so events stop as soon as
					// the room is left, even if disconnect has not been called yet.
					if (engine.leaveRoomCalled) {
						Log.I(TAG, "onConnectStatusChangedTo discard because leaveroom called. ");
						return;
					}

					if (hasDisconnect.get() == false) {
						// Only the integer value of the status crosses over, so the processor's
						// status values must match those that RTCCSNetConnectStatus.parseInt
						// expects.
						callback.onConnectStatusChangedTo(RTCCSEngineDefine.RTCCSNetConnectStatus.parseInt(status.value));
					}
				}

				@Override
				public void onReceiveMessage(String message) {
					if (engine.leaveRoomCalled) {
						Log.I(TAG, "callback discard because leaveroom called. " + message);
						return;
					}
					if (hasDisconnect.get() == false) {
						callback.onReceiveMessage(message);
					}
					else {
						Log.I(TAG, "callback discard because disconnect, message=" + message);
					}
				}
			});
			wssPorcessor.connect();
		}

		@Override
		public void disconnect() {
			Log.I(TAG, "socket disconnect");
			// compareAndSet makes disconnect idempotent: only the first call reaches the
			// processor, and later calls only log.
			if (hasDisconnect.compareAndSet(false, true)) {
				if (wssPorcessor != null) {
					wssPorcessor.disconnect();
				}
			}
		}

		@Override
		public void sendMessage(String message) {
			// The null check also covers a send made before connect, which is logged and dropped
			// instead of sent.
			if (hasDisconnect.get() == false && wssPorcessor != null) {
				wssPorcessor.sendMessage(message);
			}
			else {
				Log.I(TAG, "sendMessage but socket disconnect " + message);
			}
		}
	}

	/**
	 * Same gating scheme as the websocket transport, backed by RTCCSStreamingGrpc. It reports no
	 * net context, so GetNetContext returns null and callers must handle that.
	 */
	public static class StreamingGrpcSignalNet implements IRTCSignalNet {
		private ReportManager reportManager = null;
		AtomicBoolean hasDisconnect = new AtomicBoolean(false);

		RTCCSEngine engine;
		private RTCCSStreamingGrpc streamingGrpc = null;
		public StreamingGrpcSignalNet(ReportManager mgr, RTCCSEngine engine) {
			reportManager = mgr;
			this.engine = engine;
		}

		@Override
		public RTCCSEngineDefine.RTCCSNetContext GetNetContext() {
			return null;
		}

		@Override
		public void connect(RTCCSEngineDefine.RTCCSNetConfig config, final RTCCSEngineDefine.RTCSignalNetCallback callback) {
			Log.I(TAG, "streaming grpc connect");
			// Only the rtc context's websocket handler is passed; serverUrl and isOverQuic from
			// config are not used by this transport.
			streamingGrpc = new RTCCSStreamingGrpc(engine.getRtcContext().getWebsocketHandler());
			streamingGrpc.setReportManager(reportManager);
			streamingGrpc.setNetCallback(new RTCCSStreamingGrpc.GrpcNetCallback() {
				@Override
				public void onConnectStatusChangedTo(RTCCSStreamingGrpc.NetConnectStatus status) {

					if (engine.leaveRoomCalled) {
						Log.I(TAG, "onConnectStatusChangedTo discard because leaveroom called. ");
						return;
					}

					if (hasDisconnect.get() == false) {
						callback.onConnectStatusChangedTo(RTCCSEngineDefine.RTCCSNetConnectStatus.parseInt(status.value));
					}
				}

				@Override
				public void onReceiveMessage(String message) {
					if (engine.leaveRoomCalled) {
						Log.I(TAG, "callback discard because leaveroom called. " + message);
						return;
					}
					if (hasDisconnect.get() == false) {
						callback.onReceiveMessage(message);
					}
					else {
						Log.I(TAG, "callback discard because grpc disconnect, message=" + message);
					}
				}
			});
			streamingGrpc.connect();
		}

		@Override
		public void disconnect() {
			Log.I(TAG, "streaming grpc disconnect");
			// As with the websocket transport, only the first disconnect reaches streamingGrpc.
			if (hasDisconnect.compareAndSet(false, true)) {
				if (streamingGrpc != null) {
					streamingGrpc.disconnect();
				}
			}
		}

		@Override
		public void sendMessage(String message) {
			if (hasDisconnect.get() == false && streamingGrpc != null) {
				streamingGrpc.sendMessage(message);
			}
			else {
				Log.I(TAG, "sendMessage but grpc disconnect " + message);
			}
		}
	}

	public interface RTCAlipayRpcCallback {
		void onReceiveRpcResponse(final String requestId, final String message);
	}

	private static final String TAG = "[Crossplatform] RTCCSSignalNetSPIProviderIMpl";
	private static RTCCSSignalNetSPIProviderImpl sharedInstance = null;
	/**
	 * Created lazily under the class lock, with a recheck inside so that concurrent first calls
	 * create only one instance.
	 */
	public static RTCCSSignalNetSPIProviderImpl sharedInstance() {
		if (sharedInstance == null) {
			synchronized (RTCCSSignalNetSPIProviderImpl.class) {
				if (sharedInstance == null) {
					sharedInstance = new RTCCSSignalNetSPIProviderImpl();
				}
			}
		}

		return sharedInstance;
	}

	public RTCCSEngineDefine.RTCCSNetContext GetNetContext(final IRTCSignalNet net) {
		return net.GetNetContext();
	}

	public String alipayConfigForKey(final String key) {
		return RTCCSUtils.alipayConfigForKey(key);
	}

	public IRTCSignalNet connect(long engineId, final RTCCSEngineDefine.RTCCSNetConfig config, final long callbackWrapperPtr) {

		ReportManager mgr;
		// If no engine is cached for engineId, a standalone ReportManager is created so reporting
		// still has a target, and the transport gets a null engine.
		final RTCCSEngine engine = RTCCSUtils.getCachedEngineById(engineId);
		if (engine == null) {
			Log.I(TAG, "connect cs engine is null ");
			mgr = RTCCSUtils.createReportManager();
		}
		else {
			mgr = engine.getReportManager();
		}
		IRTCSignalNet net;
		// Any channel other than StreamingGrpc, including the default, gives a websocket
		// transport.
		if (config.netChannel == RTCCSEngineDefine.RTCCSSignalNetChannel.RTCCSSignalNetChannelStreamingGrpc) {
			Log.I(TAG, "Creating StreamingGrpcSignalNet.");
			net = new StreamingGrpcSignalNet(mgr, engine);
		}
		else {
			Log.I(TAG, "Creating WebsocketSignalNet.");
			net = new WebsocketSignalNet(mgr, engine);
		}
		// net.connect runs before the handle is returned, so native callbacks can fire before the
		// caller holds the handle.
		net.connect(config,new RTCCSEngineDefine.RTCSignalNetCallback(){

			@Override
			public void onConnectStatusChangedTo(RTCCSEngineDefine.RTCCSNetConnectStatus status) {
				Log.I(TAG, "socket onConnectStatusChangedTo : " + status);
				// Each event carries callbackWrapperPtr back unchanged; the pointer is never
				// interpreted on the Java side.
				nativeOnConnectStatusChangedTo(callbackWrapperPtr, status.value);
			}

			@Override
			public void onReceiveMessage(String message) {
				Log.I(TAG, "socket onReceiveMessage : " + message);
				nativeOnReceiveMessage(callbackWrapperPtr, message);
			}
		});
		return net;
	}

	public void disconnect(final IRTCSignalNet net) {
		if (net != null) {
			net.disconnect();
		}
	}


	/**
	 * The channel keeps its default unless the streamingGrpcBizList config matches. contains is a
	 * substring test, so a list "live,meeting" matches bizName "meet". A list of "ALL", in any
	 * case, matches every non-empty bizName.
	 */
	public RTCCSEngineDefine.RTCCSNetConfig genNetConfig(String bizName, String subbiz, String serverUrl, boolean isOverQuic) {
		RTCCSEngineDefine.RTCCSNetConfig config = new RTCCSEngineDefine.RTCCSNetConfig();
		config.bizName = bizName;
		config.subbiz = subbiz;
		config.serverUrl = serverUrl;
		config.isOverQuic = isOverQuic;

		String streamingGrpcBizList = ToolUtils.getAlipayConfig("streamingGrpcBizList");
		if (!TextUtils.isEmpty(streamingGrpcBizList)
				&& !TextUtils.isEmpty(bizName)
				&& (streamingGrpcBizList.contains(bizName) || "all".equalsIgnoreCase(streamingGrpcBizList))) {
			config.netChannel = RTCCSEngineDefine.RTCCSSignalNetChannel.RTCCSSignalNetChannelStreamingGrpc;
		}

		return config;
	}
	/**
	 * Maps to 0 when the network is unavailable, 1 when it is poor, and 2 otherwise. Unavailable
	 * is checked first, and an unknown engineId also yields 2.
	 */
	public int getCurrentNetworkStatus(long engineId) {
		RTCCSEngine engine = RTCCSUtils.getCachedEngineById(engineId);
		if (engine != null) {
			if (engine.getDeviceManager().isNetworkUnavailable()) {
				return 0;//NET_STATUS_NOT_REACHABLE
			}
			if (engine.getDeviceManager().isPoolNetwork()) {
				return 1;//poor network
			}
		}
		return 2;
	}

	public long getServerTime() {
		return ToolUtils.getServerTime();
	}

	/**
	 * Applies the same matching rule as genNetConfig, but returns the channel's int value instead
	 * of building a config.
	 */
	public int getSignalNetChannel(String bizName) {
		String streamingGrpcBizList = ToolUtils.getAlipayConfig("streamingGrpcBizList");

		RTCCSEngineDefine.RTCCSSignalNetChannel channel = RTCCSEngineDefine.RTCCSSignalNetChannel.RTCCSSignalNetChannelDefault;
		if (!TextUtils.isEmpty(streamingGrpcBizList)
				&& !TextUtils.isEmpty(bizName)
				&& (streamingGrpcBizList.contains(bizName) || "all".equalsIgnoreCase(streamingGrpcBizList))) {
			Log.I(TAG, "getSignalNetChannel bizName:" + bizName + " match:" + streamingGrpcBizList);
			channel = RTCCSEngineDefine.RTCCSSignalNetChannel.RTCCSSignalNetChannelStreamingGrpc;
		}
		return channel.value();
	}

	public boolean isUdpValid() {
		boolean flag = true;
		// The probe is skipped, and the result stays true, only when rtc_udp_check is exactly "0".
		// Any other value, including an absent one, runs ToolUtils.isUDPAvailable.
		if (!"0".equals(RTCCSUtils.alipayConfigForKey("rtc_udp_check"))) {
			flag = ToolUtils.isUDPAvailable();
			if (flag) {
				Log.I(TAG, "udp check ok");
			} else {
				Log.I(TAG, "udp check not ok");
			}
		}
		return flag;
	}

	public void sendAlipayRpc(String operationType, String requestId, String content, final long rpcCallbackWrapperPtr) {
		Log.I(TAG, "sendAlipayRpc operationType=" + operationType + ",requestId=" + requestId + ",content=" + content + ",cb=" + rpcCallbackWrapperPtr);
		// The captured rpcCallbackWrapperPtr ties the response to the native caller. The requestId
		// passed to native is the one in the response, not the one sent.
		RTCCSSignalRpcUtils.sendAlipayRpc(operationType, requestId, content, new RTCAlipayRpcCallback() {
            @Override
            public void onReceiveRpcResponse(String requestId, String message) {
				Log.I(TAG, "onReceiveRpcResponse requestId=" + requestId + ",message=" + message);
				nativeOnReceiveRpcResponse(rpcCallbackWrapperPtr, requestId, message);
            }
        });
	}

	public void sendMessage(IRTCSignalNet net, String message) {
		// A null handle is ignored silently, matching disconnect.
		if (net != null) {
			net.sendMessage(message);
		}
	}

    static public String httpUid = "";


	private void httpRequest(String uid, String taskID, long result, JSONObject jsResult) {
	}

    /* default */ final native void nativeOnConnectStatusChangedTo(final long callbackWrapperPtr, int status);

    /* default */ final native void nativeOnReceiveMessage(final long callbackWrapperPtr, String message);

	/* default */ final native void nativeOnReceiveRpcResponse(final long callbackWrapperPtr, final String requestId, final String message);
}
