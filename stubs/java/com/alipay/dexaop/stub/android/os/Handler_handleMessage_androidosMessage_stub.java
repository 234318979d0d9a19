/*
 * Stand-in for the host's AOP hook runtime (not the real library): the woven form of Handler.handleMessage.
 */
package com.alipay.dexaop.stub.android.os;

import android.os.Message;

public interface Handler_handleMessage_androidosMessage_stub {
    void __handleMessage_stub(Message message);
}
