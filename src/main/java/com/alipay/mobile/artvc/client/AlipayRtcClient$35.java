/*
 * Listens for data-channel messages and state changes on a published stream and forwards them to
 * the client's eventExtendListener. Received data is passed along with the feedInfo of the
 * captured publish StreamHandlerInfo. State callbacks pass only the state, or the feed id and
 * state. Each callback first offers the call to an installed patch and skips its body if the patch
 * handles it. Each also checks eventExtendListener for null when it is called.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utils.TimesLimiter;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AlipayRtcClient$35 extends OnMessageListener {
    public static ChangeQuickRedirect $rdChange;
    final AlipayRtcClient this$0;
    final StreamHandlerInfo val$publishStreamHandlerInfo;
    /**
     * Shared by all onDataChannelRecv calls on this listener; the size log is written only when
     * updateAndCheck returns true.
     */
    TimesLimiter timesLimiter = new TimesLimiter(3000, 3);

    /**
     * Fields come from the patch's ConstructorCode when one is returned, otherwise from the
     * arguments.
     */
    public AlipayRtcClient$35(AlipayRtcClient alipayRtcClient, StreamHandlerInfo streamHandlerInfo) {
        ChangeQuickRedirect redirect = $rdChange;
        if (redirect != null) {
            // a hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{alipayRtcClient, streamHandlerInfo});
            if (code != null) {
                this.this$0 = (AlipayRtcClient) code.getFieldValue(0);
                this.val$publishStreamHandlerInfo = (StreamHandlerInfo) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = alipayRtcClient;
        this.val$publishStreamHandlerInfo = streamHandlerInfo;
    }

    @Override
    public void onDataChannelRecv(byte[] data, boolean initiativeFlag) {
        if ($rdChange == null || !PatchProxy.proxy(new Object[]{data, initiativeFlag, byte[].class, boolean.class, void.class}, this, $rdChange, "1").isSupported) {
            if (this.timesLimiter.updateAndCheck()) {
                Log.I("AlipayRtcClient", "onDataChannelRecv " + data.length);
            }
            // Exceptions thrown by the listener are caught and logged so they do not propagate
            // back to the data-channel caller; the log call above sits outside this guard.
            try {
                if (this.this$0.eventExtendListener != null) {
                    // The final argument is true for every message received through this listener.
                    this.this$0.eventExtendListener.onDatachannelMsg(this.val$publishStreamHandlerInfo.feedInfo, data, initiativeFlag, true);
                }
            } catch (Exception e) {
                Log.E("AlipayRtcClient", "onDataChannelRecv: " + e);
            }
        }
    }

    @Override
    public void onDatachannelState(String label, int state) {
        if ($rdChange != null && PatchProxy.proxy(new Object[]{label, state, String.class, int.class, void.class}, this, $rdChange, "2").isSupported) {
            return;
        }
        if (this.this$0.eventExtendListener != null) {
            this.this$0.eventExtendListener.onDatachannelState(state);
        }
    }

    @Override
    public void onDatachannelState(String feedId, int state, boolean initiativeFlag) {
        if ($rdChange != null && PatchProxy.proxy(new Object[]{feedId, state, initiativeFlag, String.class, int.class, boolean.class, void.class}, this, $rdChange, "3").isSupported) {
            return;
        }
        // Feed state changes are forwarded only when initiativeFlag is true; otherwise the call is
        // dropped even if a listener is set.
        if (this.this$0.eventExtendListener != null && initiativeFlag) {
            this.this$0.eventExtendListener.onDataChannelChange(feedId, state, initiativeFlag);
        }
    }
}
