/*
 * Declares seven callbacks for extra client events: raw custom responses, data channel changes,
 * data channel state and messages, locally generated report events, video size changes on a view,
 * and weak-network detection. Only signatures appear here, so this type defines no call order or
 * thread.
 */
package com.alipay.mobile.artvc.client;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.ReportEventMsg;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", BundleName = "mobile-artvcs-arm", Product = "MRTC", Level = "base-component")
public abstract interface AlipayRtcClientEventExtendListener
{
  public abstract void onCustomRawResp(long paramLong, int paramInt, JSONObject paramJSONObject);
  
  public abstract void onDataChannelChange(String paramString, int paramInt, boolean paramBoolean);
  
  public abstract void onDatachannelMsg(FeedInfo paramFeedInfo, byte[] paramArrayOfByte, boolean paramBoolean1, boolean paramBoolean2);
  
  public abstract void onDatachannelState(int paramInt);
  
  public abstract void onLocalReportEvent(ReportEventMsg paramReportEventMsg);
  
  public abstract void onVideoSizeChangedTo(int paramInt1, int paramInt2, ARTVCView paramARTVCView, FeedInfo paramFeedInfo);
  
  public abstract void onWeakNetDetected();
}
