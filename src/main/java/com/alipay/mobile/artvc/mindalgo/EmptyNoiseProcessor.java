/*
 * Implements INoiseProcessor with methods that do no processing of their own: each one reads the
 * static changeQuickRedirect and, only when it is non-null, hands the call to PatchProxy with a
 * string id from "0" to "4" plus its arguments, so with no redirect set every call returns without
 * effect.
 */
package com.alipay.mobile.artvc.mindalgo;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.client.ReportEventToServerListener;
import com.alipay.mobile.artvc.crossplatform.handler.IHandlerWrapper;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.nio.ByteBuffer;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="api", Level="base-component", Product="MRTC")
public class EmptyNoiseProcessor
  implements INoiseProcessor
{
  // Hot-patch redirect; when set, calls are routed through PatchProxy
  public static ChangeQuickRedirect changeQuickRedirect;
  
  /**
   * When a redirect is set and PatchProxy returns constructor code, afterSuper runs it on this
   * instance and the constructor returns early.
   */
  public EmptyNoiseProcessor()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0");
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
  }
  
  public void destroy()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      boolean isSupported = PatchProxy.proxy(this, redirect, "1", void.class).isSupported;
    }
  }
  
  public void init(ReportEventToServerListener listener, IHandlerWrapper wrapper)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      // Argument values come first, followed by their parameter types and the void return type,
      // all in one array.
      Object[] args = new Object[] { listener, wrapper, ReportEventToServerListener.class, IHandlerWrapper.class, void.class };
      boolean isSupported = PatchProxy.proxy(args, this, redirect, "2").isSupported;
    }
  }
  
  public void processData(ByteBuffer buffer)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      // The buffer is only passed along; nothing here reads or moves its position or contents.
      boolean isSupported = PatchProxy.proxy(buffer, this, redirect, "3", ByteBuffer.class, void.class).isSupported;
    }
  }
  
  public void reset()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      boolean isSupported = PatchProxy.proxy(this, redirect, "4", void.class).isSupported;
    }
  }
}
