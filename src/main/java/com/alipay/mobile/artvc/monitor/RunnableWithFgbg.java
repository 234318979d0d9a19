/*
 * Declares the single run method through which work held for the foreground receives the
 * UserLeaveHintMonitor instance; implementations get no other arguments.
 */
package com.alipay.mobile.artvc.monitor;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Work that runOnFg holds back until the app is in the foreground. It gets the monitor that
 * decided, so it can check the state again when it runs.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public interface RunnableWithFgbg {
    void run(UserLeaveHintMonitor userLeaveHintMonitor);
}
