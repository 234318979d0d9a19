/*
 * An abstract class with no members and no behavior of its own.
 */
package com.alipay.mobile.artvc.client;

public abstract class PeerConnectionClient$SDPObserver_IA {
}
