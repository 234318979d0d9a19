package com.alipay.mobile.artvc.utilities;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks a field or method that belongs to one distribution only: "mpaas" or "alipay".
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface Region {
    String value();
}
