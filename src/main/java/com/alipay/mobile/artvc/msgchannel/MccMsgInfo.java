/*
 * Holds one message-channel event as a serializable record: message and tid identifiers, two
 * timestamps, and an event code with its description and extra text, all public and set directly
 * by callers. isServerExit classifies the event by comparing eventCode with
 * EVENT_CODE_SERVER_EXIT, and toString renders every field in a fixed key=value layout. Each
 * method first lets a set redirect hook answer through PatchProxy under its own index string, and
 * runs its own body only when the hook does not handle the call.
 */
package com.alipay.mobile.artvc.msgchannel;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.Serializable;

@MpaasClassInfo(ExportJarName="api", BundleName="mobile-artvcs-arm", Level="base-component", Product="MRTC")
public class MccMsgInfo
  implements Serializable
{
  public static final int EVENT_CODE_SERVER_EXIT = 30001;
  // Hot-patch hook; when set, calls are routed through PatchProxy.
  public static ChangeQuickRedirect changeQuickRedirect;
  public String msgId;
  public String tid;
  public long ts;
  public long expireTs;

  public int eventCode;
  public String eventDesc;
  public String eventExtra;

  /**
   * Sets no fields, so a new instance starts with null strings and zero numbers until callers
   * assign them.
   */
  public MccMsgInfo() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0");
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
  }
  
  public boolean isServerExit() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", boolean.class);
      if (result.isSupported) {
        return (Boolean) result.result;
      }
    }
    // Plain equality: an eventCode of 30001 gives true, and any other value, including the default
    // 0, gives false.
    return this.eventCode == EVENT_CODE_SERVER_EXIT;
  }

  @Override
  public String toString()
  {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
        PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", String.class);
        if (result.isSupported) {
          return (String) result.result;
        }
      }
      // String fields are wrapped in single quotes, so a null msgId prints as msgId='null'.
      return "MccMsgInfo{msgId=\'" + this.msgId + '\'' + ", tid=\'" + this.tid + '\'' + ", ts=" + this.ts + ", expireTs=" + this.expireTs + ", eventCode=" + this.eventCode + ", eventDesc=\'" + this.eventDesc + '\'' + ", eventExtra=\'" + this.eventExtra + '\'' + '}';
  }
}
