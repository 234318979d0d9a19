/*
 * Stand-in for the host's AOP hook runtime (not the real library): the woven form of Service.onStartCommand.
 */
package com.alipay.dexaop.stub.android.app;

import android.content.Intent;

public interface Service_onStartCommand_androidcontentIntent$int$int_stub {
    int __onStartCommand_stub(Intent intent, int flags, int startId);
}
