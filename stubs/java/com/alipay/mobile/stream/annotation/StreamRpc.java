/*
 * Stand-in for the host app's AI stream RPC framework (not the real library): names the remote
 * stream that a method of a stream facade opens.
 */
package com.alipay.mobile.stream.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface StreamRpc {
    String value();
}
