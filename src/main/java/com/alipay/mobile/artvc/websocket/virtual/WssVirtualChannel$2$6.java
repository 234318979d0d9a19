/*
 * Handles an onError report on the channel's handler. It first forwards the error downstream. It
 * then uses the WssCondition case map to decide the follow-up: the channel is either marked ERROR,
 * or the error is sent back through the normal socket-error path. Only the selected connection, or
 * connection 0 while none is selected, gets through.
 */
package com.alipay.mobile.artvc.websocket.virtual;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class WssVirtualChannel$2$6 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final WssCallbackInterface.WssCondition condition;
    final String errMsg;
    final int errorCode;
    final WssVirtualChannel$2 outer;

    /**
     * Under the hook, slot 0 supplies outer, slot 1 condition, slot 2 errMsg and slot 3 errorCode.
     * The errorCode slot is unboxed from an Integer.
     */
    public WssVirtualChannel$2$6(WssVirtualChannel$2 outer, int i, String errMsg, WssCallbackInterface.WssCondition condition) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer, Integer.valueOf(i), errMsg, condition});
            if (code != null) {
                this.outer = (WssVirtualChannel$2) code.getFieldValue(0);
                this.condition = (WssCallbackInterface.WssCondition) code.getFieldValue(1);
                this.errMsg = (String) code.getFieldValue(2);
                this.errorCode = (Integer) code.getFieldValue(3);
                code.afterSuper(this);
                return;
            }
        }
        this.outer = outer;
        this.errorCode = i;
        this.errMsg = errMsg;
        this.condition = condition;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // A wsIndex of -1 lets only connection 0 report. For example, with wsIndex -1, an error
        // from index 2 is dropped, while one from index 0 is forwarded.
        if ((this.outer.channel.wsIndex.intValue() == -1 && this.outer.index == 0) || this.outer.channel.wsIndex.intValue() == this.outer.index) {
            this.outer.channel.LogV("WssVirtualChannel", "onError");
            // The callback runs before the condition is examined, so a null condition still
            // reaches the callback first, and only then fails at ordinal().
            this.outer.callback.onError(this.errorCode, this.errMsg, this.condition);
            switch (WssVirtualChannel$3.$SwitchMap$com$alipay$mobile$artvc$websocket$virtual$WssCallbackInterface$WssCondition[this.condition.ordinal()]) {
                case 1:
                    // Case 1 comes from the map entry for ERROR_NO_RETRY. It sets the state
                    // directly, with no state check and no onSocketError callback.
                    this.outer.channel.mState = WssVirtualChannel.WebSocketConnectionState.ERROR;
                    return;
                case 2:
                    // Case 2 comes from the map entry for ERROR_CAN_RETRY. It goes through the
                    // outer adapter, which posts a further error task, so that task's connecting
                    // and state rules then apply.
                    this.outer.onSocketError("onError:errCode=" + this.errorCode + ",errMsg=" + this.errMsg + ",con=" + String.valueOf(this.condition));
                    return;
                // The case 3 value for WARNING, and any condition missing from the map, both land
                // here and change nothing after the callback.
                default:
                    return;
            }
        }
    }

    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != WssVirtualChannel$2$6.class) {
            __run_stub_private();
            return;
        }
        DexAOPEntry.java_lang_Runnable_run_proxy(WssVirtualChannel$2$6.class, this);
    }
}
