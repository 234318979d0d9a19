/*
 * Builds the floating window's rounded container. It holds a background drawable, a centred column
 * with the call icon and a Chronometer, and clips its children to the same rounded rectangle. It
 * intercepts every touch and turns the raw pointer movement into onTouchDown, whole-pixel
 * onScrolled steps, and either onClicked or onTouchUp.
 */
package com.alipay.mobile.artvc.utils.floating.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.artvccore.R;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Container of the floating window: a rounded frame showing the call icon and the call duration.
 * It takes every touch itself and reports a drag as scroll steps and a tap as a click.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RoundAngleFrameLayout extends FrameLayout {
    private static final String TAG = "FloatingManager:RoundAngleFrameLayout";

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public interface OnScrollListener {
        void onTouchDown();

        void onTouchUp();

        void onClicked();

        /**
         * Movement in pixels since the previous step.
         */
        void onScrolled(int dx, int dy);
    }

    /**
     * Corner radius in pixels, used both for the background drawable and for the clip path, so the
     * background and the children share one outline.
     */
    private final float radius;
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    /**
     * The system's scaled touch slop in pixels: movement up to this distance from the down point
     * still counts as a tap.
     */
    private final int touchSlop;
    private Chronometer chronometer;
    private boolean valid;
    private OnScrollListener onScrollListener;

    /**
     * The down point is used for the slop test and the last point for step deltas; both are raw
     * screen coordinates.
     */
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    /**
     * Set once the slop is exceeded and kept until ACTION_UP or ACTION_CANCEL.
     */
    private boolean dragging;

    public RoundAngleFrameLayout(Context context, int radius) {
        super(context);
        this.radius = radius;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
        try {
            GradientDrawable background = new GradientDrawable();
            // Alpha 230 out of 255 gives a nearly opaque white.
            background.setColor(Color.argb(230, 255, 255, 255));
            background.setCornerRadius(radius);
            setBackground(background);

            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER);

            ImageView icon = new ImageView(context);
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // A failed icon load is only logged and leaves the ImageView empty; it does not make
            // the container invalid.
            loadIcon(icon);
            content.addView(icon, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));

            chronometer = new Chronometer(context);
            chronometer.setTextColor(Color.rgb(16, 142, 233));
            chronometer.setTextSize(12);
            chronometer.setGravity(Gravity.CENTER);
            content.addView(chronometer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));

            addView(content, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                    Gravity.CENTER));
            // Set only after every view is added; any exception on the way leaves the container
            // invalid.
            valid = true;
        } catch (Throwable t) {
            Log.E(TAG, "init views failed", t);
            valid = false;
        }
    }

    /**
     * Inside the framework the drawable id belongs to the bundle, so it is decoded from the
     * bundle's resources.
     */
    private void loadIcon(ImageView icon) {
        try {
            if (ToolSet.isAlipayFrameworkClassExists()) {
                Bitmap bitmap = BitmapFactory.decodeResource(LauncherApplicationAgent.getInstance().getBundleContext()
                        .getResourcesByBundle("mobile-artvcs-arm"), R.drawable.floating_voice);
                icon.setImageBitmap(bitmap);
            } else {
                icon.setImageResource(R.drawable.floating_voice);
            }
        } catch (Throwable t) {
            Log.E(TAG, "R.drawable.floating_voice not found : " + t);
        }
    }

    /**
     * False when the content could not be built; such a container is not shown.
     */
    public boolean isValid() {
        return valid;
    }

    /**
     * Start of the call in SystemClock.elapsedRealtime() time; the duration counts from it.
     */
    public void setBaseTime(long baseTime) {
        // The chronometer is null if construction failed before creating it, and then the call
        // does nothing.
        if (chronometer != null) {
            chronometer.setBase(baseTime);
            // Chronometer shows elapsedRealtime minus base; for example, a base taken 75 seconds
            // earlier shows 01:15.
            chronometer.start();
        }
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The clip path is rebuilt on every size change. Before the first layout it is empty, and
        // dispatchDraw then draws without clipping.
        bounds.set(0, 0, w, h);
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The save and restore pair keeps the clip from affecting anything drawn after the
        // children.
        int save = canvas.save();
        if (!clipPath.isEmpty()) {
            canvas.clipPath(clipPath);
        }
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Taking every event here means child views never see touches, and the whole window acts
        // as one drag or tap target.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        OnScrollListener listener = onScrollListener;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates stay steady even if the window moves under the finger in
                // response to onScrolled.
                downX = lastX = event.getRawX();
                downY = lastY = event.getRawY();
                dragging = false;
                if (listener != null) {
                    listener.onTouchDown();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float x = event.getRawX();
                float y = event.getRawY();
                // The slop is measured from the down point on each axis. With a slop of 8, moving
                // from x 100 to 105 is still a tap, while reaching 109 starts a drag.
                if (!dragging && (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop)) {
                    dragging = true;
                }
                if (dragging) {
                    // Because lastX still holds the down point, the first drag step carries all
                    // movement since down: a drag starting at 109 from 100 reports dx 9.
                    // Truncation example: lastX 102 and x 103.5 give dx 1, and the 0.5 is kept for
                    // the next step.
                    int dx = (int) (x - lastX);
                    int dy = (int) (y - lastY);
                    // Only whole pixels are handed on; the remainder stays for the next step.
                    lastX += dx;
                    lastY += dy;
                    // Steps that truncate to zero on both axes are not reported.
                    if ((dx != 0 || dy != 0) && listener != null) {
                        listener.onScrolled(dx, dy);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Each onTouchDown is followed by exactly one of onClicked or onTouchUp, and a
                // drag never also counts as a click.
                if (listener != null) {
                    if (dragging) {
                        listener.onTouchUp();
                    } else {
                        listener.onClicked();
                    }
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture never reports a click, and reports onTouchUp only if a drag
                // was under way.
                if (dragging && listener != null) {
                    listener.onTouchUp();
                }
                dragging = false;
                return true;
            default:
                // Any other action, such as a second pointer, goes to FrameLayout's default
                // handling.
                return super.onTouchEvent(event);
        }
    }
}
