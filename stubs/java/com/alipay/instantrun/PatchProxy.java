/*
 * Stand-in for the host's hot-patch runtime (not the real library). No patch is ever installed,
 * so every lookup answers "not supported" and a constructor lookup gives no constructor code.
 */
package com.alipay.instantrun;

public class PatchProxy {

    /** Method without arguments: (receiver, redirect, id, returnType). */
    public static PatchProxyResult proxy(Object receiver, ChangeQuickRedirect redirect, String methodId, Class<?>... types) {
        return new PatchProxyResult();
    }

    /** One argument: (argument, receiver, redirect, id, argumentType, returnType). */
    public static PatchProxyResult proxy(Object argument, Object receiver, ChangeQuickRedirect redirect, String methodId,
                                         Class<?>... types) {
        return new PatchProxyResult();
    }

    /** Several arguments: (arguments, their types and the return type; receiver, redirect, id). */
    public static PatchProxyResult proxy(Object[] arguments, Object receiver, ChangeQuickRedirect redirect, String methodId) {
        return new PatchProxyResult();
    }

    /** A constructor: the patched rest of it, or null to run the original. */
    public static ConstructorCode proxy(ChangeQuickRedirect redirect, String methodId, Object... arguments) {
        return null;
    }
}
