/*
 * Builds a fresh snapshot of common log fields, such as user, device, OS, network and room
 * identifiers, on each currentCommonParams call. Room and session ids come from a static RoomEnv
 * delegate that setRoomEnvDelegate installs and that every later snapshot shares.
 */
package com.alipay.mobile.artvc.crossplatform.spi;

import android.os.Build;

import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utilities.AppCommonUtility;
import com.alipay.mobile.artvc.utils.NetworkUtils;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

import org.elsavia.RtcContext;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSLogCommonParams {

    /**
     * Fields start as empty strings, so the ones this class never fills, such as city, ip, CPU,
     * memory and screen size, stay empty.
     */
    public String sdkVersion = "";
    public String logSdkVersion = "1.0";
    public String osType = "";
    public String osVersion = "";
    public String manuFacturer = "";
    public String screenSize = "";
    
    
    
    public String city = "";
    public String ip = "";
    public String networkType = "";
    public String appCPU = "";
    public String sysCPU = ""; //sys cpu
    public String memory = "";
    
    public String userId = "";
    public String roomId = "";
    public String sessionId = "";
    /**
     * Never set by currentCommonParams, so it stays null unless a caller assigns it.
     */
    public Map<String,String> extraCommonParams;
  
    /**
     * Shared by all snapshots; while it is null, roomId and sessionId stay empty.
     */
    private static RoomEnv envDelegate;
    
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public interface RoomEnv {
        String getRoomId() ;
        String getSessionId();
    }
    
    public RTCCSLogCommonParams() {

    }
    
    public static RTCCSLogCommonParams currentCommonParams() {
        RTCCSLogCommonParams commParams = new RTCCSLogCommonParams();
        commParams.osType = "android";
        try { //这里可能有crash,catch保护
          commParams.userId = AppCommonUtility.getAlipayUid();
          commParams.manuFacturer = Build.MANUFACTURER;
          commParams.sdkVersion = "8.0";
          commParams.osVersion = AppCommonUtility.getOSVersion();
          commParams.networkType = String.valueOf(NetworkUtils.getNetworkType(RtcContext.getGlobalContext()));

          if (envDelegate != null) {
              commParams.roomId = envDelegate.getRoomId();
              commParams.sessionId = envDelegate.getSessionId();
          }
          // Replaces nulls from the lookups and the delegate with empty strings, so a snapshot
          // that gets through this block holds no null string fields.
          if (commParams.userId == null) {
              commParams.userId = "";
          }
          if (commParams.manuFacturer == null) {
              commParams.manuFacturer = "";
          }
          if (commParams.sdkVersion == null) {
              commParams.sdkVersion = "";
          }
          if (commParams.osVersion == null) {
              commParams.osVersion = "";
          }
          if (commParams.networkType == null) {
              commParams.networkType = "";
          }
          if (commParams.roomId == null) {
              commParams.roomId = "";
          }
          if (commParams.sessionId == null) {
              commParams.sessionId = "";
          }
        } catch (Throwable ex) {
          // On any throw the partly filled snapshot is still returned: fields set before the
          // failure keep their values, which may be null, and the rest keep their defaults.
          Log.E("RTCCSLogCommonParams", ToolSet.getStackTraceString(ex));
        }
        return commParams;
    }
    
    public static void setRoomEnvDelegate(RoomEnv env) {
        envDelegate = env;
    }
}
