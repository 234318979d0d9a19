/*
 * Defines string key constants for one configuration set, each a compile-time constant so that
 * every user spells the key identically.
 */
package com.alipay.mobile.artvc.constants;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="api", Level="base-component", Product="MRTC")
public class FgServiceConfigKey
{
  public static final String clickJump = "clickJump";
  /**
   * Unlike the other five keys, whose values repeat their field names exactly, this value is
   * rtc_context_id, so the field name cannot stand in for the key.
   */
  public static final String contextId = "rtc_context_id";
  public static final String enable = "enable";
  public static final String notificationChannelName = "notificationChannelName";
  public static final String textStr = "textStr";
  public static final String titleStr = "titleStr";
  public static ChangeQuickRedirect changeQuickRedirect;

  public FgServiceConfigKey()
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
