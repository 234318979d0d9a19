/*
 * Supplies the room id and session id that cross-platform log records carry, reading both from the
 * owning AlipayRtcClient on every call. Both getters return the empty string whenever the client
 * reports it is not in a room. If a patch redirect is installed and supports the call, its result
 * is returned instead.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.crossplatform.spi.RTCCSLogCommonParams;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", BundleName = "mobile-artvcs-arm", Product = "MRTC", Level = "base-component")
public class AlipayRtcClient$6
  implements RTCCSLogCommonParams.RoomEnv
{
  public static ChangeQuickRedirect $PatchRedirect;
  /**
   * Owning client; both getters read its state at call time instead of caching it.
   */
  final AlipayRtcClient client;
  
  public AlipayRtcClient$6(AlipayRtcClient paramAlipayRtcClient)
  {
    // When a redirect is installed and returns ConstructorCode, the client field is taken from its
    // slot 0 instead of the argument, and afterSuper runs before returning.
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
  
  @Override
  public String getRoomId()
  {
    ChangeQuickRedirect localPatchRedirect = $PatchRedirect;
    if (localPatchRedirect != null)
    {
      PatchProxyResult localPatchProxyResult = PatchProxy.proxy(this, localPatchRedirect, "1", String.class);
      if (localPatchProxyResult.isSupported) {
        return (String)localPatchProxyResult.result;
      }
    }
    // The room check comes first, so roomParameters is never read while the client is out of a
    // room and the result is then "".
    if (this.client.isInRoom()) {
      return this.client.roomParameters.roomId;
    }
    return "";
  }
  
  @Override
  public String getSessionId()
  {
    ChangeQuickRedirect localPatchRedirect = $PatchRedirect;
    if (localPatchRedirect != null)
    {
      PatchProxyResult localPatchProxyResult = PatchProxy.proxy(this, localPatchRedirect, "2", String.class);
      if (localPatchProxyResult.isSupported) {
        return (String)localPatchProxyResult.result;
      }
    }
    if (this.client.isInRoom()) {
      return this.client.currentSessionId;
    }
    return "";
  }
}
