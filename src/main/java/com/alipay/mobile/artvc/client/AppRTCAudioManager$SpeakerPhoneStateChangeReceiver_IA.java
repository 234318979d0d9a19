/*
 * Declares an empty abstract class with no members or behavior.
 */
package com.alipay.mobile.artvc.client;

public abstract class AppRTCAudioManager$SpeakerPhoneStateChangeReceiver_IA {
}
