/*
 * Stand-in for the native media engine (WebRTC fork, org.elsavia): not the real library.
 * The SDK uses encoders only as values handed between factories, so no encoding call is declared.
 */
package org.elsavia;

public interface VideoEncoder {
}
