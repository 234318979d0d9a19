/*
 * Numbers the failures of a reply request; the entries whose names match InviteErrorCode share its
 * values, for example 4 for a failed request and 6 for a cancel on leaving the room, so the two
 * sets line up one to one where the names match.
 */
package com.alipay.mobile.artvc.constants;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="api", Level="base-component", Product="MRTC")
public class ReplyErrorCode
{
  public static final int ARTVCReplyErrorBabParameters = 1;
  public static final int ARTVCReplyErrorCanceledWhenLeaveRoom = 6;
  public static final int ARTVCReplyErrorPreviousStillRunning = 3;
  public static final int ARTVCReplyErrorRequestFailed = 4;
  public static final int ARTVCReplyErrorTimeout = 5;
  public static ChangeQuickRedirect changeQuickRedirect;

  public ReplyErrorCode()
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
