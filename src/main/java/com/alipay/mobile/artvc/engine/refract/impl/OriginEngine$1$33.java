/*
 * Defers a reply-to-invite notification to the engine's invite listener and logs it at debug
 * level. The reply object is captured at construction and used only in the body, which runs only
 * when inviteListener is set at that moment. Entry through run, __run_stub and patchRedirect works
 * as in the other OriginEngine$1 runnables.
 */
package com.alipay.mobile.artvc.engine.refract.impl;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.ReplyOfInviteInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="api", Level="base-component", Product="MRTC")
public class OriginEngine$1$33 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect patchRedirect;
  final OriginEngine$1 outer;
  /**
   * Stored as given, so a null reply reaches the listener as null.
   */
  final ReplyOfInviteInfo replyInfo;

  public OriginEngine$1$33(OriginEngine$1 outer, ReplyOfInviteInfo replyInfo)
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null)
    {
      ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[] { outer, replyInfo });
      if (constructorCode != null)
      {
        this.outer = (OriginEngine$1) constructorCode.getFieldValue(0);
        this.replyInfo = (ReplyOfInviteInfo) constructorCode.getFieldValue(1);
        constructorCode.afterSuper(this);
        return;
      }
    }
    this.outer = outer;
    this.replyInfo = replyInfo;
  }

  private void __run_stub_private()
  {
    // Each method passes its own key string to PatchProxy, so a patch can replace this body
    // separately from run or __run_stub.
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported)
      return;
    // The listener is read at run time, not at construction, so one registered after this task was
    // created still gets the reply.
    if (this.outer.engine.inviteListener != null)
    {
      Log.D("OriginEngine", "onReplyOfInviteNotify inner, " + this.replyInfo);
      this.outer.engine.inviteListener.onReplyOfInviteNotify(this.replyInfo);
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
    // Checked first, so a patched run takes priority over the AOP hook flag.
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported)
      return;
    // route through the AOP proxy when Runnable hooks are enabled
    if ((DexAOPCenter.sFlag & 0x2) != 0 && ((Object) this).getClass() == OriginEngine$1$33.class)
    {
      DexAOPEntry.java_lang_Runnable_run_proxy(OriginEngine$1$33.class, this);
      return;
    }
    __run_stub_private();
  }
}
