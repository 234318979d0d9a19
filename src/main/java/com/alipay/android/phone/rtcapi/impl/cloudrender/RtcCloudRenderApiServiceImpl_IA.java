/*
 * Abstract marker type whose only use is selecting the singleton's marker constructor.
 */
package com.alipay.android.phone.rtcapi.impl.cloudrender;

public abstract class RtcCloudRenderApiServiceImpl_IA {}
