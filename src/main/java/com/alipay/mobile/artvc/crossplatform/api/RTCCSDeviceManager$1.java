/*
 * Listens for the user leaving or returning and logs the event with whether the engine is in a
 * room. It does nothing further when the engine is missing, when the manager is destroyed, or when
 * no room is joined.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.mobile.artvc.crossplatform.handler.IHandlerWrapper;
import com.alipay.mobile.artvc.monitor.UserLeaveConditionEnum;
import com.alipay.mobile.artvc.monitor.UserLeaveHintMonitor;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSDeviceManager$1 implements UserLeaveHintMonitor.APUserLeaveHintListener
{

    /**
     * Owning manager; each event reads its csEngine and its destroyed flag.
     */
    final RTCCSDeviceManager deviceManager;

    public RTCCSDeviceManager$1(final RTCCSDeviceManager deviceManager)
    {
        this.deviceManager 	= deviceManager;
    }

    @Override
    public void onUserLeaveOrReturn(final UserLeaveConditionEnum ulce) {

        // Both checks cover events that arrive after destroy() or before an engine is attached.
        if (deviceManager.csEngine == null || deviceManager.destroyed.get()) {
            return;
        }

        final boolean isInRoom = deviceManager.csEngine.isInRoom();
        deviceManager.printLog("[Crossplatform] RTCCSDeviceManager", "onUserLeaveOrReturn, " + ulce + ", isInRoom = " + isInRoom);
        if (!isInRoom) {
            return;
        }

        final IHandlerWrapper handler = deviceManager.csEngine.getHandler();
        

        handler.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }
}
