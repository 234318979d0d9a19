/*
 * Builds, once at class load, a set of all int constants declared in Opcmds and answers whether a
 * given opcode is in it. The static block reflects over Opcmds' declared fields, logs and skips
 * non-int ones, and stores each int value. isOpcmdExist is then a set lookup.
 */
package com.alipay.mobile.artvc.transfer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.lang.reflect.Field;
import java.util.HashSet;

@MpaasClassInfo(ExportJarName="api", Level="base-component", Product="MRTC", BundleName="mobile-artvcs-arm")
public class OpcmdsUtil
{
  // Hot-patch hook; when set, calls are redirected to the patch.
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Filled only by the static block below; opcodes shared by two constants are stored once.
   */
  public static final HashSet<Integer> opcmds = new HashSet();
  
  // Collects the values of all int constants declared in Opcmds
  static
  {
    // getDeclaredFields also returns the static changeQuickRedirect field, which takes the non-int
    // branch and is only logged.
    for (Field field : Opcmds.class.getDeclaredFields()) {
      if (field.getType() != Integer.TYPE)
      {
        Log.D("AlipayRtcOpcmdsUtil", "field.getType() not int:" + field.getType() + " " + field.getName());
      }
      else
      {
        try
        {
          // The fields are static, so getInt ignores its object argument and reads the class
          // value.
          opcmds.add(Integer.valueOf(field.getInt(Opcmds.class)));
        }
        catch (Throwable throwable)
        {
          // A field that cannot be read is reported and skipped, and the loop goes on with the
          // rest.
          ToolSet.assertTrue(false, "isOpcmdExist " + throwable.getMessage());
          Log.E("AlipayRtcOpcmdsUtil", ToolSet.getStackTraceString(throwable));
        }
      }
    }
    Log.D("AlipayRtcOpcmdsUtil", "" + opcmds);
  }
  
  public OpcmdsUtil()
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
  }
  
  public static boolean isOpcmdExist(int opcmd)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(Integer.valueOf(opcmd), null, redirect, "2", int.class, boolean.class);
      if (result.isSupported) {
        return ((Boolean)result.result).booleanValue();
      }
    }
    // Opcodes missing from Opcmds, such as 0 or negatives, return false.
    return opcmds.contains(Integer.valueOf(opcmd));
  }
}
