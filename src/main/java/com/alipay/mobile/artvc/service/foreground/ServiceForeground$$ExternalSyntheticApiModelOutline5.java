/*
 * Holds one static method with an empty body; calling it does nothing.
 */
package com.alipay.mobile.artvc.service.foreground;

public abstract class ServiceForeground$$ExternalSyntheticApiModelOutline5 {
    public static void noOp() {
    }
}
