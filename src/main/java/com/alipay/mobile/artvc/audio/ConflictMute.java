/*
 * Classifies a stream of mute readings split by an apiIsMute flag. Each update call records one
 * sample: with apiIsMute set it feeds the conflict counters, otherwise it resets them and feeds
 * the normal totals and the current muted run. isConflictMute compares the two mute ratios and
 * isNormalMute checks the run, both against sample thresholds from an AudioRecordMuteConfig
 * registered with ConfigManager.
 */
package com.alipay.mobile.artvc.audio;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.config.AudioRecordMuteConfig;
import com.alipay.mobile.artvc.config.ConfigManager;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class ConflictMute {
    public static ChangeQuickRedirect 支;
    long conflictMuteDuration;
    long conflictUnmuteDuration;
    long normalMuteDuration;
    long normalUnmuteDuration;
    long normalMuteDurationThisTime;
    /**
     * Count of consecutive isConflictMute calls whose ratio met the bar; reset by a failing check
     * or by any sample with apiIsMute false.
     */
    long warn;
    AudioRecordMuteConfig audioRecordMuteConfig;


    public ConflictMute () {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        audioRecordMuteConfig = new AudioRecordMuteConfig();
        ConfigManager.getInstance().registerSubConfig(audioRecordMuteConfig);
        clear();
    }

    public void clear () {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        conflictMuteDuration = 0;
        conflictUnmuteDuration = 0;
        normalMuteDuration = 0;
        normalUnmuteDuration = 0;
        normalMuteDurationThisTime = 0;
        warn = 0;
    }

    public long getConflictMuteDuration() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", long.class);
            if (result.isSupported) {
                return (Long) result.result;
            }
        }
        return conflictMuteDuration;
    }

    public long getNormalMuteDuration() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", long.class);
            if (result.isSupported) {
                return (Long) result.result;
            }
        }
        return normalMuteDuration;
    }

    public boolean isConflictMute() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "4", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Returns false before any normal sample or any conflict mute; this also keeps both
        // denominators below above zero.
        if (normalMuteDuration + normalUnmuteDuration == 0 || conflictMuteDuration == 0) {
            return false;
        }

        float minute = conflictMuteDuration / (float)(conflictMuteDuration + conflictUnmuteDuration);
        float normalMute = normalMuteDuration / (float)(normalMuteDuration + normalUnmuteDuration);
        // The conflict ratio must reach the normal ratio plus 0.1, capped at 0.99: 20 of 100
        // normal samples muted gives a bar of 0.3, which 8 of 10 conflict mutes (0.8) passes; a
        // normal ratio of 0.95 gives 0.99 rather than 1.05, so the bar stays reachable.
        if (minute >= Math.min(0.99, normalMute + 0.1f)) {
            warn ++;
            // True only when warn equals the threshold exactly, so with a threshold of 3 the third
            // passing call in a row reports true and the fourth and later report false until warn
            // is reset.
            return warn == audioRecordMuteConfig.conflictMuteThresholdSamples;
        } else {
            warn = 0;
            return false;
        }
    }

    public boolean isNormalMute() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "5", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Also exact equality: true once the muted run reaches the threshold, false again after
        // one more muted sample, and only while no conflict streak is pending.
        if (warn == 0 && normalMuteDurationThisTime == audioRecordMuteConfig.normalMuteThresholdSamples) {
            return true;
        } else {
            return false;
        }
    }

    public void update(boolean apiIsMute, boolean isMute) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            Object[] os = {apiIsMute, isMute, boolean.class, boolean.class, void.class};
            if (PatchProxy.proxy(os, this, redirect, "6").isSupported) {
                return;
            }
        }
        if (apiIsMute) {
            if (isMute) {
                conflictMuteDuration ++;
            } else {
                conflictUnmuteDuration ++;
            }
            normalMuteDurationThisTime = 0;
        } else {
            // A sample with apiIsMute false discards the conflict history and streak, so conflict
            // ratios only cover the latest unbroken apiIsMute stretch.
            conflictMuteDuration = 0;
            conflictUnmuteDuration = 0;
            warn = 0;
            if (isMute) {
                normalMuteDuration ++;
                normalMuteDurationThisTime ++;
            } else {
                normalUnmuteDuration++;
                normalMuteDurationThisTime = 0;
            }
        }
    }
}
