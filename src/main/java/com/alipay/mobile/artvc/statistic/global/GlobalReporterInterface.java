/*
 * Defines the one method by which a statistics reporter writes its values into a given fastjson
 * object and returns it.
 */
package com.alipay.mobile.artvc.statistic.global;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="api", Level="base-component", Product="MRTC", BundleName="mobile-artvcs-arm")
public abstract interface GlobalReporterInterface
{
  public abstract JSONObject toJSONObject(JSONObject jsonObject);
}
