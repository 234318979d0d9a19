/*
 * Receives extended engine callbacks (custom raw responses, data-channel state and messages, local
 * report events, video size changes, weak-network detection) for the enclosing OriginEngine and
 * relays each one to that engine's eventHandler. Every callback takes the same path. A hot-patch
 * redirect may take over the call. Otherwise the arguments are logged, and a dedicated
 * OriginEngine$2$N runnable is built from them, announced to DexAOPEntry and posted, but only when
 * both this$0.alipayRtcEngineEventExtendListener and this$0.eventHandler are non-null. The shared
 * state is the outer engine's listener and handler, read fresh on each call.
 */
package com.alipay.mobile.artvc.engine.refract.impl;

import com.alibaba.fastjson.JSONObject;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.client.ARTVCView;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.manager.ARTVCEventExtendListener;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.ReportEventMsg;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class OriginEngine$2 extends ARTVCEventExtendListener {
    // hot-patch redirect target
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * Outer engine whose listener and handler fields gate and carry every relayed event; it is set
     * once in the constructor.
     */
    final OriginEngine this$0;

    /**
     * When a patch redirect is installed and yields a ConstructorCode, this$0 is taken from its
     * field slot 0 and afterSuper finishes construction, so the plain assignment below is skipped.
     */
    public OriginEngine$2(OriginEngine paramOriginEngine) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{paramOriginEngine});
            if (code != null) {
                this.this$0 = (OriginEngine) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = paramOriginEngine;
    }

    @Override
    public void onCustomRawResp(long paramLong, int paramInt, JSONObject paramJSONObject) {
        ChangeQuickRedirect redirect = $redirectTarget;
        // A patched implementation that reports isSupported replaces the whole method, including
        // logging and posting. The class array after the arguments describes the signature, and
        // the string id differs for each method.
        if (redirect != null && PatchProxy.proxy(new Object[]{paramLong, paramInt, paramJSONObject, long.class, int.class, JSONObject.class, void.class}, this, redirect, "1").isSupported) {
            return;
        }
        Log.I("OriginEngine", "onCustomRawResp requestId=" + paramLong + " opcmd=" + paramInt + " jsonObject=" + paramJSONObject);
        // Both fields must be non-null; if either is missing, the event is only logged and then
        // dropped, not queued for later.
        if (this.this$0.alipayRtcEngineEventExtendListener != null && this.this$0.eventHandler != null) {
            HandlerWrapper eventHandler = this.this$0.eventHandler;
            OriginEngine$2$2 runnable = new OriginEngine$2$2(this, paramLong, paramInt, paramJSONObject);
            // The new runnable is reported to DexAOPEntry before posting, so the hook sees it
            // before the handler can run it.
            DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
            eventHandler.post(runnable);
        }
    }

    @Override
    public void onDataChannelState(String paramString, int paramInt, boolean paramBoolean) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(new Object[]{paramString, paramInt, paramBoolean, String.class, int.class, boolean.class, void.class}, this, redirect, "2").isSupported) {
            return;
        }
        // Unlike the other callbacks, this one calls the superclass implementation before logging
        // and relaying.
        super.onDataChannelState(paramString, paramInt, paramBoolean);
        // The log line omits paramString, but the runnable still receives all three arguments.
        Log.D("OriginEngine", "onDatachannelState " + paramInt + ",isUplink=" + paramBoolean);
        if (this.this$0.alipayRtcEngineEventExtendListener != null && this.this$0.eventHandler != null) {
            HandlerWrapper eventHandler = this.this$0.eventHandler;
            OriginEngine$2$7 runnable = new OriginEngine$2$7(this, paramString, paramInt, paramBoolean);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
            eventHandler.post(runnable);
        }
    }

    @Override
    public void onDatachannelMsg(FeedInfo paramFeedInfo, byte[] paramArrayOfbyte, boolean paramBoolean1, boolean paramBoolean2) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(new Object[]{paramFeedInfo, paramArrayOfbyte, paramBoolean1, paramBoolean2, FeedInfo.class, byte[].class, boolean.class, boolean.class, void.class}, this, redirect, "3").isSupported) {
            return;
        }
        // Only the payload length is logged, with 0 for a null array. paramBoolean1 is not logged
        // but is still passed on.
        Log.D("OriginEngine", "onDatachannelMsg,data=" + ((paramArrayOfbyte == null) ? 0 : paramArrayOfbyte.length) + ",isPublishStream=" + paramBoolean2);
        if (this.this$0.alipayRtcEngineEventExtendListener != null && this.this$0.eventHandler != null) {
            HandlerWrapper eventHandler = this.this$0.eventHandler;
            OriginEngine$2$4 runnable = new OriginEngine$2$4(this, paramFeedInfo, paramArrayOfbyte, paramBoolean1, paramBoolean2);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
            eventHandler.post(runnable);
        }
    }

    @Override
    public void onDatachannelState(int paramInt) {
        ChangeQuickRedirect redirect = $redirectTarget;
        // This call uses the single-argument overload of PatchProxy.proxy, passing the boxed int
        // and its class directly instead of an array.
        if (redirect != null && PatchProxy.proxy(Integer.valueOf(paramInt), this, redirect, "4", int.class, void.class).isSupported) {
            return;
        }
        Log.D("OriginEngine", "onDatachannelState " + paramInt);
        if (this.this$0.alipayRtcEngineEventExtendListener != null && this.this$0.eventHandler != null) {
            HandlerWrapper eventHandler = this.this$0.eventHandler;
            OriginEngine$2$6 runnable = new OriginEngine$2$6(this, paramInt);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
            eventHandler.post(runnable);
        }
    }

    @Override
    public void onLocalReportEvent(ReportEventMsg paramReportEventMsg) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(paramReportEventMsg, this, redirect, "5", ReportEventMsg.class, void.class).isSupported) {
            return;
        }
        Log.I("OriginEngine", "onLocalReportEvent event=" + paramReportEventMsg);
        if (this.this$0.alipayRtcEngineEventExtendListener != null && this.this$0.eventHandler != null) {
            HandlerWrapper eventHandler = this.this$0.eventHandler;
            OriginEngine$2$3 runnable = new OriginEngine$2$3(this, paramReportEventMsg);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
            eventHandler.post(runnable);
        }
    }

    @Override
    public void onVideoSizeChangedTo(int paramInt1, int paramInt2, ARTVCView paramARTVCView, FeedInfo paramFeedInfo) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(new Object[]{paramInt1, paramInt2, paramARTVCView, paramFeedInfo, int.class, int.class, ARTVCView.class, FeedInfo.class, void.class}, this, redirect, "6").isSupported) {
            return;
        }
        // The first int is labelled height and the second width in the log, and the runnable
        // receives them in that same order.
        Log.I("OriginEngine", "onVideoSizeChangedTo height=" + paramInt1 + " width=" + paramInt2 + " view=" + paramARTVCView + " feedInfo=" + paramFeedInfo);
        if (this.this$0.alipayRtcEngineEventExtendListener != null && this.this$0.eventHandler != null) {
            HandlerWrapper eventHandler = this.this$0.eventHandler;
            OriginEngine$2$1 runnable = new OriginEngine$2$1(this, paramInt1, paramInt2, paramARTVCView, paramFeedInfo);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
            eventHandler.post(runnable);
        }
    }

    @Override
    public void onWeakNetDetected() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "7", void.class).isSupported) {
            return;
        }
        Log.D("OriginEngine", "onWeakNetDetected ");
        if (this.this$0.alipayRtcEngineEventExtendListener != null && this.this$0.eventHandler != null) {
            HandlerWrapper eventHandler = this.this$0.eventHandler;
            // No event data is captured; the runnable gets only this listener instance.
            OriginEngine$2$5 runnable = new OriginEngine$2$5(this);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
            eventHandler.post(runnable);
        }
    }
}
