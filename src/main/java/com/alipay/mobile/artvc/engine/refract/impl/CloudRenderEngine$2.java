/*
 * Completion callback that CloudRenderEngine.stopCloudRender() passes to RTCCSEngine.leaveRoom on
 * the default stop path. It records the completion in the log under the engine's tag and discards
 * the code and message.
 */
package com.alipay.mobile.artvc.engine.refract.impl;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="api", Level="base-component", Product="MRTC", BundleName="mobile-artvcs-arm")
public class CloudRenderEngine$2
  implements RTCCSEngineDefine.LeaveRoomCallback
{
  public static transient ChangeQuickRedirect redirectTarget;
  final CloudRenderEngine engine;
  
  public CloudRenderEngine$2(CloudRenderEngine paramCloudRenderEngine)
  {
    // If redirectTarget is set and the proxy yields a ConstructorCode, engine is read from that
    // code and afterSuper completes the object; otherwise the argument is stored.
    if (redirectTarget != null)
    {
      ConstructorCode localConstructorCode = PatchProxy.proxy(redirectTarget, "0", new Object[] { paramCloudRenderEngine });
      if (localConstructorCode != null)
      {
        this.engine = (CloudRenderEngine)localConstructorCode.getFieldValue(0);
        localConstructorCode.afterSuper(this);
        return;
      }
    }
    this.engine = paramCloudRenderEngine;
  }
  
  @Override
  public void onComplete(int paramInt, String paramString)
  {
    // A supported proxy result replaces the logging body entirely.
    if ((redirectTarget != null) && (PatchProxy.proxy(new Object[] { Integer.valueOf(paramInt), paramString, int.class, String.class, void.class }, this, redirectTarget, "1").isSupported)) {
      return;
    }
    Log.I(this.engine.TAG, "leaveRoom callback");
  }
}
