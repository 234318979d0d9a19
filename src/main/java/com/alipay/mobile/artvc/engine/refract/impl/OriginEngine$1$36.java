/*
 * Defers an invite-response result to the engine's invite listener: an int code, a message and the
 * invite task id. The constructor takes code, msg, inviteTaskId, while onInviteResponse receives
 * inviteTaskId, code, msg, so the order changes between capture and delivery. Dispatch through
 * patchRedirect, the AOP flag and __run_stub matches the other OriginEngine$1 runnables.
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
public class OriginEngine$1$36 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect patchRedirect;
  final OriginEngine$1 outer;
  final int code;
  final String inviteTaskId;
  /**
   * Fields are declared as code, inviteTaskId, msg; the patched constructor reads getFieldValue
   * indexes in this order.
   */
  final String msg;

  public OriginEngine$1$36(OriginEngine$1 outer, int code, String msg, String inviteTaskId)
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null)
    {
      // Arguments reach the patch in parameter order, so index 2 here is msg, while
      // getFieldValue(2) below returns inviteTaskId.
      ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0",
          new Object[] { outer, Integer.valueOf(code), msg, inviteTaskId });
      if (constructorCode != null)
      {
        // patched values are indexed by field, not by parameter
        this.outer = (OriginEngine$1) constructorCode.getFieldValue(0);
        // Unboxing the patched code throws NullPointerException if the patch supplies null for it.
        this.code = (Integer) constructorCode.getFieldValue(1);
        this.inviteTaskId = (String) constructorCode.getFieldValue(2);
        this.msg = (String) constructorCode.getFieldValue(3);
        constructorCode.afterSuper(this);
        return;
      }
    }
    this.outer = outer;
    this.code = code;
    this.msg = msg;
    this.inviteTaskId = inviteTaskId;
  }

  private void __run_stub_private()
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported)
      return;
    if (this.outer.engine.inviteListener != null)
    {
      // The log shows code and msg but leaves out inviteTaskId.
      Log.I("OriginEngine", "onInviteResponse inner, code = " + this.code + ", msg = " + this.msg);
      // The task id goes first here, unlike the constructor, where it comes last.
      this.outer.engine.inviteListener.onInviteResponse(this.inviteTaskId, this.code, this.msg);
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
    if ((DexAOPCenter.sFlag & 0x2) != 0 && ((Object) this).getClass() == OriginEngine$1$36.class)
    {
      DexAOPEntry.java_lang_Runnable_run_proxy(OriginEngine$1$36.class, this);
      return;
    }
    __run_stub_private();
  }
}
