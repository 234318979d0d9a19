/*
 * Defers delivery of one room code to the dragonfly listener of the engine behind outer, so the
 * code that posts this task chooses the thread the callback runs on. run is the usual entry and
 * either passes the task to the AOP proxy or runs the body directly; __run_stub runs the body
 * without that check. The constructor and each method first offer the call to patchRedirect, and a
 * patch that takes the call replaces the normal logic.
 */
package com.alipay.mobile.artvc.engine.refract.impl;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Runnable that hands one room code to the dragonfly listener of the engine reached through
 * outer.engine. The value is captured at construction.
 */
@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="api", Level="base-component", Product="MRTC")
public class OriginEngine$1$30 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  /**
   * Static, so one value is shared by every instance; while it stays null each method runs its
   * plain body.
   */
  public static ChangeQuickRedirect patchRedirect;
  final OriginEngine$1 outer;
  final String roomCode;

  public OriginEngine$1$30(OriginEngine$1 outer, String roomCode)
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null)
    {
      // A non-null ConstructorCode means the patch supplies the field values, so the normal
      // assignments below are skipped; the early return keeps each final field assigned exactly
      // once.
      ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[] { outer, roomCode });
      if (constructorCode != null)
      {
        this.outer = (OriginEngine$1) constructorCode.getFieldValue(0);
        this.roomCode = (String) constructorCode.getFieldValue(1);
        constructorCode.afterSuper(this);
        return;
      }
    }
    this.outer = outer;
    this.roomCode = roomCode;
  }

  private void __run_stub_private()
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported)
      return;
    // With no listener registered the room code is dropped; nothing keeps it for a later listener.
    if (this.outer.engine.dragonflyEventListener != null)
    {
      this.outer.engine.dragonflyEventListener.onRoomCode(this.roomCode);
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
    if ((DexAOPCenter.sFlag & 0x2) != 0 && ((Object) this).getClass() == OriginEngine$1$30.class)
    {
      DexAOPEntry.java_lang_Runnable_run_proxy(OriginEngine$1$30.class, this);
      return;
    }
    __run_stub_private();
  }
}
