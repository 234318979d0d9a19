/*
 * Stand-in for the native end-to-end encryption engine (the `native` methods of E2EEManager), not
 * the real library: a Robolectric shadow, listed in src/test/resources/robolectric.properties.
 * It keeps what it is told (own uid, custom ikm, the room's answer, stream ids and their uids, feed
 * ids and SDPs) and encrypts nothing. E2EE counts as on once an answer with algorithms and a room
 * ikm has been accepted, until the next reset.
 */
package com.alipay.mobile.artvc.nativestub;

import com.alipay.mobile.artvc.e2ee.E2EEManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Implements(E2EEManager.class)
public class ShadowE2EEManager {
    /** Picked: the algorithm this stand-in offers; no in-tree code sends the offer. */
    static final String OFFER_ALGORITHM = "AES-GCM";

    public String selfUid;
    public String customIkm;
    public String roomIkm;
    public final List<String> algorithms = new ArrayList<>();
    public final Map<String, Map<String, Integer>> offsets = new HashMap<>();
    public final Map<String, String> streamUids = new HashMap<>();
    public final Map<String, String> streamFeedIds = new HashMap<>();
    public final Map<String, String> streamSdps = new HashMap<>();

    @Implementation
    protected synchronized boolean nativeIsEnableE2EE() {
        return !algorithms.isEmpty() && roomIkm != null;
    }

    @Implementation
    protected synchronized List<String> nativeGetE2EEOfferAlgorithms() {
        List<String> offer = new ArrayList<>();
        offer.add(OFFER_ALGORITHM);
        return offer;
    }

    @Implementation
    protected synchronized boolean nativeNotifyE2EEAnswer(List<String> algorithms, String rikm, Map<String, Map<String, Integer>> offsets) {
        if (algorithms == null || algorithms.isEmpty() || rikm == null || rikm.isEmpty()) {
            return false;
        }
        this.algorithms.clear();
        this.algorithms.addAll(algorithms);
        this.roomIkm = rikm;
        this.offsets.clear();
        if (offsets != null) {
            this.offsets.putAll(offsets);
        }
        return true;
    }

    @Implementation
    protected synchronized void nativeReset() {
        selfUid = null;
        customIkm = null;
        roomIkm = null;
        algorithms.clear();
        offsets.clear();
        streamUids.clear();
        streamFeedIds.clear();
        streamSdps.clear();
    }

    @Implementation
    protected synchronized void nativeSetSelfUid(String selfUid) {
        this.selfUid = selfUid;
    }

    @Implementation
    protected synchronized void nativeSetCustomIkm(String customIkm) {
        this.customIkm = customIkm;
    }

    @Implementation
    protected synchronized void nativeSetStreamIdAndUid(String streamId, String uid) {
        streamUids.put(streamId, uid);
    }

    @Implementation
    protected synchronized void nativeSetStreamIdAndFeedIdBySubscribe(String streamId, String feedId) {
        streamFeedIds.put(streamId, feedId);
    }

    @Implementation
    protected synchronized boolean nativeNotifyUpdateE2EEAlgorithms(List<String> algorithms) {
        if (algorithms == null || algorithms.isEmpty()) {
            return false;
        }
        this.algorithms.clear();
        this.algorithms.addAll(algorithms);
        return true;
    }

    @Implementation
    protected synchronized void nativeSetStreamIdAndSsrcSdp(String streamId, String sdp) {
        streamSdps.put(streamId, sdp);
    }
}
