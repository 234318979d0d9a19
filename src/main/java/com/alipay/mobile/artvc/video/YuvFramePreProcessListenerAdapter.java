/*
 * Abstract listener with a single method that receives a raw frame buffer along with camera
 * facing, size, timestamp and rotation, plus a YuvDataProcessedCallback for delivering the result.
 * The constructor defers to PatchProxy only when the static redirect is set.
 */
package com.alipay.mobile.artvc.video;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="mobile-artvcs-arm",ExportJarName="api",Level="base-component",Product="MRTC")
public abstract class YuvFramePreProcessListenerAdapter
{
  public static ChangeQuickRedirect 支;
  
  public YuvFramePreProcessListenerAdapter()
  {
    ChangeQuickRedirect redirect = 支;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0");
      if (code != null)
      {
        code.afterSuper(this);
        return;
      }
    }
  }
  
  public abstract void onYuvData(byte[] data, boolean isFrontCamera, int width, int height, long timestamp, int rotation, YuvDataProcessedCallback callback);
}
