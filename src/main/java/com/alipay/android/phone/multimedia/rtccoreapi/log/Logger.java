/*
 * Mirrors the android.util.Log method set: each method takes a tag and a message and returns an
 * int, and an extra error overload also takes a Throwable.
 */
package com.alipay.android.phone.multimedia.rtccoreapi.log;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * A logger the host supplies through AlipayRtcOptions.logger; the engine's log goes to it.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public interface Logger {
    int i(String tag, String msg);

    int d(String tag, String msg);

    int w(String tag, String msg);

    int e(String tag, String msg, Throwable tr);

    int e(String tag, String msg);

    int v(String tag, String msg);
}
