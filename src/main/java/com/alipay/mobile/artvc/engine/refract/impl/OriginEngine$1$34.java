/*
 * Defers delivery of one received instant message to the engine's imListener, logging it at info
 * level. The message is captured when the task is built and delivered only if a listener is
 * registered when the task runs. Dispatch goes through patchRedirect and then the AOP flag, as in
 * the other OriginEngine$1 runnables.
 */
package com.alipay.mobile.artvc.engine.refract.impl;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.Msg4Receive;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="api", Level="base-component", Product="MRTC")
public class OriginEngine$1$34 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect patchRedirect;
  final OriginEngine$1 outer;
  /**
   * Passed through untouched; only its toString is used here, for the log line.
   */
  final Msg4Receive msg;

  public OriginEngine$1$34(OriginEngine$1 outer, Msg4Receive msg)
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null)
    {
      // Arguments go to the patch in constructor order; a patch that returns null leaves the
      // normal assignments to run.
      ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[] { outer, msg });
      if (constructorCode != null)
      {
        this.outer = (OriginEngine$1) constructorCode.getFieldValue(0);
        this.msg = (Msg4Receive) constructorCode.getFieldValue(1);
        constructorCode.afterSuper(this);
        return;
      }
    }
    this.outer = outer;
    this.msg = msg;
  }

  private void __run_stub_private()
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported)
      return;
    // A null imListener drops the message without logging, so a missing log line for a message can
    // mean no listener was set.
    if (this.outer.engine.imListener != null)
    {
      Log.I("OriginEngine", "onMsgReceive inner , " + this.msg);
      this.outer.engine.imListener.onMsgReceive(this.msg);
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
    if ((DexAOPCenter.sFlag & 0x2) != 0 && ((Object) this).getClass() == OriginEngine$1$34.class)
    {
      // Returning after the proxy call means this method does not itself run the body on that
      // path.
      DexAOPEntry.java_lang_Runnable_run_proxy(OriginEngine$1$34.class, this);
      return;
    }
    __run_stub_private();
  }
}
