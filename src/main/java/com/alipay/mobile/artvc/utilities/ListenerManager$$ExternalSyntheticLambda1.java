/*
 * Function that turns a String key into a new listener map by calling
 * ListenerManager.newListenerMap. ListenerManager.registListenerByName passes one to
 * computeIfAbsent on the instance-to-listeners map, so an instance id gets its map only when its
 * first listener is stored. When quickRedirect is set and PatchProxy supports index "1", the
 * proxy's result is returned instead.
 */
package com.alipay.mobile.artvc.utilities;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.function.Function;

public final class ListenerManager$$ExternalSyntheticLambda1 implements Function {
    public static ChangeQuickRedirect quickRedirect;

    public ListenerManager$$ExternalSyntheticLambda1() {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, changeQuickRedirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // Any argument that is not a String fails here with ClassCastException.
        return ListenerManager.newListenerMap((String) obj);
    }
}
