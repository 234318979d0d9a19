/*
 * Keeps a process-wide business switch for end-to-end encryption and fronts native methods that
 * hold the encryption state: the local uid and custom key material, the offered and answered
 * algorithm lists, a room key string with per-type offsets, and mappings from stream ids to uids,
 * feed ids and SDP. The adapter drives it in order: it resets and configures before the offer,
 * passes the parsed answer, and then registers streams.
 */
package com.alipay.mobile.artvc.e2ee;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;
import java.util.Map;

@MpaasClassInfo(ExportJarName="api", BundleName="mobile-artvcs-arm",Level="base-component",Product="MRTC")
public class E2EEManager {


    private static E2EEManager e2EEManager;

    public E2EEManager(){
        bizEnableE2EE = false;
    }

    /**
     * Creates the shared instance lazily; the second null check inside the class lock stops two
     * racing callers from each building one.
     */
    public static E2EEManager getInstance(){
        if(e2EEManager !=null){
            return  e2EEManager;
        }

        synchronized (E2EEManager.class){
            if(e2EEManager ==null){
                e2EEManager = new E2EEManager();
            }
        }

        return e2EEManager;
    }

    /**
     * These are the JSON keys of the offer and answer objects carried in the join extra; the
     * adapter reads answer fields and offset entries with them.
     */
    public static final String KEY_E2EEOffer = "E2EEOffer";
    public static final String KEY_E2EEAnswer = "E2EEAnswer";

    public static final String KEY_enable = "enable";
    public static final String KEY_algorithm = "algorithm";
    public static final String KEY_rikm = "rikm";
    public static final String KEY_offset = "offset";
    public static final String KEY_type = "type";
    public static final String KEY_k = "k";
    public static final String KEY_d = "d";
    public static final String KEY_u = "u";

    private boolean bizEnableE2EE;

    public boolean isBizEnableE2EE() {
        synchronized (E2EEManager.this) {
            return bizEnableE2EE;
        }
    }

    /**
     * This is true only when the business switch is on and the native side also reports encryption
     * as enabled; it reads under the same instance lock that setBizEnableE2EE writes under.
     */
    public boolean isEnableE2EE(){
        synchronized (E2EEManager.this) {
            return bizEnableE2EE && nativeIsEnableE2EE();
        }
    }

    public void setBizEnableE2EE(boolean bizEnableE2EE) {
        synchronized (E2EEManager.this) {
            this.bizEnableE2EE = bizEnableE2EE;
        }
    }

    private native boolean nativeIsEnableE2EE();
    public native List<String> nativeGetE2EEOfferAlgorithms();
    public native boolean nativeNotifyE2EEAnswer(List<String> algorithms,String rikm, Map<String,Map<String,Integer>> offsets);
    public native void nativeReset();
    public native void nativeSetSelfUid(String selfUid);
    public native void nativeSetCustomIkm(String customIkm);
    public native void nativeSetStreamIdAndUid(String streamId,String uid);
    public native void nativeSetStreamIdAndFeedIdBySubscribe(String streamId,String feedId);
    public native boolean nativeNotifyUpdateE2EEAlgorithms(List<String> algorithms);
    public native void nativeSetStreamIdAndSsrcSdp(String streamId, String sdp);
}
