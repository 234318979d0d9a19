/*
 * Empty abstract class that declares no fields or methods.
 */
package com.alipay.mobile.artvc.crossplatform.handler;

public abstract class HandlerThreadPool_IA {
}
