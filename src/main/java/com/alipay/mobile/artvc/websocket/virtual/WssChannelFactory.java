/*
 * Picks and starts a WebSocket channel implementation based on two flags. With useAlipayWss set,
 * enableQuic chooses WssChannelRtnSocketcraft, otherwise WssChannelSocketcraft. Without
 * useAlipayWss, WssChannelAutobahn is used.
 */
package com.alipay.mobile.artvc.websocket.virtual;

import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", Level = "base-component", Product = "MRTC", BundleName = "mobile-artvcs-arm")
public class WssChannelFactory {

  final static String TAG = "WssChannelFactory";

  public WssChannelFactory() {
  }

  public IWebSocketChannelInterface createAndConnect(WssCallbackInterface observer, String mServerAddr, boolean enableQuic,
                                                     boolean useAlipayWss) {
    Log.D(TAG, "createAndConnectWssImpl observer=" + observer);

    // A null or empty address is reported to the observer, when there is one, as -1005 with
    // ERROR_NO_RETRY. The method then returns null, so callers have to handle a null channel.
    if (mServerAddr == null || mServerAddr.length() == 0) {
      Log.I(TAG, "mServerAddr invalid = " + mServerAddr);
      if (observer != null) {
        observer.onError(-1005, "the server addr is null", WssCallbackInterface.WssCondition.ERROR_NO_RETRY);
      }
      return null;
    }

    Log.I("stats|wss", useAlipayWss + "");
    IWebSocketChannelInterface channel = null;
    if (useAlipayWss) {
      WssLogcatInterface logObserver = null;
      if (enableQuic) {
        // Both socketcraft branches pass an anonymous WssLogcatInterface that overrides nothing.
        logObserver = new WssLogcatInterface() {
        };
        channel = new WssChannelRtnSocketcraft(logObserver, observer, mServerAddr);
      } else {
        logObserver = new WssLogcatInterface() {
        };
        channel = new WssChannelSocketcraft(logObserver, observer, mServerAddr);
      }

    } else {
      channel = new WssChannelAutobahn(observer, mServerAddr);
    }
    Log.D(TAG, "createAndConnect useAlipayWss=" + useAlipayWss + ",enableQuic=" + enableQuic);
    ((IWebSocketChannelInterface) channel).connect();
    return channel;
  }

}
