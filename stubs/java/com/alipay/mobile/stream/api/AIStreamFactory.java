/*
 * Stand-in for the host app's AI stream RPC framework (not the real library). The host's stream
 * gateway is not part of this build, so no stream ever opens: getStreamRpcProxy returns a proxy of
 * the facade whose stream methods hand back a client that reports the stream as unavailable to
 * its observer (onError, shortly after the call, on a worker thread), and drops what is sent on
 * it. Callers' retry and fallback logic then runs as it would when the gateway is unreachable.
 */
package com.alipay.mobile.stream.api;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class AIStreamFactory {
    /** Code reported for a stream that cannot be opened (no gateway in this build). */
    private static final int CODE_STREAM_UNAVAILABLE = -1;
    /** The failure is delivered after the stream method has returned its client. */
    private static final long FAILURE_DELAY_MS = 50;

    private static final AIStreamFactory INSTANCE = new AIStreamFactory();

    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "AIStreamFactory-standin");
        t.setDaemon(true);
        return t;
    });

    public static AIStreamFactory getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public <T> T getStreamRpcProxy(Class<T> facade) {
        if (facade == null || !facade.isInterface()) {
            return null;
        }
        InvocationHandler handler = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (method.getDeclaringClass() == Object.class) {
                    switch (method.getName()) {
                        case "equals":
                            return proxy == args[0];
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        default:
                            return facade.getName() + "$StandInProxy";
                    }
                }
                AIStreamResponseObserver<Object> observer = null;
                if (args != null) {
                    for (Object arg : args) {
                        if (arg instanceof AIStreamResponseObserver) {
                            observer = (AIStreamResponseObserver<Object>) arg;
                        }
                    }
                }
                if (observer != null) {
                    final AIStreamResponseObserver<Object> target = observer;
                    final String msg = "stream unavailable: " + method.getName();
                    worker.schedule(() -> target.onError(new AIStreamInfo(CODE_STREAM_UNAVAILABLE, msg)),
                            FAILURE_DELAY_MS, TimeUnit.MILLISECONDS);
                }
                if (AIStreamClient.class.isAssignableFrom(method.getReturnType())) {
                    return new UnavailableClient<Object>();
                }
                return null;
            }
        };
        return (T) Proxy.newProxyInstance(facade.getClassLoader(), new Class<?>[]{facade}, handler);
    }

    /** Client of a stream that never opened: requests go nowhere. */
    private static final class UnavailableClient<T> implements AIStreamClient<T> {
        @Override
        public void next(T request) {
        }

        @Override
        public void complete(T request) {
        }
    }
}
