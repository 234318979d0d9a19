/*
 * Runnable that CloudRenderEngine$4 posts to the RTCCSEngine's event handler, so the caller's
 * time-ping callback runs on that handler's thread rather than on the thread that reported the
 * ping. It carries the error code, message and delay from the report. When run, it passes them to
 * the callback held by the enclosing CloudRenderEngine$4 and logs and swallows anything the
 * callback throws.
 */
package com.alipay.mobile.artvc.engine.refract.impl;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="api", Level="base-component", Product="MRTC", BundleName="mobile-artvcs-arm")
public class CloudRenderEngine$4$1
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  public static transient ChangeQuickRedirect redirectTarget;
  final CloudRenderEngine$4 this$1;
  final int val$errorCode;
  final String val$errorMessage;
  /**
   * Third value of the ping report, passed to the caller's callback unchanged.
   */
  final int val$timeDelay;
  
  public CloudRenderEngine$4$1(CloudRenderEngine$4 param4, int paramInt1, String paramString, int paramInt2)
  {
    if (redirectTarget != null)
    {
      // The primitive arguments are boxed for the proxy. On the ConstructorCode path they are read
      // back by index 0 to 3 and unboxed into the final fields.
      ConstructorCode localConstructorCode = PatchProxy.proxy(redirectTarget, "0", new Object[] { param4, Integer.valueOf(paramInt1), paramString, Integer.valueOf(paramInt2) });
      if (localConstructorCode != null)
      {
        this.this$1 = (CloudRenderEngine$4)localConstructorCode.getFieldValue(0);
        this.val$errorCode = (Integer)localConstructorCode.getFieldValue(1);
        this.val$errorMessage = (String)localConstructorCode.getFieldValue(2);
        this.val$timeDelay = (Integer)localConstructorCode.getFieldValue(3);
        localConstructorCode.afterSuper(this);
        return;
      }
    }
    this.this$1 = param4;
    this.val$errorCode = paramInt1;
    this.val$errorMessage = paramString;
    this.val$timeDelay = paramInt2;
  }
  
  private void __run_stub_private()
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(this, redirectTarget, "2", void.class).isSupported)) {
      return;
    }
    Log.I(this.this$1.engine.TAG, "sendTimePing callback inner :");
    try
    {
      this.this$1.callback.onComplete(this.val$errorCode, this.val$errorMessage, this.val$timeDelay);
    }
    catch (Throwable localThrowable)
    {
      Log.E(this.this$1.engine.TAG, localThrowable, "sendTimePing callback exception : ");
    }
  }
  
  public void __run_stub()
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(this, redirectTarget, "1", void.class).isSupported)) {
      return;
    }
    __run_stub_private();
  }
  
  @Override
  public void run()
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(this, redirectTarget, "3", void.class).isSupported)) {
      return;
    }
    // Same dispatch as the other posted tasks: with bit 0x2 set and no subclass, run goes through
    // the DexAOP proxy entry instead of the direct body.
    if (((DexAOPCenter.sFlag & 0x2) != 0) && (((Object)this).getClass() == CloudRenderEngine$4$1.class))
    {
      DexAOPEntry.java_lang_Runnable_run_proxy(CloudRenderEngine$4$1.class, this);
      return;
    }
    __run_stub_private();
  }
}
