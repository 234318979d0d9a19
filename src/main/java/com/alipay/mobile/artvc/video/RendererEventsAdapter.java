/*
 * Adds a render-pipeline stage event to the library's renderer callbacks; its default does
 * nothing, so implementers override it only when needed.
 */
package com.alipay.mobile.artvc.video;

import com.alipay.mobile.artvc.constants.State;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.RendererCommon;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public interface RendererEventsAdapter extends RendererCommon.RendererEvents {
    default void onRenderPipelineStage(State.MediaState state, long timeStamp) {
        // Intentional no-op.
    }
}
