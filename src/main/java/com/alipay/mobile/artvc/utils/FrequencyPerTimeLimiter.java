/*
 * Detects bursts of events: each onEventHappen call counts one event, and every maxCnt-th call
 * checks how long that batch took against minTimeLengthMs, then starts a fresh window from the
 * current time.
 */
package com.alipay.mobile.artvc.utils;

/**
 * 在 minTimeLengthMs 内的触发次数小于 maxCnt，则认为是不满足条件
 */
public class FrequencyPerTimeLimiter {
    private int maxCnt;
    private int cnt;

    private int minTimeLengthMs;
    private long startTime;

    public FrequencyPerTimeLimiter(int maxCnt, int minTimeLengthMs) {
        this.cnt = 0;
        this.startTime = System.currentTimeMillis();
        ToolSet.assertTrue(maxCnt > 0 && minTimeLengthMs > 0, "FrequencyPerTimeLimiter " +
                         maxCnt + " " + minTimeLengthMs);
        this.maxCnt = maxCnt;
        this.minTimeLengthMs = minTimeLengthMs;
    } // FrequencyPerTimeLimiter

    public boolean onEventHappen() {
        boolean condition = false;
        cnt++;
        // Only the closing call of a batch reads the clock; for example, with maxCnt 3 and
        // minTimeLengthMs 1000, calls at 0, 200 and 500 ms return true on the third, since 500 <
        // 1000.
        if (cnt >= maxCnt) {
            long now = System.currentTimeMillis();
            long duration = now - startTime;
            cnt = 0;
            startTime = now;
            condition = duration < minTimeLengthMs;
        } // if (cnt >= maxCnt)
        return condition;
    } // onEventHappen

} // class FrequencyPerTimeLimiter
