/*
 * Stop task that CloudRenderEngine.stopCloudRender(callback) posts to the RTCCSEngine's handler,
 * so leaving, destroying and notifying run on that handler's thread. It captures the owning
 * engine, the RTCCSEngine that was current when stop was requested, and the caller's stop
 * callback. run either hands itself to the DexAOP proxy entry or runs the same body that
 * __run_stub reaches.
 */
package com.alipay.mobile.artvc.engine.refract.impl;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.crossplatform.api.CloudRenderOptions;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngine;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSUtils;
import com.alipay.mobile.artvc.engine.refract.interf.RtcType;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="api", Level="base-component", Product="MRTC", BundleName="mobile-artvcs-arm")
public class CloudRenderEngine$1
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  public static transient ChangeQuickRedirect redirectTarget;
  final CloudRenderEngine engine;
  final CloudRenderOptions.CloudRenderStopCallback val$callback;
  final RTCCSEngine val$tmpCsEngine;
  
  public CloudRenderEngine$1(CloudRenderEngine paramCloudRenderEngine, RTCCSEngine paramRTCCSEngine, CloudRenderOptions.CloudRenderStopCallback paramCloudRenderStopCallback)
  {
    if (redirectTarget != null)
    {
      ConstructorCode localConstructorCode = PatchProxy.proxy(redirectTarget, "0", new Object[] { paramCloudRenderEngine, paramRTCCSEngine, paramCloudRenderStopCallback });
      if (localConstructorCode != null)
      {
        this.engine = (CloudRenderEngine)localConstructorCode.getFieldValue(0);
        this.val$callback = (CloudRenderOptions.CloudRenderStopCallback)localConstructorCode.getFieldValue(1);
        this.val$tmpCsEngine = (RTCCSEngine)localConstructorCode.getFieldValue(2);
        localConstructorCode.afterSuper(this);
        return;
      }
    }
    this.engine = paramCloudRenderEngine;
    this.val$tmpCsEngine = paramRTCCSEngine;
    this.val$callback = paramCloudRenderStopCallback;
  }
  
  private void __run_stub_private()
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(this, redirectTarget, "2", void.class).isSupported)) {
      return;
    }
    // Only the exact value "1" takes the path through the base engine's leaveRoom, which skips
    // destroy and ACTION_STOP. Any other value, null included, leaves through the captured engine
    // and then destroys it.
    boolean bool = "1".equals(RTCCSUtils.alipayConfigForKey("mrtc_use_old_stop"));
    if (bool) {
      this.engine.leaveRoom();
    } else {
      this.val$tmpCsEngine.leaveRoom(new CloudRenderEngine$1$1(this));
    }
    // A null callback is skipped. The callback fires before destroy runs on the default path.
    if (this.val$callback != null) {
      this.val$callback.event_onCloudRenderStopComplete();
    }
    if (!bool)
    {
      this.val$tmpCsEngine.destroy();
      // ACTION_STOP is sent only if csEngine still refers to the captured instance, so a stop
      // requested for an engine that has since been replaced is not announced.
      if (this.engine.csEngine == this.val$tmpCsEngine) {
        this.engine.notifyAction(RtcType.Action.ACTION_STOP);
      }
    }
  }
  
  public void __run_stub()
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(this, redirectTarget, "1", void.class).isSupported)) {
      return;
    }
    __run_stub_private();
  }
  
  @Override
  public void run()
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(this, redirectTarget, "3", void.class).isSupported)) {
      return;
    }
    // When bit 0x2 of DexAOPCenter.sFlag is set, run goes to the proxy entry. The exact-class
    // check keeps subclasses on the direct path.
    if (((DexAOPCenter.sFlag & 0x2) != 0) && (((Object)this).getClass() == CloudRenderEngine$1.class))
    {
      DexAOPEntry.java_lang_Runnable_run_proxy(CloudRenderEngine$1.class, this);
      return;
    }
    __run_stub_private();
  }
}
