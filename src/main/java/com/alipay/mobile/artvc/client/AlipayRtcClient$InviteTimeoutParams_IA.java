/*
 * Empty abstract class with no members; it cannot be instantiated.
 */
package com.alipay.mobile.artvc.client;

public abstract class AlipayRtcClient$InviteTimeoutParams_IA
{
}
