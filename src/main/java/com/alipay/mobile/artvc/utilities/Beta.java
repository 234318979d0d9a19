package com.alipay.mobile.artvc.utilities;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks a type, method or constant whose behaviour may still change.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.FIELD})
public @interface Beta {
}
