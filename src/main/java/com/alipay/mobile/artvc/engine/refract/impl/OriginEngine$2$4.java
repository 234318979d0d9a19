/*
 * Delivers one received data channel message to the outer engine's extend listener and reports it
 * twice. First it calls onDatachannelMsg with the raw feed info, bytes and flags, then
 * onDataChannelMsg with the same values wrapped in a DataChannelRecvData. The constructor captures
 * the five values, and run picks the patch, AOP or direct path, with the direct path ending in
 * __run_stub_private.
 */
package com.alipay.mobile.artvc.engine.refract.impl;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.params.DataChannelRecvData;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class OriginEngine$2$4 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FeedInfo val$feedInfo;
    final boolean val$isPublishStream;
    final boolean val$binary;
    final byte[] val$msg;
    final OriginEngine$2 this$1;

    /**
     * A patch's ConstructorCode supplies fields in alphabetical name order, so index 1 is binary
     * and index 4 is msg, even though msg is the second argument. A null at index 1 or 3 fails
     * when it is unboxed to boolean.
     */
    public OriginEngine$2$4(OriginEngine$2 this$1, FeedInfo val$feedInfo, byte[] val$msg,
            boolean val$binary, boolean val$isPublishStream) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // a hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{this$1, val$feedInfo, val$msg, Boolean.valueOf(val$binary),
                            Boolean.valueOf(val$isPublishStream)});
            if (code != null) {
                this.this$1 = (OriginEngine$2) code.getFieldValue(0);
                this.val$binary = (Boolean) code.getFieldValue(1);
                this.val$feedInfo = (FeedInfo) code.getFieldValue(2);
                this.val$isPublishStream = (Boolean) code.getFieldValue(3);
                this.val$msg = (byte[]) code.getFieldValue(4);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = this$1;
        this.val$feedInfo = val$feedInfo;
        // The constructor keeps the caller's array reference as given and makes no copy.
        this.val$msg = val$msg;
        this.val$binary = val$binary;
        this.val$isPublishStream = val$isPublishStream;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) return;
        // A null listener skips both callbacks together. Otherwise onDatachannelMsg runs first and
        // onDataChannelMsg second, on the same listener.
        if (this$1.this$0.alipayRtcEngineEventExtendListener == null) return;
        this.this$1.this$0.alipayRtcEngineEventExtendListener.onDatachannelMsg(this.val$feedInfo,
                this.val$msg, this.val$binary, this.val$isPublishStream);
        // The wrapper receives -1L and an empty string for its last two arguments, fixed here
        // rather than taken from the message.
        this.this$1.this$0.alipayRtcEngineEventExtendListener.onDataChannelMsg(
                DataChannelRecvData.create(this.val$feedInfo, this.val$msg, this.val$binary,
                        this.val$isPublishStream, -1L, ""));
    }

    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) return;
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) return;
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == OriginEngine$2$4.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(OriginEngine$2$4.class, this);
            return;
        }
        __run_stub_private();
    }
}
