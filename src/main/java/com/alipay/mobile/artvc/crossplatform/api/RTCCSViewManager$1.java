/*
 * A snapshot completion first produces a log line that includes the feed info. It then reaches the
 * engine's callback manager together with that info, and finally reaches the caller's own callback
 * with the original code, message and bitmap. The manager field supplies both the logger and the
 * engine, and the info field lets the engine side associate the bitmap with a feed; none of the
 * three fields changes after construction.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import android.graphics.Bitmap;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Snapshot callback that logs the result, notifies the engine callbacks and then forwards it to the caller.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSViewManager$1 implements RTCCSEngineDefine.SnapshotCallback {
    public static ChangeQuickRedirect 支;
    final RTCCSViewManager manager;
    final RTCCSEngineDefine.SnapshotCallback callback;
    final FeedInfo info;

    /**
     * When a redirect is installed and PatchProxy returns a ConstructorCode, the three fields are
     * taken from it and the constructor returns early; otherwise the arguments are stored
     * directly.
     */
    public RTCCSViewManager$1(RTCCSViewManager manager, FeedInfo info, RTCCSEngineDefine.SnapshotCallback callback) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{manager, info, callback});
            if (constructorCode != null) {
                this.manager = (RTCCSViewManager) constructorCode.getFieldValue(0);
                this.callback = (RTCCSEngineDefine.SnapshotCallback) constructorCode.getFieldValue(1);
                this.info = (FeedInfo) constructorCode.getFieldValue(2);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.manager = manager;
        this.info = info;
        this.callback = callback;
    }

    @Override
    public void onSnapShotComplete(int code, String message, Bitmap bitmap) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(new Object[]{code, message, bitmap, int.class, String.class,
                Bitmap.class, void.class}, this, redirect, "1").isSupported) {
            return;
        }
        this.manager.printLog("[Crossplatform] RTCCSViewManager",
                "snapshot renderview complete : " + code + "," + message + "," + String.valueOf(this.info));
        // The engine callback manager is notified before the caller, so if the caller's callback
        // throws, the engine side has already received the bitmap.
        this.manager.csEngine.getCalbackManager().callbackOnSnapShotComplete(bitmap, this.info);
        this.callback.onSnapShotComplete(code, message, bitmap);
    }
}
