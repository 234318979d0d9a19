/*
 * Relays extended RTC client events, such as video size changes, weak network, report events and
 * data channel messages and states, to the manager's eventExtendListener. The field is read on
 * every call, so a listener set or cleared later takes effect at once, and a null listener drops
 * the event. Only some callbacks log before relaying. Each method first offers the call to
 * PatchProxy under its own id string, and if the patch reports it supported, the method returns
 * without relaying.
 */
package com.alipay.mobile.artvc.manager;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.client.ARTVCView;
import com.alipay.mobile.artvc.client.AlipayRtcClientEventExtendListener;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.ReportEventMsg;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class ARTVCManager$12 implements AlipayRtcClientEventExtendListener {
    public static ChangeQuickRedirect patchRedirect;
    final ARTVCManager this$0;

    public ARTVCManager$12(ARTVCManager this$0) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{this$0});
            if (code != null) {
                this.this$0 = (ARTVCManager) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = this$0;
    }

    /**
     * Video size changes are always logged, even when there is no listener to receive them.
     */
    @Override
    public void onVideoSizeChangedTo(int width, int height, ARTVCView svc, FeedInfo feedInfo) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // The patch argument array keeps the four values at indexes 0 to 3, their declared
            // types at 4 to 7 and the void return type at 8, so the value and its type sit four
            // slots apart.
            Object[] args = new Object[9];
            args[0] = width;
            args[4] = int.class;
            args[1] = height;
            args[5] = int.class;
            args[2] = svc;
            args[6] = ARTVCView.class;
            args[3] = feedInfo;
            args[7] = FeedInfo.class;
            args[8] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "6").isSupported) {
                return;
            }
        }
        Log.I("ARTVCManager", "onVideoSizeChangedTo");
        // The width, height, view and feed info are passed through unchanged.
        if (this.this$0.eventExtendListener != null) {
            this.this$0.eventExtendListener.onVideoSizeChangedTo(width, height, svc, feedInfo);
        }
    }

    /**
     * The weak-network signal carries no data and is only logged at debug level before relaying.
     */
    @Override
    public void onWeakNetDetected() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "7", void.class).isSupported) {
            return;
        }
        Log.D("ARTVCManager", "onWeakNetDetected");
        if (this.this$0.eventExtendListener != null) {
            this.this$0.eventExtendListener.onWeakNetDetected();
        }
    }

    /**
     * Local report events are relayed without logging.
     */
    @Override
    public void onLocalReportEvent(ReportEventMsg msg) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(msg, this, redirect, "5", ReportEventMsg.class, void.class).isSupported) {
            return;
        }
        if (this.this$0.eventExtendListener != null) {
            this.this$0.eventExtendListener.onLocalReportEvent(msg);
        }
    }

    /**
     * The listener receives the same byte array reference, with the ordered and reliable flags
     * passed straight through.
     */
    @Override
    public void onDatachannelMsg(FeedInfo feedInfo, byte[] data, boolean ordered, boolean reliable) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] args = new Object[9];
            args[0] = feedInfo;
            args[4] = FeedInfo.class;
            args[1] = data;
            args[5] = byte[].class;
            args[2] = ordered;
            args[6] = boolean.class;
            args[3] = reliable;
            args[7] = boolean.class;
            args[8] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "3").isSupported) {
                return;
            }
        }
        if (this.this$0.eventExtendListener != null) {
            this.this$0.eventExtendListener.onDatachannelMsg(feedInfo, data, ordered, reliable);
        }
    }

    /**
     * A single int state is relayed here. Label-specific changes arrive through
     * onDataChannelChange instead.
     */
    @Override
    public void onDatachannelState(int state) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null
                && PatchProxy.proxy(Integer.valueOf(state), this, redirect, "4", int.class, void.class).isSupported) {
            return;
        }
        if (this.this$0.eventExtendListener != null) {
            this.this$0.eventExtendListener.onDatachannelState(state);
        }
    }

    /**
     * The three values with their types need seven slots: values at 0 to 2, types at 3 to 5 and
     * void at 6.
     */
    @Override
    public void onCustomRawResp(long taskId, int code, JSONObject resp) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // The long taskId and int code are stored boxed in the Object array.
            Object[] args = new Object[7];
            args[0] = taskId;
            args[3] = long.class;
            args[1] = code;
            args[4] = int.class;
            args[2] = resp;
            args[5] = JSONObject.class;
            args[6] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        if (this.this$0.eventExtendListener != null) {
            this.this$0.eventExtendListener.onCustomRawResp(taskId, code, resp);
        }
    }

    /**
     * The change is delivered to the listener's three-argument onDataChannelState, which carries
     * the label and the uplink flag along with the state.
     */
    @Override
    public void onDataChannelChange(String label, int state, boolean isDirectUplink) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] args = new Object[7];
            args[0] = label;
            args[3] = String.class;
            args[1] = state;
            args[4] = int.class;
            args[2] = isDirectUplink;
            args[5] = boolean.class;
            args[6] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "2").isSupported) {
                return;
            }
        }
        Log.D("ARTVCManager", "onDataChannelChange state=" + state + ",isDirectUplink=" + isDirectUplink);
        if (this.this$0.eventExtendListener != null) {
            // Nothing is relayed when eventExtendListener is null, but the state change is still
            // logged.
            this.this$0.eventExtendListener.onDataChannelState(label, state, isDirectUplink);
        }
    }
}
