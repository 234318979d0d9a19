/*
 * Time-ping completion handler that CloudRenderEngine.sendTimePing registers with the RTCCSEngine
 * that is current at send time. When the report arrives, it looks up that engine's
 * callback-manager event handler. If one exists, it wraps the code, message and delay in a
 * CloudRenderEngine$4$1 and posts it there, and that is where the caller's callback finally runs.
 */
package com.alipay.mobile.artvc.engine.refract.impl;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.crossplatform.api.CloudRenderOptions;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngine;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="api", Level="base-component", Product="MRTC", BundleName="mobile-artvcs-arm")
public class CloudRenderEngine$4
  implements RTCCSEngineDefine.TimeDelayPingCallback
{
  public static transient ChangeQuickRedirect redirectTarget;
  final CloudRenderEngine engine;
  /**
   * Caller's callback. It is read by the posted CloudRenderEngine$4$1 and not here, so it is
   * invoked only on the event handler's thread.
   */
  final CloudRenderOptions.CloudRenderTimePingCallback callback;
  /**
   * The handler comes from the engine captured at send time, not from the owner's current
   * csEngine, so a later swap does not redirect delivery.
   */
  final RTCCSEngine tmpCsEngine;
  
  public CloudRenderEngine$4(CloudRenderEngine paramCloudRenderEngine, RTCCSEngine paramRTCCSEngine, CloudRenderOptions.CloudRenderTimePingCallback paramCloudRenderTimePingCallback)
  {
    if (redirectTarget != null)
    {
      ConstructorCode localConstructorCode = PatchProxy.proxy(redirectTarget, "0", new Object[] { paramCloudRenderEngine, paramRTCCSEngine, paramCloudRenderTimePingCallback });
      if (localConstructorCode != null)
      {
        this.engine = (CloudRenderEngine)localConstructorCode.getFieldValue(0);
        this.callback = (CloudRenderOptions.CloudRenderTimePingCallback)localConstructorCode.getFieldValue(1);
        this.tmpCsEngine = (RTCCSEngine)localConstructorCode.getFieldValue(2);
        localConstructorCode.afterSuper(this);
        return;
      }
    }
    this.engine = paramCloudRenderEngine;
    this.tmpCsEngine = paramRTCCSEngine;
    this.callback = paramCloudRenderTimePingCallback;
  }
  
  @Override
  public void onComplete(int paramInt1, String paramString, int paramInt2)
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(new Object[] { Integer.valueOf(paramInt1), paramString, Integer.valueOf(paramInt2), int.class, String.class, int.class, void.class }, this, redirectTarget, "1").isSupported)) {
      return;
    }
    HandlerWrapper localHandlerWrapper = this.tmpCsEngine.getCalbackManager().eventHandler;
    // Logs 1 or 0 for whether a handler exists. With no handler the report is dropped and the
    // caller's callback never runs.
    Log.I(this.engine.TAG, "sendTimePing callback :" + (localHandlerWrapper == null ? "0" : "1"));
    if (localHandlerWrapper != null)
    {
      CloudRenderEngine$4$1 localRunnable = new CloudRenderEngine$4$1(this, paramInt1, paramString, paramInt2);
      DexAOPEntry.java_lang_Runnable_newInstance_Created(localRunnable);
      localHandlerWrapper.post(localRunnable);
    }
  }
}
