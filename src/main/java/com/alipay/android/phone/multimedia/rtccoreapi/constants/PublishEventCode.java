/*
 * Publish and unpublish outcomes share this enum. onPublishEvent and onUnpublishEvent each receive
 * a value of it, so a handler should not assume which constants can arrive.
 */
package com.alipay.android.phone.multimedia.rtccoreapi.constants;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Publish and unpublish events reported to RtcEnginEventListener.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public enum PublishEventCode {
    PUBLISH_START,
    PUBLISH_SUCCESS,
    PUBLISH_FAIL,
    PUBLISH_DISCONNECT,
    UNPUBLISH_SUCCESS,
    UNPUBLISH_FAIL
}
