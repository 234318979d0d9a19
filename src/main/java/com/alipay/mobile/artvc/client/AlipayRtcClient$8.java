/*
 * Runnable that empties the owning client's participantOnEnterTasks collection when run. run()
 * first lets an installed patch redirect take over. If the DexAOP flag bit is set and this object
 * is exactly this class, it passes itself to DexAOPEntry. Otherwise it calls __run_stub_private
 * directly.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", BundleName = "mobile-artvcs-arm", Product = "MRTC", Level = "base-component")
public class AlipayRtcClient$8
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect $PatchRedirect;
  final AlipayRtcClient client;
  
  public AlipayRtcClient$8(AlipayRtcClient paramAlipayRtcClient)
  {
    ChangeQuickRedirect localPatchRedirect = $PatchRedirect;
    if (localPatchRedirect != null)
    {
      ConstructorCode localConstructorCode = PatchProxy.proxy(localPatchRedirect, "0", new Object[] { paramAlipayRtcClient });
      if (localConstructorCode != null)
      {
        this.client = (AlipayRtcClient)localConstructorCode.getFieldValue(0);
        localConstructorCode.afterSuper(this);
        return;
      }
    }
    this.client = paramAlipayRtcClient;
  }
  
  private void __run_stub_private()
  {
    ChangeQuickRedirect localPatchRedirect = $PatchRedirect;
    if ((localPatchRedirect != null) && (PatchProxy.proxy(this, localPatchRedirect, "2", Void.TYPE).isSupported)) {
      return;
    }
    // Discards all queued entries in one call; none of them is run here.
    this.client.participantOnEnterTasks.clear();
  }
  
  /**
   * Public entry that runs the body without the DexAOP check, while still honouring the patch
   * redirect under key 1.
   */
  public void __run_stub()
  {
    ChangeQuickRedirect localPatchRedirect = $PatchRedirect;
    if ((localPatchRedirect != null) && (PatchProxy.proxy(this, localPatchRedirect, "1", Void.TYPE).isSupported)) {
      return;
    }
    __run_stub_private();
  }
  
  @Override
  public void run()
  {
    ChangeQuickRedirect localPatchRedirect = $PatchRedirect;
    if ((localPatchRedirect != null) && (PatchProxy.proxy(this, localPatchRedirect, "3", Void.TYPE).isSupported)) {
      return;
    }
    // hand the call to the AOP proxy when Runnable interception is on
    if (((DexAOPCenter.sFlag & 2) != 0) && (((Object)this).getClass() == AlipayRtcClient$8.class))
    {
      DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcClient$8.class, this);
      return;
    }
    // Reached when flag bit 2 is clear or the runtime class is a subclass, so a subclass instance
    // never goes through the proxy.
    __run_stub_private();
  }
}
