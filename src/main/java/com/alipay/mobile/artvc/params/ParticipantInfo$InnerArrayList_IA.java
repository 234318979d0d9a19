/*
 * Empty abstract class declaring no fields or methods, so it cannot be instantiated directly.
 */
package com.alipay.mobile.artvc.params;

public abstract class ParticipantInfo$InnerArrayList_IA {
}
