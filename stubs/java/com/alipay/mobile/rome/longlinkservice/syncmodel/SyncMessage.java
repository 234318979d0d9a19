/*
 * Stand-in for the host app's sync long-link service (not the real library): one message.
 */
package com.alipay.mobile.rome.longlinkservice.syncmodel;

public class SyncMessage {
    public String userId;
    public String biz;
    public String id;
    public String msgData;
}
