/*
 * A UnaryOperator that captures one long in f$0 at construction. apply casts its argument to
 * RTCCSNativeAPI.ApiStatus.State and passes it, with that long, to a static method of
 * RTCCSNativeAPI.ApiStatus, returning that method's result. Both members defer to the
 * changeQuickRedirect hook through PatchProxy when it is set.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.function.UnaryOperator;

public final class RTCCSNativeAPI$ApiStatus$$ExternalSyntheticLambda0 implements UnaryOperator {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long f$0;

    public RTCCSNativeAPI$ApiStatus$$ExternalSyntheticLambda0(long j) {
        if (changeQuickRedirect != null) {
            // A ConstructorCode from the hook runs afterSuper and returns early, in which case f$0
            // keeps its default of 0.
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{Long.valueOf(j)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.f$0 = j;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, changeQuickRedirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // An argument that is not a State fails the cast with a ClassCastException before the
        // static method is reached.
        return RTCCSNativeAPI.ApiStatus.$r8$lambda$i6PxvgMyyPkbMlled4x04wGS0vU(this.f$0, (RTCCSNativeAPI.ApiStatus.State) obj);
    }
}
