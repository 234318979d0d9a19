/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.alipay.mobile.artvc.crossplatform.api;

public abstract class DefaultCustomAudioCapture$CustomAudioThread_IA{
}
