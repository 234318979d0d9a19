package com.alipay.mobile.artvc.websocket.virtual;

import com.alipay.android.phone.mobilesdk.socketcraft.api.RtnWebSocketCallback;
import com.alipay.android.phone.mobilesdk.socketcraft.api.RtnWebSocketClient;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(ExportJarName = "api", Level = "base-component", Product = "MRTC", BundleName = "mobile-artvcs-arm")
public class WssChannelRtnSocketcraft extends WssChannelSocketcraft {
  private String TAG = "WssChannelRtnSocketcraft";
  RtnWebSocketCallback rtnWebSocketCallback;

  public WssChannelRtnSocketcraft(WssLogcatInterface logObserver, WssCallbackInterface callbackInterface, String mWSServerUrl) {
    super(logObserver, callbackInterface, mWSServerUrl);
    // Set after the parent constructor has run, so it overrides whatever value the parent
    // assigned.
    this.enableQuic = true;
  }

  @Override
  public void connect() {
    if (mServerAddr.startsWith("ws://")) {
      wssCallbackInterface.onError(-1005,
              "eanbleQuic is true, trun ws to wss Automatically！", WssCallbackInterface.WssCondition.ERROR_CAN_RETRY);
      mServerAddr = "wss" + mServerAddr.substring(2);
    }
    super.connect();
  }

  /**
   * Returns false only when an Exception is caught, after reporting -1004 with ERROR_CAN_RETRY.
   * Other Throwables, such as Errors, are reported through onSocketError, and the method still
   * returns true.
   */
  @Override
  public boolean createSocketcraft( URI server) {
    try {
      RtnWebSocketCallback callback = getRtnCallbackImpl(wssCallbackInterface);
      // The client receives an empty header map, created with an initial capacity of one.
      Map<String, String> header = new HashMap<>(1);
      alipayWebSocketChannel = new RtnWebSocketClient(server, header, callback,null);
    } catch (Exception e) {
     wssCallbackInterface.onError(-1004,
             "enable quic error："+e.getMessage(), WssCallbackInterface.WssCondition.ERROR_CAN_RETRY);
      Log.E(TAG, ToolSet.getStackTraceString(e));
      return false;
    }catch (Throwable e){
      wssCallbackInterface.onSocketError("enable quic fatal："+e.getMessage());
      Log.E(TAG, ToolSet.getStackTraceString(e));
    }
    return true;
  }


  /**
   * The returned callback captures the given listener and hands each socket event straight to it.
   */
  private RtnWebSocketCallback getRtnCallbackImpl(WssCallbackInterface wssCallbackInterface) {

    return new RtnWebSocketCallback() {
      @Override
      public void onSocketOpen() {
        wssCallbackInterface.onSocketConnected();
      }

      @Override
      public void onSocketClose(int i, String s) {
        // Every numbered close is reported as NORMAL, with the code and message placed into the
        // reason text, for example "code=1000,msg=bye".
        wssCallbackInterface.onSocketClose(WssCloseReasonType.NORMAL, "code=" + i + ",msg=" + s);
      }

      @Override
      public void onSocketError(String e) {
        wssCallbackInterface.onSocketError(e);
        Log.W("debug","quic断开:" +e);
      }

      @Override
      public void onSocketMessage(ByteBuffer bytes) {
        wssCallbackInterface.onSocketMessage(bytes);
      }

      @Override
      public void onSocketMessage(String s) {
        wssCallbackInterface.onSocketMessage(s);
      }

      @Override
      public void onSocketClose() {
          Log.W("debug","quic关闭:");

      }
    };
  }

}
