/*
 * Runnable that records a single audio-record stall sample into the client's first-publish
 * statistics manager. Each run adds one entry to each of four parallel lists: the current time,
 * the stall duration, the conflict count and the foreground/background value. That keeps the lists
 * the same length, so entries at the same index describe the same sample. It reaches the client
 * through the owning AlipayRtcClient$42 and records nothing when the statistics manager is null.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.statistic.StatisticsManager;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AlipayRtcClient$42$1 implements Runnable_run__stub, Runnable {

    public static ChangeQuickRedirect $CCInstantRunPatch;
    /**
     * The enclosing object, used only to reach its client field.
     */
    final AlipayRtcClient$42 owner;
    final long reportDurationMs;
    final int numOfConflict;

    /**
     * The patch path reads duration from slot 1 and the conflict count from slot 2, which is the
     * order the constructor arguments are packed in.
     */
    public AlipayRtcClient$42$1(AlipayRtcClient$42 owner, long durationMs, int numOfConflict) {
        if ($CCInstantRunPatch != null) {
            Object[] objArr = {owner, Long.valueOf(durationMs), Integer.valueOf(numOfConflict)};
            ConstructorCode constructorCode = PatchProxy.proxy($CCInstantRunPatch, "0", objArr);
            if (constructorCode != null) {
                this.owner = (AlipayRtcClient$42) constructorCode.getFieldValue(0);
                this.numOfConflict = (Integer) constructorCode.getFieldValue(2);
                this.reportDurationMs = (Long) constructorCode.getFieldValue(1);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.owner = owner;
        this.reportDurationMs = durationMs;
        this.numOfConflict = numOfConflict;
    }

    private void __run_stub_private() {
        if ($CCInstantRunPatch != null && PatchProxy.proxy(this, $CCInstantRunPatch, "2", void.class).isSupported) {
            return;
        }
        // The manager reference is read once and kept in a local, so all four additions go to the
        // same manager.
        StatisticsManager preSend = this.owner.client.fstPublishStatisticsManager;
        if (preSend != null) {
            Long currentDate = Long.valueOf(System.currentTimeMillis());
            AlipayRtcClient alipayRtcClient = this.owner.client;
            // The value becomes -1 when no condition object exists. For example, a 120 ms stall
            // with 2 conflicts and no condition adds (now, 120, 2, -1).
            Long que = alipayRtcClient.userFgbgCondition != null ? Long.valueOf(this.owner.client.userFgbgCondition.value) : -1L;
            // All four add calls must stay together and in step. Skipping one would shift every
            // later index out of line with the other lists.
            preSend.audioRecordCatonTimestamp.add(currentDate);
            preSend.audioRecordCatonDurationMs.add(Long.valueOf(this.reportDurationMs));
            preSend.audioRecordCatonConflict.add(Integer.valueOf(this.numOfConflict));
            preSend.audioRecordCatonFgbg.add(que);
        }
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public void __run_stub() {
        if ($CCInstantRunPatch != null && PatchProxy.proxy(this, $CCInstantRunPatch, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public void run() {
        if ($CCInstantRunPatch != null && PatchProxy.proxy(this, $CCInstantRunPatch, "3", void.class).isSupported) {
            return;
        }
        // The DexAOP proxy is used only when bit 2 of sFlag is set and the object is exactly this
        // class. Otherwise the recording body runs inline.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcClient$42$1.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcClient$42$1.class, this);
        } else {
            __run_stub_private();
        }
    }
}
