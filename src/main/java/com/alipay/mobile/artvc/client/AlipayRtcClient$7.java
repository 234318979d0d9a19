/*
 * Routes per-stream log requests from the cross-platform signalling log provider to the
 * StatisticsManager of the matching stream in the owning AlipayRtcClient. Both callbacks resolve
 * the stream id the same way: subscribed streams are searched first, then published ones, so an id
 * found in both resolves to the subscription. If no stream matches, or the match has no statistics
 * manager, the call does nothing and raises no error. A patch redirect that supports a call ends
 * it before any lookup.
 */
package com.alipay.mobile.artvc.client;

import com.alibaba.fastjson.JSONArray;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.crossplatform.spi.RTCCSSignalCircleRemoteLogSPIProviderImpl;
import com.alipay.mobile.artvc.statistic.StatisticsManager;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", BundleName = "mobile-artvcs-arm", Product = "MRTC", Level = "base-component")
public class AlipayRtcClient$7
  implements RTCCSSignalCircleRemoteLogSPIProviderImpl.RemoteLogInterface
{
  public static ChangeQuickRedirect $PatchRedirect;
  final AlipayRtcClient client;
  
  public AlipayRtcClient$7(AlipayRtcClient paramAlipayRtcClient)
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
  
  /**
   * Returns nothing, so anything produced reaches the caller only through the params object handed
   * to StatisticsManager.generateLogCommonParams. With no matching stream, that object is not
   * touched here.
   */
  @Override
  public void generateLogCommonParams(String paramString, RTCCSSignalCircleRemoteLogSPIProviderImpl.RTCCSCircleEventCommonParams paramRTCCSCircleEventCommonParams)
  {
    ChangeQuickRedirect localPatchRedirect = $PatchRedirect;
    if (localPatchRedirect != null)
    {
      PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[] { paramString, paramRTCCSCircleEventCommonParams, String.class, RTCCSSignalCircleRemoteLogSPIProviderImpl.RTCCSCircleEventCommonParams.class, Void.TYPE }, this, localPatchRedirect, "1");
      if (localPatchProxyResult.isSupported) {
        return;
      }
    }
    // The publish lookup runs only when this subscription lookup returns null; for example, the id
    // of a local publish misses here and is found on the next line.
    StreamHandlerInfo localStreamHandlerInfo = this.client.findSubscribeStreamInfoForStreamId(paramString);
    if (localStreamHandlerInfo == null) {
      localStreamHandlerInfo = this.client.findPublishStreamHandlerInfoFromStreamId(paramString);
    }
    if (localStreamHandlerInfo != null)
    {
      StatisticsManager localStatisticsManager = localStreamHandlerInfo.statisticsManager;
      if (localStatisticsManager != null) {
        localStatisticsManager.generateLogCommonParams(paramRTCCSCircleEventCommonParams);
      }
    }
  }
  
  @Override
  public void remoteLog(String paramString, JSONArray paramJSONArray)
  {
    ChangeQuickRedirect localPatchRedirect = $PatchRedirect;
    if (localPatchRedirect != null)
    {
      PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[] { paramString, paramJSONArray, String.class, JSONArray.class, Void.TYPE }, this, localPatchRedirect, "2");
      if (localPatchProxyResult.isSupported) {
        return;
      }
    }
    // Only the JSONArray is forwarded. The stream id serves only to pick which StatisticsManager
    // receives it, using the same subscribe-then-publish order.
    StreamHandlerInfo localStreamHandlerInfo = this.client.findSubscribeStreamInfoForStreamId(paramString);
    if (localStreamHandlerInfo == null) {
      localStreamHandlerInfo = this.client.findPublishStreamHandlerInfoFromStreamId(paramString);
    }
    if (localStreamHandlerInfo != null)
    {
      StatisticsManager localStatisticsManager = localStreamHandlerInfo.statisticsManager;
      if (localStatisticsManager != null) {
        localStatisticsManager.remoteLog(paramJSONArray);
      }
    }
  }
}
