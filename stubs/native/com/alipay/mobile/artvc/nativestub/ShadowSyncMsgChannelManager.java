/*
 * Stand-in for the native sync message channel (the `native` method of SyncMsgChannelManager),
 * not the real library: a Robolectric shadow, listed in src/test/resources/robolectric.properties.
 * The messages handed to native are kept per manager, as "msgType msgContext".
 */
package com.alipay.mobile.artvc.nativestub;

import com.alipay.mobile.artvc.msgchannel.SyncMsgChannelManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Nothing reaches native code here; the list sits on each manager's own shadow.
 */
@Implements(SyncMsgChannelManager.class)
public class ShadowSyncMsgChannelManager {
    public final List<String> messages = Collections.synchronizedList(new ArrayList<String>());

    @Implementation
    protected void nativeOnSyncMsg(String msgType, String msgContext) {
        messages.add(msgType + " " + msgContext);
    }
}
