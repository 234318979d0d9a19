/*
 * Stand-in for the host app's RPC framework (not the real library): what the last call through a
 * proxy brought back besides its body.
 */
package com.alipay.mobile.common.rpc;

import java.util.Map;

public interface RpcInvokeContext {
    Map<String, String> getResponseHeaders();
}
