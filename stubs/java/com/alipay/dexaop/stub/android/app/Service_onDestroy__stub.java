/*
 * Stand-in for the host's AOP hook runtime (not the real library): the woven form of Service.onDestroy.
 */
package com.alipay.dexaop.stub.android.app;

public interface Service_onDestroy__stub {
    void __onDestroy_stub();
}
