/*
 * One-shot room-code request. It builds a RoomCodeReq from the room id in the client's
 * roomParameters plus bizName, subBiz, deviceToken and uid, then sends it through
 * signalSender.getRoomCode. Unlike the heartbeat runnables, it never posts itself again, so each
 * request needs its own post. run() and __run_stub both reach __run_stub_private, which holds the
 * body.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.dragonfly.transfer.RoomCodeReq;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AlipayRtcClient$21 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect 支;
    final AlipayRtcClient this$0;

    public AlipayRtcClient$21(AlipayRtcClient alipayRtcClient) {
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
        RoomCodeReq roomCodeReq = new RoomCodeReq();
        // roomParameters is read when the runnable runs, not when it is created. It must be set by
        // then, because a null value throws here before anything is sent.
        roomCodeReq.roomId = this.this$0.roomParameters.roomId;
        roomCodeReq.bizName = this.this$0.bizName;
        roomCodeReq.subBiz = this.this$0.subBiz;
        roomCodeReq.token = this.this$0.deviceToken;
        roomCodeReq.uid = this.this$0.uid;
        // No reply is handled here. The call only hands the request to signalSender.
        this.this$0.signalSender.getRoomCode(roomCodeReq);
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
        if ((DexAOPCenter.sFlag & 2) != 0 && ((Object) this).getClass() == AlipayRtcClient$21.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcClient$21.class, this);
            return;
        }
        __run_stub_private();
    }
}
