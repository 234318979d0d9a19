/*
 * Wraps a caller's CommonCompleteCallback for CloudRenderEngine.sendRemoteCommand, so the result
 * is delivered only while the engine that sent the command is still the owner's csEngine. The
 * sending RTCCSEngine and the action name are captured at send time. On completion the captured
 * engine is compared by reference with engine.csEngine, and a mismatch drops the result with a log
 * line instead of calling back.
 */
package com.alipay.mobile.artvc.engine.refract.impl;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngine;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="api", Level="base-component", Product="MRTC", BundleName="mobile-artvcs-arm")
public class CloudRenderEngine$3
  implements RTCCSEngineDefine.CommonCompleteCallback
{
  public static transient ChangeQuickRedirect redirectTarget;
  final CloudRenderEngine engine;
  /**
   * Command name passed to sendRemoteCommand; it is used only in log lines.
   */
  final String val$actionName;
  final RTCCSEngineDefine.CommonCompleteCallback val$callback;
  final RTCCSEngine val$tmpCsEngine;
  
  public CloudRenderEngine$3(CloudRenderEngine paramCloudRenderEngine, RTCCSEngine paramRTCCSEngine, String paramString, RTCCSEngineDefine.CommonCompleteCallback paramCommonCompleteCallback)
  {
    if (redirectTarget != null)
    {
      ConstructorCode localConstructorCode = PatchProxy.proxy(redirectTarget, "0", new Object[] { paramCloudRenderEngine, paramRTCCSEngine, paramString, paramCommonCompleteCallback });
      if (localConstructorCode != null)
      {
        this.engine = (CloudRenderEngine)localConstructorCode.getFieldValue(0);
        this.val$actionName = (String)localConstructorCode.getFieldValue(1);
        this.val$callback = (RTCCSEngineDefine.CommonCompleteCallback)localConstructorCode.getFieldValue(2);
        this.val$tmpCsEngine = (RTCCSEngine)localConstructorCode.getFieldValue(3);
        localConstructorCode.afterSuper(this);
        return;
      }
    }
    this.engine = paramCloudRenderEngine;
    this.val$tmpCsEngine = paramRTCCSEngine;
    this.val$actionName = paramString;
    this.val$callback = paramCommonCompleteCallback;
  }
  
  @Override
  public void onComplete(int paramInt, String paramString)
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(new Object[] { Integer.valueOf(paramInt), paramString, int.class, String.class, void.class }, this, redirectTarget, "1").isSupported)) {
      return;
    }
    // If csEngine now points to another instance, or is null, the caller's callback is never
    // invoked. Results from an earlier engine therefore cannot reach code that now works with a
    // newer one.
    if (this.val$tmpCsEngine == this.engine.csEngine)
    {
      Log.I(this.engine.TAG, "sendRemoteCommand callback:" + this.val$actionName);
      // Code and message are forwarded unchanged.
      this.val$callback.onComplete(paramInt, paramString);
      return;
    }
    Log.I(this.engine.TAG, "sendRemoteCommand callback but csengine destroyed:" + this.val$actionName);
  }
}
