/*
 * Numbers the ways an invite request can fail, from 1 to 6, with no entry for 0; ReplyErrorCode
 * uses the same values for its same-named failures, so an int alone does not tell which set it
 * came from.
 */
package com.alipay.mobile.artvc.constants;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="api", Level="base-component", Product="MRTC")
public class InviteErrorCode
{
  public static final int ARTVCInviteErrorBabParameters = 1;
  public static final int ARTVCInviteErrorCanceledWhenLeaveRoom = 6;
  public static final int ARTVCInviteErrorNotHaveValidRoom = 2;
  /**
   * ReplyErrorCode also uses 3, for its own still-running case, so the two classes agree on this
   * value too.
   */
  public static final int ARTVCInviteErrorPreviousInviteUnderProcessing = 3;
  public static final int ARTVCInviteErrorRequestFailed = 4;
  public static final int ARTVCInviteErrorTimeout = 5;
  public static ChangeQuickRedirect changeQuickRedirect;

  public InviteErrorCode()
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
