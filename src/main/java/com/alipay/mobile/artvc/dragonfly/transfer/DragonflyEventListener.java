/*
 * Callback interface with two notifications, one handing over a room code string and one handing
 * over a list of device strings; the code does not say which thread calls them.
 */
package com.alipay.mobile.artvc.dragonfly.transfer;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(ExportJarName = "api",Product = "MRTC",Level = "base-component",BundleName = "mobile-artvcs-arm")
public interface DragonflyEventListener {

    /**
     * 房间号回调
     * @param roomCode
     */
    void onRoomCode(String roomCode);

    /**
     * 当前在线用户
     * @param devices
     */
    void onCurrentOnlineUsers(List<String> devices);
}
