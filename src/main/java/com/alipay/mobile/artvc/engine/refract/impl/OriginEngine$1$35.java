/*
 * Defers the result of a message send, made up of an error code, an error text and a message id,
 * to the engine's imListener.onMsgSend. The constructor takes these as error, msgId, errorMessage,
 * the listener receives them as error, errorMessage, msgId, and the patch path reads them back in
 * field order. Run dispatch matches the other OriginEngine$1 runnables.
 */
package com.alipay.mobile.artvc.engine.refract.impl;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="api", Level="base-component", Product="MRTC")
public class OriginEngine$1$35 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect patchRedirect;
  final OriginEngine$1 outer;
  final int error;
  final String errorMessage;
  /**
   * Field order here (error, errorMessage, msgId) is the order getFieldValue uses in the patched
   * constructor path.
   */
  final long msgId;

  public OriginEngine$1$35(OriginEngine$1 outer, int error, long msgId, String errorMessage)
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null)
    {
      // The patch receives arguments in parameter order: index 2 is the boxed msgId and index 3 is
      // errorMessage.
      ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0",
          new Object[] { outer, Integer.valueOf(error), Long.valueOf(msgId), errorMessage });
      if (constructorCode != null)
      {
        // patched values are indexed by field, not by parameter
        this.outer = (OriginEngine$1) constructorCode.getFieldValue(0);
        // Unboxing casts: a null from the patch for the int or long field throws
        // NullPointerException. Example: getFieldValue(2) yields errorMessage, although
        // errorMessage was the fourth constructor argument.
        this.error = (Integer) constructorCode.getFieldValue(1);
        this.errorMessage = (String) constructorCode.getFieldValue(2);
        this.msgId = (Long) constructorCode.getFieldValue(3);
        constructorCode.afterSuper(this);
        return;
      }
    }
    this.outer = outer;
    this.error = error;
    this.msgId = msgId;
    this.errorMessage = errorMessage;
  }

  private void __run_stub_private()
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported)
      return;
    if (this.outer.engine.imListener != null)
    {
      // Only error and msgId are logged, for example "onMsgSend inner, error = 1, msgId = 42";
      // errorMessage appears in the listener call but not in the log.
      Log.I("OriginEngine", "onMsgSend inner, error = " + this.error + ", msgId = " + this.msgId);
      this.outer.engine.imListener.onMsgSend(this.error, this.errorMessage, this.msgId);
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
    if ((DexAOPCenter.sFlag & 0x2) != 0 && ((Object) this).getClass() == OriginEngine$1$35.class)
    {
      DexAOPEntry.java_lang_Runnable_run_proxy(OriginEngine$1$35.class, this);
      return;
    }
    __run_stub_private();
  }
}
