/*
 * Bundles what one floating window holds: the views placed in it, the layout params and the state
 * listener. All three are read back by the window service.
 */
package com.alipay.mobile.artvc.utils.floating;

import android.view.View;
import android.view.ViewGroup;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * What one floating window holds: the views placed in the container (an empty list when the
 * container shows only its own content), the window layout params and the state listener.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class FloatingParams {

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public enum FloatingPosition {
        LEFT,
        RIGHT
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public enum RemovedReason {
        /**
         * FloatingManager removes its window with SEIZED in every case.
         */
        SEIZED,
        ANOTHER_PLAYER
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public enum UserAction {
        VIEW_CLICKED
    }

    /**
     * The list is created once and never replaced, and getView returns the list itself, so callers
     * add or remove views on it directly.
     */
    private final List<View> views = new ArrayList<>();
    /**
     * Null until setLayoutParams is called. The listener below works the same way.
     */
    private ViewGroup.LayoutParams layoutParams;
    private OnFloatingStateChangedListener listener;

    public List<View> getView() {
        return views;
    }

    public ViewGroup.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }

    public OnFloatingStateChangedListener getListener() {
        return listener;
    }

    public void setListener(OnFloatingStateChangedListener listener) {
        this.listener = listener;
    }
}
