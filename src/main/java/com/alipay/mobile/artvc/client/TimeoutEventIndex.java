/*
 * Hands out integer ids for timeout timers from four fixed, disjoint pools (publish, subscribe,
 * invite and reply) and takes them back when a timer is done. Each pool is a FIFO queue filled
 * once in the static initialiser; get methods poll the head and recycle methods append to the
 * tail, all under the class lock. Each obtained id must be recycled into the same pool, or the
 * pool shrinks until its get returns -1.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.LinkedList;
import java.util.Queue;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class TimeoutEventIndex {
    private static final String TAG = "TimeoutEventIndex";

    /**
     * Message codes start at 1024, above the highest pooled id 921, so they differ from every id
     * the pools start with.
     */
    public final static int MSG_REPORT_TIME_COST_INFO = 1024;
    public final static int MSG_REPORT_STATISTIC_INFO = 1025;
    public final static int MSG_TIMEOUT_ROOM = 1026;

    /**
     * Ranges are inclusive: 0..153 holds 154 ids, and every pool has the same size, starting 256
     * apart so no two overlap.
     */
    public final static int TIMEOUT_PUBLISH_START = 0;
    public final static int TIMEOUT_PUBLISH_END = 153;
    public final static int TIMEOUT_SUBSCRIBE_START = 256;
    public final static int TIMEOUT_SUBSCRIBE_END = 409;
    public final static int TIMEOUT_INVITE_START = 512;
    public final static int TIMEOUT_INVITE_END = 665;
    public final static int TIMEOUT_REPLY_START = 768;
    public final static int TIMEOUT_REPLY_END = 921;

    /**
     * FIFO order: ids first come out ascending, and a recycled id is reused only after every id
     * queued ahead of it.
     */
    private static final Queue<Integer> publishIndexSet = new LinkedList<>();
    private static final Queue<Integer> subscribeIndexSet = new LinkedList<>();
    private static final Queue<Integer> inviteIndexSet = new LinkedList<>();
    private static final Queue<Integer> replyIndexSet = new LinkedList<>();

    static {
        // init all publish event timer index
        for (int i = TIMEOUT_PUBLISH_START; i <= TIMEOUT_PUBLISH_END; i++) {
            publishIndexSet.add(i);
        }

        // init all subscribe event timer index
        for (int i = TIMEOUT_SUBSCRIBE_START; i <= TIMEOUT_SUBSCRIBE_END; i++) {
            subscribeIndexSet.add(i);
        }

        // init all invite event timer index
        for (int i = TIMEOUT_INVITE_START; i <= TIMEOUT_INVITE_END; i++) {
            inviteIndexSet.add(i);
        }

        // init all reply event timer index
        for (int i = TIMEOUT_REPLY_START; i <= TIMEOUT_REPLY_END; i++) {
            replyIndexSet.add(i);
        }
    }

    /**
     * Returns -1 once the pool is empty, for example after 154 gets with no recycling; callers
     * must check for it.
     */
    private static int getIndex(Queue<Integer> indexSet) {
        synchronized (TimeoutEventIndex.class) {
            Integer id = indexSet.poll();
            if (id == null) {
                return -1;
            }
            return id;
        }
    }

    public static int getPublishTimeoutIndex() {
        // Taking the class lock again inside getIndex is harmless because Java monitors are
        // reentrant.
        synchronized (TimeoutEventIndex.class) {
            return getIndex(publishIndexSet);
        }
    }

    public static int getSubscribeTimeoutIndex() {
        synchronized (TimeoutEventIndex.class) {
            return getIndex(subscribeIndexSet);
        }
    }

    public static int getInviteTimeoutIndex() {
        synchronized (TimeoutEventIndex.class) {
            return getIndex(inviteIndexSet);
        }
    }

    public static int getReplyTimeoutIndex() {
        synchronized (TimeoutEventIndex.class) {
            return getIndex(replyIndexSet);
        }
    }

    private static void recycleIndex(Queue<Integer> indexSet, int index) {
        synchronized (TimeoutEventIndex.class) {
            // An id already in the pool is ignored, so recycling it twice keeps one copy; contains
            // scans up to 154 entries.
            if (indexSet.contains(index)) {
                return;
            }

            if (!indexSet.offer(index)) {
                Log.E(TAG, "recycleIndex failed, indexSet = " + indexSet + ", index = " + index);
            }
        }
    }

    public static void recyclePublishTimeoutIndex(int index) {
        synchronized (TimeoutEventIndex.class) {
            recycleIndex(publishIndexSet, index);
        }
    }

    public static void recycleSubscribeTimeoutIndex(int index) {
        synchronized (TimeoutEventIndex.class) {
            recycleIndex(subscribeIndexSet, index);
        }
    }

    public static void recycleInviteTimeoutIndex(int index) {
        synchronized (TimeoutEventIndex.class) {
            recycleIndex(inviteIndexSet, index);
        }
    }

    public static void recycleReplyTimeoutIndex(int index) {
        synchronized (TimeoutEventIndex.class) {
            recycleIndex(replyIndexSet, index);
        }
    }
}
