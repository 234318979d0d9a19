/*
 * Declares an empty abstract type with no members.
 */
package com.alipay.mobile.artvc.crossplatform.api;

public abstract class RTCCSNativeAPI$ApiStatus_IA {
}
