/*
 * Opens a room and prepares its reporting. The runnable asks the client's signal sender to create
 * the room from the request info, replaces the client's room report record with a fresh one filled
 * from the create parameters and the current time, and then arms the client's room timeout. The
 * work lives in __run_stub_private, which run and __run_stub both reach, with run adding a DexAOP
 * routing check. Each of the three methods can be taken over by PatchProxy when the static
 * redirect is set.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.params.CreateRoomParams;
import com.alipay.mobile.artvc.params.CreateRoomReqInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="api", Level="base-component", Product="MRTC")
public class AlipayRtcClient$10
implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub,
Runnable {
    // Hot-patch redirect; when set, a patch may take over these methods.
    public static ChangeQuickRedirect 支;
    final AlipayRtcClient rtcClient;
    final CreateRoomReqInfo reqInfo;
    final CreateRoomParams params;

    public AlipayRtcClient$10(AlipayRtcClient alipayRtcClient, CreateRoomReqInfo createRoomReqInfo, CreateRoomParams createRoomParams) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{alipayRtcClient, createRoomReqInfo, createRoomParams});
            if (code != null) {
                this.rtcClient = (AlipayRtcClient) code.getFieldValue(0);
                this.params = (CreateRoomParams) code.getFieldValue(1);
                this.reqInfo = (CreateRoomReqInfo) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.rtcClient = alipayRtcClient;
        this.reqInfo = createRoomReqInfo;
        this.params = createRoomParams;
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // When bit 2 of DexAOPCenter.sFlag is set and this object is exactly this class rather
        // than a subclass, the run goes to DexAOPEntry instead and the body is not called from
        // here.
        if ((DexAOPCenter.sFlag & 2) != 0 && this.getClass() == AlipayRtcClient$10.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcClient$10.class, this);
            return;
        }
        this.__run_stub_private();
    }

    /**
     * Required by Runnable_run__stub; it runs the same body as run but without the DexAOP check.
     */
    public void __run_stub() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        this.__run_stub_private();
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The create request is sent before the report record is built, so beginTimestamp is taken
        // after createRoom returns.
        this.rtcClient.signalSender.createRoom(this.reqInfo);
        // A new record replaces any earlier one on the client, discarding its fields; null is
        // passed to the RoomReportInfo constructor.
        this.rtcClient.roomReportInfo = this.rtcClient.new RoomReportInfo(null);
        this.rtcClient.roomReportInfo.bizName = this.params.bizName;
        this.rtcClient.roomReportInfo.subBiz = this.params.subBiz;
        this.rtcClient.roomReportInfo.uid = this.params.uid;
        this.rtcClient.roomReportInfo.roomType = this.params.type;
        // Role and engine are both set to 0 for a room created by this task.
        this.rtcClient.roomReportInfo.roomRole = 0;
        this.rtcClient.roomReportInfo.roomEngine = 0;
        this.rtcClient.roomReportInfo.beginTimestamp = System.currentTimeMillis();
        // Arming the timeout comes last, after the record exists, and uses the timeout from the
        // create parameters unchanged.
        this.rtcClient.sendRoomTimeoutMsg(this.params.timeout);
    }
}
