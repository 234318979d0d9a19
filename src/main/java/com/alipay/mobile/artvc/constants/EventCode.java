/*
 * Lists integer event codes from 100 to 107 for phone-call, audio and camera notices, each value
 * distinct and none overlapping the codes in ErrorCode; two of them carry the Beta annotation.
 */
package com.alipay.mobile.artvc.constants;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.utilities.Beta;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="api", Level="base-component", Product="MRTC")
public class EventCode
{
  public static final int AUDIO_CAPTURE_FAILED = 101;
  public static final int AUDIO_PLAYBACK_FAILED = 102;

  @Beta
  public static final int AUDIO_ZERO_DATA_CAPUTRED = 105;
  public static final int CAMERA_DISCONNECTED = 106;
  public static final int CAMERA_NONE_NO_CAMERA_SEND = 107;
  /**
   * The phone-call states are not consecutive: 100 for the event, 103 for off and 104 for ringing,
   * with the audio failures at 101, 102 and 105 between them.
   */
  public static final int PHONECALL_EVENT = 100;
  public static final int PHONECALL_EVENT_OFF = 103;

  @Beta
  public static final int PHONECALL_EVENT_RINGING = 104;
  public static ChangeQuickRedirect changeQuickRedirect;

  public EventCode()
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
