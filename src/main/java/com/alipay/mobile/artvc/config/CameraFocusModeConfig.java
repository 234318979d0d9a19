/*
 * Chooses a camera focus mode for the current device from three model-name lists loaded from JSON.
 * parseConfig fills the continuous-picture, continuous-video and auto lists from the arrays
 * continue_picture, continue_video and auto. getFocusMode compares Build.MODEL against them, then
 * falls back to lists holding the DEFAULT_FOCUS_MODE marker, and finally to continuous picture.
 * Until parseConfig runs, the lists are empty and every model gets continuous picture.
 */
package com.alipay.mobile.artvc.config;

import android.hardware.Camera;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class CameraFocusModeConfig implements SubConfigInterface {
    /**
     * Marker entry: a list containing this text, in any case, supplies the mode for models not
     * named in any list.
     */
    private static final String DEFAULT = "DEFAULT_FOCUS_MODE";

    public final static String alipayConfigKey = "MRTC_FocusMode";
    private static final String TAG = "CameraFocusModeConfig";

    private ArrayList<String> continue_pic_models;
    private ArrayList<String> continue_video_models;
    private ArrayList<String> auto_models;

    private static final String DEFAULT_FOCUS_MODE = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;


    public CameraFocusModeConfig() {
        continue_pic_models = new ArrayList<>();
        continue_video_models = new ArrayList<>();
        auto_models = new ArrayList<>();
    }

    @Override
    public String getAlipayConfigKey() {
        return alipayConfigKey;
    }

    /**
     * Search order decides conflicts: a model match, ignoring case, in the picture, then video,
     * then auto list wins over any marker, and markers are checked in the same order. For example,
     * a model in both the video and auto lists gives continuous video. A model in no list, with
     * the marker only in auto, gives auto. The loops do not stop at the first hit, which changes
     * nothing since each hit sets the same mode.
     */
    public String getFocusMode() {
        String focusMode = DEFAULT_FOCUS_MODE;
        String curModelName = Build.MODEL;

        boolean bFindInList = false;

        for (String modelName : continue_pic_models) {
            if (modelName.equalsIgnoreCase(curModelName)) {
                bFindInList = true;
                focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
            }
        }

        if (!bFindInList) {
            for (String modelName : continue_video_models) {
                if (modelName.equalsIgnoreCase(curModelName)) {
                    bFindInList = true;
                    focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO;
                }
            }
        }

        if (!bFindInList) {
            for (String modelName : auto_models) {
                if (modelName.equalsIgnoreCase(curModelName)) {
                    bFindInList = true;
                    focusMode = Camera.Parameters.FOCUS_MODE_AUTO;
                }
            }
        }

        // Only reached when the model is named in no list.
        if (!bFindInList) {
            for (String modelName : continue_pic_models) {
                if (modelName.equalsIgnoreCase(DEFAULT)) {
                    bFindInList = true;
                    focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
                }
            }
        }

        if (!bFindInList) {
            for (String modelName : continue_video_models) {
                if (modelName.equalsIgnoreCase(DEFAULT)) {
                    bFindInList = true;
                    focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO;
                }
            }
        }

        if (!bFindInList) {
            for (String modelName : auto_models) {
                if (modelName.equalsIgnoreCase(DEFAULT)) {
                    bFindInList = true;
                    focusMode = Camera.Parameters.FOCUS_MODE_AUTO;
                }
            }
        }

        // Still continuous picture when neither the model nor a marker was found.
        return focusMode;
    }

    @Override
    public boolean parseConfig(String config) {
        boolean result = false;
        try {
            // Cleared first so that an array missing from the new config leaves its list empty
            // rather than keeping old names.
            continue_pic_models.clear();
            continue_video_models.clear();
            auto_models.clear();

            com.alibaba.fastjson.JSONObject json = JSON.parseObject(config);

            com.alibaba.fastjson.JSONArray temp = json.getJSONArray("continue_picture");
            if (temp != null) {
                for (int i = 0; i < temp.size(); i++) {
                    continue_pic_models.add(temp.getString(i));
                }
            }

            temp = json.getJSONArray("continue_video");
            if (temp != null) {
                for (int i = 0; i < temp.size(); i++) {
                    continue_video_models.add(temp.getString(i));
                }
            }

            temp = json.getJSONArray("auto");
            if (temp != null) {
                for (int i = 0; i < temp.size(); i++) {
                    auto_models.add(temp.getString(i));
                }
            }

            result = true;
            Log.I(TAG, "parseConfig, result = " + this.toString());
        } catch (Exception e) {
            Log.E(TAG, "parseConfig failed, " + e.getMessage());

            // On any failure the lists are reset to a single marker in the picture list, so every
            // model resolves to continuous picture and false is returned.
            continue_pic_models.clear();
            continue_video_models.clear();
            auto_models.clear();

            continue_pic_models.add(DEFAULT);
        }

        return result;
    }

    @Override
    public String toString() {
        return "CameraFocusModeConfig{" +
                "continue_pic_models=" + continue_pic_models +
                ", continue_video_models=" + continue_video_models +
                ", auto_models=" + auto_models +
                '}';
    }

    @Override
    public boolean updateFromRoom() {
        return false;
    }
}
