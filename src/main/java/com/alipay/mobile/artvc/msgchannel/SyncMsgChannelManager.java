/*
 * Connects a native sync-channel handle with the long-link sync service. Native code sends typed
 * commands through OnNativeMsg, and DispatchMsg uses typeMap to choose registration,
 * unregistration, or forwarding to nativeOnSyncMsg. Registration looks up LongLinkSyncService and
 * subscribes this object as the callback for the room-sync business. After that, onReceiveMessage
 * filters pushed messages by the current user, extracts the first non-empty "pl" payload and feeds
 * it back through DispatchMsg as a receive event. The longLinkSyncService field is the shared
 * state: registration sets it, unregistration clears it, and every acknowledgement is skipped
 * while it is null.
 */
package com.alipay.mobile.artvc.msgchannel;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utilities.AppCommonUtility;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.rome.longlinkservice.ISyncCallback;
import com.alipay.mobile.rome.longlinkservice.LongLinkSyncService;
import com.alipay.mobile.rome.longlinkservice.syncmodel.SyncCommand;
import com.alipay.mobile.rome.longlinkservice.syncmodel.SyncMessage;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(ExportJarName="api", BundleName="mobile-artvcs-arm", Level="base-component", Product="MRTC")
public class SyncMsgChannelManager
  implements ISyncCallback
{
  // Hot-patch hook; when set, calls are routed through PatchProxy.
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Maps the accepted type strings to the MSG_TYPE_* codes; it is filled once in the static block,
   * and DispatchMsg ignores any type missing from it.
   */
  private static Map<String, Integer> typeMap;
  /**
   * Native handle given to the constructor; this class only stores it and returns it from
   * getNativeOwnedPeerConnection.
   */
  private long nativeSyncMsgChannelManager;
  /**
   * Null until registerSyncMsgChannel finds the service, and null again after
   * unregisterSyncMsgChannel.
   */
  private LongLinkSyncService longLinkSyncService = null;

  private static final String TAG = "SyncMsgChannelManager";

  private static final int MSG_TYPE_REGISTER = 1;

  private static final int MSG_TYPE_UNREGISTER = 2;

  private static final int MSG_TYPE_RECV_SYNC = 3;

  private static final String SYNC_BIZ = "MRTC-ROOM-SYNC";
  /**
   * Serves both as a typeMap key and as the type given to payloads pulled from sync messages, so
   * those payloads reach nativeOnSyncMsg.
   */
  private static final String MSG_TYPE_RECV_SYNC_TAG = "recv_sync";

  private native void nativeOnSyncMsg(String msgType, String msgContext);

  public SyncMsgChannelManager(long nativeSyncMsgChannelManager) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
          ConstructorCode code = PatchProxy.proxy(redirect, "1",
                  new Object[]{Long.valueOf(nativeSyncMsgChannelManager)});
          if (code != null) {
              code.afterSuper(this);
              return;
          }
      }
      this.nativeSyncMsgChannelManager = nativeSyncMsgChannelManager;
  }

  /**
   * Routes by typeMap: for example "unregister_sync" maps to 2 and calls unregisterSyncMsgChannel,
   * while an empty or unknown type is only logged and dropped.
   */
  public void DispatchMsg(String msgType, String msgContext) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      Object[] args = new Object[]{msgType, msgContext, String.class, String.class, void.class};
      if (PatchProxy.proxy(args, this, redirect, "2").isSupported) {
        return;
      }
    }
    Log.D(TAG, "DispatchMsg msgType:" + msgType + ",msgContext:" + msgContext);
    // The containsKey check keeps the Integer unboxing below from meeting a null.
    if ((!TextUtils.isEmpty(msgType)) && (typeMap.containsKey(msgType))) {
      int i = ((Integer)typeMap.get(msgType)).intValue();
      if (i == MSG_TYPE_REGISTER){
        registerSyncMsgChannel();
      } else if (i == MSG_TYPE_UNREGISTER){
        unregisterSyncMsgChannel();
      } else if (i == MSG_TYPE_RECV_SYNC){
        // Both strings go to native code unchanged, so native code receives the type "recv_sync"
        // alongside the payload.
        nativeOnSyncMsg(msgType, msgContext);
      }
    }
  }

  /**
   * Entry point for the native side; it logs and hands the same pair to DispatchMsg, so native
   * code can also trigger registration and unregistration this way.
   */
  public void OnNativeMsg(String msgType, String msgContext){
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
          Object[] args = new Object[]{msgType, msgContext, String.class, String.class, void.class};
          if (PatchProxy.proxy(args, this, redirect, "3").isSupported) {
              return;
          }
      }
      Log.I(TAG, "msgType: " + msgType + " msgContext: " + msgContext);
      DispatchMsg(msgType, msgContext);
  }

  public long getNativeOwnedPeerConnection() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
          PatchProxyResult result = PatchProxy.proxy(this, redirect, "5", long.class);
          if (result.isSupported) {
              return (Long) result.result;
          }
      }
      return this.nativeSyncMsgChannelManager;
  }

  /**
   * Commands get no handling here beyond logging; each one is acknowledged to the service while
   * registered.
   */
  public void onReceiveCommand(SyncCommand command) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null
        && PatchProxy.proxy(command, this, redirect, "7", SyncCommand.class, void.class).isSupported) {
      return;
    }
    Log.D(TAG, "onReceiveCommand:" + command.commandData);
    if (this.longLinkSyncService != null) {
      this.longLinkSyncService.reportCommandHandled(command.userId, command.biz, command.id);
    }
  }

  /**
   * Whatever its content, a non-null message is acknowledged with reportMsgReceived while the
   * service is set, so messages for other users or with empty data are still consumed.
   */
  public void onReceiveMessage(SyncMessage message) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null
        && PatchProxy.proxy(message, this, redirect, "8", SyncMessage.class, void.class).isSupported) {
      return;
    }
    boolean matchUserId = false;

    String userId = AppCommonUtility.getAlipayUid();
    // A message counts only when its userId is non-empty and equals the current account id from
    // AppCommonUtility.
    if ((message != null) && (!TextUtils.isEmpty(message.userId)) && (message.userId.equals(userId))) {
        matchUserId = true;
    } else {
        matchUserId = false;
    }

    if ((message != null) && (matchUserId) && (!TextUtils.isEmpty(message.msgData))) {
        JSONArray msgDataContext = JSON.parseArray(message.msgData);
        if ((msgDataContext != null) && (!msgDataContext.isEmpty()) && (msgDataContext.size() >= 1)) {
            Log.D(TAG, "OnReceiveMessage >" + message.biz + ",userid=" + message.userId + ",context:" + message.msgData);
            try {
                for (int i = 0; i < msgDataContext.size(); i++) {
                    // Each array element must be an object whose "pl" field holds JSON object
                    // text.
                    String msgContext = msgDataContext.getJSONObject(i).getString("pl");
                    if (!TextUtils.isEmpty(msgContext)) {
                        // Only the first non-empty payload is dispatched: for
                        // [{"pl":""},{"pl":"{\"a\":1}"},{"pl":"{\"b\":2}"}] the loop skips the
                        // first element, sends {"a":1} and stops.
                        DispatchMsg(MSG_TYPE_RECV_SYNC_TAG, JSON.parseObject(msgContext).toJSONString());
                        break;
                    }
                }
            } catch (Throwable throwable) {
                Log.E(TAG, throwable.getMessage());
            }

            if (this.longLinkSyncService != null) {
                this.longLinkSyncService.reportMsgReceived(message.userId, message.biz, message.id);
            }
        } else {
            Log.D(TAG, "onReceiveMessage msgDataContext is empty~");
            if (this.longLinkSyncService != null) {
                this.longLinkSyncService.reportMsgReceived(message.userId, message.biz, message.id);
            }
        }
    } else {
        // Reached for a null message, a user mismatch or empty msgData; only a null message skips
        // the acknowledgement.
        Log.D(TAG, "onReceiveMessage context is empty~matchUserId=" + matchUserId);
        if ((this.longLinkSyncService != null) && (message != null)) {
            this.longLinkSyncService.reportMsgReceived(message.userId, message.biz, message.id);
        }
    }
  }

  /**
   * Fetches the service from the framework's micro-application context by interface name; if none
   * is found, the field stays null and nothing is subscribed.
   */
  public void registerSyncMsgChannel() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "9", void.class).isSupported) {
      return;
    }
    this.longLinkSyncService = ((LongLinkSyncService)LauncherApplicationAgent.getInstance()
    .getMicroApplicationContext().findServiceByInterface(LongLinkSyncService.class.getName()));

    if (this.longLinkSyncService != null)  {
      this.longLinkSyncService.registerBizCallback("MRTC-ROOM-SYNC", this);
    }
  }

  /**
   * Does nothing when not registered; otherwise it unsubscribes and clears the field so later
   * acknowledgements are skipped.
   */
  public void unregisterSyncMsgChannel() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "10", void.class).isSupported) {
      return;
    }
    if (this.longLinkSyncService != null) {
      this.longLinkSyncService.unregisterBizCallback("MRTC-ROOM-SYNC");
      this.longLinkSyncService = null;
    }
  }
  
  /**
   * Creates a new instance on each call rather than caching one.
   */
  public static SyncMsgChannelManager getInstance(long nativeSyncMsgChannelManager)
  {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
          PatchProxyResult result = PatchProxy.proxy(Long.valueOf(nativeSyncMsgChannelManager), null, redirect, "4",
                  long.class, SyncMsgChannelManager.class);
          if (result.isSupported) {
              return (SyncMsgChannelManager) result.result;
          }
      }
      return new SyncMsgChannelManager(nativeSyncMsgChannelManager);
  }

  static
  {
      typeMap = new HashMap();
      typeMap.put("register_sync", MSG_TYPE_REGISTER);
      typeMap.put("unregister_sync", MSG_TYPE_UNREGISTER);
      typeMap.put(MSG_TYPE_RECV_SYNC_TAG, MSG_TYPE_RECV_SYNC);
  }
}
