/*
 * Defers an invite notification to the engine's invite listener and logs it at debug level first.
 * Dispatch follows the other OriginEngine$1 runnables: run may divert to DexAOPEntry when bit 0x2
 * of DexAOPCenter.sFlag is set, __run_stub goes straight to the body, and a patch on patchRedirect
 * that takes the call replaces any method.
 */
package com.alipay.mobile.artvc.engine.refract.impl;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.InviteInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="api", Level="base-component", Product="MRTC")
public class OriginEngine$1$32 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect patchRedirect;
  final OriginEngine$1 outer;
  /**
   * Handed to the listener unchanged; this class never inspects or checks it.
   */
  final InviteInfo inviteInfo;

  public OriginEngine$1$32(OriginEngine$1 outer, InviteInfo inviteInfo)
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null)
    {
      ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[] { outer, inviteInfo });
      if (constructorCode != null)
      {
        this.outer = (OriginEngine$1) constructorCode.getFieldValue(0);
        this.inviteInfo = (InviteInfo) constructorCode.getFieldValue(1);
        constructorCode.afterSuper(this);
        return;
      }
    }
    this.outer = outer;
    this.inviteInfo = inviteInfo;
  }

  private void __run_stub_private()
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported)
      return;
    if (this.outer.engine.inviteListener != null)
    {
      // The string concatenation uses inviteInfo's toString; a null inviteInfo is logged as "null"
      // and still passed to the listener.
      Log.D("OriginEngine", "onInviteNotify inner, " + this.inviteInfo);
      this.outer.engine.inviteListener.onInviteNotify(this.inviteInfo);
    }
  }

  /**
   * Entry point required by the Runnable_run__stub interface; unlike run it never consults
   * DexAOPCenter.sFlag.
   */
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
    if ((DexAOPCenter.sFlag & 0x2) != 0 && ((Object) this).getClass() == OriginEngine$1$32.class)
    {
      DexAOPEntry.java_lang_Runnable_run_proxy(OriginEngine$1$32.class, this);
      return;
    }
    __run_stub_private();
  }
}
