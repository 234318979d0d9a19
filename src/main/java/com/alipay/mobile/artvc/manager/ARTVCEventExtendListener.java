/*
 * Abstract callback for ARTVC room events. Subclasses must handle local report events, custom raw
 * responses, data channel messages and video size changes. The data channel state and weak network
 * callbacks are optional: their default bodies do nothing beyond the static redirect check. Each
 * method, whether it has a default body or not, is identified by its own key when the hook is
 * consulted.
 */
package com.alipay.mobile.artvc.manager;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.client.ARTVCView;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.ReportEventMsg;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="api", Level="base-component", Product="MRTC")
public abstract class ARTVCEventExtendListener {
    public static ChangeQuickRedirect 支;

    public ARTVCEventExtendListener() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    public abstract void onLocalReportEvent(ReportEventMsg eventMsg);

    public void onDatachannelState(int state) {
        ChangeQuickRedirect redirect = 支;
        // state is boxed so it can pass through the single-value proxy form; this is passed as the
        // receiver because the callback is an instance method.
        if (redirect != null
                && PatchProxy.proxy(Integer.valueOf(state), this, redirect, "4", int.class, void.class).isSupported) {
            return;
        }
    }

   public  abstract void onCustomRawResp(long id, int code, JSONObject json);

    public void onWeakNetDetected() {
        ChangeQuickRedirect redirect = 支;
        // No-argument instance form of the proxy call: this as the receiver, the key, and a void
        // return type.
        if (redirect != null && PatchProxy.proxy(this, redirect, "7", void.class).isSupported) {
            return;
        }
    }

    public abstract void onDatachannelMsg(FeedInfo feedInfo, byte[] data, boolean binary, boolean last);

    public abstract void onVideoSizeChangedTo(int width, int height, ARTVCView artvcView, FeedInfo feedInfo);

    /**
     * Separate from onDatachannelState(int) and overridden on its own; it also reports a channel
     * name and a flag, and by default does nothing.
     */
    public void onDataChannelState(String name, int state, boolean flag) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            // Packs the three argument values, then their parameter types, then the void return
            // type, for the array form of the proxy call.
            Object[] args = new Object[]{name, state, flag, String.class, int.class, boolean.class, void.class};
            if (PatchProxy.proxy(args, this, redirect, "2").isSupported) {
                return;
            }
        }
    }


}
