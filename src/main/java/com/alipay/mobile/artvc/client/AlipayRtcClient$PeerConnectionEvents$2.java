/*
 * Runnable that subscribes the owning client to the feed held in its PeerConnectionEvents' info,
 * meaning the client subscribes to a stream it published itself. It builds a fresh SubscribeConfig
 * whose only field set here is info, logs the feed, and calls client.subscribe. Entry through
 * run() passes the patch-redirect and DexAOP checks before the body runs.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.SubscribeConfig;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", BundleName = "mobile-artvcs-arm", Product = "MRTC", Level = "base-component")
public class AlipayRtcClient$PeerConnectionEvents$2
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect $PatchRedirect;
  /**
   * Source of both the client and the feed info. Both are read when run executes, so whatever
   * info.feedInfo holds at that moment is what gets subscribed.
   */
  final AlipayRtcClient.PeerConnectionEvents events;
  
  public AlipayRtcClient$PeerConnectionEvents$2(AlipayRtcClient.PeerConnectionEvents paramPeerConnectionEvents)
  {
    ChangeQuickRedirect localPatchRedirect = $PatchRedirect;
    if (localPatchRedirect != null)
    {
      ConstructorCode localConstructorCode = PatchProxy.proxy(localPatchRedirect, "0", new Object[] { paramPeerConnectionEvents });
      if (localConstructorCode != null)
      {
        this.events = (AlipayRtcClient.PeerConnectionEvents)localConstructorCode.getFieldValue(0);
        localConstructorCode.afterSuper(this);
        return;
      }
    }
    this.events = paramPeerConnectionEvents;
  }
  
  private void __run_stub_private()
  {
    ChangeQuickRedirect localPatchRedirect = $PatchRedirect;
    if ((localPatchRedirect != null) && (PatchProxy.proxy(this, localPatchRedirect, "2", Void.TYPE).isSupported)) {
      return;
    }
    // A new SubscribeConfig is built for every run. Its other fields keep their defaults, since
    // only info is assigned here.
    SubscribeConfig localSubscribeConfig = new SubscribeConfig();
    localSubscribeConfig.info = this.events.info.feedInfo;
    Log.I("AlipayRtcClient", "subscribe myself feedinfo=" + this.events.info.feedInfo);
    // Any result of the subscribe arrives through the client's own callbacks; this task ignores it
    // and is not rescheduled.
    this.events.client.subscribe(localSubscribeConfig);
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
    if (((DexAOPCenter.sFlag & 2) != 0) && (((Object)this).getClass() == AlipayRtcClient$PeerConnectionEvents$2.class))
    {
      DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcClient$PeerConnectionEvents$2.class, this);
      return;
    }
    __run_stub_private();
  }
}
