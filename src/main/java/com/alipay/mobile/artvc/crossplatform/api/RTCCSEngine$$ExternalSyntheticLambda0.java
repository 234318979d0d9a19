/*
 * Adapts a StartMediaServiceCallback to a static RTCCSEngine method. The constructor captures an
 * engine and an IMediaServiceListener, and onComplete hands both, plus the list it receives, to
 * RTCCSEngine.$r8$lambda$8vju6vgjWdGJjflKSvgJgoZiP8A.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.engine.IMediaServiceListener;

import java.util.ArrayList;

public final class RTCCSEngine$$ExternalSyntheticLambda0 implements RTCCSEngineDefine.StartMediaServiceCallback {
    public static ChangeQuickRedirect 支;
    public RTCCSEngine f$0;
    public IMediaServiceListener f$1;

    public RTCCSEngine$$ExternalSyntheticLambda0(RTCCSEngine engine, IMediaServiceListener listener) {
        // The captured fields are assigned only when the patch proxy returns no ConstructorCode;
        // otherwise afterSuper(this) runs and the constructor returns early.
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{engine, listener});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.f$0 = engine;
        this.f$1 = listener;
    }

    @Override
    public final void onComplete(ArrayList arrayList) {
        ChangeQuickRedirect changeQuickRedirect = 支;
        // The forward is skipped only when a patch is installed and its result reports
        // isSupported.
        if (changeQuickRedirect == null || !PatchProxy.proxy(arrayList, this, changeQuickRedirect, "1", ArrayList.class, Void.TYPE).isSupported) {
            RTCCSEngine.$r8$lambda$8vju6vgjWdGJjflKSvgJgoZiP8A(this.f$0, this.f$1, arrayList);
        }
    }
}
