/*
 * Holds one participant's identity and its two feed lists, with helpers that copy the whole
 * record, test for a published feed and drop published feeds by id. All feed matching uses
 * FeedInfo.feedId with equals, so two different FeedInfo objects with the same id count as the
 * same feed. The lists start empty, not null. They are public, though, so the helpers still guard
 * against a caller having set them to null.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A room participant: the feeds it publishes (feedList) and the feeds it subscribes to
 * (subscribeIdList, whose entries carry the feed owner's uid).
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class ParticipantInfo {
    public String uid;
    // 0 is an ordinary user; other values are special users
    public int userType;
    public List<FeedInfo> feedList;
    public List<FeedInfo> subscribeIdList;

    public ParticipantInfo() {
        uid = null;
        userType = 0;
        feedList = new ArrayList<>();
        subscribeIdList = new ArrayList<>();
    }

    /**
     * The copy gets its own lists holding copies of the feeds, so later changes to the room's
     * participant do not reach the copy. Null entries stay null.
     */
    public ParticipantInfo copy() {
        ParticipantInfo info = new ParticipantInfo();
        info.uid = this.uid;
        info.userType = this.userType;
        // The copy's lists come from its own constructor, so a null source list becomes an empty
        // list in the copy, not null.
        copyFeeds(this.feedList, info.feedList);
        copyFeeds(this.subscribeIdList, info.subscribeIdList);
        return info;
    }

    /**
     * Appends to the target rather than replacing it; copy relies on the target being the fresh
     * empty list.
     */
    private static void copyFeeds(List<FeedInfo> from, List<FeedInfo> to) {
        if (from == null) {
            return;
        }
        for (FeedInfo feedInfo : from) {
            to.add(feedInfo == null ? null : feedInfo.copy());
        }
    }

    /**
     * True when one of the published feeds has this feedId. A null feedId matches nothing.
     */
    public boolean containFeedId(String feedId) {
        if (feedId == null || feedList == null) {
            return false;
        }
        for (FeedInfo feedInfo : feedList) {
            if (feedInfo != null && feedId.equals(feedInfo.feedId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes every published feed with the same feedId as the given feed.
     */
    public void removeFeedId(FeedInfo info) {
        if (info == null || info.feedId == null || feedList == null) {
            return;
        }
        // Removes through the iterator, because calling feedList.remove inside a for-each would
        // throw ConcurrentModificationException on the next step. Every match goes: feeds [a, b,
        // a] with id a leave [b].
        Iterator<FeedInfo> iterator = feedList.iterator();
        while (iterator.hasNext()) {
            FeedInfo feedInfo = iterator.next();
            if (feedInfo != null && info.feedId.equals(feedInfo.feedId)) {
                iterator.remove();
            }
        }
    }

    @Override
    public String toString() {
        return "ParticipantInfo{" +
                "uid='" + uid + '\'' +
                ", userType=" + userType +
                ", feedList=" + feedList +
                ", subscribeIdList=" + subscribeIdList +
                '}';
    }
}
