/*
 * Identifies one stream by user id, feed id and video source, with an optional tag and an int user
 * type. The constructor sets VIDEO_SOURCE_NULL and userType 0.
 */
package com.alipay.android.phone.multimedia.rtccoreapi.params;

import android.text.TextUtils;

import com.alipay.android.phone.multimedia.rtccoreapi.constants.PublishVideoSource;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 流信息
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class FeedInfo {
    public String uid;
    public String feedId;
    public PublishVideoSource mediaSource;
    private String tag;
    public int userType;

    public FeedInfo() {
        this.uid = null;
        this.feedId = null;
        this.tag = null;
        this.mediaSource = PublishVideoSource.VIDEO_SOURCE_NULL;
        this.userType = 0;
    }

    // 当tag没有时，会返回mediaSource作为tag
    public String getTag() {
        // For a null or empty tag this returns the enum name, for example VIDEO_SOURCE_CAMERA,
        // each time. Unlike PublishConfig.getTag, it never stores that name, so it follows later
        // changes to mediaSource.
        if (TextUtils.isEmpty(this.tag)) {
            return "" + this.mediaSource;
        }
        return this.tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
