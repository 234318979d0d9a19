/*
 * Collects the engine's integer error codes as compile-time constants, with 0 as the no-error
 * value and failures spread over bands: -1 to -3, -103 to -116, -1002 to -1016 and -2021 to -2023,
 * plus one positive code; the constructor only runs the patch hook.
 */
package com.alipay.mobile.artvc.constants;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="api", Level="base-component", Product="MRTC")
public class ErrorCode
{
  /**
   * Because these are static final literals, Java inlines them into calling classes, so changing a
   * number here has no effect on those callers until they are recompiled.
   */
  public static final int ERROR_CAMERA_PERMISSION = -104;
  public static final int ERROR_CLOUDCLIENT_QUIT = -2021;
  public static final int ERROR_CLOUDCLIENT_QUIT_BY_NETERROR = -2022;
  public static final int ERROR_CLOUDCLIENT_UDP_UNSUPPORT = -2023;
  public static final int ERROR_CREATE_ROOM = -115;
  public static final int ERROR_DATACHANNEL_PARAMETERS_INVALID = -1;
  public static final int ERROR_DATACHANNEL_SEND_FAIL = -3;
  public static final int ERROR_DATACHANNEL_UNOPEN = -2;
  public static final int ERROR_ENGINE_DESTROYED = -1003;
  public static final int ERROR_JOIN_ROOM = -116;
  public static final int ERROR_LEAVE_ROOM = -1002;
  /**
   * This is the one positive failure code here, so a caller that treats only negative values as
   * errors would take 204 for success.
   */
  public static final int ERROR_MEDIA_CHANNEL_ERROR = 204;
  public static final int ERROR_MIC_PERMISSION = -105;
  public static final int ERROR_NETWORK = -1004;
  public static final int ERROR_NOT_SUPPORT = -1009;
  /**
   * Every other code in this class is non-zero, so a result can be compared directly with
   * ERROR_NULL to tell success.
   */
  public static final int ERROR_NULL = 0;
  public static final int ERROR_OPEN_CAMERA = -1007;
  public static final int ERROR_OPEN_CUSTOM_AUDIO = -1016;
  public static final int ERROR_OPEN_MIC = -1008;
  public static final int ERROR_OPEN_TRACK = -1015;
  public static final int ERROR_PARAMETER = -103;
  public static final int ERROR_PHONE_CALL_ON = -1014;
  public static final int ERROR_READ_PHONE_STATE_PERMISSION = -106;
  public static final int ERROR_ROOM_INVALID = -114;
  public static final int ERROR_SCREEN_CAPTURE_IS_RUNNING = -1011;
  public static final int ERROR_SCREEN_CAPTURE_NOT_SUPPORT = -1010;
  public static final int ERROR_SCREEN_CAPTURE_RUNNING_FAILED = -1013;
  public static final int ERROR_SCREEN_CAPTURE_START_FAILED = -1012;
  public static final int ERROR_TIMEOUT = -108;
  public static final int FOREGROUND_SERVICE_ERROR = -109;
  public static final int ROOM_SERVER_INVALID = -1005;
  public static ChangeQuickRedirect changeQuickRedirect;

  public ErrorCode()
  {
    // hot-patch hook: a patched constructor takes over when present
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
  }
}
