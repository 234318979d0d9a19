/*
 * Stand-in for the host app's sync long-link service (not the real library): what a business
 * hears on its channel.
 */
package com.alipay.mobile.rome.longlinkservice;

import com.alipay.mobile.rome.longlinkservice.syncmodel.SyncCommand;
import com.alipay.mobile.rome.longlinkservice.syncmodel.SyncMessage;

public interface ISyncCallback {
    void onReceiveMessage(SyncMessage message);

    void onReceiveCommand(SyncCommand command);
}
