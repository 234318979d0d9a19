/*
 * Runnable that asks the owning client to re-report events to the server, but only if the client
 * is still in the room captured at construction. If the captured roomId is null, or differs from
 * the client's current roomParameters.roomId, it logs the mismatch and does nothing else. Captured
 * state and run() entry both pass through the patch-redirect checks. run() also passes through the
 * DexAOP check used by the client's other Runnables.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", BundleName = "mobile-artvcs-arm", Product = "MRTC", Level = "base-component")
public class AlipayRtcClient$PeerConnectionEvents$1
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect $PatchRedirect;
  final AlipayRtcClient.PeerConnectionEvents events;
  /**
   * Room id fixed at construction. It is compared when run executes, not when the task is posted,
   * so a room change in between cancels the re-report.
   */
  final String roomId;
  
  public AlipayRtcClient$PeerConnectionEvents$1(AlipayRtcClient.PeerConnectionEvents paramPeerConnectionEvents, String paramString)
  {
    ChangeQuickRedirect localPatchRedirect = $PatchRedirect;
    if (localPatchRedirect != null)
    {
      ConstructorCode localConstructorCode = PatchProxy.proxy(localPatchRedirect, "0", new Object[] { paramPeerConnectionEvents, paramString });
      if (localConstructorCode != null)
      {
        this.events = (AlipayRtcClient.PeerConnectionEvents)localConstructorCode.getFieldValue(0);
        this.roomId = (String)localConstructorCode.getFieldValue(1);
        localConstructorCode.afterSuper(this);
        return;
      }
    }
    this.events = paramPeerConnectionEvents;
    this.roomId = paramString;
  }
  
  private void __run_stub_private()
  {
    ChangeQuickRedirect localPatchRedirect = $PatchRedirect;
    if ((localPatchRedirect != null) && (PatchProxy.proxy(this, localPatchRedirect, "2", Void.TYPE).isSupported)) {
      return;
    }
    // The null check comes first, so a null roomId never reaches equals. For example, a captured
    // "r1" against a current "r2" falls through to the log line.
    if ((this.roomId != null) && (this.roomId.equals(this.events.client.roomParameters.roomId)))
    {
      this.events.client.reReportEventToServer();
      return;
    }
    // The log line is the only trace of a skipped re-report; the task does not reschedule itself.
    Log.D("AlipayRtcClient", "reReportEventToServer roomId not match,roomId=" + this.roomId);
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
    if (((DexAOPCenter.sFlag & 2) != 0) && (((Object)this).getClass() == AlipayRtcClient$PeerConnectionEvents$1.class))
    {
      DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcClient$PeerConnectionEvents$1.class, this);
      return;
    }
    __run_stub_private();
  }
}
