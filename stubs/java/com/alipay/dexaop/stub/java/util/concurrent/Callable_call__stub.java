/*
 * Stand-in for the host's AOP hook runtime (not the real library): the woven form of Callable.call.
 */
package com.alipay.dexaop.stub.java.util.concurrent;

public interface Callable_call__stub {
    Object __call_stub();
}
