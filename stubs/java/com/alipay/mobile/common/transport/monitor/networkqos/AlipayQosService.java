/*
 * Stand-in for the host app's network quality monitor (not the real library): the level is read
 * off the active network's downstream bandwidth, 1 (good) to 4 (poor, or no network).
 */
package com.alipay.mobile.common.transport.monitor.networkqos;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.alipay.mobile.framework.LauncherApplicationAgent;

public class AlipayQosService {
    private static final AlipayQosService INSTANCE = new AlipayQosService();

    public static AlipayQosService getInstance() {
        return INSTANCE;
    }

    public int getQosLevel() {
        LauncherApplicationAgent agent = LauncherApplicationAgent.getInstance();
        ConnectivityManager manager = agent == null ? null : (ConnectivityManager) agent.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = manager == null ? null : manager.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
        if (capabilities == null) {
            return 4;
        }
        int kbps = capabilities.getLinkDownstreamBandwidthKbps();
        return kbps >= 2000 ? 1 : kbps >= 550 ? 2 : kbps >= 150 ? 3 : 4;
    }
}
