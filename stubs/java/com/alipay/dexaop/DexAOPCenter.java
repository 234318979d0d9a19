/*
 * Stand-in for the host's AOP hook runtime (not the real library): its switch. No aspect is woven in, so
 * sFlag stays 0 and the project's classes run their own bodies.
 */
package com.alipay.dexaop;

public class DexAOPCenter {
    public static int sFlag = 0;
}
