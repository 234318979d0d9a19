/*
 * Peer-connection event sink for the client that passes errors and general events on to it and
 * ignores every other notification. onError and onEvent forward their code, text and Bundle
 * unchanged to client.notifyError and client.notifyEvent. The close, first-frame, remote-video
 * timing, frame-size and statistics-manager callbacks do nothing past the patch check. Any change
 * to those callbacks therefore has to be made here, because the client sees nothing from them.
 */
package com.alipay.mobile.artvc.client;

import android.os.Bundle;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.statistic.StatisticsManager;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AlipayRtcClient$38 implements PeerConnectionHandler.EventNotifier {

    /**
     * When non-null, every callback first goes to PatchProxy with its own id, "1" to "9", and is
     * skipped when the proxy reports isSupported.
     */
    public static ChangeQuickRedirect $CCInstantRunPatch;

    final AlipayRtcClient client;

    /**
     * With patching active and a ConstructorCode returned, the client reference comes from that
     * object and afterSuper finishes construction.
     */
    public AlipayRtcClient$38(AlipayRtcClient alipayRtcClient) {
        if ($CCInstantRunPatch != null) {
            Object[] objArr = {alipayRtcClient};
            ConstructorCode constructorCode = PatchProxy.proxy($CCInstantRunPatch, "0", objArr);
            if (constructorCode != null) {
                this.client = (AlipayRtcClient) constructorCode.getFieldValue(0);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.client = alipayRtcClient;
    }

    @Override // com.alipay.mobile.artvc.client.PeerConnectionHandler.EventNotifier
    public void onClose() {
        if ($CCInstantRunPatch != null && PatchProxy.proxy(this, $CCInstantRunPatch, "1", void.class).isSupported) {
            return;
        }
    }

    @Override // com.alipay.mobile.artvc.client.PeerConnectionHandler.EventNotifier
    public void onError(int errCode, String errMsg, Bundle extra) {
        // The condition is written the other way round from the early-return methods: forwarding
        // happens when there is no patch, or when the patch does not claim the call.
        if ($CCInstantRunPatch == null || !PatchProxy.proxy(new Object[]{errCode, errMsg, extra, int.class, String.class, Bundle.class, void.class}, this, $CCInstantRunPatch, "2").isSupported) {
            // errMsg and extra go to the client unchecked, so a null value here reaches
            // notifyError as null.
            this.client.notifyError(errCode, errMsg, extra);
        }
    }

    @Override // com.alipay.mobile.artvc.client.PeerConnectionHandler.EventNotifier
    public void onEvent(int event, String desc, Bundle extra) {
        if ($CCInstantRunPatch == null || !PatchProxy.proxy(new Object[]{event, desc, extra, int.class, String.class, Bundle.class, void.class}, this, $CCInstantRunPatch, "3").isSupported) {
            // Event codes are not filtered, so every event reported by the peer-connection handler
            // reaches notifyEvent.
            this.client.notifyEvent(event, desc, extra);
        }
    }

    @Override // com.alipay.mobile.artvc.client.PeerConnectionHandler.EventNotifier
    public void onFirstFrameArrived() {
        if ($CCInstantRunPatch != null && PatchProxy.proxy(this, $CCInstantRunPatch, "4", void.class).isSupported) {
            return;
        }
    }

    @Override // com.alipay.mobile.artvc.client.PeerConnectionHandler.EventNotifier
    public void onRemoteVideoCation(long catonTime) {
        // catonTime is boxed with Long.valueOf because the proxy takes an Object argument along
        // with its primitive type class.
        if ($CCInstantRunPatch != null && PatchProxy.proxy(Long.valueOf(catonTime), this, $CCInstantRunPatch, "5", long.class, void.class).isSupported) {
            return;
        }
    }

    @Override // com.alipay.mobile.artvc.client.PeerConnectionHandler.EventNotifier
    public void onRemoteVideoFrameRender(long renderTime) {
        if ($CCInstantRunPatch != null && PatchProxy.proxy(Long.valueOf(renderTime), this, $CCInstantRunPatch, "6", long.class, void.class).isSupported) {
            return;
        }
    }

    @Override // com.alipay.mobile.artvc.client.PeerConnectionHandler.EventNotifier
    public void onRemoteVideoStutter(long stutterTime, long stutterDuration) {
        // Several primitive arguments are passed as one Object array, followed by their type
        // classes and the return type.
        if ($CCInstantRunPatch != null && PatchProxy.proxy(new Object[]{stutterTime, stutterDuration, long.class, long.class, void.class}, this, $CCInstantRunPatch, "7").isSupported) {
            return;
        }
    }

    @Override // com.alipay.mobile.artvc.client.PeerConnectionHandler.EventNotifier
    public void onViewFrameSizeChanged(int videoWidth, int videoHeight) {
        if ($CCInstantRunPatch != null && PatchProxy.proxy(new Object[]{videoWidth, videoHeight, int.class, int.class, void.class}, this, $CCInstantRunPatch, "8").isSupported) {
            return;
        }
    }

    @Override // com.alipay.mobile.artvc.client.PeerConnectionHandler.EventNotifier
    public void setStatisticManager(StatisticsManager statisticManager) {
        if ($CCInstantRunPatch != null && PatchProxy.proxy(statisticManager, this, $CCInstantRunPatch, "9", StatisticsManager.class, void.class).isSupported) {
            return;
        }
    }
}
