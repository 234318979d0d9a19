/*
 * Base for a draggable floating video window: it owns a rounded container view and keeps its
 * position and size inside a safe margin on the current screen. Subclasses supply `mWindowParams`
 * and implement `updateViewLayout`, `addToWindow`, `removeFromWindow` and `screenSizeChanged`;
 * every method here only edits the shared layout params and then hands them to `updateViewLayout`.
 * Positions are handled in two forms: window-level params move by x/y, while `FrameLayout` params
 * move by leftMargin/topMargin. `mScreenSize` is shared by all the placement math and is refreshed
 * by `updateScreenInfo`, which needs a non-null `context`. Size and mode changes also notify the
 * listener held by `mWindowParams`.
 */
package com.alipay.mobile.artvc.utils.floating;

import android.content.Context;
import android.graphics.Point;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utils.floating.view.RoundAngleFrameLayout;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public abstract class BeeFloatingBaseService {
    //日志TAG
    protected String TAG = "FloatingManager:BaseService:";
    //安全区域边界边距
    protected static final int MARGINS_HORIZONTAL = Tool.get_dp(24);
    /**
     * Call this margin M; the placement math keeps it between the window and each screen edge.
     */
    protected static final int MARGINS_VERTICAL = Tool.get_dp(24);
    //视频view最外层的容器
    protected RoundAngleFrameLayout mContainer;
    //用于获取屏幕宽高的持有对象
    protected Context context;
    /**
     * Null until set outside this class; every touch and mode method checks it and does nothing
     * while it is null.
     */
    protected FloatingParams mWindowParams;
    /**
     * Starts at 0,0 and stays at its last value whenever `updateScreenInfo` fails or has no
     * context.
     */
    protected Point mScreenSize = new Point();
    protected boolean mIsBigMode;
    //视频宽高,默认给个特殊值
    protected int mVideoWidth = 1;
    /**
     * Both start at 1 so the aspect-ratio divisions in `enterBigMode`/`enterSmallMode` never
     * divide by zero, even before `adjustParamDimension` sets real values.
     */
    protected int mVideoHeight = 1;
    protected FloatingParams.FloatingPosition mFloatingPosition = FloatingParams.FloatingPosition.RIGHT;
    protected View mCloseView;

    public BeeFloatingBaseService(Context context) {
        this.context = context;
        // `context` must be assigned before this call, since `updateScreenInfo` returns early on a
        // null context and would leave the screen size at 0,0.
        updateScreenInfo();
        initViews(context);
    }

    private void initViews(Context context) {
        Log.I("FloatingManager:BaseService:", "initViews begin" + " context=" + context);
        mContainer = new RoundAngleFrameLayout(context, 30);
        Log.I("FloatingManager:BaseService:", "mContainer=" + mContainer);
        mContainer.setOnScrollListener(new RoundAngleFrameLayout.OnScrollListener() {
            @Override
            public void onTouchDown() {
                // Refreshes the screen size at the start of each drag, so the clamping in
                // `onScrolled` uses the current rotation.
                updateScreenInfo();
            }

            @Override
            public void onTouchUp() {
                // Snaps the window to whichever side edge is nearer once the finger lifts.
                if (mWindowParams == null) {
                    Log.E("FloatingManager:BaseService:", "onTouchUp mWindowParams==null");
                    return;
                }
                ViewGroup.LayoutParams layoutParams = mWindowParams.getLayoutParams();
                if (layoutParams != null && WindowManager.LayoutParams.class.isAssignableFrom(layoutParams.getClass())) {
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) layoutParams;
                    Log.D("FloatingManager:BaseService:", "onTouch ACTION_UP, params.x=" + params.x + ", params.width=" + params.width);
                    // Compares the left edge with the centred position: for screen width 1080 and
                    // width 400 the threshold is 340, so x=300 snaps to M and x=500 snaps to
                    // 1080-400-M.
                    if (params.x < (mScreenSize.x - params.width) / 2) {
                        params.x = MARGINS_HORIZONTAL;
                    } else {
                        params.x = mScreenSize.x - params.width - MARGINS_HORIZONTAL;
                    }
                } else if (layoutParams != null && FrameLayout.LayoutParams.class.isAssignableFrom(layoutParams.getClass())) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
                    if (params.leftMargin < (mScreenSize.x - params.width) / 2) {
                        params.leftMargin = MARGINS_HORIZONTAL;
                    } else {
                        params.leftMargin = mScreenSize.x - params.width - MARGINS_HORIZONTAL;
                    }
                }
                // Called for any non-null params, including a type that matched neither branch and
                // so was left unchanged.
                updateViewLayout(mContainer, layoutParams);
            }

            @Override
            public void onClicked() {
                if (mWindowParams != null && mWindowParams.getListener() != null) {
                    mWindowParams.getListener().onUserAction(mWindowParams.getView(), FloatingParams.UserAction.VIEW_CLICKED);
                }
            }

            @Override
            public void onScrolled(int dx, int dy) {
                // The second null check inside the branches is always true here; this early return
                // is what guards them.
                if (mWindowParams == null || null == mWindowParams.getLayoutParams()) return;
                ViewGroup.LayoutParams layoutParams = mWindowParams.getLayoutParams();
                if (layoutParams != null && WindowManager.LayoutParams.class.isAssignableFrom(layoutParams.getClass())) {
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) layoutParams;
                    // The delta is applied first and then the result is clamped so the window
                    // stays at least M from every edge.
                    params.x += dx;
                    params.y += dy;
                    if (params.x < MARGINS_HORIZONTAL) {
                        params.x = MARGINS_HORIZONTAL;
                    } else if (params.x > mScreenSize.x - params.width - MARGINS_HORIZONTAL) {
                        params.x = mScreenSize.x - params.width - MARGINS_HORIZONTAL;
                    }
                    if (params.y < MARGINS_VERTICAL) {
                        params.y = MARGINS_VERTICAL;
                    } else if (params.y > mScreenSize.y - params.height - MARGINS_VERTICAL) {
                        params.y = mScreenSize.y - params.height - MARGINS_VERTICAL;
                    }
                } else if (layoutParams != null && FrameLayout.LayoutParams.class.isAssignableFrom(layoutParams.getClass())) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
                    params.leftMargin += dx;
                    params.topMargin += dy;
                    if (params.leftMargin < MARGINS_HORIZONTAL) {
                        params.leftMargin = MARGINS_HORIZONTAL;
                    } else if (params.leftMargin > mScreenSize.x - params.width - MARGINS_HORIZONTAL) {
                        params.leftMargin = mScreenSize.x - params.width - MARGINS_HORIZONTAL;
                    }
                    if (params.topMargin < MARGINS_VERTICAL) {
                        params.topMargin = MARGINS_VERTICAL;
                    } else if (params.topMargin > mScreenSize.y - params.height - MARGINS_VERTICAL) {
                        params.topMargin = mScreenSize.y - params.height - MARGINS_VERTICAL;
                    }
                }
                updateViewLayout(mContainer, layoutParams);
                // The listener gets the raw dx/dy, not the distance left after clamping.
                if (mWindowParams != null && mWindowParams.getListener() != null) {
                    mWindowParams.getListener().onMove(dx, dy);
                }
            }
        });
        Log.I("FloatingManager:BaseService:", "initView end");
    }
    public abstract void updateViewLayout(View view, ViewGroup.LayoutParams layoutParams);

    /**
     * 将view加入到浮动窗口
     *
     * @return 加入是否成功
     */
    public abstract boolean addToWindow(Context context, FloatingParams.FloatingPosition position, int width, int height, OnFloatingStateChangedListener listener);

    public abstract boolean removeFromWindow(List<View> views, FloatingParams.RemovedReason removedReason);

    /**
     * 【主要给子类使用，父类不会进入这里】
     * 主动调用,主动将视图从浮动窗剔除
     */
    public abstract boolean removeFromWindow(FloatingParams.RemovedReason removedReason);

    /**
     * 释放浮动窗口资源
     */
    public void destroy() {
        // Only drops the context; later `updateScreenInfo` calls then just log and keep the old
        // screen size.
        Log.I("FloatingManager:BaseService:", "destroy");
        context = null;
    }

    /**
     * 动态调整视频的宽高
     */
    public void adjustParamDimension(ViewGroup.LayoutParams params, FloatingParams.FloatingPosition position, int width, int height) {
        // Stores the video size for later aspect-ratio math and resizes the params, but does not
        // apply them; the caller must pass them to `updateViewLayout`. It uses `mScreenSize` as it
        // stands and does not refresh it.
        Log.D("FloatingManager:BaseService:", "adjustParams, width=" + width + ", height=" + height);
        mVideoWidth = width;
        mVideoHeight = height;
        Log.D("FloatingManager:BaseService:", "adjustParams, newWidth=" + width + ", newHeight=" + height);

        params.width = width;
        params.height = height;
        if (WindowManager.LayoutParams.class.isAssignableFrom(params.getClass())) {
            WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) params;
            // Window params default to the top margin; RIGHT then overrides y. For a screen height
            // of 2340, y = (int)(2340*543/1625.0) = 781.
            layoutParams.y = MARGINS_VERTICAL;
            if (position == FloatingParams.FloatingPosition.LEFT) {
                // Any position other than LEFT or RIGHT only gets the y set above; x keeps its
                // previous value.
                layoutParams.x = MARGINS_HORIZONTAL;
            } else if (position == FloatingParams.FloatingPosition.RIGHT) {
                layoutParams.x = mScreenSize.x - width - MARGINS_HORIZONTAL;
                layoutParams.y = (int) (mScreenSize.y * 543 / 1625d);
            }
            Log.D("FloatingManager:BaseService:", "adjustParamDimension, x=" + layoutParams.x + ", y=" + layoutParams.y);

        } else if (FrameLayout.LayoutParams.class.isAssignableFrom(params.getClass())) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) params;
            // Fixes the gravity to top-left so leftMargin/topMargin are measured from that corner;
            // both positions then sit M above the bottom edge.
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            if (position == FloatingParams.FloatingPosition.LEFT) {
                layoutParams.leftMargin = MARGINS_HORIZONTAL;
                layoutParams.topMargin = mScreenSize.y - layoutParams.height - MARGINS_VERTICAL;
                Log.D("FloatingManager:BaseService:", "adjustParamDimension, leftMargin=" + layoutParams.leftMargin + ", topMargin=" + layoutParams.topMargin);
            } else if (position == FloatingParams.FloatingPosition.RIGHT) {
                layoutParams.leftMargin = mScreenSize.x - layoutParams.width - MARGINS_HORIZONTAL;
                layoutParams.topMargin = mScreenSize.y - layoutParams.height - MARGINS_VERTICAL;
                Log.D("FloatingManager:BaseService:", "adjustParamDimension, leftMargin=" + layoutParams.leftMargin + ", topMargin=" + layoutParams.topMargin);
            }
        }

    }


    /**
     * Reads the display size into `mScreenSize` and logs the rotation. Any error is caught and
     * logged, so callers always continue with the previous size.
     */
    final void updateScreenInfo() {
        try {
            if (context == null) {
                Log.E("FloatingManager:BaseService:", "updateScreenInfo():context==null");
                return;
            }
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getSize(mScreenSize);
            Log.D("FloatingManager:BaseService:", "updateScreenInfo, mScreenSize=" + mScreenSize);
            int rotation = wm.getDefaultDisplay().getRotation();
            String rotationMode = null;
            // `default` shares the ROTATION_0 message, so an unexpected value still yields a
            // non-null log string.
            switch (rotation) {
                case Surface.ROTATION_0:
                default:
                    rotationMode = "updateScreenInfo, rotation=ROTATION_0";
                    break;
                case Surface.ROTATION_180:
                    rotationMode = "updateScreenInfo, rotation=ROTATION_180";
                    break;
                case Surface.ROTATION_270:
                    rotationMode = "updateScreenInfo, rotation=ROTATION_270";
                    break;
                case Surface.ROTATION_90:
                    rotationMode = "updateScreenInfo, rotation=ROTATION_90";
                    break;
            }
            Log.D("FloatingManager:BaseService:", rotationMode);
        } catch (Throwable th) {
            Log.E("FloatingManager:BaseService:", th.toString());
        }
    }

    public abstract boolean screenSizeChanged(Context newBaseContext);

    /**
     * 进入大窗口模式
     */
    public void enterBigMode(){
        // Only window-level params are resized; other param types skip the sizing but are still
        // passed to `updateViewLayout`, and the listener is still told.
        if(mWindowParams == null || mWindowParams.getLayoutParams() == null){
            return;
        }
        updateScreenInfo();
        ViewGroup.LayoutParams layoutParams = mWindowParams.getLayoutParams();
        if (layoutParams != null && WindowManager.LayoutParams.class.isAssignableFrom(layoutParams.getClass())) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) layoutParams;
            int baseWidth = mVideoWidth;
            int baseHeight = mVideoHeight;
            Log.D("FloatingManager:BaseService:", "enterSmallMode，before adjustParams, width=" + baseWidth + ", height=" + baseHeight);
            // Landscape or square video fills the screen width minus 2M at the video aspect ratio.
            // With a 640x360 video and a screen width of 1080 the width is 1080-2M and the height
            // is 0.5625 of that. y is then moved up by the new height minus the video height of
            // 360.
            if (baseWidth >= baseHeight) {
                int newW = layoutParams.width = mScreenSize.x - MARGINS_HORIZONTAL * 2;
                int newH = layoutParams.height = (int) (newW * (baseHeight / (float) baseWidth));
                params.x = MARGINS_HORIZONTAL;
                params.y -= newH - baseHeight;
            } else {
                // Portrait video doubles the current window size, not the video size, and anchors
                // it to the bottom-right margin.
                int newH = layoutParams.height *= 2;
                int newW = layoutParams.width *= 2;
                params.y = mScreenSize.y - newH - MARGINS_VERTICAL;
                params.x = mScreenSize.x - newW - MARGINS_HORIZONTAL;
            }
            Log.D("FloatingManager:BaseService:", "enterBigMode， adjustParams, newWidth=" + params.width + ", newHeight=" + params.height);
            // This clamp runs last, so it can undo the placement chosen above if the enlarged
            // window would cross a margin.
            if (params.x < MARGINS_HORIZONTAL) {
                params.x = MARGINS_HORIZONTAL;
            } else if (params.x > mScreenSize.x - params.width - MARGINS_HORIZONTAL) {
                params.x = mScreenSize.x - params.width - MARGINS_HORIZONTAL;
            }
            if (params.y < MARGINS_VERTICAL) {
                params.y = MARGINS_VERTICAL;
            } else if (params.y > mScreenSize.y - params.height - MARGINS_VERTICAL) {
                params.y = mScreenSize.y - params.height - MARGINS_VERTICAL;
            }
        }
        updateViewLayout(mContainer, layoutParams);
        if (mWindowParams != null && mWindowParams.getListener() != null) {
            // `false` is passed for big mode; `enterSmallMode` passes `true`.
            mWindowParams.getListener().onChangeWindowSize(mWindowParams.getView(), false);
        }
    }

    /**
     * 进入小窗口模式
     */
    public void enterSmallMode(){
        if(mWindowParams == null || mWindowParams.getLayoutParams() == null){
            return;
        }
        updateScreenInfo();
        ViewGroup.LayoutParams layoutParams = mWindowParams.getLayoutParams();
        if (layoutParams != null && WindowManager.LayoutParams.class.isAssignableFrom(layoutParams.getClass())) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) layoutParams;
            int baseWidth = mVideoWidth;
            int baseHeight = mVideoHeight;
            Log.D("FloatingManager:BaseService:", "enterSmallMode，before adjustParams, width=" + baseWidth + ", height=" + baseHeight);
            int newW;
            int newH;
            // The landscape case fixes the width at 45% of the screen width, and the portrait case
            // fixes the height at 30% of the screen height; the other side follows the video
            // aspect ratio. For a 640x360 video on a 1080-wide screen this gives 486x273. For a
            // 360x640 video on a 2340-high screen it gives 702 high and 394 wide.
            if (baseWidth >= baseHeight) {
                newW = (int) (mScreenSize.x * 0.45f);
                newH = (int) ((float) newW * baseHeight / baseWidth);
            } else {
                newH = (int) (mScreenSize.y * 0.3f);
                newW = (int) ((float) newH * baseWidth / baseHeight);
            }
            layoutParams.width = newW;
            layoutParams.height = newH;
            // The result is always re-anchored to the bottom-right margin, whatever the window's
            // position before.
            params.x = mScreenSize.x - newW - MARGINS_HORIZONTAL;
            params.y = mScreenSize.y - newH - MARGINS_VERTICAL;
            Log.D("FloatingManager:BaseService:", "enterSmallMode， adjustParams, newWidth=" + params.width + ", newHeight=" + params.height);
            if (params.x < MARGINS_HORIZONTAL) {
                params.x = MARGINS_HORIZONTAL;
            } else if (params.x > mScreenSize.x - params.width - MARGINS_HORIZONTAL) {
                params.x = mScreenSize.x - params.width - MARGINS_HORIZONTAL;
            }
            if (params.y < MARGINS_VERTICAL) {
                params.y = MARGINS_VERTICAL;
            } else if (params.y > mScreenSize.y - params.height - MARGINS_VERTICAL) {
                params.y = mScreenSize.y - params.height - MARGINS_VERTICAL;
            }
        }
        updateViewLayout(mContainer, layoutParams);
        if (mWindowParams != null && mWindowParams.getListener() != null) {
            mWindowParams.getListener().onChangeWindowSize(mWindowParams.getView(), true);
        }
    }

    /**
     * 有新的浮动窗口加入了
     */
    public void onNewPlayerRunning() {
        // Locks on this instance so that two such notifications cannot remove the same view at the
        // same time.
        synchronized (this) {
            Log.E("FloatingManager:BaseService:", "onNewPlayerRunning, call removeFromWindow");
            if (mWindowParams != null && mWindowParams.getView() != null) {
                removeFromWindow(mWindowParams.getView(), FloatingParams.RemovedReason.ANOTHER_PLAYER);
            }
        }
    }
}
