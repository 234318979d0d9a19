/*
 * Declares an empty abstract type with no members or behaviour.
 */
package com.alipay.mobile.artvc.engine.refract.impl;

public abstract class OriginEngine$ExtendedUid_IA {}
