/*
 * Defers delivery of the online user list to the engine's dragonfly listener, using the same
 * patch-then-AOP dispatch as the other OriginEngine$1 runnables. The constructor stores the List
 * reference without copying it, so any change made to that list between construction and run is
 * what the listener receives. A null list is stored and passed on as null.
 */
package com.alipay.mobile.artvc.engine.refract.impl;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

/**
 * Runnable that hands the current online user list to the dragonfly listener of the engine reached
 * through outer.engine.
 */
@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="api", Level="base-component", Product="MRTC")
public class OriginEngine$1$31 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect patchRedirect;
  final OriginEngine$1 outer;
  final List users;

  public OriginEngine$1$31(OriginEngine$1 outer, List users)
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null)
    {
      ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[] { outer, users });
      if (constructorCode != null)
      {
        this.outer = (OriginEngine$1) constructorCode.getFieldValue(0);
        this.users = (List) constructorCode.getFieldValue(1);
        constructorCode.afterSuper(this);
        return;
      }
    }
    this.outer = outer;
    this.users = users;
  }

  private void __run_stub_private()
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported)
      return;
    // No listener means the list is never delivered and run ends quietly.
    if (this.outer.engine.dragonflyEventListener != null)
    {
      this.outer.engine.dragonflyEventListener.onCurrentOnlineUsers(this.users);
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
    // If the patch reports isSupported, it has handled run by itself, so neither the AOP path nor
    // the body executes.
    if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported)
      return;
    // route through the AOP proxy when Runnable hooks are enabled
    if ((DexAOPCenter.sFlag & 0x2) != 0 && ((Object) this).getClass() == OriginEngine$1$31.class)
    {
      // The exact-class test means that when this run executes on a subclass instance, it skips
      // the proxy and falls through to __run_stub_private.
      DexAOPEntry.java_lang_Runnable_run_proxy(OriginEngine$1$31.class, this);
      return;
    }
    __run_stub_private();
  }
}
