/*
 * Holds the instance-level statistics for one StatsGlobalReportManager: when it was created, how
 * many rooms it joined or created, a config time and a server-address flag. The constructor stamps
 * the creation time, onJoinOrCreateRoom counts room entries, and toJSONObject writes all four
 * values under fixed keys into a caller's object. It is not synchronized itself; the manager takes
 * its own lock around the counter update.
 */
package com.alipay.mobile.artvc.statistic.global;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="api", Level="base-component", Product="MRTC", BundleName="mobile-artvcs-arm")
public class SGInstanceReporter
  implements GlobalReporterInterface
{
  // Hot-patch hook; when set, calls are redirected to the patch.
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Count of onJoinOrCreateRoom calls; the manager reports a create cost only when this is exactly
   * 1.
   */
  public long inRoomTimes;
  /**
   * Starts at the -44444 sentinel that StatsGlobalReportManager.isInvalid checks, so an unset time
   * can be told apart from a real one.
   */
  public long onAlipayConfigT;
  /**
   * Written out under the key "setServerAddr"; nothing in this class sets it to true.
   */
  public boolean callSetServerAddr;
  /**
   * Wall-clock milliseconds at construction, the base that the manager subtracts from later
   * timestamps to get costs.
   */
  public long getInstanceT;
  
  public SGInstanceReporter()
  {
    // When a patch supplies constructor code it runs instead, and the defaults below are skipped,
    // so the fields keep Java's zero values unless the patch sets them.
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0");
      if (code != null)
      {
        code.afterSuper(this);
        return;
      }
    }
    this.inRoomTimes = 0L;
    this.onAlipayConfigT = -44444L;
    this.callSetServerAddr = false;
    this.getInstanceT = System.currentTimeMillis();
    this.inRoomTimes = 0L;
  }
  
  public void onJoinOrCreateRoom()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "1", void.class).isSupported)) {
      return;
    }
    this.inRoomTimes = (1L + this.inRoomTimes);
  }
  
  @Override
  public JSONObject toJSONObject(JSONObject jsonObject)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(jsonObject, this, redirect, "2", JSONObject.class, JSONObject.class);
      if (result.isSupported) {
        return (JSONObject)result.result;
      }
    }
    // A null argument gets a fresh object, so callers can pass null and use the return value.
    if (jsonObject == null) {
      jsonObject = new JSONObject();
    }
    // A failing put is only logged; the object is still returned with whatever keys were written
    // before the failure.
    try
    {
      jsonObject.put("getInstanceT", Long.valueOf(this.getInstanceT));
      jsonObject.put("inRoomTimes", Long.valueOf(this.inRoomTimes));
      jsonObject.put("onAlipayConfigT", Long.valueOf(this.onAlipayConfigT));
      jsonObject.put("setServerAddr", Boolean.valueOf(this.callSetServerAddr));
    }
    catch (Exception exception)
    {
      Log.E("SGReportManager:SGInstanceReporter", exception.getMessage());
    }
    return jsonObject;
  }
}
