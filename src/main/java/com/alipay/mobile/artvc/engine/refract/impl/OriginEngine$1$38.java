/*
 * Defers a custom-publish preview event, a video source paired with a view, to the engine's
 * customPublishListener, logging both at info level first. The pair is captured at construction
 * and delivered together in one call. Dispatch through patchRedirect, the AOP flag and __run_stub
 * matches the other OriginEngine$1 runnables.
 */
package com.alipay.mobile.artvc.engine.refract.impl;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.client.ARTVCView;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="api", Level="base-component", Product="MRTC")
public class OriginEngine$1$38 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect patchRedirect;
  final OriginEngine$1 outer;
  final PublishVideoSource videoSource;
  /**
   * Kept by reference, so the listener receives the same ARTVCView object that was passed to the
   * constructor.
   */
  final ARTVCView view;

  public OriginEngine$1$38(OriginEngine$1 outer, PublishVideoSource videoSource, ARTVCView view)
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null)
    {
      // Patch arguments and getFieldValue indexes agree here: outer, videoSource and view are 0, 1
      // and 2 in both.
      ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[] { outer, videoSource, view });
      if (constructorCode != null)
      {
        this.outer = (OriginEngine$1) constructorCode.getFieldValue(0);
        this.videoSource = (PublishVideoSource) constructorCode.getFieldValue(1);
        this.view = (ARTVCView) constructorCode.getFieldValue(2);
        constructorCode.afterSuper(this);
        return;
      }
    }
    this.outer = outer;
    this.videoSource = videoSource;
    this.view = view;
  }

  private void __run_stub_private()
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported)
      return;
    // The listener is checked only when the task runs; if it is null, the source and view are
    // neither logged nor delivered.
    if (this.outer.engine.customPublishListener != null)
    {
      // Both values are logged through their toString, and a null value prints as "null".
      Log.I("OriginEngine", "onCustomPublishPreviewInfo inner, videoSource = " + this.videoSource + ", view = " + this.view);
      this.outer.engine.customPublishListener.onCustomPublishPreviewInfo(this.videoSource, this.view);
    }
  }

  public void __run_stub() {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported)
      return;
    __run_stub_private();
  }

  @Override
  public void run()
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported)
      return;
    // route through the AOP proxy when Runnable hooks are enabled
    if ((DexAOPCenter.sFlag & 0x2) != 0 && ((Object) this).getClass() == OriginEngine$1$38.class)
    {
      // A patched run that reports isSupported has already returned above, so the proxy is reached
      // only when no patch took the call.
      DexAOPEntry.java_lang_Runnable_run_proxy(OriginEngine$1$38.class, this);
      return;
    }
    __run_stub_private();
  }
}
