/*
 * Keeps an in-memory roster of room participants and answers lookups by uid or feed id; each
 * ParticipantInfo carries a uid, a userType and a list of FeedInfo entries. Every method first
 * checks the static changeQuickRedirect hook, and when PatchProxy reports the call as supported,
 * it returns that result instead of running its own body. All reads and writes of the roster
 * except the size count synchronize on the list itself. Participants are keyed by uid, and feeds
 * are attached to or removed from whichever participant's uid matches the feed's uid.
 * getCurrentRoomParticipants hands out a copy of the list rather than the list itself.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.ParticipantInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/// com.alipay.mobile.artvc.client.RoomManager
@MpaasClassInfo(ExportJarName="api", BundleName="mobile-artvcs-arm", Level="base-component", Product="MRTC")
public class RoomManager {
    /**
     * Static hook shared by all instances; when it is non-null, each method passes its arguments
     * and an id string to PatchProxy before deciding whether to run its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String TAG;
    /**
     * Entries added through addParticipantInfo are unique by uid; the list object also serves as
     * the lock for every synchronized block in this class.
     */
    private List<ParticipantInfo> currentRoomParticipants;

    public RoomManager() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When the hook supplies constructor code, only afterSuper runs, and this constructor
        // assigns neither TAG nor the roster.
        ConstructorCode constructorCode = redirect != null ? PatchProxy.proxy(redirect, "0") : null;
        if (constructorCode != null) {
            constructorCode.afterSuper(this);
        } else {
            TAG = "AlipayRtcRoomManager";
            currentRoomParticipants = new ArrayList<>();
        }
    }

    /**
     * Appends the feed to the first participant whose uid equals feedInfo.uid and returns true. It
     * returns false for a null feed or when nothing matches; for example, a feed for uid "b" in a
     * roster holding only "a" is dropped. There is no duplicate check, so adding the same feed
     * twice lists it twice.
     */
    public boolean addFeedInfo(FeedInfo feedInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(feedInfo, this, redirect, "1", FeedInfo.class, boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        Log.I("AlipayRtcRoomManager", "addFeedInfo, " + feedInfo + " currentRoomParticipants.size=" + currentRoomParticipants.size());
        boolean added = false;
        if (feedInfo == null) {
            return false;
        }
        synchronized (currentRoomParticipants) {
            Iterator<ParticipantInfo> iterator = currentRoomParticipants.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    ParticipantInfo next = iterator.next();
                    Log.I("AlipayRtcRoomManager", "addFeedInfo participantInfo " + next);
                    // A null feedInfo.uid never matches, because equals(null) is false.
                    if (next != null && next.uid != null && next.uid.equals(feedInfo.uid)) {
                        next.feedList.add(feedInfo);
                        added = true;
                        Log.I("AlipayRtcRoomManager", "addFeedInfo add");
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        return added;
    }

    /**
     * Inserts or replaces by uid: an existing entry with the same uid is removed and the new
     * object is appended at the end, so the old entry's feeds are not carried over. A null
     * participant or a null uid is ignored.
     */
    public void addParticipantInfo(ParticipantInfo participantInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(participantInfo, this, redirect, "2", ParticipantInfo.class, Void.TYPE).isSupported) {
            Log.I("AlipayRtcRoomManager", "addParticipantInfo, " + participantInfo);
            if (participantInfo != null && participantInfo.uid != null) {
                synchronized (currentRoomParticipants) {
                    Iterator<ParticipantInfo> iterator = currentRoomParticipants.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        ParticipantInfo next = iterator.next();
                        if (next != null && participantInfo.uid.equals(next.uid)) {
                            // Removing through the list while iterating is tolerable here only
                            // because the loop breaks at once and the iterator is never advanced
                            // again.
                            currentRoomParticipants.remove(next);
                            break;
                        }
                    }
                    currentRoomParticipants.add(participantInfo);
                }
            }
        }
    }

    /**
     * Adds a bare participant holding only this uid when no entry with that uid exists; a null
     * userId does nothing.
     */
    public void addParticipantsIfNeed(String userId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(userId, this, redirect, "3", String.class, Void.TYPE).isSupported) {
            return;
        }
        if (userId != null) {
            synchronized (currentRoomParticipants) {
                boolean found = false;
                Iterator<ParticipantInfo> iterator = currentRoomParticipants.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    ParticipantInfo next = iterator.next();
                    Log.D("AlipayRtcRoomManager", "addParticipantsIfNeed parInfo=" + next);
                    // This call dereferences each entry and its uid without a null check, so it
                    // relies on both being non-null.
                    if (next.uid.equals(userId)) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    ParticipantInfo participantInfo = new ParticipantInfo();
                    participantInfo.uid = userId;
                    // The nested call locks the same list again; Java monitors are reentrant, so
                    // this does not deadlock, and the check and the insert happen under one hold
                    // of the lock.
                    addParticipantInfo(participantInfo);
                }
            }
        }
    }

    /**
     * Drops every participant, and with them every feed they hold, under the lock.
     */
    public void clean() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "4", Void.TYPE).isSupported) {
            synchronized (currentRoomParticipants) {
                currentRoomParticipants.clear();
            }
        }
    }

    /**
     * Returns a shallow snapshot: later roster changes don't show in it, but its ParticipantInfo
     * objects are the live ones, so editing their feedList touches shared state outside the lock.
     */
    public List<ParticipantInfo> getCurrentRoomParticipants() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "5", List.class);
            if (proxy.isSupported) {
                return (List) proxy.result;
            }
        }
        synchronized (currentRoomParticipants) {
            return new ArrayList<>(currentRoomParticipants);
        }
    }

    /**
     * Scans every participant's feedList for a matching feedId and returns null for a null id or
     * when nothing matches.
     */
    public FeedInfo getFeedInfoFromFeedId(String feedId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        FeedInfo result = null;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(feedId, this, redirect, "6", String.class, FeedInfo.class);
            if (proxy.isSupported) {
                return (FeedInfo) proxy.result;
            }
        }
        if (feedId == null) {
            return null;
        }
        synchronized (currentRoomParticipants) {
            for (ParticipantInfo participantInfo : currentRoomParticipants) {
                Log.D("AlipayRtcRoomManager", "getFeedInfoFromFeedId parInfo=" + participantInfo);
                Iterator feedIterator = participantInfo.feedList.iterator();
                while (true) {
                    if (feedIterator.hasNext()) {
                        FeedInfo feedInfo = (FeedInfo) feedIterator.next();
                        if (feedInfo != null && feedInfo.feedId != null && feedInfo.feedId.equals(feedId)) {
                            result = feedInfo;
                            // This break leaves only the inner loop while the outer loop goes on,
                            // so when several participants hold the same feedId, the match from
                            // the last of them in roster order is returned.
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Reads the size without taking the lock, so the count can be stale while another thread is
     * changing the roster.
     */
    public int getNumOfParticipants() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "7", Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        return currentRoomParticipants.size();
    }

    /**
     * Returns false for a null id and false when the first participant found owning the feed has a
     * non-zero userType. It returns true otherwise, including when no participant owns the feed at
     * all.
     */
    public boolean isNormalFeed(String feedId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(feedId, this, redirect, "8", String.class, boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        Log.I("AlipayRtcRoomManager", "isNormalFeed, " + feedId);
        if (feedId == null) {
            return false;
        }
        synchronized (currentRoomParticipants) {
            Iterator<ParticipantInfo> iterator = currentRoomParticipants.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                ParticipantInfo next = iterator.next();
                if (next != null && next.containFeedId(feedId)) {
                    // A userType of 0 breaks out to the shared "return true" below.
                    if (next.userType == 0) {
                        break;
                    }
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Applies the same rule keyed by uid: an unknown uid counts as normal and returns true, while
     * a null uid returns false.
     */
    public boolean isNormalUser(String uid) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(uid, this, redirect, "9", String.class, boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        Log.I("AlipayRtcRoomManager", "isNormalUser");
        if (uid == null) {
            return false;
        }
        synchronized (currentRoomParticipants) {
            Iterator<ParticipantInfo> iterator = currentRoomParticipants.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    ParticipantInfo next = iterator.next();
                    if (next != null && next.uid != null && next.uid.equals(uid)) {
                        if (next.userType == 0) {
                            break;
                        }
                        return false;
                    }
                } else {
                    break;
                }
            }
            return true;
        }
    }

    /**
     * Hands the feed to removeFeedId on the first participant whose uid equals feedInfo.uid; when
     * none matches, or the feed is null, nothing changes.
     */
    public void removeFeedInfo(FeedInfo feedInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(feedInfo, this, redirect, "10", FeedInfo.class, Void.TYPE).isSupported) {
            Log.I("AlipayRtcRoomManager", "removeFeedInfo, " + feedInfo);
            if (feedInfo != null) {
                synchronized (currentRoomParticipants) {
                    Iterator<ParticipantInfo> iterator = currentRoomParticipants.iterator();
                    while (true) {
                        if (iterator.hasNext()) {
                            ParticipantInfo next = iterator.next();
                            if (next != null && next.uid != null && next.uid.equals(feedInfo.uid)) {
                                next.removeFeedId(feedInfo);
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes the first participant with the given uid together with its feeds; a null or unknown
     * uid leaves the roster unchanged.
     */
    public void removeParticipantInfo(String uid) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(uid, this, redirect, "11", String.class, Void.TYPE).isSupported) {
            Log.I("AlipayRtcRoomManager", "removeParticipantInfo, " + uid);
            if (uid != null) {
                synchronized (currentRoomParticipants) {
                    Iterator<ParticipantInfo> iterator = currentRoomParticipants.iterator();
                    while (true) {
                        if (iterator.hasNext()) {
                            ParticipantInfo next = iterator.next();
                            if (next != null && uid.equals(next.uid)) {
                                // As in addParticipantInfo, the break right after the remove keeps
                                // the now-invalid iterator from being used again.
                                currentRoomParticipants.remove(next);
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
            }
        }
    }
}
