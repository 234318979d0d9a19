/*
 * Empty abstract class with no fields or methods, usable only as a supertype or reference type.
 */
package com.alipay.mobile.artvc.engine;

public abstract class RtcEngineInsManager_IA {
}
