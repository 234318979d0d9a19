/*
 * Abstract base for EglRenderer YUV frame listeners. Subclasses must implement onRemove and
 * onYuvData, while the camera-frame-meta and SEI hooks have default bodies that return null. The
 * constructor and both concrete methods first check the static ChangeQuickRedirect. When it is set
 * and PatchProxy reports the call supported, the proxied result replaces the default body.
 */
package com.alipay.mobile.artvc.video;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.params.AttachFrameMeta;
import com.alipay.mobile.artvc.params.CameraSettings;
import com.alipay.mobile.artvc.params.VideoCaptureInfo;
import com.alipay.mobile.artvc.utilities.Info;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.EglRenderer;

@MpaasClassInfo(BundleName="mobile-artvcs-arm",ExportJarName="api",Level="base-component",Product="MRTC")
public abstract class YuvFrameListenerAdapter
  extends EglRenderer.YuvFrameListener
{
  public static ChangeQuickRedirect 支;
  
  public YuvFrameListenerAdapter()
  {
    super();
    ChangeQuickRedirect redirect = 支;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0");
      if (code != null) {
        code.afterSuper(this);
      }
    }
  }
  
  @Override
  @Info("onRemove\u540e\u4f1a\uff1a\u6267\u884chandler.getLooper().quit()")
  public abstract void onRemove();
  
  @Override
  public abstract void onYuvData(VideoCaptureInfo captureInfo);
  
  public AttachFrameMeta onAttachCameraFrameMeta(CameraSettings settings)
  {
    ChangeQuickRedirect redirect = 支;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(settings, this, redirect, "1", CameraSettings.class, AttachFrameMeta.class);
      if (result.isSupported) {
        return (AttachFrameMeta) result.result;
      }
    }
    // With no proxy, no frame metadata is returned unless a subclass overrides this.
    return null;
  }
  
  public String onNeedCameraCaptureSei()
  {
    ChangeQuickRedirect redirect = 支;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", String.class);
      if (result.isSupported) {
        return (String) result.result;
      }
    }
    // With no proxy, no SEI string is returned unless a subclass overrides this.
    return null;
  }
}
