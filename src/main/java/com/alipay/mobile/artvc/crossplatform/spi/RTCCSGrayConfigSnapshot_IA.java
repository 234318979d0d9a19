/*
 * Declares an empty abstract class with no members or behavior.
 */
package com.alipay.mobile.artvc.crossplatform.spi;

public abstract class RTCCSGrayConfigSnapshot_IA
{
}
