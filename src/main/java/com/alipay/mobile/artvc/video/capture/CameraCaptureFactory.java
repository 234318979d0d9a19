/*
 * Mutable holder pairing an ArtvcViewPlugin with a camera-facing flag, defaulting to no plugin and
 * the front camera.
 */
package com.alipay.mobile.artvc.video.capture;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.plugin.ArtvcViewPlugin;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="mobile-artvcs-arm",ExportJarName="api",Level="base-component",Product="MRTC")
public class CameraCaptureFactory
{
  public static ChangeQuickRedirect 支;
  public ArtvcViewPlugin artvcViewPlugin;
  public boolean useFrontCamera;
  
  public CameraCaptureFactory()
  {
    ChangeQuickRedirect redirect = 支;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0");
      if (code != null)
      {
        code.afterSuper(this);
        // This early return skips the defaults below. Unless the proxied code sets them, the
        // fields keep Java's defaults, null and false, rather than true.
        return;
      }
    }
    artvcViewPlugin = null;
    useFrontCamera = true;
  }
}
