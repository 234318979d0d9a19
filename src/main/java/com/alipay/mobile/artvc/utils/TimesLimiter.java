/*
 * Counts events against a limit: update records one event, check passes while the count is at most
 * maxCnt, and updateAndCheck does both in that order.
 */
package com.alipay.mobile.artvc.utils;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", BundleName = "mobile-artvcs-arm", Product = "MRTC", Level = "base-component")
public final class TimesLimiter {
    private long lastTimeMs;
    private long maxTimeDuration;
    protected long cnt;
    protected long maxCnt;

    public TimesLimiter(int t, int times) {
        lastTimeMs = System.currentTimeMillis();
        this.cnt = 0;
        this.maxCnt = times;
        this.maxTimeDuration = t;
    }

    public boolean check() {
        return !(cnt > maxCnt);
    }

    public void update() {
        // The count resets only when the limit has been reached and at least maxTimeDuration ms
        // have passed since construction or the last reset. For example, with times 3, a fourth
        // call inside the window fails.
        if(cnt >= maxCnt) {
            long nowMs = System.currentTimeMillis();
            if(nowMs - lastTimeMs >= maxTimeDuration) {
                cnt = 0;
                lastTimeMs = nowMs;
            }
        }
        cnt++;
    }
    public boolean updateAndCheck() {
        update();
        return check();
    }
}
