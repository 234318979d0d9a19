/*
 * Maps a room server address back to its environment by exact string comparison against five fixed
 * addresses, and returns the matching ServerType or null.
 */
package com.alipay.mobile.artvc.utilities;

import com.alipay.mobile.artvc.params.ServerType;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Room server (signalling WebSocket) addresses of the five environments. The vendor's hosts are
 * not known here, so these are placeholders; they only need to be distinct, because callers
 * compare addresses against them. Tests pass their own server through AlipayRtcOptions.serverAddr.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class ServerAddressUtility {
    public static final String SERVER_ONLINE = "wss://rtcroom.example/ws";
    public static final String SERVER_PRE = "wss://rtcroom-pre.example/ws";
    public static final String SERVER_DEV = "wss://rtcroom-dev.example/ws";
    public static final String SERVER_TEST = "wss://rtcroom-test.example/ws";
    public static final String SERVER_SANDBOX = "wss://rtcroom-sandbox.example/ws";

    /**
     * Returns the environment whose address equals addr, or null for any other address.
     */
    public static ServerType convertServerType(String addr) {
        // Each test calls equals on the constant, so a null addr is never dereferenced and simply
        // falls through to the null result. The match is exact and case-sensitive: an address that
        // differs only by a trailing slash, a port or letter case is not recognised.
        if (SERVER_ONLINE.equals(addr)) {
            return ServerType.ARTVCRoomServerType_Online;
        } else if (SERVER_PRE.equals(addr)) {
            return ServerType.ARTVCRoomServerType_PreOnline;
        } else if (SERVER_DEV.equals(addr)) {
            return ServerType.ARTVCRoomServerType_Dev;
        } else if (SERVER_TEST.equals(addr)) {
            return ServerType.ARTVCRoomServerType_Test;
        } else if (SERVER_SANDBOX.equals(addr)) {
            return ServerType.ARTVCRoomServerType_Sandbox;
        }
        return null;
    }
}
