/*
 * Stand-in for the host app's RPC login interceptor (not the real library): the operations that
 * may be called without a signed-in user.
 */
package com.alipay.mobile.base.rpc.impl;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class GlobalLoginInterceptor {
    private static final Set<String> RPC_USER_WHITE_LIST = ConcurrentHashMap.newKeySet();

    public static void addRpcUserWhiteList(String operationType) {
        RPC_USER_WHITE_LIST.add(operationType);
    }
}
