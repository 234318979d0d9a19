/*
 * Receives peer-connection notifications for the client through
 * PeerConnectionHandler.EventNotifier. Only onError and onEvent do work. Unless a patch handles
 * them, they pass code, message and extras unchanged to the client's notifyError and notifyEvent.
 * Every other callback (first frame, close, statistics manager, stutter, caton, frame size, render
 * time) does nothing without a patch. When a patch is installed, the call is offered to it and the
 * result is ignored.
 */
package com.alipay.mobile.artvc.client;

import android.os.Bundle;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.statistic.StatisticsManager;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AlipayRtcClient$33 implements PeerConnectionHandler.EventNotifier {
    public static ChangeQuickRedirect $rdChange;
    final AlipayRtcClient this$0;

    /**
     * this$0 is the only state. It comes from the patch's ConstructorCode when one is returned,
     * otherwise from the argument.
     */
    public AlipayRtcClient$33(AlipayRtcClient alipayRtcClient) {
        ChangeQuickRedirect redirect = $rdChange;
        if (redirect != null) {
            // a hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{alipayRtcClient});
            if (code != null) {
                this.this$0 = (AlipayRtcClient) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = alipayRtcClient;
    }

    @Override
    public void onError(int code, String msg, Bundle extras) {
        // The arguments are boxed together with their declared types so a patch can match the
        // signature; if the patch reports the call handled, the client is not notified.
        if ($rdChange == null || !PatchProxy.proxy(new Object[]{code, msg, extras, int.class, String.class, Bundle.class, void.class}, this, $rdChange, "2").isSupported) {
            this.this$0.notifyError(code, msg, extras);
        }
    }

    @Override
    public void onEvent(int code, String msg, Bundle extras) {
        if ($rdChange == null || !PatchProxy.proxy(new Object[]{code, msg, extras, int.class, String.class, Bundle.class, void.class}, this, $rdChange, "3").isSupported) {
            this.this$0.notifyEvent(code, msg, extras);
        }
    }

    @Override
    public void onFirstFrameArrived() {
        if ($rdChange != null) {
            // Only a patch can act here; isSupported is not checked because there is no fallback
            // body.
            PatchProxy.proxy(this, $rdChange, "4", void.class);
        }
    }

    @Override
    public void onClose() {
        if ($rdChange != null) {
            PatchProxy.proxy(this, $rdChange, "1", void.class);
        }
    }

    @Override
    public void setStatisticManager(StatisticsManager manager) {
        if ($rdChange != null) {
            // The manager is not stored, so without a patch it is discarded.
            PatchProxy.proxy(manager, this, $rdChange, "9", StatisticsManager.class, void.class);
        }
    }

    @Override
    public void onRemoteVideoStutter(long stutterStartNs, long stutterDurationNs) {
        if ($rdChange != null) {
            PatchProxy.proxy(new Object[]{stutterStartNs, stutterDurationNs, long.class, long.class, void.class}, this, $rdChange, "7");
        }
    }

    @Override
    public void onRemoteVideoCation(long catonDurationNs) {
        if ($rdChange != null) {
            PatchProxy.proxy(Long.valueOf(catonDurationNs), this, $rdChange, "5", long.class, void.class);
        }
    }

    @Override
    public void onViewFrameSizeChanged(int width, int height) {
        if ($rdChange != null) {
            PatchProxy.proxy(new Object[]{width, height, int.class, int.class, void.class}, this, $rdChange, "8");
        }
    }

    @Override
    public void onRemoteVideoFrameRender(long lastRenderTime) {
        if ($rdChange != null) {
            PatchProxy.proxy(Long.valueOf(lastRenderTime), this, $rdChange, "6", long.class, void.class);
        }
    }
}
