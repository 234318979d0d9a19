/*
 * Resends stored leave-room statistics to the server, one entry per run, until no history is left.
 * Each run takes the first history entry from StatsGlobalReportManager and reports it through the
 * owning client as event 704 tagged LEAVEROOM_STATS. It then removes that entry and reposts itself
 * on the client's handler 1000 ms later. The chain stops on the first run that finds no history.
 * Before the body, run() passes through the patch-redirect and DexAOP checks.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.statistic.global.StatsGlobalReportManager;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", BundleName = "mobile-artvcs-arm", Product = "MRTC", Level = "base-component")
public class AlipayRtcClient$9
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect $PatchRedirect;
  final AlipayRtcClient client;
  
  public AlipayRtcClient$9(AlipayRtcClient paramAlipayRtcClient)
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
    StatsGlobalReportManager localStatsGlobalReportManager = StatsGlobalReportManager.getFirstHistory();
    if (localStatsGlobalReportManager != null)
    {
      Log.D("AlipayRtcClient", "StatsGlobalReportManager resend json");
      // The entry is removed only after reportEventToServer returns. An exception there leaves the
      // entry stored, but it also skips the repost, so the chain stops.
      this.client.reportEventToServer(704, "LEAVEROOM_STATS", localStatsGlobalReportManager.toJSONObject(null));
      StatsGlobalReportManager.rmFirstHistory();
      // Reposts this same instance. With three stored entries there are three sends spaced 1000 ms
      // apart, and a fourth run finds nothing and posts no more.
      this.client.handlerWrapper.postDelayed(this, 1000L);
    }
  }
  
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
    if (((DexAOPCenter.sFlag & 2) != 0) && (((Object)this).getClass() == AlipayRtcClient$9.class))
    {
      DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcClient$9.class, this);
      return;
    }
    __run_stub_private();
  }
}
