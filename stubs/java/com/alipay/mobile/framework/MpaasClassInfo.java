/*
 * Stand-in for the host app's framework (not the real library): the bundle tag on each class.
 */
package com.alipay.mobile.framework;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface MpaasClassInfo {
    String BundleName();

    String ExportJarName();

    String Level();

    String Product();
}
