/*
 * Callback that receives a processed frame, either as a raw byte buffer with its width, height,
 * rotation and timestamp, or as a ProcessedTextureFrame.
 */
package com.alipay.mobile.artvc.video;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="mobile-artvcs-arm",ExportJarName="api",Level="base-component",Product="MRTC")
public abstract interface YuvDataProcessedCallback
{
  public abstract void onProcessComplete(byte[] data, int width, int height, int rotation, long timestamp);
  
  public abstract void onProcessCompleteTexture(ProcessedTextureFrame frame);
}
