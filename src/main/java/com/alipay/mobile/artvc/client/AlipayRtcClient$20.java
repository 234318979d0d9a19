/*
 * Repeating device-level heartbeat. Each run fills a DeviceHeartbeatReq and an OnlineDevicesReq
 * from the same four client fields: bizName, subBiz, deviceToken and uid. It sends both through
 * signalSender, the heartbeat first and then the online-devices query, and posts itself again.
 * Nothing in the run checks room state or any other condition. The chain repeats as long as the
 * handler keeps running it, until this instance's callbacks are removed. run() and __run_stub both
 * lead to __run_stub_private.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.dragonfly.transfer.DeviceHeartbeatReq;
import com.alipay.mobile.artvc.dragonfly.transfer.OnlineDevicesReq;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AlipayRtcClient$20 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect 支;
    final AlipayRtcClient this$0;

    public AlipayRtcClient$20(AlipayRtcClient alipayRtcClient) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            // A loaded hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{alipayRtcClient});
            if (code != null) {
                this.this$0 = (AlipayRtcClient) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = alipayRtcClient;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The client fields are read on every run, so a token or uid changed between runs is used
        // in the next pair of requests.
        DeviceHeartbeatReq deviceHeartbeatReq = new DeviceHeartbeatReq();
        deviceHeartbeatReq.bizName = this.this$0.bizName;
        deviceHeartbeatReq.subBiz = this.this$0.subBiz;
        deviceHeartbeatReq.token = this.this$0.deviceToken;
        deviceHeartbeatReq.uid = this.this$0.uid;
        this.this$0.signalSender.deviceHeartbeat(deviceHeartbeatReq);
        OnlineDevicesReq onlineDevicesReq = new OnlineDevicesReq();
        onlineDevicesReq.bizName = this.this$0.bizName;
        onlineDevicesReq.subBiz = this.this$0.subBiz;
        onlineDevicesReq.token = this.this$0.deviceToken;
        onlineDevicesReq.uid = this.this$0.uid;
        // The online-device list is requested on every cycle together with the heartbeat, never on
        // its own.
        this.this$0.signalSender.getOnlineDevices(onlineDevicesReq);
        // deviceHeartbeatInterval is multiplied by 1000 before it is used as the delay, so a
        // configured value of 30 gives a postDelayed argument of 30000. The interval is thus
        // stored in units 1000 times larger than those heartbeatInterval uses elsewhere.
        this.this$0.handlerWrapper.postDelayed(this, this.this$0.deviceHeartbeatInterval * 1000);
    }

    public void __run_stub() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public void run() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Route through the AOP proxy when interception is enabled
        if ((DexAOPCenter.sFlag & 2) != 0 && ((Object) this).getClass() == AlipayRtcClient$20.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcClient$20.class, this);
            return;
        }
        __run_stub_private();
    }
}
