/*
 * Collects the timing marks and flags of one room's call setup and writes them into a JSON object
 * under keys named after the fields. Callers set fields as events happen and then call
 * toJSONObject. That method takes the object to fill, so a caller can pass one that already holds
 * other values; any key of the same name already there is overwritten by put.
 */
package com.alipay.mobile.artvc.statistic.global;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Per-room values of one StatsGlobalReportManager instance. Callers write the fields directly;
 * timestamps are System.currentTimeMillis() values and start at the -44444 sentinel, which
 * StatsGlobalReportManager.isInvalid treats as unset.
 */
@MpaasClassInfo(ExportJarName="api", Level="base-component", Product="MRTC", BundleName="mobile-artvcs-arm")
public class SGRoomReporter
  implements GlobalReporterInterface
{
  /**
   * Every long mark starts at -44444, so an event that never happened stays distinct from a real
   * time. A report taken early shows -44444 for it.
   */
  public long inRoomB;
  public long inRoomE;
  public long hearBeatB;
  public long hearBeatE;
  public long offerTime;
  public long pubRecvT;
  public long subB;
  public long fstSubscribeB;
  public long subRecvT;
  public long firstFrameT;
  public long fstWssSucBT;
  public long fstWssSucT;
  public long wssConnTime;
  public boolean isOverQuic;
  /**
   * Boxed so it has a third, unset state; toJSONObject puts it as it is, so an unset value goes in
   * as null.
   */
  public Boolean isDegraded;
  public String quicDegradedReason;
  public boolean isPhoneEnterRoom;
  public int isPreBuild;
  public int optimizeHCE;
  public MRTCCallEstablishStatus mrtcCallEstablishStatus;
  
  public SGRoomReporter()
  {
    this.inRoomB = -44444L;
    this.inRoomE = -44444L;
    this.hearBeatB = -44444L;
    this.hearBeatE = -44444L;
    this.offerTime = -44444L;
    this.pubRecvT = -44444L;
    this.subB = -44444L;
    this.fstSubscribeB = -44444L;
    this.subRecvT = -44444L;
    this.firstFrameT = -44444L;
    this.fstWssSucBT = -44444L;
    this.fstWssSucT = -44444L;
    this.wssConnTime = -44444L;
    this.isOverQuic = false;
    // null means no QUIC degrade was seen yet; the first degrade sets it to true.
    this.isDegraded = null;
    this.quicDegradedReason = null;
    this.isPhoneEnterRoom = false;
    // Int values use the int form of the sentinel, StatsGlobalReportManager.INATInvalid. The
    // starting value of isPreBuild is not known from its callers (a refresh sets it to 0), so it
    // starts unset as well.
    this.isPreBuild = -44444;
    this.optimizeHCE = -44444;
    // Callers move to WSSConnected only from Init, so every new room starts here.
    this.mrtcCallEstablishStatus = MRTCCallEstablishStatus.MRTCCallEstablishStatusInit;
  }
  
  @Override
  public JSONObject toJSONObject(JSONObject jsonObject)
  {
    // A null argument gets a fresh object, so this never returns null.
    if (jsonObject == null) {
      jsonObject = new JSONObject();
    }
    // A failed put is logged and swallowed. Whatever was already written is still returned.
    try
    {
      // The sentinel values are written unchanged, so a reader of the JSON sees -44444 for any
      // mark that was never set.
      jsonObject.put("inRoomB", Long.valueOf(this.inRoomB));
      jsonObject.put("inRoomE", Long.valueOf(this.inRoomE));
      jsonObject.put("hearBeatB", Long.valueOf(this.hearBeatB));
      jsonObject.put("hearBeatE", Long.valueOf(this.hearBeatE));
      jsonObject.put("offerTime", Long.valueOf(this.offerTime));
      jsonObject.put("pubRecvT", Long.valueOf(this.pubRecvT));
      jsonObject.put("subB", Long.valueOf(this.subB));
      jsonObject.put("fstSubscribeB", Long.valueOf(this.fstSubscribeB));
      jsonObject.put("subRecvT", Long.valueOf(this.subRecvT));
      jsonObject.put("firstFrameT", Long.valueOf(this.firstFrameT));
      jsonObject.put("fstWssSucBT", Long.valueOf(this.fstWssSucBT));
      jsonObject.put("fstWssSucT", Long.valueOf(this.fstWssSucT));
      jsonObject.put("wssConnTime", Long.valueOf(this.wssConnTime));
      jsonObject.put("isOverQuic", Boolean.valueOf(this.isOverQuic));
      jsonObject.put("isDegraded", this.isDegraded);
      // Null until a degrade reason is set, and put as that null.
      jsonObject.put("quicDegradedReason", this.quicDegradedReason);
      jsonObject.put("isPhoneEnterRoom", Boolean.valueOf(this.isPhoneEnterRoom));
      jsonObject.put("isPreBuild", Integer.valueOf(this.isPreBuild));
      jsonObject.put("optimizeHCE", Integer.valueOf(this.optimizeHCE));
      // Written as the constant name; the key and the form are this class's choice.
      jsonObject.put("mrtcCallEstablishStatus", String.valueOf(this.mrtcCallEstablishStatus));
    }
    catch (Exception exception)
    {
      // Only the exception's message is logged, not the stack trace.
      Log.E("SGReportManager:SGRoomReporter", exception.getMessage());
    }
    return jsonObject;
  }
  
  /**
   * How far the call got, in the order the callers reach the states: Init, then WSSConnected once
   * the signalling socket opens, EnterRoom, SubscribeSuccess, and Success on the first audio or
   * video frame.
   */
  @MpaasClassInfo(ExportJarName="api", Level="base-component", Product="MRTC", BundleName="mobile-artvcs-arm")
  public static enum MRTCCallEstablishStatus
  {
    /**
     * Declared in the order of progress, so ordinal() comparisons tell how far a call got;
     * reordering the constants would change that.
     */
    MRTCCallEstablishStatusInit,
    MRTCCallEstablishStatusWSSConnected,
    MRTCCallEstablishStatusEnterRoom,
    MRTCCallEstablishStatusSubscribeSuccess,
    MRTCCallEstablishStatusSuccess;
  }
}
