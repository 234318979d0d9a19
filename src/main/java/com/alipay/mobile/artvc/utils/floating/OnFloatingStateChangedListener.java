/*
 * Declares the callbacks through which a floating window's lifecycle, position, size and user
 * actions are reported; every method except onMove also receives the affected list of views.
 */
package com.alipay.mobile.artvc.utils.floating;

import android.view.View;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public interface OnFloatingStateChangedListener {
    void onAttachedError(List<View> list, Throwable th);

    void onAttachedToWindow(List<View> list, int i, int i2);

    void onBackground(List<View> list, boolean z);

    void onChangeWindowSize(List<View> list, boolean z);

    void onMove(int i, int i2);

    void onPostDetachFromWindow(List<View> list, FloatingParams.RemovedReason removedReason);

    /**
     * Detach is reported in two steps, before and after, each with the same RemovedReason type.
     */
    void onPreDetachFromWindow(List<View> list, FloatingParams.RemovedReason removedReason);

    void onUserAction(List<View> list, FloatingParams.UserAction userAction);
}
