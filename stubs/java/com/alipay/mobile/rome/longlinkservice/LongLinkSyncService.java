/*
 * Stand-in for the host app's sync long-link service (not the real library). The long link is the
 * host's connection to its own server; the host registers its implementation.
 */
package com.alipay.mobile.rome.longlinkservice;

public interface LongLinkSyncService {
    void registerBizCallback(String biz, ISyncCallback callback);

    void unregisterBizCallback(String biz);

    void reportMsgReceived(String userId, String biz, String id);

    void reportCommandHandled(String userId, String biz, String id);
}
