/*
 * Stand-in for the host's AOP hook runtime (not the real library): the woven form of Service.onBind.
 */
package com.alipay.dexaop.stub.android.app;

import android.content.Intent;
import android.os.IBinder;

public interface Service_onBind_androidcontentIntent_stub {
    IBinder __onBind_stub(Intent intent);
}
