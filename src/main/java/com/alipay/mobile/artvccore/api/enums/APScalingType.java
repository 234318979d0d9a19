/*
 * Public scaling choices for a video view. Each constant holds the renderer's ScalingType of the
 * same name, and getWebrtcScalingType hands that value to the renderer, so callers pick a scaling
 * without naming the renderer's enum.
 */
package com.alipay.mobile.artvccore.api.enums;

import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.RendererCommon;

/**
 * Scaling of a video view, each mapped to the renderer's scaling type of the same name.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public enum APScalingType {
    SCALE_ASPECT_FIT(RendererCommon.ScalingType.SCALE_ASPECT_FIT),
    SCALE_ASPECT_FILL(RendererCommon.ScalingType.SCALE_ASPECT_FILL),
    SCALE_ASPECT_BALANCED(RendererCommon.ScalingType.SCALE_ASPECT_BALANCED);

    /**
     * Set once per constant in its constructor.
     */
    private final RendererCommon.ScalingType webrtcScalingType;

    APScalingType(RendererCommon.ScalingType webrtcScalingType) {
        this.webrtcScalingType = webrtcScalingType;
    }

    public RendererCommon.ScalingType getWebrtcScalingType() {
        return webrtcScalingType;
    }
}
