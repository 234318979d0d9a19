/*
 * Base for engine helpers. It keeps the engine and the RtcContext read from it at construction,
 * and gives subclasses context, info-manager and logging access through them. Subclasses supply
 * destroy.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import android.content.Context;

import com.alipay.mobile.artvc.utils.InfoManager;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.RtcContext;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="api", Level="base-component", Product="MRTC")
public abstract class RTCCSEngineDelegate
{
  protected RTCCSEngine csEngine;
  protected RtcContext mContext;
  
  public RTCCSEngineDelegate(RTCCSEngine csEngine)
  {
    this.csEngine = csEngine;
    // Read once from the engine at construction; every accessor below goes through this stored
    // context.
    this.mContext = this.csEngine.getRtcContext();
  }
  
  public abstract void destroy();
  
  public Context getActivityContext()
  {
    return this.mContext.getActivity();
  }
  
  public Context getApplicationContext()
  {
    return this.mContext.getApplicationContext();
  }
  
  public InfoManager getInfoManager()
  {
    return this.mContext.infoManager();
  }
  
  /**
   * Logging goes through the engine rather than a local logger.
   */
  public void printLog(String tag, String message)
  {
    this.csEngine.printLog(tag, message);
  }
}
