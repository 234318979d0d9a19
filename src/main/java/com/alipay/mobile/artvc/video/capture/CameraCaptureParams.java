/*
 * Parameter object for camera capture that holds a facing flag and a manager callback. It is built
 * through three static create overloads: empty defaults, values copied from peer connection
 * parameters and handler options, or a bare facing flag. The constructor and each overload first
 * consult PatchProxy when the static redirect is set, and return its result when supported.
 */
package com.alipay.mobile.artvc.video.capture;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.client.PeerConnectionClient;
import com.alipay.mobile.artvc.manager.ARTVCManagerFunctionCallback;
import com.alipay.mobile.artvc.manager.PeerConnectionHandlerOptions;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="mobile-artvcs-arm",ExportJarName="api",Level="base-component",Product="MRTC")
public class CameraCaptureParams
{
  public static ChangeQuickRedirect 支;
  /**
   * False, meaning the back camera is preferred, unless a create overload sets it.
   * CaptureCameraFactory reads it to choose which cameras to try first, and its setCameraFront can
   * change it later.
   */
  public boolean isFrontCamera = false;
  /**
   * Passed on to the screen capturer by CaptureCameraFactory; it stays null when built by create()
   * or create(boolean).
   */
  public ARTVCManagerFunctionCallback mManagerFunctionCallback = null;
  
  public CameraCaptureParams()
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
  
  public static CameraCaptureParams create()
  {
    ChangeQuickRedirect redirect = 支;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "1", CameraCaptureParams.class);
      if (result.isSupported) {
        return (CameraCaptureParams) result.result;
      }
    }
    return new CameraCaptureParams();
  }
  
  public static CameraCaptureParams create(PeerConnectionClient.PeerConnectionParameters parameters, PeerConnectionHandlerOptions options)
  {
    ChangeQuickRedirect redirect = 支;
    if (redirect != null)
    {
      // Packs both arguments, their parameter types and the return type into one array for the
      // proxy call.
      Object[] args = new Object[] { parameters, options, PeerConnectionClient.PeerConnectionParameters.class, PeerConnectionHandlerOptions.class, CameraCaptureParams.class };
      PatchProxyResult result = PatchProxy.proxy(args, null, redirect, "2");
      if (result.isSupported) {
        return (CameraCaptureParams) result.result;
      }
    }
    CameraCaptureParams params = new CameraCaptureParams();
    // Both parameters and options must be non-null, since their fields are read directly.
    params.isFrontCamera = parameters.frontCamera;
    params.mManagerFunctionCallback = options.functionCallback;
    return params;
  }
  
  public static CameraCaptureParams create(boolean isFrontCamera)
  {
    ChangeQuickRedirect redirect = 支;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(Boolean.valueOf(isFrontCamera), null, redirect, "3", boolean.class, CameraCaptureParams.class);
      if (result.isSupported) {
        return (CameraCaptureParams) result.result;
      }
    }
    CameraCaptureParams params = new CameraCaptureParams();
    params.isFrontCamera = isFrontCamera;
    return params;
  }
}
