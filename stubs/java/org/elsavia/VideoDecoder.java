/*
 * Stand-in for the native media engine (WebRTC fork, org.elsavia): not the real library.
 * The SDK uses decoders only as values handed out by factories, so no decoding call is declared.
 */
package org.elsavia;

public interface VideoDecoder {
}
