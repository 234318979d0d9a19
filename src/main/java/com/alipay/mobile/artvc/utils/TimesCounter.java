/*
 * Cyclic counter whose check turns true once every maxCnt updates; starting at maxCnt - 1 makes
 * the first updateAndCheck true, e.g. maxCnt 3 gives true, false, false, true.
 */
package com.alipay.mobile.artvc.utils;

public final class TimesCounter {
    private int maxCnt;
    private int cnt;

    public TimesCounter(int maxCnt) {
        this(maxCnt, maxCnt - 1);
    }

    public TimesCounter(int maxCnt, int startCnt) {
        this.maxCnt = maxCnt;
        this.cnt = startCnt;
    }

    // 到达最大值 maxCnt 后，返回 true
    public boolean check() {
        return cnt >= maxCnt;
    }

    public void reset() {
        this.cnt = 0;
    }

    public void update() {
        // Wraps to 0 before incrementing, so after a true check the next update yields 1.
        if (cnt >= maxCnt) {
            cnt = 0;
        }
        cnt++;
    }

    public boolean updateAndCheck() {
        update();
        return check();
    }

} // class TimesCounter
