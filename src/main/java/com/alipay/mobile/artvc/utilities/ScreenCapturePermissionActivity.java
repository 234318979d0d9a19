/*
 * request stores the callback in a static slot and starts this activity, which opens the system
 * consent screen. Every way out goes through deliver: a result, a failure to start, or finishing
 * without a result. deliver takes the callback out of the slot before calling it, so the callback
 * runs at most once per request. After onActivityResult has delivered, the later onDestroy finds
 * the slot empty.
 */
package com.alipay.mobile.artvc.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Invisible activity that asks for the screen capture (MediaProjection) grant when the caller has
 * no usable Activity of its own, reports the result to the pending Callback and finishes. It needs
 * a manifest entry with a translucent theme.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class ScreenCapturePermissionActivity extends Activity {
    private static final String TAG = "ScreenCapturePermissionActivity";
    private static final int REQUEST_CODE_SCREEN_CAPTURE = 1027;

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public interface Callback {
        void onResult(int resultCode, Intent data);
    }

    /**
     * One request at a time: a new request replaces a callback still waiting.
     */
    private static Callback pendingCallback;

    /**
     * The callback is stored before the activity starts, so it is already in place on every path
     * that delivers.
     */
    public static void request(Context context, Callback callback) {
        synchronized (ScreenCapturePermissionActivity.class) {
            pendingCallback = callback;
        }
        Intent intent = new Intent(context, ScreenCapturePermissionActivity.class);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            DexAOPEntry.android_content_Context_startActivity_proxy(context, intent);
        } catch (Throwable t) {
            Log.E(TAG, "start ScreenCapturePermissionActivity failed", t);
            deliver(RESULT_CANCELED, null);
        }
    }

    private static void deliver(int resultCode, Intent data) {
        Callback callback;
        // The callback is read and cleared under the class lock but called outside it, so a slow
        // or re-entrant callback cannot block or deadlock a new request.
        synchronized (ScreenCapturePermissionActivity.class) {
            callback = pendingCallback;
            pendingCallback = null;
        }
        if (callback != null) {
            callback.onResult(resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated after a configuration change: the request is already on its way.
        if (savedInstanceState != null) {
            return;
        }
        try {
            MediaProjectionManager manager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            startActivityForResult(manager.createScreenCaptureIntent(), REQUEST_CODE_SCREEN_CAPTURE);
        } catch (Throwable t) {
            Log.E(TAG, "request screen capture permission failed", t);
            deliver(RESULT_CANCELED, null);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.I(TAG, "onActivityResult requestCode=" + requestCode + ", resultCode=" + resultCode);
        // Other request codes still finish the activity, which leaves the callback for onDestroy
        // to answer as cancelled.
        if (requestCode == REQUEST_CODE_SCREEN_CAPTURE) {
            deliver(resultCode, data);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closed without a result (e.g. the task was removed): report a refusal.
        if (isFinishing()) {
            deliver(RESULT_CANCELED, null);
        }
    }
}
