/*
 * Keeps one current set of global call statistics in a lazily created singleton and merges its
 * instance-level and room-level reporters into one JSON object for logging. onGetInstance starts a
 * fresh singleton, first parking the old one in a static history list if it is not marked reported
 * and fewer than 16 are held. getFirstHistory and rmFirstHistory then read and drop the oldest
 * parked entry, oldest first. All static state is read and changed under the class lock, and
 * onJoinOrCreateRoom takes the instance lock. The value -44444 marks a time that was never set,
 * tested by isInvalid and isValid.
 */
package com.alipay.mobile.artvc.statistic.global;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;

@MpaasClassInfo(ExportJarName="api", Level="base-component", Product="MRTC", BundleName="mobile-artvcs-arm")
public class StatsGlobalReportManager
  implements GlobalReporterInterface
{
  /**
   * Sentinel for a value that was never set; the long form is what SGInstanceReporter uses and
   * isInvalid compares against.
   */
  public static final int INATInvalid = -44444;
  public static final long LONGInvalid = -44444L;
  static final String TAG = "SGReportManager";
  /**
   * Managers replaced by onGetInstance before being reported, in the order they were replaced;
   * index 0 is the oldest.
   */
  private static ArrayList<StatsGlobalReportManager> history;
  /**
   * Current singleton; null until getInstance first runs and briefly inside onGetInstance between
   * clearing and recreating it.
   */
  private static volatile StatsGlobalReportManager statsGlobalReportManager;
  // Hot-patch hook; when set, calls are redirected to the patch.
  public static ChangeQuickRedirect changeQuickRedirect;
  public SGInstanceReporter instanceReporter;
  /**
   * A replaced manager is parked in history only while this is false.
   */
  public boolean isReported;
  public SGRoomReporter roomReporter;
  
  static
  {
    history = new ArrayList();
  }
  
  public StatsGlobalReportManager()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "1");
      if (code != null)
      {
        code.afterSuper(this);
        return;
      }
    }
    this.instanceReporter = new SGInstanceReporter();
    this.roomReporter = new SGRoomReporter();
    this.isReported = false;
  }
  
  public static StatsGlobalReportManager getFirstHistory()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "2", StatsGlobalReportManager.class);
      if (result.isSupported) {
        return (StatsGlobalReportManager)result.result;
      }
    }
    // Same class lock as onGetInstance and rmFirstHistory, so the size check and the read see one
    // consistent list.
    synchronized (StatsGlobalReportManager.class)
    {
      // An empty history gives null, not an exception.
      if (history.size() <= 0) {
        return null;
      }
      return (StatsGlobalReportManager)history.get(0);
    }
  }
  
  public static StatsGlobalReportManager getInstance()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "3", StatsGlobalReportManager.class);
      if (result.isSupported) {
        return (StatsGlobalReportManager)result.result;
      }
    }
    // Creation happens under the class lock, so concurrent first calls share one instance.
    synchronized (StatsGlobalReportManager.class)
    {
      Log.D("SGReportManager", "getInstance");
      if (statsGlobalReportManager == null) {
        statsGlobalReportManager = new StatsGlobalReportManager();
      }
      StatsGlobalReportManager localStatsGlobalReportManager = statsGlobalReportManager;
      return localStatsGlobalReportManager;
    }
  }
  
  public static boolean isInited()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "4", boolean.class);
      if (result.isSupported) {
        return ((Boolean)result.result).booleanValue();
      }
    }
    synchronized (StatsGlobalReportManager.class)
    {
      return statsGlobalReportManager != null;
    }
  }
  
  public static boolean isInvalid(long value)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(Long.valueOf(value), null, redirect, "5", long.class, boolean.class);
      if (result.isSupported) {
        return ((Boolean)result.result).booleanValue();
      }
    }
    // Only the exact sentinel counts as invalid; any other value, including 0 or negatives, is
    // valid.
    return value == -44444L;
  }
  
  public static boolean isValid(long value)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(Long.valueOf(value), null, redirect, "6", long.class, boolean.class);
      if (result.isSupported) {
        return ((Boolean)result.result).booleanValue();
      }
    }
    // Plain negation of isInvalid, so the two always disagree.
    return !isInvalid(value);
  }
  
  public static void onGetInstance()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(null, redirect, "7", void.class).isSupported)) {
      return;
    }
    synchronized (StatsGlobalReportManager.class)
    {
      // Keep the unreported previous instance, up to 16 entries
      if ((statsGlobalReportManager != null) && (!statsGlobalReportManager.isReported) && (history.size() < 16))
      {
        Log.I("SGReportManager", "add to history");
        history.add(statsGlobalReportManager);
      }
      // Clearing first makes the getInstance call below build a new manager, which gets a fresh
      // creation time.
      statsGlobalReportManager = null;
      getInstance();
    }
  }
  
  /**
   * Drops the oldest parked manager; ArrayList.remove(0) throws IndexOutOfBoundsException on an
   * empty list, so callers check getFirstHistory for null first.
   */
  public static void rmFirstHistory()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(null, redirect, "9", void.class).isSupported)) {
      return;
    }
    synchronized (StatsGlobalReportManager.class)
    {
      history.remove(0);
    }
  }
  
  public void onJoinOrCreateRoom()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "8", void.class).isSupported)) {
      return;
    }
    // Serialises counter increments on this manager, since the instance reporter's own method is
    // not locked.
    synchronized (this)
    {
      this.instanceReporter.onJoinOrCreateRoom();
    }
  }
  
  @Override
  public JSONObject toJSONObject(JSONObject jsonObject)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(jsonObject, this, redirect, "10", JSONObject.class, JSONObject.class);
      if (result.isSupported) {
        return (JSONObject)result.result;
      }
    }
    if (jsonObject == null) {
      jsonObject = new JSONObject();
    }
    // Both reporters write into the same object, room reporter last, so any key they share ends
    // with the room reporter's value.
    this.instanceReporter.toJSONObject(jsonObject);
    this.roomReporter.toJSONObject(jsonObject);
    Log.D("SGReportManager", jsonObject.toJSONString());
    // Example: getInstanceT 1000 and inRoomB 1350 with exactly one room entry logs 350; any other
    // room count logs "?".
    Log.D("SGReportManager", "createCost = " + (this.instanceReporter.inRoomTimes == 1L ? this.roomReporter.inRoomB - this.instanceReporter.getInstanceT : "?"));
    // Logs -1 while the config time still holds the sentinel; otherwise config time minus creation
    // time.
    Log.D("SGReportManager", "AlipayConfigCost = " + (this.instanceReporter.onAlipayConfigT != -44444L ? this.instanceReporter.onAlipayConfigT - this.instanceReporter.getInstanceT : -1L));
    return jsonObject;
  }
}
