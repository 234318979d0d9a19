/*
 * Publish lifecycle events, from start to unpublish failure, each carrying an int code for reports
 * and a role string.
 */
package com.alipay.mobile.artvc.constants;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * The values are picked: 1 to 6 in listing order, so that none is 0 (ErrorCode.ERROR_NULL) when
 * getVal() is reported as an error code (CaptureCameraFactory sends PUBLISH_FAIL.getVal()).
 * setRole marks the shared constant itself and returns it, so the role stays until the next call.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public enum PublishEventCode {
    PUBLISH_START(1),
    PUBLISH_SUCCESS(2),
    PUBLISH_FAIL(3),
    PUBLISH_DISCONNECT(4),
    UNPUBLISH_SUCCESS(5),
    UNPUBLISH_FAIL(6);

    private final int val;
    /**
     * Has no getter here; written only through setRole.
     */
    private String role;

    PublishEventCode(int val) {
        this.val = val;
    }

    /**
     * Equals ordinal() + 1 for every constant; for example PUBLISH_FAIL gives 3.
     */
    public int getVal() {
        return val;
    }

    public PublishEventCode setRole(String role) {
        this.role = role;
        return this;
    }
}
