/*
 * Stand-in for the host's AOP hook runtime (not the real library): the woven form of Thread.run.
 */
package com.alipay.dexaop.stub.java.lang;

public interface Thread_run__stub {
    void __run_stub();
}
