/*
 * Gives integer codes for the kind of network connection, 0 for none, 1 for Wi-Fi, 2 for mobile
 * and 3 for unknown, for callers to compare against.
 */
package com.alipay.mobile.artvc.constants;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="api", Level="base-component", Product="MRTC")
public class APNetworkType
{
  public static final int Network_Mobile = 2;
  public static final int Network_None = 0;
  public static final int Network_Unknown = 3;
  public static final int Network_Wifi = 1;
  /**
   * Null unless set; the constructor copies it to a local before testing, so a concurrent reset
   * between the test and the use cannot pass null to PatchProxy.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  public APNetworkType()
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
