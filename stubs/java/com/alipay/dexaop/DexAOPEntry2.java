/*
 * Stand-in for the host's AOP hook runtime (not the real library): each proxy does the call that its name says.
 */
package com.alipay.dexaop;

import android.telephony.TelephonyManager;

public class DexAOPEntry2 {

    public static int android_telephony_TelephonyManager_getCallState_proxy(TelephonyManager telephonyManager) {
        return telephonyManager.getCallState();
    }
}
