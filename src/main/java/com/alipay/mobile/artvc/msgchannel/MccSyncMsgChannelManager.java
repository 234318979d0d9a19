/*
 * Routes MCC events pushed over the host's long-link sync service to engine listeners keyed by
 * instance id. The first registerListener looks up LongLinkSyncService and registers this enum
 * singleton as the callback for SYNC_BIZ; when unregisterListener empties the map, the channel is
 * dropped. onReceiveMessage parses each message as a JSON array whose items carry a JSON string
 * under "pl", decodes it as MccMsgInfo and passes it to every listener whose RtcContext matches
 * the tid. It then acknowledges the message to the service.
 */
package com.alipay.mobile.artvc.msgchannel;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineEventListener;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.rome.longlinkservice.ISyncCallback;
import com.alipay.mobile.rome.longlinkservice.LongLinkSyncService;
import com.alipay.mobile.rome.longlinkservice.syncmodel.SyncCommand;
import com.alipay.mobile.rome.longlinkservice.syncmodel.SyncMessage;

import org.elsavia.RtcContext;
import org.elsavia.RtcContextManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Receives MCC events (MccMsgInfo) pushed over the host's sync long link and hands each one to the
 * engine whose RtcContext has the message's tid, as onCommonEvent(eventCode, eventDesc, extras
 * "msgId", "tid", "eventExtra"). The channel is registered while at least one engine listens.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public enum MccSyncMsgChannelManager implements ISyncCallback {
    INS;

    private static final String TAG = "MccSyncMsgChannelManager";
    /**
     * Sync biz of the MCC channel. The name is not given anywhere in the project; it follows the
     * room channel's "MRTC-ROOM-SYNC".
     */
    private static final String SYNC_BIZ = "MRTC-MCC-SYNC";

    /**
     * Concurrent map because dispatch iterates it from the sync callbacks without the enum's lock
     * while registerListener and unregisterListener change it.
     */
    private final Map<Long, AlipayRtcEngineEventListener> listeners = new ConcurrentHashMap<>();
    /**
     * Non-null only while the channel is registered, and registerListener checks it to decide
     * whether to register.
     */
    private LongLinkSyncService longLinkSyncService;

    /**
     * A null listener removes the one registered for the instance.
     */
    public synchronized void registerListener(long instanceId, AlipayRtcEngineEventListener listener) {
        Log.I(TAG, "registerListener instanceId=" + instanceId + ", listener=" + listener);
        // Delegates to unregisterListener, which may drop the channel if this was the last
        // listener.
        if (listener == null) {
            unregisterListener(instanceId);
            return;
        }
        listeners.put(instanceId, listener);
        // If an earlier lookup found no service, every later registration tries again because the
        // field is still null.
        if (longLinkSyncService == null) {
            registerSyncChannel();
        }
    }

    public synchronized void unregisterListener(long instanceId) {
        Log.I(TAG, "unregisterListener instanceId=" + instanceId);
        listeners.remove(instanceId);
        // Even an id that was never registered drops the channel when the map is empty.
        if (listeners.isEmpty()) {
            unregisterSyncChannel();
        }
    }

    @Override
    public void onReceiveMessage(SyncMessage message) {
        if (message == null) {
            return;
        }
        Log.D(TAG, "onReceiveMessage biz=" + message.biz + ", id=" + message.id + ", data=" + message.msgData);
        try {
            if (!TextUtils.isEmpty(message.msgData)) {
                // For example, msgData [{"pl":"{...}"}] yields one dispatch, and items whose "pl"
                // is empty or missing are skipped.
                JSONArray array = JSON.parseArray(message.msgData);
                for (int i = 0; array != null && i < array.size(); i++) {
                    String payload = array.getJSONObject(i).getString("pl");
                    if (!TextUtils.isEmpty(payload)) {
                        dispatch(JSON.parseObject(payload, MccMsgInfo.class));
                    }
                }
            }
        } catch (Throwable t) {
            // A bad item ends the loop for the rest of this message, but the acknowledgement below
            // is still sent.
            Log.E(TAG, "onReceiveMessage parse failed", t);
        }
        // Read once into a local because unregisterSyncChannel may clear the field meanwhile; the
        // message is acknowledged even when parsing failed or no engine matched.
        LongLinkSyncService service = longLinkSyncService;
        if (service != null) {
            service.reportMsgReceived(message.userId, message.biz, message.id);
        }
    }

    @Override
    public void onReceiveCommand(SyncCommand command) {
        if (command == null) {
            return;
        }
        Log.D(TAG, "onReceiveCommand:" + command.commandData);
        // Commands are only logged and acknowledged; nothing else is done with them.
        LongLinkSyncService service = longLinkSyncService;
        if (service != null) {
            service.reportCommandHandled(command.userId, command.biz, command.id);
        }
    }

    private void dispatch(MccMsgInfo info) {
        if (info == null) {
            return;
        }
        // An expireTs of 0 or less means no expiry; otherwise the message is dropped once the
        // current millisecond time passes it.
        if (info.expireTs > 0 && System.currentTimeMillis() > info.expireTs) {
            Log.I(TAG, "drop expired " + info);
            return;
        }
        boolean delivered = false;
        // One message reaches every engine whose context matches the tid, so it can be delivered
        // more than once.
        for (Map.Entry<Long, AlipayRtcEngineEventListener> entry : listeners.entrySet()) {
            // An instance whose RtcContext is gone is skipped, but its listener stays in the map.
            RtcContext context = RtcContextManager.getContext(entry.getKey());
            if (context == null || !context.matchTid(info.tid)) {
                continue;
            }
            // Each listener gets a fresh Bundle, so changes one listener makes to it do not reach
            // another.
            Bundle extras = new Bundle();
            extras.putString("msgId", info.msgId);
            extras.putString("tid", info.tid);
            extras.putString("eventExtra", info.eventExtra);
            Log.I(TAG, "dispatch to instance " + entry.getKey() + ": " + info);
            entry.getValue().onCommonEvent(info.eventCode, info.eventDesc, extras);
            delivered = true;
        }
        if (!delivered) {
            Log.I(TAG, "no engine for " + info);
        }
    }

    private void registerSyncChannel() {
        try {
            LauncherApplicationAgent agent = LauncherApplicationAgent.getInstance();
            LongLinkSyncService service = agent == null ? null : (LongLinkSyncService) agent.getMicroApplicationContext()
                    .findServiceByInterface(LongLinkSyncService.class.getName());
            if (service == null) {
                Log.I(TAG, "no LongLinkSyncService, mcc channel not registered");
                return;
            }
            // Stored only after registerBizCallback returns, so a throw leaves the field null and
            // the next registerListener retries.
            service.registerBizCallback(SYNC_BIZ, this);
            longLinkSyncService = service;
            Log.I(TAG, "mcc channel registered");
        } catch (Throwable t) {
            Log.E(TAG, "registerSyncChannel failed", t);
        }
    }

    private void unregisterSyncChannel() {
        LongLinkSyncService service = longLinkSyncService;
        // Cleared before unregistering, so callbacks arriving meanwhile no longer acknowledge
        // through it, and the channel counts as gone even if unregistering throws.
        longLinkSyncService = null;
        if (service != null) {
            try {
                service.unregisterBizCallback(SYNC_BIZ);
                Log.I(TAG, "mcc channel unregistered");
            } catch (Throwable t) {
                Log.E(TAG, "unregisterSyncChannel failed", t);
            }
        }
    }
}
