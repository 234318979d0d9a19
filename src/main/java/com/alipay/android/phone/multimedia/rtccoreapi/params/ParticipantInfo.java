/*
 * The constructor gives empty ArrayLists for both lists, so callers can iterate or add without
 * null checks. feedList holds published feeds, and subscribeIdList holds subscribed ones.
 */
package com.alipay.android.phone.multimedia.rtccoreapi.params;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A user in the room with the feeds it publishes and subscribes.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class ParticipantInfo {
    public String uid;
    public int userType;
    public List<FeedInfo> feedList;
    public List<FeedInfo> subscribeIdList;

    public ParticipantInfo() {
        uid = null;
        userType = 0;
        feedList = new ArrayList<>();
        subscribeIdList = new ArrayList<>();
    }
}
