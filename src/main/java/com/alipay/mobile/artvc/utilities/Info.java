/*
 * Carries one required note string on types and methods. With no @Retention it keeps the default
 * CLASS retention, so reflection cannot read it at run time.
 */
package com.alipay.mobile.artvc.utilities;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * A note for the integrator on a type or method.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface Info {
    String value();
}
