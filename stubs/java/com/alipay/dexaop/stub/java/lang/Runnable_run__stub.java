/*
 * Stand-in for the host's AOP hook runtime (not the real library): the woven form of Runnable.run.
 */
package com.alipay.dexaop.stub.java.lang;

public interface Runnable_run__stub {
    void __run_stub();
}
