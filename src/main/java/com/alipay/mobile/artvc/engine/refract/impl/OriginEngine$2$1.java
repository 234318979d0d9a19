/*
 * Captures a video size change, made up of height, width, the view and its feed info, and delivers
 * it to the extend listener of the engine object two levels out when this Runnable executes. The
 * body logs all four values at info level, then passes the listener the result of feedInfo.copy()
 * rather than the field. Any exception from the copy or from the listener is caught and logged
 * with its stack trace instead of escaping run. The usual PatchProxy checks and DexAOP routing
 * wrap the body.
 */
package com.alipay.mobile.artvc.engine.refract.impl;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.client.ARTVCView;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class OriginEngine$2$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    final OriginEngine$2 this$1;

    final FeedInfo val$feedInfo;

    final int val$height;

    final ARTVCView val$view;

    final int val$width;

    /**
     * Parameters arrive as height, width, view, feedInfo, while the fields are declared as
     * feedInfo, height, view, width.
     */
    public OriginEngine$2$1(OriginEngine$2 outer, int height, int width, ARTVCView view, FeedInfo feedInfo) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0",
                    new Object[]{outer, Integer.valueOf(height), Integer.valueOf(width), view, feedInfo});
            // The patch's field indices follow field declaration order, not parameter order: index
            // 1 is feedInfo, 2 is height, 3 is view and 4 is width.
            if (code != null) {
                this.this$1 = (OriginEngine$2) code.getFieldValue(0);
                this.val$feedInfo = (FeedInfo) code.getFieldValue(1);
                this.val$height = (Integer) code.getFieldValue(2);
                this.val$view = (ARTVCView) code.getFieldValue(3);
                this.val$width = (Integer) code.getFieldValue(4);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = outer;
        this.val$height = height;
        this.val$width = width;
        this.val$view = view;
        this.val$feedInfo = feedInfo;
    }

    private void __run_stub_private() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            // Because this returns early, a missing listener also skips the log line and the copy.
            if (this.this$1.this$0.alipayRtcEngineEventExtendListener == null) {
                return;
            }
            Log.I("OriginEngine", "onVideoSizeChangedTo inner height=" + this.val$height + " width=" + this.val$width + " view=" + this.val$view + " feedInfo=" + this.val$feedInfo);
            // A null feedInfo makes copy() throw NullPointerException, which this catch handles
            // the same way as a listener failure, so run still returns normally.
            try {
                this.this$1.this$0.alipayRtcEngineEventExtendListener.onVideoSizeChangedTo(this.val$height, this.val$width, this.val$view, this.val$feedInfo.copy());
            } catch (Exception e) {
                Log.E("OriginEngine", "onVideoSizeChangedTo onCatch = " + e.getMessage());
                Log.E("OriginEngine", ToolSet.getStackTraceString(e));
            }
        }
    }

    public void __run_stub() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public void run() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", Void.TYPE).isSupported) {
            // Route through the DexAOP proxy when run interception is enabled
            if ((DexAOPCenter.sFlag & 2) != 0 && ((Object) this).getClass() == OriginEngine$2$1.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(OriginEngine$2$1.class, this);
                return;
            }
            __run_stub_private();
        }
    }
}
