/*
 * Shows a floating container view as a system overlay window through the WindowManager, held as a
 * lazily created process-wide singleton. addToWindow builds overlay layout params, lets the
 * inherited adjustParamDimension size them, then addView attaches the container, either directly
 * or posted to the Activity UI thread. The isAdded flag, guarded by the instance monitor, tracks
 * attachment. removeFromWindow(reason) clears it and delegates to the list overload, which
 * notifies the listener around the detach and drops mWindowParams. destroy clears the singleton so
 * the next getInstance builds a fresh one.
 */
package com.alipay.mobile.artvc.utils.floating;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class BeeFloatingWindowService extends BeeFloatingBaseService {
    
    protected static final String TAG = "FloatingManager:BeeFloatingWindowService:";

    WindowManager mWMService;

    private static BeeFloatingWindowService instance;
    
    private boolean isAdded = false;

    /**
     * Double-checked creation under the class lock. The context is used only on the first call;
     * later calls return the existing instance whatever context they pass.
     */
    public static final BeeFloatingWindowService getInstance(Context context) {
        Log.D(TAG, "BeeFloatingWindowService");
        if (instance == null) {
            Log.D(TAG, "if instance is null");
            synchronized (BeeFloatingWindowService.class) {
                if (instance == null) {
                    Log.D(TAG, "new BeeFloatingWindowService(context); context=" + context);
                    instance = new BeeFloatingWindowService(context);
                    Log.D(TAG, "new BeeFloatingWindowService(context); end");
                }
            }
        }
        return instance;
    }

    public BeeFloatingWindowService(Context context) {
        super(context);
        Log.D(TAG, "get mWMService");
        // This WindowManager, taken from the construction context, is the one used for every add,
        // update and remove below.
        mWMService = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Log.D(TAG, "BeeFloatingWindowService Construct, mScreenSize=" + mScreenSize);
    }

    public void setBaseTime(long time) {
        mContainer.setBaseTime(time);
    }

    /**
     * add window
     * 
     * @param context
     * @param position
     * @param containerWidth
     * @param containerHeight
     * @param listener
     */
    @Override
    public boolean addToWindow(Context context, FloatingParams.FloatingPosition position, int containerWidth,
                               int containerHeight, OnFloatingStateChangedListener listener) {
        // Locks on the instance so adds, removals and the posted failure reset of isAdded see one
        // consistent flag.
        synchronized (this) {
            Log.D(TAG, "addToWindow position=" + position + ", width=" + containerWidth + ", height=" + containerHeight);
            // While a window is attached, a second add is refused with false rather than stacking
            // another overlay.
            if (isAdded) {
                Log.I(TAG, "floaingWindow is already added. do nothing");
                return false;
            }

            if (mContainer == null || !mContainer.isValid()) {
                Log.I(TAG, "mContainer is invalid , do nothing , mContainer == " + mContainer);
                return false;
            }

            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // Refreshes the shared mScreenSize from the caller's display before the params are
            // sized.
            wm.getDefaultDisplay().getSize(mScreenSize);

            // Here isAdded is false, but leftover views may still be tracked. They are detached
            // with reason SEIZED, which fires the listener callbacks and nulls mWindowParams
            // before a fresh one is created.
            if (mWindowParams != null && mWindowParams.getView() != null) {
                removeFromWindow(mWindowParams.getView(), FloatingParams.RemovedReason.SEIZED);
            }
            mWindowParams = new FloatingParams();
            mWindowParams.setListener(listener);
            // Here is the place where you can inject whatever layout you like
            // for the
            // parameters of your good old WindowManager.LayoutParams :)
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();

            // From API 26 (O) overlays must use TYPE_APPLICATION_OVERLAY; earlier releases use
            // TYPE_PHONE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                params.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
            params.format = PixelFormat.RGBA_8888;
            // Top-left gravity makes the x and y offsets in the params count from the screen's
            // top-left corner.
            params.gravity = Gravity.LEFT | Gravity.TOP;
            // NOT_TOUCH_MODAL passes touches outside the overlay to windows behind it, and
            // NOT_FOCUSABLE leaves key input with the underlying app.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

            adjustParamDimension(params, position, containerWidth, containerHeight);

            mWindowParams.setLayoutParams(params);

            // addView rethrows WindowManager failures only when it adds synchronously; a posted add
            // on the Activity path clears isAdded itself if the WindowManager rejects it.
            try {
                // The flag is set before addView so that a failed posted add can reset it later on
                // the UI thread. The catch covers only a synchronous add that throws.
                isAdded = true;
                addView(mContainer, params);
            } catch (Throwable e) {
                isAdded = false;
                Log.E(TAG, e.toString());
                return false;
            }

            // On the Activity path, true means the add was posted, not that the WindowManager
            // accepted it.
            return true;
        }
    }

    /**
     * With a null inherited context the add runs on the calling thread and rethrows failures.
     * Otherwise the context is cast to Activity and the add is posted, so its failures surface
     * only through the isAdded reset.
     */
    public void addView(View view, ViewGroup.LayoutParams params) {
        Log.I(TAG, "addView");
        if (context == null) {
            Log.E(TAG, "addView context==null");
            try {
                mWMService.addView(view, params);
            } catch (Throwable t) {
                Log.E(TAG, "mWMService.addView failed,msg=" + t.getMessage());
                Log.E(TAG, ToolSet.getStackTraceString(t));
                throw t;
            }
            Log.I(TAG, "addView context==null, try success");
            return;
        }
        ((Activity) context).runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (mWMService != null) {
                    try {
                        mWMService.addView(view, params);
                    } catch (Throwable t) {
                        Log.E(TAG, "mWMService.addView failed,msg=" + t.getMessage());
                        Log.E(TAG, ToolSet.getStackTraceString(t));
                        // Takes the same instance monitor as addToWindow and removeFromWindow
                        // before clearing the flag from the UI thread.
                        synchronized (BeeFloatingWindowService.this) {
                            isAdded = false;
                        }
                    }
                    Log.I(TAG, "mWMService.addView end");
                }
            }
        });
    }

    @Override
    public void destroy() {
        Log.I(TAG, "destroy");
        super.destroy();
        // Dropping the static reference makes the next getInstance construct a new service with a
        // new WindowManager lookup.
        instance = null;
    }

    @Override
    public void updateViewLayout(View view, ViewGroup.LayoutParams params) {
        if (mWMService != null) {
            mWMService.updateViewLayout(view, params);
        }
    }

    @Override
    public boolean screenSizeChanged(Context context) {
        // Always reports no change, so this service never reacts to screen size changes itself.
        return false;
    }

    @Override
    public boolean removeFromWindow(FloatingParams.RemovedReason reason) {
        synchronized (this) {
            // Without an attached window nothing is removed and no listener callback fires.
            if ( !isAdded) {
                Log.I(TAG, "floatingWindow is not added, cannot remove");
                return false;
            }
            // The flag is cleared before the detach attempt, so a later add is allowed even if the
            // removal below fails.
            isAdded = false;

            if (mWindowParams != null && mWindowParams.getView() != null) {
                removeFromWindow(mWindowParams.getView(), reason);
            } else {
                Log.I(TAG, "removeFromWindow():mWindowParams != null:" + (mWindowParams != null ? "true" : "false"));
            }
            return true;
        }
    }

    @Override
    public boolean removeFromWindow(List<View> view, FloatingParams.RemovedReason reason) {
        synchronized (this) {
            Log.D(TAG, "removeFromWindow, view=" + view);
            if (mWMService == null || view == null) {
                Log.E(TAG, "removeFromWindow, wm invalid or invalid params");
                return false;
            }

            // Only the exact view list currently tracked, compared element by element through
            // List.equals, may be removed; any other list returns false.
            if (mWindowParams == null || !mWindowParams.getView().equals(view)) {
                Log.E(TAG, "removeFromWindow, wm invalid or invalid params");
                return false;
            }

            // onPreDetachFromWindow runs before any view is removed.
            if (mWindowParams != null && mWindowParams.getListener() != null) {
                mWindowParams.getListener().onPreDetachFromWindow(view, reason);
            }

            Log.D(TAG, "runOnUiTread");
            // Mirrors addView. With no context the removal happens inline, otherwise it is posted
            // to the Activity UI thread.
            if (context == null) {
                Log.E(TAG, "removeViewInner context==null");
                if ( removeViewInner(view)) {
                    Log.E(TAG, "removeViewInner context==null try success");
                }
            } else {
                ((Activity) context).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        removeViewInner(view);
                    }
                });
            }
            // On the posted path this post-detach callback can fire before the UI thread has
            // actually removed the views.
            if (mWindowParams != null && mWindowParams.getListener() != null) {
                mWindowParams.getListener().onPostDetachFromWindow(view, reason);
            }
            // Clearing the params makes a repeated removal with the same list fail the tracking
            // check.
            mWindowParams = null;

            Log.D(TAG, "removeFromWindow done!");
            return true;
        }
    }


    /**
     * Takes each listed view out of the container, then removes the container from the
     * WindowManager immediately. Any throwable is logged and reported as false, leaving the window
     * possibly partly torn down.
     */
    final boolean removeViewInner(List<View> view) {
        try {
            for (View v : view) {
                ((ViewGroup) mContainer).removeView(v);
            }
            mWMService.removeViewImmediate(mContainer);
            Log.I(TAG, "mWMService.removeViewImmediate(mContainer);");
        } catch (Throwable t) {
            Log.E(TAG, "removeFromWindow failed,msg=" + t.getMessage());
            Log.E(TAG, ToolSet.getStackTraceString(t));
            return false;
        }
        return true;
    }
}
