/*
 * Stand-in for the host app's RPC service (not the real library). The host registers its own
 * implementation; the gateway it talks to is the host's.
 */
package com.alipay.mobile.framework.service.common;

import com.alipay.mobile.common.rpc.RpcInvokeContext;

public interface RpcService {
    <T> T getRpcProxy(Class<T> facade);

    RpcInvokeContext getRpcInvokeContext(Object rpcProxy);
}
