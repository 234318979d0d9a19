/*
 * Reacts to floating-window state callbacks on behalf of the FloatingManager passed to its
 * constructor. Every callback first offers the call to PatchProxy when the static
 * changeQuickRedirect is set, and apart from that only onUserAction does any work. On a
 * VIEW_CLICKED action it reads three of the manager's fields in turn: floatingWindowEventListener,
 * then isAppBackground, then context. A registered event listener wins. Otherwise a backgrounded
 * app is brought forward by starting the manager's activity class again, and in the foreground the
 * click is only logged.
 */
package com.alipay.mobile.artvc.utils.floating;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class FloatingManager$1 implements OnFloatingStateChangedListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FloatingManager floatingManager;

    /**
     * When a redirect is installed and hands back a ConstructorCode, the manager reference comes
     * from its field value at index 0 and afterSuper finishes construction; otherwise the argument
     * is stored directly. Each path assigns the final field exactly once.
     */
    public FloatingManager$1(FloatingManager manager) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{manager});
            if (code != null) {
                this.floatingManager = (FloatingManager) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.floatingManager = manager;
    }

    @Override // com.alipay.mobile.artvc.utils.floating.OnFloatingStateChangedListener
    public void onAttachedToWindow(List<View> list, int width, int height) {
        // This and the next five callbacks have no body beyond offering the call to the redirect,
        // and they ignore its result, so without a redirect they do nothing.
        if (changeQuickRedirect != null) {
            PatchProxy.proxy(new Object[]{list, Integer.valueOf(width), Integer.valueOf(height), List.class, int.class, int.class, void.class}, this, changeQuickRedirect, "2");
        }
    }

    @Override // com.alipay.mobile.artvc.utils.floating.OnFloatingStateChangedListener
    public void onPreDetachFromWindow(List<View> list, FloatingParams.RemovedReason disReason) {
        if (changeQuickRedirect != null) {
            PatchProxy.proxy(new Object[]{list, disReason, List.class, FloatingParams.RemovedReason.class, void.class}, this, changeQuickRedirect, "7");
        }
    }

    @Override // com.alipay.mobile.artvc.utils.floating.OnFloatingStateChangedListener
    public void onPostDetachFromWindow(List<View> list, FloatingParams.RemovedReason disReason) {
        if (changeQuickRedirect != null) {
            PatchProxy.proxy(new Object[]{list, disReason, List.class, FloatingParams.RemovedReason.class, void.class}, this, changeQuickRedirect, "6");
        }
    }

    @Override // com.alipay.mobile.artvc.utils.floating.OnFloatingStateChangedListener
    public void onChangeWindowSize(List<View> list, boolean isSizeMax) {
        if (changeQuickRedirect != null) {
            PatchProxy.proxy(new Object[]{list, Boolean.valueOf(isSizeMax), List.class, boolean.class, void.class}, this, changeQuickRedirect, "4");
        }
    }

    @Override // com.alipay.mobile.artvc.utils.floating.OnFloatingStateChangedListener
    public void onBackground(List<View> list, boolean isBackGround) {
        if (changeQuickRedirect != null) {
            PatchProxy.proxy(new Object[]{list, Boolean.valueOf(isBackGround), List.class, boolean.class, void.class}, this, changeQuickRedirect, "3");
        }
    }

    @Override // com.alipay.mobile.artvc.utils.floating.OnFloatingStateChangedListener
    public void onAttachedError(List<View> list, Throwable throwable) {
        if (changeQuickRedirect != null) {
            PatchProxy.proxy(new Object[]{list, throwable, List.class, Throwable.class, void.class}, this, changeQuickRedirect, "1");
        }
    }

    @Override // com.alipay.mobile.artvc.utils.floating.OnFloatingStateChangedListener
    public void onMove(int x, int y) {
        if (changeQuickRedirect != null) {
            PatchProxy.proxy(new Object[]{Integer.valueOf(x), Integer.valueOf(y), int.class, int.class, void.class}, this, changeQuickRedirect, "5");
        }
    }

    @Override // com.alipay.mobile.artvc.utils.floating.OnFloatingStateChangedListener
    public void onUserAction(List<View> list, FloatingParams.UserAction action) {
        // The original body runs when no redirect is set, or when the redirect reports isSupported
        // as false.
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{list, action, List.class, FloatingParams.UserAction.class, void.class}, this, changeQuickRedirect, "8").isSupported) {
            // Any action other than VIEW_CLICKED falls through without effect.
            if (action == FloatingParams.UserAction.VIEW_CLICKED) {
                Log.I("AlipayArtvcFloatingManager.IMPL", "floatingWindow onClicked");
                // The return here means a registered listener fully replaces the relaunch below,
                // even while the app is in the background.
                if (this.floatingManager.floatingWindowEventListener != null) {
                    this.floatingManager.floatingWindowEventListener.onClick();
                    return;
                }
                if (this.floatingManager.isAppBackground) {
                    // The cast requires the manager's context to be an Activity; any other Context
                    // throws ClassCastException here. The intent targets that activity's own
                    // class.
                    Intent newIntent = new Intent(this.floatingManager.context, ((Activity) this.floatingManager.context).getClass());
                    newIntent.addCategory("android.intent.category.LAUNCHER");
                    newIntent.setAction("android.intent.action.MAIN");
                    // setFlags replaces any flags the intent already had with this single combined
                    // value.
                    newIntent.setFlags(270532608);
                    DexAOPEntry.android_content_Context_startActivity_proxy(this.floatingManager.context, newIntent);
                    return;
                }
                // Reached only when there is no event listener and the app is in the foreground.
                Log.I("AlipayArtvcFloatingManager.IMPL", "isAppBackground=false,onUserAction.onClick:do noting");
            }
        }
    }
}
