/*
 * Callback that the queued stop task in CloudRenderEngine$1 passes to RTCCSEngine.leaveRoom. On
 * completion it only writes an info log under the owning engine's tag and ignores the result code
 * and message.
 */
package com.alipay.mobile.artvc.engine.refract.impl;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="api", Level="base-component", Product="MRTC", BundleName="mobile-artvcs-arm")
public class CloudRenderEngine$1$1
  implements RTCCSEngineDefine.LeaveRoomCallback
{
  public static transient ChangeQuickRedirect redirectTarget;
  /**
   * Enclosing stop task, reached through its engine field only to borrow the log tag.
   */
  final CloudRenderEngine$1 this$1;
  
  public CloudRenderEngine$1$1(CloudRenderEngine$1 param1)
  {
    // When redirectTarget is set and the proxy returns a ConstructorCode, the field is read from
    // that code and afterSuper completes the object; otherwise param1 is stored.
    if (redirectTarget != null)
    {
      ConstructorCode localConstructorCode = PatchProxy.proxy(redirectTarget, "0", new Object[] { param1 });
      if (localConstructorCode != null)
      {
        this.this$1 = (CloudRenderEngine$1)localConstructorCode.getFieldValue(0);
        localConstructorCode.afterSuper(this);
        return;
      }
    }
    this.this$1 = param1;
  }
  
  @Override
  public void onComplete(int paramInt, String paramString)
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(new Object[] { Integer.valueOf(paramInt), paramString, int.class, String.class, void.class }, this, redirectTarget, "1").isSupported)) {
      return;
    }
    Log.I(this.this$1.engine.TAG, "leaveRoom callback");
  }
}
