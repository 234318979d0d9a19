/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.alipay.mobile.artvc.cloud;

public abstract class CloudManager_IA {
}
