/*
 * Carries the settings a caller fills in before creating an engine. Every field is public and is
 * read as set: the constructor puts in the defaults, and toString gives a one-line dump for logs.
 * The nested Mode enum picks among the AI engine modes by an int value, and a null mode on the
 * options means no AI mode. toString leaves out engineStartMills, so a logged dump never shows the
 * start time.
 */
package com.alipay.mobile.artvc.params;

import android.media.AudioManager;

import com.alipay.mobile.artvc.log.Logger;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

/**
 * Options for creating an engine (AlipayRtcEngine.getInstance). CloudRenderOptions extends it
 * for the cloud render engine.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AlipayRtcOptions {
    /**
     * bizName, subBiz and tid start null, and toString prints each one in quotes, so an unset one
     * logs as 'null'.
     */
    public String bizName;
    public String subBiz;
    public String tid;

    // null keeps the default logger
    public Logger logger;

    // signalling server address; null picks the environment's default
    public String serverAddr;
    // serverAddr is a QUIC address
    public boolean isQuicAddr;
    // skip the signalling pre-connect
    public boolean disablePreConnect;
    // signalling connect timeout; 0 leaves the engine's own default
    public int connectTimeout;

    // AudioManager mode applied when the engine is created
    public int audioSystemMode;

    // null is the ordinary RTC mode
    public Mode mode;
    // one engine per RtcContext instead of a single shared one
    public boolean supportMultiIns;
    public boolean useBlox;

    // extra switches such as "newEngine":"1" and "notUserBlox":"1"
    public Map<String, String> extra;

    // engine start time in ms; 0 is filled in by the engine
    public long engineStartMills;

    /**
     * Defaults: a communication-mode call on the origin engine (mode null, single instance), with
     * the default server, logger and connect timeout. MODE_IN_COMMUNICATION is a picked value:
     * only the AI engines switch to MODE_NORMAL themselves. useBlox starts on, so blox is left to
     * the "notUserBlox" extra and the blox experiment config.
     */
    public AlipayRtcOptions() {
        // Fields that equal Java's own defaults are still assigned here; only audioSystemMode and
        // useBlox differ from them.
        bizName = null;
        subBiz = null;
        tid = null;
        logger = null;
        serverAddr = null;
        isQuicAddr = false;
        disablePreConnect = false;
        connectTimeout = 0;
        audioSystemMode = AudioManager.MODE_IN_COMMUNICATION;
        mode = null;
        supportMultiIns = false;
        useBlox = true;
        extra = null;
        engineStartMills = 0;
    }

    /**
     * Lists every field except engineStartMills. logger and extra go through their own toString,
     * and a null one prints as null.
     */
    @Override
    public String toString() {
        return "AlipayRtcOptions{" +
                "bizName='" + bizName + '\'' +
                ", subBiz='" + subBiz + '\'' +
                ", tid='" + tid + '\'' +
                ", logger=" + logger +
                ", serverAddr='" + serverAddr + '\'' +
                ", isQuicAddr=" + isQuicAddr +
                ", disablePreConnect=" + disablePreConnect +
                ", connectTimeout=" + connectTimeout +
                ", audioSystemMode=" + audioSystemMode +
                ", mode=" + mode +
                ", supportMultiIns=" + supportMultiIns +
                ", useBlox=" + useBlox +
                ", extra=" + extra +
                '}';
    }

    /**
     * AI modes run on the new engine; value is compared with the new engine's engineType.
     * AI_Simple and AI_Combine are the engine types 6 and 7 that RTCCSEngineMediaService treats as
     * AI engines; 5 for AI is picked to sit beside them.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public enum Mode {
        AI(5),
        AI_Simple(6),
        AI_Combine(7);

        /**
         * The int a mode is matched by. The enum's ordinals are 0, 1 and 2, which differ from
         * these values, so compare value and never ordinal().
         */
        public final int value;

        Mode(int value) {
            this.value = value;
        }
    }
}
