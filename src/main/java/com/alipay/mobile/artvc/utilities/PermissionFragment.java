package com.alipay.mobile.artvc.utilities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;

import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Headless fragment that asks for the screen capture (MediaProjection) grant as soon as it is
 * added, and hands the results to its IResult. The caller removes it afterwards.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class PermissionFragment extends Fragment {
    private static final String TAG = "PermissionFragment";
    /**
     * The request code the result handlers check for.
     */
    private static final int REQUEST_CODE_SCREEN_CAPTURE = 1027;

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public interface IResult {
        void onActivityResult(int requestCode, int resultCode, Intent data);

        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    private IResult resultCallback;
    private boolean requested;

    public PermissionFragment() {
    }

    public static PermissionFragment newInstance() {
        return new PermissionFragment();
    }

    public void setResultCallback(IResult callback) {
        this.resultCallback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept as the same instance when the activity is recreated, so a pending request is not
        // sent again and its result still reaches the callback.
        setRetainInstance(true);
        if (requested) {
            return;
        }
        requested = true;
        Activity activity = getActivity();
        try {
            MediaProjectionManager manager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            Log.I(TAG, "request screen capture permission");
            startActivityForResult(manager.createScreenCaptureIntent(), REQUEST_CODE_SCREEN_CAPTURE);
        } catch (Throwable t) {
            Log.E(TAG, "request screen capture permission failed", t);
            // Reported as a refusal so the caller finishes its flow and removes this fragment.
            onActivityResult(REQUEST_CODE_SCREEN_CAPTURE, Activity.RESULT_CANCELED, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.I(TAG, "onActivityResult requestCode=" + requestCode + ", resultCode=" + resultCode);
        if (resultCallback != null) {
            resultCallback.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.I(TAG, "onRequestPermissionsResult requestCode=" + requestCode);
        if (resultCallback != null) {
            resultCallback.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
