/*
 * Stand-in for the host app's network control (not the real library): UDP is available when a
 * datagram socket can be opened.
 */
package com.alipay.mobile.common.unifynetcontrol.api;

import java.net.DatagramSocket;

public class UnifyNetControlService {
    private static final UnifyNetControlService INSTANCE = new UnifyNetControlService();

    public static UnifyNetControlService getInstance() {
        return INSTANCE;
    }

    public boolean isUDPAvailable() {
        try (DatagramSocket socket = new DatagramSocket()) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
