/*
 * Identifies one media stream by uid and feedId, with a media source, an optional tag and a
 * deprecated userType. Instances come from the no-argument constructor, from a fastjson
 * JSONObject, or from the argument constructors through the private init overloads; copy rebuilds
 * one through the five-argument path. equals(FeedInfo) matches on uid and feedId only, and getTag
 * falls back to the media source when the tag is empty. Each member with a patch hook offers its
 * call to an installed hot patch first, under its own index string.
 */
package com.alipay.mobile.artvc.params;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 流信息
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class FeedInfo {
    // 热修复补丁的重定向入口
    public static ChangeQuickRedirect changeQuickRedirect;
    public String uid;
    public String feedId;
    public PublishVideoSource mediaSource;  //视频源
    /**
     * Read through getTag to get the fallback; copy and toString use the raw value.
     */
    private String tag = null;
    @Deprecated
    public int userType;

    public FeedInfo() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // The resulting defaults are null uid, feedId and tag, VIDEO_SOURCE_NULL as the source,
        // and userType 0.
        this.tag = null;
        this.mediaSource = PublishVideoSource.VIDEO_SOURCE_NULL;
        this.uid = null;
        this.feedId = null;
        this.tag = null;
        this.userType = 0;
    }

    public FeedInfo(String uid, String feedId, String tag, PublishVideoSource mediaSource) {
        init(uid, feedId, tag, mediaSource);
    }

    public FeedInfo(String uid, String feedId, String tag, PublishVideoSource mediaSource, int userType) {
        init(uid, feedId, tag, mediaSource, userType);
    }

    /**
     * A null jsonObject throws NullPointerException, and missing keys give null uid, feedId and
     * tag through getString.
     */
    public FeedInfo(JSONObject jsonObject) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{jsonObject});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.tag = null;
        this.mediaSource = PublishVideoSource.VIDEO_SOURCE_NULL;

        this.uid = jsonObject.getString("uid");
        this.feedId = jsonObject.getString("feedId");
        this.tag = jsonObject.getString("tag");
        // The source arrives as a string and is mapped to the enum by ToolSet.StringToVideoSource.
        this.mediaSource = ToolSet.StringToVideoSource(jsonObject.getString("mediaSource"));
        // userType is read only when its key exists; otherwise it stays 0.
        if (jsonObject.containsKey("userType")) {
            this.userType = jsonObject.getIntValue("userType");
        }
    }

    private void init(String uid, String feedId, String tag, PublishVideoSource mediaSource) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "2", new Object[]{uid, feedId, tag, mediaSource});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // The preset camera source is overwritten by the argument below, even when that argument
        // is null.
        this.tag = null;
        this.mediaSource = PublishVideoSource.VIDEO_SOURCE_CAMERA;
        this.uid = uid;
        this.feedId = feedId;
        this.tag = tag;
        this.mediaSource = mediaSource;
    }

    private void init(String uid, String feedId, String tag, PublishVideoSource mediaSource, int userType) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = {uid, feedId, tag, mediaSource, userType};
            ConstructorCode code = PatchProxy.proxy(redirect, "3", args);
            if (code != null) {
                // The four-argument init runs with the values read back from args after the proxy
                // call; userType is then left to the patch code.
                this.init((String) args[0], (String) args[1], (String) args[2], (PublishVideoSource) args[3]);
                code.afterSuper(this);
                return;
            }
        }
        // Delegating lets the four-argument init's own patch hook apply here too.
        this.init(uid, feedId, tag, mediaSource);
        this.userType = userType;
    }

    public FeedInfo copy() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "4", FeedInfo.class);
            if (result.isSupported) {
                return (FeedInfo) result.result;
            }
        }
        // Copies the raw tag rather than getTag's fallback, and shares the String and enum
        // references.
        return new FeedInfo(uid, feedId, tag, mediaSource, userType);
    }

    /**
     * Overloads rather than overrides Object.equals, so equals(Object) and hash collections still
     * compare identity. Two nulls count as equal: with uid "a" on both sides and feedId null on
     * both sides the result is true, while a null on one side only gives false. mediaSource, tag
     * and userType are ignored.
     */
    public boolean equals(FeedInfo info) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(info, this, redirect, "5", FeedInfo.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        if (info == null)
            return false;

        if (info.uid == null) {
            if (this.uid != null)
                return false;
        } else {
            if (this.uid == null)
                return false;
            if (!this.uid.equals(info.uid))
                return false;
        }

        if (info.feedId == null) {
            if (this.feedId != null)
                return false;
        } else {
            if (this.feedId == null)
                return false;
            if (!this.feedId.equals(info.feedId))
                return false;
        }

        return true;
    }

    // 当tag没有时，会返回mediaSource作为tag
    public String getTag() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "6", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // ToolSet.isStrEmpty decides the fallback, and "" + mediaSource turns a null source into
        // the string null.
        if (ToolSet.isStrEmpty(this.tag))
            return "" + this.mediaSource;
        return tag;
    }

    public void setTag(String tag) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A supported patch result skips the assignment.
        if (redirect != null && PatchProxy.proxy(tag, this, redirect, "7", String.class, void.class).isSupported) {
            return;
        }
        this.tag = tag;
    }

    @Override
    public String toString() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "8", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return "FeedInfo{" +
                "uid='" + uid + '\'' +
                ", feedId='" + feedId + '\'' +
                ", tag='" + tag + '\'' +
                ", mediaSource='" + mediaSource + '\'' +
                ", userType=" + userType +
                '}';
    }
}
