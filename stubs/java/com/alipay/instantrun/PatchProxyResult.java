/*
 * Stand-in for the host's hot-patch runtime (not the real library): the answer of a patch lookup.
 */
package com.alipay.instantrun;

public class PatchProxyResult {
    public boolean isSupported;
    public Object result;
}
