/*
 * Maps a VideoProfile to a capture width, height, frame rate and bitrate in kbps, kept in public
 * mutable fields. The constructor starts from 640x360 at 15 fps and 400 kbps, then overwrites all
 * four values for each listed profile. The screen-capture profiles use the device's real display
 * size instead, which getDisplayMetrics scales so the long side fits 1280 and the short side fits
 * 720. setMaxBitrateFromResolution can later replace only the bitrate by matching a resolution in
 * either orientation against the same tier constants. In the constructor, each 30 fps variant gets
 * twice the bitrate of its 15 fps variant.
 */
package com.alipay.mobile.artvc.params;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.alipay.mobile.artvc.constants.VideoProfile;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Video resolution, frame rate and bitrate (kbps) derived from a {@link VideoProfile}.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class VideoFormat {
    private final static String TAG = "VideoFormat";
    public int videoWidth;
    public int videoHeight;
    public int fps;

    /**
     * Bitrate tiers in kbps for 15 fps. The 30 fps profiles and 30 fps lookups use twice these
     * values.
     */
    private static final int BPS_90P = 100;
    private static final int BPS_180P = 200;
    private static final int BPS_360P = 400;
    private static final int BPS_480P = 500;
    private static final int BPS_540P = 800;
    private static final int BPS_720P = 1750;
    private static final int BPS_1080P = 2500;
    /**
     * Used by setMaxBitrateFromResolution for any resolution missing from its table.
     */
    private static final int BPS_DEFAULT = 500;
    private static final double BPS_FACTOR = 2.0;
    public int videoBitrate;

    public VideoFormat(Context context, VideoProfile videoProfile) {
        // These defaults remain if the profile matches no case. videoProfile must be non-null,
        // because switching on a null enum throws NullPointerException.
        videoWidth = 640;
        videoHeight = 360;
        fps = 15;
        videoBitrate = 400;
        switch (videoProfile) {
            case PROFILE_DEFAULT:
            case PROFILE_360_640P_15:
                videoWidth = 640;
                videoHeight = 360;
                fps = 15;
                videoBitrate = BPS_360P;
                break;
            case PROFILE_360_640P_30:
                videoWidth = 640;
                videoHeight = 360;
                fps = 30;
                videoBitrate = BPS_360P * 2;
                break;
            case PROFILE_480_640P_15:
                videoWidth = 640;
                videoHeight = 480;
                fps = 15;
                videoBitrate = BPS_480P;
                break;
            case PROFILE_480_640P_30:
                videoWidth = 640;
                videoHeight = 480;
                fps = 30;
                videoBitrate = BPS_480P * 2;
                break;
            case PROFILE_540_960P_15:
                videoWidth = 960;
                videoHeight = 540;
                fps = 15;
                videoBitrate = BPS_540P;
                break;
            case PROFILE_540_960P_30:
                videoWidth = 960;
                videoHeight = 540;
                fps = 30;
                videoBitrate = BPS_540P * 2;
                break;
            case PROFILE_90_160P_15:
                videoWidth = 160;
                videoHeight = 90;
                fps = 15;
                // fps / 15 is integer division, so 15 fps gives a factor of 1 (100 kbps here) and
                // 30 fps gives 2 (200 kbps in the next case).
                videoBitrate = fps / 15 * BPS_90P;
                break;
            case PROFILE_90_160P_30:
                videoWidth = 160;
                videoHeight = 90;
                fps = 30;
                videoBitrate = fps / 15 * BPS_90P;
                break;
            case PROFILE_180_320P_15:
                videoWidth = 320;
                videoHeight = 180;
                fps = 15;
                videoBitrate = fps / 15 * BPS_180P;
                break;
            case PROFILE_180_320P_30:
                videoWidth = 320;
                videoHeight = 180;
                fps = 30;
                videoBitrate = fps / 15 * BPS_180P;
                break;
            case PROFILE_720_1280P_15:
                videoWidth = 1280;
                videoHeight = 720;
                fps = 15;
                videoBitrate = BPS_720P;
                break;
            case PROFILE_720_1280P_30:
                videoWidth = 1280;
                videoHeight = 720;
                fps = 30;
                videoBitrate = BPS_720P * 2;
                break;
            case PROFILE_1080_1920P_15:
                videoWidth = 1920;
                videoHeight = 1080;
                fps = 15;
                videoBitrate = BPS_1080P;
                break;
            case PROFILE_1080_1920P_30:
                videoWidth = 1920;
                videoHeight = 1080;
                fps = 30;
                videoBitrate = BPS_1080P * 2;
                break;
            case PROFILE_SCREEN_15:{
                // The size follows the screen's current orientation. If getDisplayMetrics catches
                // an exception, these values are whatever the metrics held at that point, not
                // scaled ones.
                DisplayMetrics dm = getDisplayMetrics(context);
                videoWidth = dm.widthPixels;
                videoHeight = dm.heightPixels;
                fps = 15;
                videoBitrate = 1200;
                break;
            }

            case PROFILE_SCREEN_30:{
                DisplayMetrics dm = getDisplayMetrics(context);
                videoWidth = dm.widthPixels;
                videoHeight = dm.heightPixels;
                fps = 30;
                videoBitrate = 2400;
                break;
            }
        }
    }

    /**
     * Returns the real screen size scaled to fit within 1280x720, keeping the screen's orientation.
     */
    public static DisplayMetrics getDisplayMetrics(Context context){

        // This object is returned even when the lookup fails, because the catch block only logs
        // the error.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        try {
            WindowManager wm = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
            wm.getDefaultDisplay().getRealMetrics(displayMetrics);

            // The code works in portrait terms, with w as the short side and h as the long side,
            // so the same math handles both orientations.
            int w = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
            int h = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
            // hNew is the new short side when the long side is set to 1280. For a 1080x2340
            // screen, hNew = 1080*1280/2340 = 590, which is within 720, so the result is 1280 by
            // 590.
            int hNew = w * 1280 / h;
            int wNew;
            // Less elongated screens exceed 720 on the short side, so the short side is capped
            // instead. For a 1536x2048 screen, hNew = 960, so wNew = 2048*720/1536 = 960 and the
            // result is 960 by 720.
            if (hNew > 720) {
                wNew = h * 720 / w;
                hNew = 720;
            } else {
                wNew = 1280;
            }

            // A landscape display gets the long side as its width. Portrait and square displays
            // get the long side as their height.
            if (displayMetrics.widthPixels > displayMetrics.heightPixels) {
                displayMetrics.widthPixels = wNew;
                displayMetrics.heightPixels = hNew;
            } else {
                displayMetrics.widthPixels = hNew;
                displayMetrics.heightPixels = wNew;
            }
            Log.I(TAG, "getDisplayMetrics w=" + displayMetrics.widthPixels + ",h=" + displayMetrics.heightPixels);

        } catch (Exception ex) {
            Log.E(TAG, "getDisplayMetrics failed, " + ex.getMessage());
        }
        return displayMetrics;
    }


    /**
     * 根据分辨率设置码率
     */
    public void setMaxBitrateFromResolution(int width,int height,int fps){

        // Only videoBitrate changes. Both orientations match a tier, fps 15 selects the base
        // value, and any other fps doubles it, so 1280x720 at 30 fps gives 3500.
        if ((width == 360 && height == 640) || (width == 640 && height == 360)) {
            videoBitrate = (fps == 15) ? BPS_360P : 2 * BPS_360P;
        } else if ((width == 540 && height == 960) || (width == 960 && height == 540)) {
            videoBitrate = (fps == 15) ? BPS_540P : 2 * BPS_540P;
        } else if ((width == 720 && height == 1280) || (width == 1280 && height == 720)) {
            videoBitrate = (fps == 15) ? BPS_720P : 2 * BPS_720P;
        } else if ((width == 1080 && height == 1920) || (width == 1920 && height == 1080)) {
            videoBitrate = (fps == 15) ? BPS_1080P : 2 * BPS_1080P;
        } else if ((width == 480 && height == 640) || (width == 640 && height == 480)) {
            videoBitrate = (fps == 15) ? BPS_480P : 2 * BPS_480P;
        } else {
            // Sizes missing from the table, such as 160x90 or 320x180, get 500 kbps whatever the
            // fps.
            videoBitrate = BPS_DEFAULT;
        }
    }
}
